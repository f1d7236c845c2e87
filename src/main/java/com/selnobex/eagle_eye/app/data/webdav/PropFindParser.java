/*
 * Turns one D:response element of a WebDAV PROPFIND multistatus reply into a FileEntity, reading
 * from a pull parser that the caller has already placed on that element's start tag. parseResponse
 * walks events forward and hands href, displayname, getlastmodified and getcontentlength start
 * tags to small readers that share readElementText, and it treats a D:collection tag as the
 * directory marker. On the closing D:response tag it builds the entity and leaves the parser
 * there, so the caller's own next() moves past it. Missing required fields and XML errors both
 * surface as IOException.
 */
package com.selnobex.eagle_eye.app.data.webdav;

import android.net.Uri;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PropFindParser {

    /**
     * The English locale lets day and month names such as "Mon" and "Jan" parse whatever the
     * device locale is.
     */
    private static final DateTimeFormatter dateFormat = new DateTimeFormatterBuilder().appendPattern("EE, dd MMM yyyy HH:mm:ss z").toFormatter().withLocale(Locale.ENGLISH);

    protected final Logger log = LoggerFactory.getLogger("PropFindParser");

    public PropFindParser() {
        super();
    }

    /**
     * The parser must sit on a D:response start tag, or IllegalArgumentException is thrown. The
     * decoded folderAbsolutePath becomes the parent folder entity.
     */
    public FileEntity parseResponse(XmlPullParser parser, String host, String folderAbsolutePath) throws IOException {
        FileEntity fileToAdd;
        String href = null;
        LocalDateTime lastModified = null;
        // Stays 0 when the response has no getcontentlength element.
        Long contentLength = 0L;
        boolean isDirectory = false;
        String displayName = null;
        String extension;
        try {
            if (parser.getEventType() == XmlPullParser.START_TAG && TextUtils.equals(parser.getName(), "D:response")) {
                FileEntity folder = new FileEntity(new File(WebDAVFileManager.decodePath(folderAbsolutePath)), true);
                // Nested tags are not tracked, so the loop ends at the first D:response end tag it
                // meets.
                while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    switch (parser.getEventType()) {
                        case XmlPullParser.START_TAG:
                            if (TextUtils.equals(parser.getName(), "D:href")) {
                                href = parseHref(parser);
                            } else if (TextUtils.equals(parser.getName(), "D:displayname")) {
                                displayName = parseDisplayName(parser);
                            } else if (TextUtils.equals(parser.getName(), "D:getlastmodified")) {
                                lastModified = parseLastModified(parser);
                            } else if (TextUtils.equals(parser.getName(), "D:getcontentlength")) {
                                contentLength = parseContentLength(parser);
                            } else if (TextUtils.equals(parser.getName(), "D:collection")) {
                                // A collection tag anywhere inside this response marks the entry
                                // as a directory.
                                isDirectory = true;
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (TextUtils.equals(parser.getName(), "D:response")) {
                                // Only these three fields are required; a missing length or
                                // collection tag falls back to its default.
                                if (displayName == null || href == null || lastModified == null) {
                                    throw new IOException("Can not parse response");
                                }
                                extension = FileUtils.getFileExtension(displayName);
                                // The path is stored decoded, but the Uri joins host with the raw,
                                // still-encoded href.
                                fileToAdd = new FileEntity(displayName, isDirectory, WebDAVFileManager.decodePath(href), lastModified, contentLength, extension, Uri.parse(host + href), folder);
                                return fileToAdd;
                            }
                            break;
                    }
                    // After a reader has stepped onto the text event, this call moves past that
                    // text.
                    parser.next();
                }
            } else {
                // SHOULD NOT HAPPENED
                throw new IllegalArgumentException("Can't see D:response tag");
            }
        } catch (XmlPullParserException e) {
            // XML errors are only logged and then fall through to the IOException below, so
            // callers see a single exception type.
            log.warn("Error while parsing D:response", e);
        }
        throw new IOException("Can not parse response");
    }

    private String parseHref(XmlPullParser parser) throws IOException, XmlPullParserException {
        return readElementText(parser, "D:href");
    }


    private String parseDisplayName(XmlPullParser parser) throws IOException, XmlPullParserException {
        return readElementText(parser, "D:displayname");
    }

    private LocalDateTime parseLastModified(XmlPullParser parser) throws IOException, XmlPullParserException {
        String dateText = readElementText(parser, "D:getlastmodified");
        // Parsed in the default zone and then reduced to local time, so the stored value is device
        // wall-clock time.
        return DateTime.parse(dateText, dateFormat.withZone(DateTimeZone.getDefault())).toLocalDateTime();
    }

    private Long parseContentLength(XmlPullParser parser) throws IOException, XmlPullParserException {
        String contentLengthString = readElementText(parser, "D:getcontentlength");
        try {
            return Long.parseLong(contentLengthString);
        } catch (NumberFormatException e) {
            // Text that is not a number, or null from an empty element, gives a length of 0.
            return 0L;
        }
    }

    /**
     * This steps one event forward to the text. For an empty element that event is the end tag,
     * whose getText is null.
     */
    private String readElementText(XmlPullParser parser, String elementName) throws IOException, XmlPullParserException {
        if (parser.getEventType() == XmlPullParser.START_TAG && TextUtils.equals(parser.getName(), elementName)) {
            parser.next();
            return parser.getText();
        }
        // SHOULD NOT HAPPENED
        throw new IllegalArgumentException("Can't see " + elementName + " tag");
    }

}
