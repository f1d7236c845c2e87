package com.selnobex.eagle_eye.app.domain.common.di.module;

public class NetworkModule2 {

    /**
     * Each call returns a new builder. The HTTP client is applied first and the converter factory
     * last.
     */
    f.n.a_2 provideRetrofit(f.e_2.a_2 converterFactory, okhttp3.y okHttpClient) {
        return new f.n.a_2()
                .a(okHttpClient)
                .a(f.a.a.i.a(g.h.a_2.d()))
                .a(converterFactory);
    }

    /**
     * Same body as provideRetrofit, so both methods return identically configured builders.
     */
    f.n.a_2 provideRetrofitAlternate(f.e_2.a_2 converterFactory, okhttp3.y okHttpClient) {
        return new f.n.a_2()
                .a(okHttpClient)
                .a(f.a.a.i.a(g.h.a_2.d()))
                .a(converterFactory);
    }

    f.e_2.a_2 provideConverterFactory(com.google.b.f_2 gson) {
        return f.b.a.a_2.a(gson);
    }

}
