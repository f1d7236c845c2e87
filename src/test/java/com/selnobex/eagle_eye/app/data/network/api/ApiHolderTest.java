/*
 * Checks ApiHolder.parseApiError on Retrofit error responses: a readable JSON body becomes an
 * ApiErrorDto with a typed code and the device's message, and a body that fails while being read
 * gives null instead of an exception.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

import org.junit.Test;

import retrofit2.Response;

/**
 * The device answers a failed control call with {"code": ..., "message": ...}; that body is what
 * the app shows as the error.
 */
public class ApiHolderTest {

    @Test
    public void errorBodyOfTheDeviceBecomesTheApiError() {
        Response<Void> response = Response.error(404, ResponseBody.create(MediaType.parse("application/json"),
                "{\"code\":\"2020\",\"message\":\"No such file: /dav/internal/a.jpg\"}"));

        // The test expects the string code "2020" to map to Type.DEVICE_NO_SUCH_PATH, and the
        // message to be passed on word for word.
        ApiErrorDto error = ApiHolder.parseApiError(response);

        assertEquals(ApiErrorDto.Type.DEVICE_NO_SUCH_PATH, error.getCode());
        assertEquals("No such file: /dav/internal/a.jpg", error.getMessage());
    }

    @Test
    public void unreadableErrorBodyGivesNoApiError() {
        // This source throws on every read, so reading the error body fails the way it would if
        // the connection dropped halfway.
        Source broken = new Source() {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                throw new IOException("connection reset");
            }

            @Override
            public Timeout timeout() {
                return Timeout.NONE;
            }

            @Override
            public void close() {
            }
        };
        BufferedSource source = Okio.buffer(broken);
        // A content length of -1 marks the length as unknown, so reading the body goes straight to
        // the broken source.
        Response<Void> response = Response.error(500, ResponseBody.create(MediaType.parse("application/json"), -1, source));

        assertNull(ApiHolder.parseApiError(response));
    }
}
