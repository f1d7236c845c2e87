package com.selnobex.eagle_eye.app.domain.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs each request line, then the response code and how long the call took; a failed call is
 * logged as a warning and rethrown.
 */
public class LoggingInterceptor implements Interceptor {
    private final Logger logger;

    public LoggingInterceptor() {
        this(LoggerFactory.getLogger("LoggingInterceptor"));
    }

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.debug("--> {} {}", request.method(), request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.warn("<-- HTTP FAILED: {} {}", request.url(), e.toString());
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        logger.debug("<-- {} {} ({}ms)", response.code(), response.request().url(), tookMs);
        return response;
    }
}
