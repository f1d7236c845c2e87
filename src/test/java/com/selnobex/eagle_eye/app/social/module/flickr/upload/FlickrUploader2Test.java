/*
 * Checks FlickrUploader2's Observable upload against AnsweringTransport. AnsweringTransport is a
 * REST subclass whose postMultiPart records each payload and parses a fixed XML answer into an
 * UploaderResponse, without sending anything. Each test subscribes a TestSubscriber and checks
 * what the Observable emits. An "ok" answer should give the photo id or the ticket id, and a
 * "fail" answer a FlickrException. A file that does not exist should give a FileNotFoundException
 * before anything is posted.
 */
package com.selnobex.eagle_eye.app.social.module.flickr.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flickr4java.flickr.FlickrException;
import com.flickr4java.flickr.REST;
import com.flickr4java.flickr.Response;
import com.flickr4java.flickr.uploader.Payload;
import com.flickr4java.flickr.uploader.UploadMetaData;
import com.flickr4java.flickr.uploader.UploaderResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class FlickrUploader2Test {

    /** A transport that answers every upload with one XML document and records the payloads. */
    private static final class AnsweringTransport extends REST {
        /**
         * The XML returned for every call; it is parsed again on each post, so one transport can
         * answer several uploads.
         */
        private final String xml;

        /**
         * Every payload passed to postMultiPart, in call order; a missing-file upload must leave
         * it empty.
         */
        final List<Payload> payloads = new ArrayList<>();

        AnsweringTransport(String xml) {
            this.xml = xml;
        }

        @Override
        public Response postMultiPart(String path, UploadMetaData metaData, Payload payload, String apiKey,
                                      String sharedSecret) {
            // Recorded before parsing, so the payload is kept even if the XML fails to parse.
            payloads.add(payload);
            try {
                UploaderResponse response = new UploaderResponse();
                response.parse(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
                return response;
            } catch (Exception e) {
                // A malformed XML answer shows up as an unchecked exception from the transport,
                // not as a parsed response.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * An empty temporary .jpg that exists on disk. Its content does not matter because
     * AnsweringTransport only stores the payload.
     */
    private static File photo() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        return file;
    }

    @Test
    public void aSynchronousUploadGivesThePhotoIdAndAnAsyncOneTheTicketId() throws Exception {
        AnsweringTransport transport = new AnsweringTransport(
                "<rsp stat=\"ok\"><photoid>1234</photoid><ticketid>T-9</ticketid></rsp>");
        FlickrUploader2 uploader = new FlickrUploader2("key", "secret", transport);

        TestSubscriber<String> sync = new TestSubscriber<>();
        uploader.uploadFile(photo(), new UploadMetaData()).subscribe(sync);
        TestSubscriber<String> async = new TestSubscriber<>();
        // The same answer carries both ids. With setAsync(true) the uploader emits the ticket id,
        // otherwise the photo id, so one transport serves both subscriptions.
        uploader.uploadFile(photo(), new UploadMetaData().setAsync(true)).subscribe(async);

        sync.assertValue("1234");
        async.assertValue("T-9");
        // The first payload belongs to the synchronous upload; the uploader wraps the file in its
        // own FlickrPayload type.
        assertTrue(transport.payloads.get(0) instanceof com.selnobex.eagle_eye.app.social.module.flickr.entity.FlickrPayload);
    }

    @Test
    public void anErrorAnswerFailsWithFlickrsCodeAndMessage() throws Exception {
        FlickrUploader2 uploader = new FlickrUploader2("key", "secret", new AnsweringTransport(
                "<rsp stat=\"fail\"><err code=\"5\" msg=\"Filetype was not recognised\"/></rsp>"));

        TestSubscriber<String> subscriber = new TestSubscriber<>();
        uploader.uploadFile(photo(), new UploadMetaData()).subscribe(subscriber);

        subscriber.assertError(FlickrException.class);
        FlickrException error = (FlickrException) subscriber.getOnErrorEvents().get(0);
        // The code and message in the "fail" answer's err element reach the FlickrException
        // unchanged, as strings.
        assertEquals("5", error.getErrorCode());
        assertEquals("Filetype was not recognised", error.getErrorMessage());
    }

    @Test
    public void aMissingFileFailsBeforeAnyUpload() {
        AnsweringTransport transport = new AnsweringTransport("<rsp stat=\"ok\"><photoid>1</photoid></rsp>");
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        new FlickrUploader2("key", "secret", transport)
                .uploadFile(new File("/no/such/photo.jpg"), new UploadMetaData()).subscribe(subscriber);

        subscriber.assertError(java.io.FileNotFoundException.class);
        // Zero payloads shows the file is checked before postMultiPart is called.
        assertEquals(0, transport.payloads.size());
    }
}
