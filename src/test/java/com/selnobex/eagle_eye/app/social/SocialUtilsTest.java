/*
 * Checks two things in SocialUtils: parsing a response body into an entity class, and splitting
 * file names. The parse tests feed an Imgur upload answer, once alone and once followed by a
 * second JSON value. In the second case the parse must fail and still close the body.
 */
package com.selnobex.eagle_eye.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonIOException;
import com.selnobex.eagle_eye.app.social.module.imgur.entity.ImgurImageResponse;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.Test;

public class SocialUtilsTest {

    /**
     * A complete upload answer; the first test reads back its link, its success flag and its
     * status 200.
     */
    private static final String IMGUR_ANSWER = "{\"data\":{\"id\":\"orunSTu\",\"deletehash\":\"x31e\","
            + "\"link\":\"https://i.imgur.com/orunSTu.jpg\"},\"success\":true,\"status\":200}";

    @Test
    public void parseJsonReadsTheImgurUploadAnswer() throws IOException {
        ImgurImageResponse response = SocialUtils.parseJson(
                ResponseBody.create(MediaType.parse("application/json"), IMGUR_ANSWER), ImgurImageResponse.class);

        assertEquals("https://i.imgur.com/orunSTu.jpg", response.data.link);
        assertTrue(response.success);
        assertEquals(200, response.status);
    }

    @Test
    public void parseJsonRejectsContentAfterTheDocumentAndClosesTheBody() throws IOException {
        boolean[] closed = {false};
        // Serves the answer plus " {}" from an in-memory buffer and records close(), so the test
        // can see the body was closed.
        ForwardingSource source = new ForwardingSource(new Buffer().writeUtf8(IMGUR_ANSWER + " {}")) {
            @Override
            public void close() throws IOException {
                closed[0] = true;
                super.close();
            }
        };
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), -1, Okio.buffer(source));
        try {
            SocialUtils.parseJson(body, ImgurImageResponse.class);
            fail("trailing content must fail the parse");
        } catch (IOException | JsonIOException expected) {
            // a strict reader already fails on the second value
        }
        // Checked after the catch, so the body must also be closed when the parse fails.
        assertTrue("the body must be closed", closed[0]);
    }

    @Test
    public void fileNamesSplitAtTheLastDotForTheBaseNameAndAtTheFirstForTheExtension() {
        // For "dir/photo.tar.gz", the base name drops the directory and everything after the last
        // dot, giving "photo.tar". The extension starts after the first dot, giving "tar.gz". A
        // name whose only dot comes first, like ".hidden", has an empty extension.
        assertEquals("photo.tar", SocialUtils.getFileBaseName("dir/photo.tar.gz"));
        assertEquals("tar.gz", SocialUtils.getFileExtension("photo.tar.gz"));
        assertEquals("", SocialUtils.getFileExtension(".hidden"));
    }

    @Test
    public void aFileNameWithoutExtensionIsItsOwnBaseName() {
        // With no dot, the base name is everything after the directory.
        assertEquals("IMG_0001", SocialUtils.getFileBaseName("DCIM/IMG_0001"));
    }
}
