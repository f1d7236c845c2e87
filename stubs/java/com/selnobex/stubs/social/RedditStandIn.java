// Stand-in for reddit's OAuth services (www.reddit.com's token endpoint and oauth.reddit.com's API), which can't be
// had: a loopback server that trades authorization codes for tokens and takes the posts RedditModule submits.
package com.selnobex.stubs.social;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * POST /api/v1/access_token (HTTP basic auth with a client id) takes grant_type authorization_code (a code from
 * {@link #grantCode()}, usable once) or refresh_token and answers {"access_token","token_type","expires_in",
 * "scope"[,"refresh_token"]}; a bad code or refresh token answers 400 {"error":"invalid_grant"}.
 * With "Authorization: bearer &lt;access token&gt;" (else 401): GET /api/v1/me answers {"name","subreddit":{"display_name":"u_&lt;name&gt;"}};
 * GET /subreddits/mine/{subscriber|contributor|moderator} answers a Listing of t5 things (limit/after pages);
 * POST /api/submit (api_type json, sr, kind link|self, title, url|text) answers {"json":{"errors":[],"data":{"id","name","url"}}},
 * with errors such as ["SUBREDDIT_NOEXIST", ...] or ["NO_TEXT", ...] when the post is refused.
 * While it runs, {@value #TOKEN_URL_PROPERTY} and {@value #OAUTH_URL_PROPERTY} hold its origin.
 */
public final class RedditStandIn {
    public static final String TOKEN_URL_PROPERTY = "com.selnobex.stubs.social.reddit.www.url";
    public static final String OAUTH_URL_PROPERTY = "com.selnobex.stubs.social.reddit.oauth.url";

    /** A post reddit took. */
    public static final class Post {
        public final String id;
        public final String subreddit;
        public final String kind;
        public final String title;
        public final String content;

        Post(String id, String subreddit, String kind, String title, String content) {
            this.id = id;
            this.subreddit = subreddit;
            this.kind = kind;
            this.title = title;
            this.content = content;
        }
    }

    private static RedditStandIn running;

    private final SocialHttp http;
    private final String username;
    private final Map<String, List<String>> subreddits = new HashMap<>();
    private final List<String> codes = new ArrayList<>();
    private final List<String> accessTokens = new ArrayList<>();
    private final List<String> refreshTokens = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();

    private RedditStandIn(String username, List<String> subscribed, List<String> contributor) throws IOException {
        this.username = username;
        subreddits.put("subscriber", new ArrayList<>(subscribed));
        subreddits.put("contributor", new ArrayList<>(contributor));
        subreddits.put("moderator", new ArrayList<>());
        http = SocialHttp.start("reddit", this::handle);
    }

    /** Starts a server for one user, subscribed to and contributing to the given subreddits (names without "r/"). */
    public static synchronized int start(String username, List<String> subscribed, List<String> contributor) throws IOException {
        stop();
        running = new RedditStandIn(username, subscribed, contributor);
        System.setProperty(TOKEN_URL_PROPERTY, running.http.origin());
        System.setProperty(OAUTH_URL_PROPERTY, running.http.origin());
        return running.http.port();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop();
            running = null;
            System.clearProperty(TOKEN_URL_PROPERTY);
            System.clearProperty(OAUTH_URL_PROPERTY);
        }
    }

    /** What the user's browser gets when they allow the app: a code for the token endpoint. */
    public static synchronized String grantCode() {
        String code = UUID.randomUUID().toString();
        running.codes.add(code);
        return code;
    }

    public static synchronized List<Post> posts() {
        return running == null ? Collections.emptyList() : new ArrayList<>(running.posts);
    }

    private void handle(SocialHttp.Request request) throws IOException {
        synchronized (RedditStandIn.class) {
            if ("/api/v1/access_token".equals(request.path) && "POST".equals(request.method)) {
                token(request);
                return;
            }
            String auth = request.header("Authorization");
            String bearer = auth != null && auth.toLowerCase().startsWith("bearer ") ? auth.substring(7).trim() : null;
            if (bearer == null || !accessTokens.contains(bearer)) {
                SocialHttp.sendJson(request, 401, SocialHttp.map("message", "Unauthorized", "error", 401));
                return;
            }
            if ("/api/v1/me".equals(request.path)) {
                // As reddit does, with the user's profile subreddit
                SocialHttp.sendJson(request, 200, SocialHttp.map("name", username, "id", "t2_standin", "subreddit",
                        SocialHttp.map("display_name", "u_" + username, "title", username)));
            } else if (request.path.startsWith("/subreddits/mine/")) {
                listing(request, subreddits.get(request.path.substring("/subreddits/mine/".length()).replace("/", "")));
            } else if ("/api/submit".equals(request.path) && "POST".equals(request.method)) {
                submit(request);
            } else {
                SocialHttp.sendJson(request, 404, SocialHttp.map("message", "Not Found", "error", 404));
            }
        }
    }

    private void token(SocialHttp.Request request) throws IOException {
        String auth = request.header("Authorization");
        String clientId = null;
        if (auth != null && auth.startsWith("Basic ")) {
            // Only a non-empty client id is needed; the secret and the id itself are never
            // checked, while reddit answers 401 to unknown client credentials.
            String decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            clientId = decoded.contains(":") ? decoded.substring(0, decoded.indexOf(':')) : decoded;
        }
        if (clientId == null || clientId.isEmpty()) {
            SocialHttp.sendJson(request, 401, SocialHttp.map("message", "Unauthorized", "error", 401));
            return;
        }
        String grant = request.param("grant_type");
        Map<String, Object> answer = new LinkedHashMap<>();
        // redirect_uri is ignored here, though reddit requires it to match the one the code was
        // granted for.
        if ("authorization_code".equals(grant) && codes.remove(request.param("code"))) {
            String refresh = UUID.randomUUID().toString();
            // A refresh token comes with every code exchange here, while reddit gives one only
            // when the user granted permanent access.
            refreshTokens.add(refresh);
            answer.put("refresh_token", refresh);
        } else if (!"refresh_token".equals(grant) || !refreshTokens.contains(request.param("refresh_token"))) {
            SocialHttp.sendJson(request, 400, SocialHttp.map("error", "invalid_grant"));
            return;
        }
        String access = UUID.randomUUID().toString();
        accessTokens.add(access);
        answer.put("access_token", access);
        answer.put("token_type", "bearer");
        // Access tokens never expire in this stub despite the reported lifetime; reddit's stop
        // working after an hour.
        answer.put("expires_in", 3600);
        // The scope is fixed whatever the app asked for, unlike reddit, which reports the scopes
        // actually granted.
        answer.put("scope", "identity mysubreddits submit");
        SocialHttp.sendJson(request, 200, answer);
    }

    private void listing(SocialHttp.Request request, List<String> names) throws IOException {
        if (names == null) {
            SocialHttp.sendJson(request, 404, SocialHttp.map("message", "Not Found", "error", 404));
            return;
        }
        // limit is not capped here, whereas reddit serves at most 100 items per listing page.
        int limit = request.query.containsKey("limit") ? Integer.parseInt(request.query.get("limit")) : 25;
        String after = request.query.get("after");
        int from = 0;
        if (after != null) {
            from = names.indexOf(after.replace("t5_", "")) + 1;
        }
        List<Object> children = new ArrayList<>();
        int to = Math.min(names.size(), from + Math.max(1, limit));
        for (String name : names.subList(from, to)) {
            children.add(SocialHttp.map("kind", "t5", "data", SocialHttp.map(
                    "display_name", name, "title", name, "name", "t5_" + name, "url", "/r/" + name + "/")));
        }
        String next = to < names.size() ? "t5_" + names.get(to - 1) : null;
        SocialHttp.sendJson(request, 200, SocialHttp.map("kind", "Listing",
                "data", SocialHttp.map("children", children, "after", next, "before", null)));
    }

    private void submit(SocialHttp.Request request) throws IOException {
        String subreddit = request.param("sr");
        String kind = request.param("kind");
        String title = request.param("title");
        String content = "link".equals(kind) ? request.param("url") : request.param("text");
        List<Object> errors = new ArrayList<>();
        // Only subreddits the user subscribes or contributes to, and the profile one, count as
        // existing here, while reddit takes posts to any existing subreddit that accepts them.
        boolean known = subreddits.get("subscriber").contains(subreddit) || subreddits.get("contributor").contains(subreddit)
                || ("u_" + username).equals(subreddit);
        if (!known) {
            errors.add(java.util.Arrays.asList("SUBREDDIT_NOEXIST", "that subreddit doesn't exist", "sr"));
        }
        if (title == null || title.trim().isEmpty()) {
            errors.add(java.util.Arrays.asList("NO_TEXT", "we need something here", "title"));
        }
        if (!"link".equals(kind) && !"self".equals(kind)) {
            errors.add(java.util.Arrays.asList("INVALID_OPTION", "that option is not valid", "kind"));
        } else if ("link".equals(kind) && (content == null || !content.matches("https?://.+"))) {
            errors.add(java.util.Arrays.asList("BAD_URL", "you should check that url", "url"));
        }
        if (!errors.isEmpty()) {
            SocialHttp.sendJson(request, 200, SocialHttp.map("json", SocialHttp.map("errors", errors)));
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 6);
        posts.add(new Post(id, subreddit, kind, title, content));
        SocialHttp.sendJson(request, 200, SocialHttp.map("json", SocialHttp.map("errors", errors,
                "data", SocialHttp.map("id", id, "name", "t3_" + id,
                        "url", "https://www.reddit.com/r/" + subreddit + "/comments/" + id + "/"))));
    }
}
