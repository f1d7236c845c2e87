// Stand-in for Imgur's image upload API (https://api.imgur.com/3/image), which can't be had: a loopback server
// that takes the multipart upload ImgurSharer sends through the upload service and answers as Imgur does.
package com.selnobex.stubs.social;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * POST /3/image needs an "Authorization: Client-ID ..." header and an "image" file part (an optional "title"
 * field); it keeps the image and answers {"data":{"id","link","deletehash","title","size"},"success":true,"status":200}.
 * No Client-ID answers 401 and no image 400, both with success false. While it runs, {@value #URL_PROPERTY}
 * holds its origin.
 */
public final class ImgurStandIn {
    public static final String URL_PROPERTY = "com.selnobex.stubs.social.imgur.url";

    /** An image Imgur keeps. */
    public static final class Image {
        public final String id;
        public final String title;
        public final String fileName;
        public final byte[] content;

        Image(String id, String title, String fileName, byte[] content) {
            this.id = id;
            this.title = title;
            this.fileName = fileName;
            this.content = content;
        }
    }

    private static ImgurStandIn running;

    private final SocialHttp http;
    private final List<Image> images = new ArrayList<>();

    private ImgurStandIn() throws IOException {
        http = SocialHttp.start("imgur", this::handle);
    }

    public static synchronized int start() throws IOException {
        stop();
        running = new ImgurStandIn();
        System.setProperty(URL_PROPERTY, running.http.origin());
        return running.http.port();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop();
            running = null;
            System.clearProperty(URL_PROPERTY);
        }
    }

    public static synchronized List<Image> images() {
        return running == null ? Collections.emptyList() : new ArrayList<>(running.images);
    }

    private void handle(SocialHttp.Request request) throws IOException {
        if (!"/3/image".equals(request.path)) {
            SocialHttp.sendJson(request, 404, failure(404, "Not found"));
            return;
        }
        if (!"POST".equals(request.method)) {
            SocialHttp.sendJson(request, 405, failure(405, "Method not allowed"));
            return;
        }
        String auth = request.header("Authorization");
        if (auth == null || !auth.startsWith("Client-ID ") || auth.length() <= "Client-ID ".length()) {
            SocialHttp.sendJson(request, 401, failure(401, "Authentication required"));
            return;
        }
        SocialHttp.Part image = request.files.get("image");
        if (image == null || image.content.length == 0) {
            SocialHttp.sendJson(request, 400, failure(400, "No image data was sent to the upload api"));
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 7);
        String title = request.param("title");
        synchronized (ImgurStandIn.class) {
            images.add(new Image(id, title, image.fileName, image.content));
        }
        String extension = image.fileName.contains(".") ? image.fileName.substring(image.fileName.lastIndexOf('.')) : ".jpg";
        SocialHttp.sendJson(request, 200, SocialHttp.map(
                "data", SocialHttp.map(
                        "id", id,
                        "title", title,
                        "size", image.content.length,
                        "deletehash", UUID.randomUUID().toString().replace("-", "").substring(0, 15),
                        "link", http.origin() + "/" + id + extension),
                "success", true,
                "status", 200));
    }

    private static Object failure(int status, String error) {
        return SocialHttp.map("data", SocialHttp.map("error", error), "success", false, "status", status);
    }
}
