/*
 * Wraps an OkHttp request body to report upload progress while passing its content type and length
 * through unchanged. writeTo routes the bytes through a counting sink, which calls the listener
 * after each chunk with the running total.
 */
package com.selnobex.eagle_eye.app.social.module.common.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    private final RequestBody body;

    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // With no listener the body is written straight through, so CountingSink never calls a
        // null listener.
        if (listener == null) {
            body.writeTo(sink);
        } else {
            BufferedSink countingSink = Okio.buffer(new CountingSink(sink));
            body.writeTo(countingSink);
            // Flushing pushes bytes still held in the wrapping buffer through the counting sink,
            // so the final total gets reported.
            countingSink.flush();
        }
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength);
    }

    final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Example: chunks of 8192 and 4000 bytes report 8192 and then 12192; contentLength()
            // is asked again on each write.
            bytesWritten += byteCount;
            listener.onProgress(bytesWritten, contentLength());
        }
    }
}
