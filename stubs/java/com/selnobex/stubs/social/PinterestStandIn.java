// Stand-in for Pinterest's v1 API (https://api.pinterest.com/v1/), which can't be had: a loopback server with one
// user and the boards and pins that PinterestClient reads, creates and uploads.
package com.selnobex.stubs.social;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Every request needs the access_token query or form parameter equal to {@link #token()} (else 401).
 * GET /v1/me/ answers {"data": user}; GET /v1/me/boards/ {"data": [boards]}; POST /v1/boards/ with a JSON
 * body {"name"} creates a board and answers {"data": board} (a name already taken answers 409); POST /v1/pins/
 * with the multipart fields board (a board's id or name), note and the "image" file answers the pin
 * {"id","note","link","url"} (an unknown board 404, no image 400). While it runs, {@value #URL_PROPERTY} holds
 * its origin.
 */
public final class PinterestStandIn {
    public static final String URL_PROPERTY = "com.selnobex.stubs.social.pinterest.url";
    static final String USER_ID = "5170000000000001";

    /** A pin kept on a board. */
    public static final class Pin {
        public final String id;
        public final String boardId;
        public final String note;
        public final String fileName;
        public final int size;

        Pin(String id, String boardId, String note, String fileName, int size) {
            this.id = id;
            this.boardId = boardId;
            this.note = note;
            this.fileName = fileName;
            this.size = size;
        }
    }

    private static PinterestStandIn running;

    private final SocialHttp http;
    private final String token;
    private final String username;
    private final List<Map<String, Object>> boards = new ArrayList<>();
    private final List<Pin> pins = new ArrayList<>();
    private long nextId = 1;

    private PinterestStandIn(String token, String username, String... boardNames) throws IOException {
        this.token = token;
        this.username = username;
        for (String name : boardNames) {
            addBoard(name);
        }
        http = SocialHttp.start("pinterest", this::handle);
    }

    /** Starts a server whose one user (with these boards) is reached with {@code token}. */
    public static synchronized int start(String token, String username, String... boardNames) throws IOException {
        stop();
        running = new PinterestStandIn(token, username, boardNames);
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

    public static synchronized String token() {
        return running == null ? null : running.token;
    }

    public static synchronized List<Pin> pins() {
        return running == null ? Collections.emptyList() : new ArrayList<>(running.pins);
    }

    public static synchronized List<String> boardNames() {
        List<String> names = new ArrayList<>();
        if (running != null) {
            for (Map<String, Object> board : running.boards) {
                names.add((String) board.get("name"));
            }
        }
        return names;
    }

    private Map<String, Object> addBoard(String name) {
        String id = String.valueOf(4000 + nextId++);
        String slug = name.toLowerCase().replaceAll("[^a-z0-9]+", "-");
        Map<String, Object> board = SocialHttp.map("id", id, "name", name,
                "url", "https://www.pinterest.com/" + username + "/" + slug + "/");
        boards.add(board);
        return board;
    }

    private void handle(SocialHttp.Request request) throws IOException {
        synchronized (PinterestStandIn.class) {
            if (!token.equals(request.param("access_token"))) {
                SocialHttp.sendJson(request, 401, SocialHttp.map("status", "failure", "message", "Authorization failed.", "code", 3));
                return;
            }
            String route = request.method + " " + request.path;
            switch (route) {
                case "GET /v1/me/":
                    // Profile fields are fixed or copied from the username, where Pinterest
                    // returns the account's own names, bio and creation time.
                    SocialHttp.sendJson(request, 200, SocialHttp.map("data", SocialHttp.map(
                            "id", USER_ID, "username", username, "first_name", username, "last_name", "",
                            "bio", "", "created_at", "2018-01-01T00:00:00")));
                    return;
                case "GET /v1/me/boards/":
                    // Sends every board in one answer and ignores paging, whereas Pinterest's v1
                    // API splits long lists into pages with a cursor.
                    SocialHttp.sendJson(request, 200, SocialHttp.map("data", new ArrayList<>(boards)));
                    return;
                case "POST /v1/boards/":
                    createBoard(request);
                    return;
                case "POST /v1/pins/":
                    createPin(request);
                    return;
                default:
                    SocialHttp.sendJson(request, 404, SocialHttp.map("status", "failure", "message", "Not found: " + route));
            }
        }
    }

    private void createBoard(SocialHttp.Request request) throws IOException {
        String name = request.param("name");
        if (name == null || name.trim().isEmpty()) {
            SocialHttp.sendJson(request, 400, SocialHttp.map("status", "failure", "message", "name is required"));
            return;
        }
        if (findBoard(name) != null) {
            SocialHttp.sendJson(request, 409, SocialHttp.map("status", "failure", "message", "You already have a board with that name."));
            return;
        }
        SocialHttp.sendJson(request, 201, SocialHttp.map("data", addBoard(name)));
    }

    private void createPin(SocialHttp.Request request) throws IOException {
        Map<String, Object> board = findBoard(request.param("board"));
        if (board == null) {
            SocialHttp.sendJson(request, 404, SocialHttp.map("status", "failure", "message", "Board not found."));
            return;
        }
        SocialHttp.Part image = request.files.get("image");
        if (image == null || image.content.length == 0) {
            SocialHttp.sendJson(request, 400, SocialHttp.map("status", "failure", "message", "image is required"));
            return;
        }
        String id = String.valueOf(9000 + nextId++);
        String note = request.param("note");
        pins.add(new Pin(id, (String) board.get("id"), note, image.fileName, image.content.length));
        SocialHttp.sendJson(request, 201, SocialHttp.map("id", id, "note", note,
                "link", "https://www.pinterest.com/pin/" + id + "/",
                "url", "https://www.pinterest.com/pin/" + id + "/"));
    }

    private Map<String, Object> findBoard(String idOrName) {
        if (idOrName == null) {
            return null;
        }
        for (Map<String, Object> board : boards) {
            if (idOrName.equals(board.get("id")) || idOrName.equalsIgnoreCase((String) board.get("name"))) {
                return board;
            }
        }
        return null;
    }
}
