/*
 * Builds the Retrofit pieces: a Gson-backed converter factory and two builders. Each builder
 * attaches an OkHttp client, an RxJava call adapter that runs calls on the io scheduler, and the
 * given converter.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

public class NetworkModule2 {

    retrofit2.Retrofit.Builder provideRetrofit(retrofit2.Converter.Factory converterFactory, okhttp3.OkHttpClient okHttpClient) {
        return new retrofit2.Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.createWithScheduler(rx.schedulers.Schedulers.io()))
                .addConverterFactory(converterFactory);
    }

    /**
     * Configured the same way as provideRetrofit and returning a fresh builder; neither method
     * sets a base URL, which Retrofit requires before build succeeds.
     */
    retrofit2.Retrofit.Builder provideRetrofitAlternate(retrofit2.Converter.Factory converterFactory, okhttp3.OkHttpClient okHttpClient) {
        return new retrofit2.Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.createWithScheduler(rx.schedulers.Schedulers.io()))
                .addConverterFactory(converterFactory);
    }

    retrofit2.Converter.Factory provideConverterFactory(com.google.gson.Gson gson) {
        return retrofit2.converter.gson.GsonConverterFactory.create(gson);
    }

}
