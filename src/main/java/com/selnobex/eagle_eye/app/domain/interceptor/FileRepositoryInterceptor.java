package com.selnobex.eagle_eye.app.domain.interceptor;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the last successful body of each GET in the app preferences, keyed by its URL, and answers
 * from that copy when the network call fails, so the cached client still gets the last known
 * response while offline. Other methods and calls with nothing stored pass the failure on.
 */
public class FileRepositoryInterceptor implements Interceptor {
    private static final String KEY_PREFIX = "http_repository:";
    /** Bodies above this size are not kept. */
    private static final long MAX_STORED_BYTES = 256 * 1024;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Logger logger = LoggerFactory.getLogger("FileRepositoryInterceptor");
    private final AppPreferences preferences;

    public FileRepositoryInterceptor(AppPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!"GET".equals(request.method())) {
            return chain.proceed(request);
        }
        String key = KEY_PREFIX + request.url();
        try {
            Response response = chain.proceed(request);
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null && body.contentLength() <= MAX_STORED_BYTES) {
                ResponseBody peeked = response.peekBody(MAX_STORED_BYTES + 1);
                if (peeked.contentLength() <= MAX_STORED_BYTES) {
                    preferences.setString(key, peeked.string());
                }
            }
            return response;
        } catch (IOException e) {
            String stored = preferences.getString2(key);
            if (stored.isEmpty()) {
                throw e;
            }
            logger.warn("Network call failed, answering {} from the stored copy", request.url());
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK (stored)")
                    .body(ResponseBody.create(JSON, stored))
                    .build();
        }
    }
}
