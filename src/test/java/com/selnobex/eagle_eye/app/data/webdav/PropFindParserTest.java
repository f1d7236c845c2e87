/*
 * Feeds hand-built PROPFIND multistatus XML to PropFindParser.parseResponse and checks the
 * FileEntity it returns for a file and for a collection, and the failure for a response that has
 * no display name. Each test wraps its properties in a single D:response whose href is a
 * percent-encoded path. It moves the pull parser onto that response's start tag and passes a host
 * and the path of the listed folder.
 */
package com.selnobex.eagle_eye.app.data.webdav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.xmlpull.v1.XmlPullParserFactory;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;

import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/**
 * Listing a device folder over WebDAV: each D:response of the PROPFIND answer becomes a FileEntity.
 */
@RunWith(RobolectricTestRunner.class)
public class PropFindParserTest {

    private static XmlPullParser responseParser(String props) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader("<D:multistatus><D:response><D:href>/dav/internal/My%20Photos/a.jpg</D:href>"
                + "<D:propstat><D:prop>" + props + "</D:prop></D:propstat></D:response></D:multistatus>"));
        // parseResponse is handed a parser already positioned on the D:response start tag, so the
        // parser is advanced past the multistatus tag to reach it.
        while (!(parser.getEventType() == XmlPullParser.START_TAG && "D:response".equals(parser.getName()))) {
            parser.next();
        }
        return parser;
    }

    @Test
    public void fileResponseBecomesAnEntityWithDecodedPathAndSize() throws Exception {
        XmlPullParser parser = responseParser("<D:displayname>a.jpg</D:displayname>"
                + "<D:getcontentlength>2048</D:getcontentlength>"
                + "<D:getlastmodified>Mon, 07 Jan 2019 10:00:00 GMT</D:getlastmodified>"
                + "<D:resourcetype/>");

        FileEntity entity = new PropFindParser().parseResponse(parser, "http://127.0.0.1", "/dav/internal/My%20Photos/");

        assertEquals("a.jpg", entity.getName());
        // The href's %20 is decoded to a space, giving /dav/internal/My Photos/a.jpg.
        assertEquals("/dav/internal/My Photos/a.jpg", entity.getAbsolutePath());
        assertEquals(2048L, entity.getSize());
        // The extension is taken from the name: a.jpg gives jpg.
        assertEquals("jpg", entity.getExtension());
        assertFalse(entity.isDirectory());
    }

    @Test
    public void collectionResponseIsADirectory() throws Exception {
        XmlPullParser parser = responseParser("<D:displayname>a.jpg</D:displayname>"
                + "<D:getlastmodified>Mon, 07 Jan 2019 10:00:00 GMT</D:getlastmodified>"
                + "<D:resourcetype><D:collection/></D:resourcetype>");

        FileEntity entity = new PropFindParser().parseResponse(parser, "http://127.0.0.1", "/dav/internal/");

        // A D:collection inside D:resourcetype marks the entry as a directory; with no
        // getcontentlength the size is 0.
        assertTrue(entity.isDirectory());
        assertEquals(0L, entity.getSize());
    }

    /**
     * A missing display name must make the parser throw IOException rather than return an entity.
     */
    @Test(expected = IOException.class)
    public void responseWithoutDisplayNameFails() throws Exception {
        XmlPullParser parser = responseParser("<D:getlastmodified>Mon, 07 Jan 2019 10:00:00 GMT</D:getlastmodified>");

        new PropFindParser().parseResponse(parser, "http://127.0.0.1", "/dav/internal/");
    }
}
