package com.selnobex.eagle_eye.app.social.service

import okhttp3.Interceptor
import okhttp3.Response
import org.slf4j.Logger
import java.util.concurrent.TimeUnit

/**
 * Logs the request line and the response status with its duration. Bodies are not read, so a
 * streamed upload body is sent only once.
 */
class LoggingInterceptor(private val logger: Logger) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logger.debug("--> {} {}", request.method(), request.url())
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        logger.debug("<-- {} {} ({}ms)", response.code(), request.url(), tookMs)
        return response
    }
}
