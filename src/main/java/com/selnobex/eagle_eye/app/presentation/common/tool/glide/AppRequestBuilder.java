/*
 * Subclasses Glide's RequestBuilder so that chained calls keep the AppRequestBuilder type. Each
 * overridden base method (apply, listener, addListener, the three load overloads and clone)
 * forwards to a public typed method. That typed method calls the super implementation and casts
 * the result back. The typed methods must keep calling super rather than the override, or the pair
 * would recurse until the stack overflows. The casts hold only while the base method returns this
 * builder or a copy of it.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @SuppressWarnings("unchecked")
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder apply(RequestOptions options) {
        return applyOptionsTyped(options);
    }

    @Override
    public RequestBuilder listener(RequestListener listener) {
        return listenerTyped(listener);
    }

    @Override
    public RequestBuilder addListener(RequestListener listener) {
        return thumbnailListener(listener);
    }

    @Override
    public RequestBuilder load(Object o) {
        return loadModelTyped(o);
    }

    @Override
    public RequestBuilder load(Uri uri) {
        return loadUriTyped(uri);
    }

    @Override
    public RequestBuilder load(Integer integer) {
        return loadResourceTyped(integer);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return cloneTyped();
    }

    public AppRequestBuilder<TranscodeType> applyOptionsTyped(RequestOptions options) {
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    public AppRequestBuilder<TranscodeType> listenerTyped(RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(listener);
    }

    public AppRequestBuilder<TranscodeType> thumbnailListener(RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    public AppRequestBuilder<TranscodeType> loadModelTyped(Object o) {
        return (AppRequestBuilder<TranscodeType>) super.load(o);
    }

    public AppRequestBuilder<TranscodeType> loadUriTyped(Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    public AppRequestBuilder<TranscodeType> loadResourceTyped(Integer integer) {
        return (AppRequestBuilder<TranscodeType>) super.load(integer);
    }

    public AppRequestBuilder<TranscodeType> cloneTyped() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }
}
