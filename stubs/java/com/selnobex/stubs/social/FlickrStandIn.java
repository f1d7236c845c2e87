// Stand-in for Flickr's upload API (https://up.flickr.com/services/upload/), which can't be had: a loopback server
// that takes the OAuth-signed multipart uploads FlickrUploader sends and answers in Flickr's XML.
package com.selnobex.stubs.social;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * POST /services/upload/ needs an OAuth "Authorization" header naming an oauth_consumer_key and an
 * oauth_signature, and a "photo" file part (title, description, tags, is_public ... as fields); it keeps the
 * photo and answers &lt;rsp stat="ok"&gt;&lt;photoid&gt;N&lt;/photoid&gt;&lt;/rsp&gt;. An unsigned request answers
 * &lt;rsp stat="fail"&gt;&lt;err code="100" msg="Invalid API Key"/&gt;&lt;/rsp&gt;, a missing photo code 2
 * "No photo specified". While it runs, {@value #UPLOAD_URL_PROPERTY} holds its origin.
 */
public final class FlickrStandIn {
    public static final String UPLOAD_URL_PROPERTY = "com.selnobex.stubs.social.flickr.upload.url";

    /** A photo Flickr keeps. */
    public static final class Photo {
        public final String id;
        public final String title;
        public final String fileName;
        public final int size;

        Photo(String id, String title, String fileName, int size) {
            this.id = id;
            this.title = title;
            this.fileName = fileName;
            this.size = size;
        }
    }

    private static FlickrStandIn running;

    private final SocialHttp http;
    private final List<Photo> photos = new ArrayList<>();
    private long nextId = 52000000001L;

    private FlickrStandIn() throws IOException {
        http = SocialHttp.start("flickr", this::handle);
    }

    public static synchronized int start() throws IOException {
        stop();
        running = new FlickrStandIn();
        System.setProperty(UPLOAD_URL_PROPERTY, running.http.origin());
        return running.http.port();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop();
            running = null;
            System.clearProperty(UPLOAD_URL_PROPERTY);
        }
    }

    public static synchronized List<Photo> photos() {
        return running == null ? Collections.emptyList() : new ArrayList<>(running.photos);
    }

    private void handle(SocialHttp.Request request) throws IOException {
        if (!"/services/upload/".equals(request.path) || !"POST".equals(request.method)) {
            SocialHttp.sendXml(request, 404, fail(112, "Method \"" + request.path + "\" not found"));
            return;
        }
        String auth = request.header("Authorization");
        if (auth == null || !auth.startsWith("OAuth ") || !auth.contains("oauth_consumer_key=") || !auth.contains("oauth_signature=")) {
            SocialHttp.sendXml(request, 200, fail(100, "Invalid API Key (Key has invalid format)"));
            return;
        }
        SocialHttp.Part photo = request.files.get("photo");
        if (photo == null || photo.content.length == 0) {
            SocialHttp.sendXml(request, 200, fail(2, "No photo specified"));
            return;
        }
        String id;
        synchronized (FlickrStandIn.class) {
            id = String.valueOf(nextId++);
            photos.add(new Photo(id, request.param("title"), photo.fileName, photo.content.length));
        }
        SocialHttp.sendXml(request, 200, "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<rsp stat=\"ok\">\n<photoid>" + id + "</photoid>\n</rsp>\n");
    }

    private static String fail(int code, String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<rsp stat=\"fail\">\n<err code=\"" + code + "\" msg=\""
                + SocialHttp.escapeXml(message) + "\" />\n</rsp>\n";
    }
}
