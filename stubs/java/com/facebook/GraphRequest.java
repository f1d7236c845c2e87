// Stand-in for the Facebook SDK: a Graph API "me" request, sent with HttpURLConnection off the main thread.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class GraphRequest {

    static final String GRAPH_URL = "https://graph.facebook.com/me?fields=name,email&access_token=";

    private final AccessToken accessToken;

    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** Sends the request on a background thread; the callback runs on the main thread. */
    public void executeAsync() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            GraphResponse response = execute();
            main.post(() -> callback.onCompleted(response.getJSONObject(), response));
        }, "graph-request").start();
    }

    private GraphResponse execute() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    GRAPH_URL + URLEncoder.encode(accessToken.getToken(), "UTF-8")).openConnection();
            try {
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while (in != null && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                String body = out.toString("UTF-8");
                return code < 400
                        ? new GraphResponse(new JSONObject(body), null)
                        : new GraphResponse(null, new FacebookException("Graph API error " + code + ": " + body));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return new GraphResponse(null, new FacebookException(e));
        }
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
