package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.interceptor.FileRepositoryInterceptor;
import com.selnobex.eagle_eye.app.domain.interceptor.LoggingInterceptor;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient.Builder;

public class NetworkModule {

    LoggingInterceptor provideLoggingInterceptor() {
        return new LoggingInterceptor();
    }

    FileRepositoryInterceptor provideRepositoryInterceptor(AppPreferences appPreferences) {
        return new FileRepositoryInterceptor(appPreferences);
    }

    public Builder provideClientBuilder() {
        // The pool keeps at most 4 idle connections and drops each after 10 seconds idle. NO_PROXY
        // ignores any system proxy. Every call makes a new builder and a new pool.
        return new Builder().connectionPool(new ConnectionPool(4, 10, TimeUnit.SECONDS))
                       .proxy(Proxy.NO_PROXY)
                       .connectTimeout(55, TimeUnit.SECONDS);
    }

    /**
     * Build default http client
     *
     * @param builder http client builder
     * @param interceptor logging interceptor
     * @return http client
     */
    public OkHttpClient buildClient(Builder builder, LoggingInterceptor interceptor) {
        // This changes the builder passed in. Reusing one builder for two clients would carry
        // interceptors over.
        return builder.addInterceptor(interceptor).build();
    }

    /**
     * Build http client with the file repository interceptor
     *
     * @param builder http client builder
     * @param repositoryInterceptor file repository interceptor
     * @param interceptor logging interceptor
     * @return http client
     */
    public OkHttpClient buildClientWithCache(Builder builder,
                                             FileRepositoryInterceptor repositoryInterceptor,
                                             LoggingInterceptor interceptor) {
        // repositoryInterceptor is registered before interceptor. Swapping these calls swaps their
        // order.
        return builder.addInterceptor(repositoryInterceptor)
                       .addInterceptor(interceptor)
                       .build();
    }

}
