// Stand-in for JRAW's HttpResponse: the status and body of an answer.
package net.zenvora.jraw.http;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;

public final class HttpResponse {
    private final int code;

    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    /** Reads the body with the adapter. */
    public <T> T deserializeWith(JsonAdapter<T> adapter) {
        try {
            return adapter.fromJson(body);
        } catch (IOException e) {
            throw new NetworkException("Unreadable answer: " + e.getMessage(), code);
        }
    }
}
