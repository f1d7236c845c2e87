/*
 * Test helper placed in NetworkModule2's package that builds its Retrofit builder from a given
 * Gson and client, reaching the package-private providers.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Opens NetworkModule2's package-private providers to tests in other packages.
 */
public final class NetworkModule2Access {
    private NetworkModule2Access() {
    }

    public static Retrofit.Builder retrofitBuilder(Gson gson, OkHttpClient client) {
        NetworkModule2 module = new NetworkModule2();
        return module.provideRetrofit(module.provideConverterFactory(gson), client);
    }
}
