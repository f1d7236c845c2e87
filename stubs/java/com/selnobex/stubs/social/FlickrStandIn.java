// Stand-in for Flickr's upload API (https://up.flickr.com/services/upload/) and the part of its REST API
// (https://api.flickr.com/services/rest/) that the app calls, which can't be had: a loopback server with one user
// that takes the OAuth-signed multipart uploads FlickrUploader sends, keeps the user's albums (photo sets) and
// answers in Flickr's XML.
package com.selnobex.stubs.social;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /services/upload/ needs an OAuth "Authorization" header naming an oauth_consumer_key and an
 * oauth_signature, and a "photo" file part (title, description, tags, is_public ... as fields); it keeps the
 * photo and answers &lt;rsp stat="ok"&gt;&lt;photoid&gt;N&lt;/photoid&gt;&lt;/rsp&gt;. An unsigned request answers
 * &lt;rsp stat="fail"&gt;&lt;err code="100" msg="Invalid API Key"/&gt;&lt;/rsp&gt;, a missing photo code 2
 * "No photo specified".
 * <p>
 * /services/rest/ (GET or POST, "method" and its arguments as query or form fields) needs the same signed header
 * naming the user's oauth_token (else code 98 "Invalid auth token") and serves flickr.test.login (the user),
 * flickr.photosets.getList (the user's albums, user_id must be the user's), flickr.photosets.create (title and a kept
 * primary_photo_id) and flickr.photosets.addPhoto (a kept photo into a kept album, once). While it runs,
 * {@value #UPLOAD_URL_PROPERTY} and {@value #URL_PROPERTY} hold its origin.
 */
public final class FlickrStandIn {
    public static final String UPLOAD_URL_PROPERTY = "com.selnobex.stubs.social.flickr.upload.url";
    public static final String URL_PROPERTY = "com.selnobex.stubs.social.flickr.url";
    static final String USER_ID = "98765432@N01";
    private static final Pattern OAUTH_TOKEN = Pattern.compile("oauth_token=\"([^\"]*)\"");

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

    /** An album (photo set) of the user, with the ids of its photos, the primary one first. */
    public static final class Album {
        public final String id;
        public final String title;
        public final String description;
        public final List<String> photoIds = new ArrayList<>();

        Album(String id, String title, String description) {
            this.id = id;
            this.title = title;
            this.description = description;
        }
    }

    private static FlickrStandIn running;

    private final SocialHttp http;
    private final String token;
    private final String username;
    private final List<Photo> photos = new ArrayList<>();
    private final List<Album> albums = new ArrayList<>();
    private long nextId = 52000000001L;
    private long nextAlbumId = 72157600000000001L;

    private FlickrStandIn(String token, String username, String... albumTitles) throws IOException {
        this.token = token;
        this.username = username;
        for (String title : albumTitles) {
            albums.add(new Album(String.valueOf(nextAlbumId++), title, ""));
        }
        http = SocialHttp.start("flickr", this::handle);
    }

    /** Starts a server that takes uploads and knows no user. */
    public static synchronized int start() throws IOException {
        return start(null, null);
    }

    /** Starts a server whose one user (with these albums) is reached with the access token {@code token}. */
    public static synchronized int start(String token, String username, String... albumTitles) throws IOException {
        stop();
        running = new FlickrStandIn(token, username, albumTitles);
        System.setProperty(UPLOAD_URL_PROPERTY, running.http.origin());
        System.setProperty(URL_PROPERTY, running.http.origin());
        return running.http.port();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop();
            running = null;
            System.clearProperty(UPLOAD_URL_PROPERTY);
            System.clearProperty(URL_PROPERTY);
        }
    }

    public static synchronized List<Photo> photos() {
        return running == null ? Collections.emptyList() : new ArrayList<>(running.photos);
    }

    public static synchronized List<Album> albums() {
        return running == null ? Collections.emptyList() : new ArrayList<>(running.albums);
    }

    private void handle(SocialHttp.Request request) throws IOException {
        if ("/services/rest/".equals(request.path)) {
            synchronized (FlickrStandIn.class) {
                SocialHttp.sendXml(request, 200, rest(request));
            }
            return;
        }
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

    private String rest(SocialHttp.Request request) {
        String auth = request.header("Authorization");
        if (auth == null || !auth.startsWith("OAuth ") || !auth.contains("oauth_consumer_key=") || !auth.contains("oauth_signature=")) {
            return fail(100, "Invalid API Key (Key has invalid format)");
        }
        Matcher sent = OAUTH_TOKEN.matcher(auth);
        if (token == null || !sent.find() || !token.equals(URLDecoder.decode(sent.group(1), StandardCharsets.UTF_8))) {
            return fail(98, "Invalid auth token");
        }
        String method = String.valueOf(request.param("method"));
        switch (method) {
            case "flickr.test.login":
                return ok("<user id=\"" + USER_ID + "\" path_alias=\"\">\n<username>" + SocialHttp.escapeXml(username)
                        + "</username>\n</user>");
            case "flickr.photosets.getList":
                return listAlbums(request.param("user_id"));
            case "flickr.photosets.create":
                return createAlbum(request.param("title"), request.param("description"), request.param("primary_photo_id"));
            case "flickr.photosets.addPhoto":
                return addPhoto(request.param("photoset_id"), request.param("photo_id"));
            default:
                return fail(112, "Method \"" + method + "\" not found");
        }
    }

    private String listAlbums(String userId) {
        if (userId != null && !USER_ID.equals(userId)) {
            return fail(1, "User not found");
        }
        StringBuilder list = new StringBuilder("<photosets page=\"1\" pages=\"1\" perpage=\"" + albums.size()
                + "\" total=\"" + albums.size() + "\" cancreate=\"1\">\n");
        for (Album album : albums) {
            list.append("<photoset id=\"").append(album.id).append("\" owner=\"").append(USER_ID)
                    .append("\" primary=\"").append(album.photoIds.isEmpty() ? "0" : album.photoIds.get(0))
                    .append("\" secret=\"\" server=\"\" farm=\"0\" photos=\"").append(album.photoIds.size())
                    .append("\" videos=\"0\" count_views=\"0\" count_comments=\"0\" can_comment=\"1\" date_create=\"0\"")
                    .append(" date_update=\"0\">\n<title>").append(SocialHttp.escapeXml(album.title))
                    .append("</title>\n<description>").append(SocialHttp.escapeXml(album.description))
                    .append("</description>\n</photoset>\n");
        }
        return ok(list.append("</photosets>").toString());
    }

    private String createAlbum(String title, String description, String primaryPhotoId) {
        if (title == null || title.trim().isEmpty()) {
            return fail(1, "No title specified");
        }
        if (findPhoto(primaryPhotoId) == null) {
            return fail(2, "Photo not found");
        }
        Album album = new Album(String.valueOf(nextAlbumId++), title, description == null ? "" : description);
        album.photoIds.add(primaryPhotoId);
        albums.add(album);
        return ok("<photoset id=\"" + album.id + "\" url=\"https://www.flickr.com/photos/" + USER_ID + "/sets/"
                + album.id + "/\" />");
    }

    private String addPhoto(String albumId, String photoId) {
        Album album = null;
        for (Album each : albums) {
            if (each.id.equals(albumId)) {
                album = each;
            }
        }
        if (album == null) {
            return fail(1, "Photoset not found");
        }
        if (findPhoto(photoId) == null) {
            return fail(2, "Photo not found");
        }
        if (album.photoIds.contains(photoId)) {
            return fail(3, "Photo already in set");
        }
        album.photoIds.add(photoId);
        return ok("");
    }

    private Photo findPhoto(String id) {
        for (Photo photo : photos) {
            if (photo.id.equals(id)) {
                return photo;
            }
        }
        return null;
    }

    private static String ok(String payload) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<rsp stat=\"ok\">\n" + payload + "\n</rsp>\n";
    }

    private static String fail(int code, String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<rsp stat=\"fail\">\n<err code=\"" + code + "\" msg=\""
                + SocialHttp.escapeXml(message) + "\" />\n</rsp>\n";
    }
}
