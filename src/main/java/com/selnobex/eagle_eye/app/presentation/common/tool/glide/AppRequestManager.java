/*
 * Makes Glide hand out AppRequestBuilder and AppRequestOptions instead of the base types.
 * as(Class) is overridden to build an AppRequestBuilder bound to this manager. The typed asBitmap,
 * asDrawable and load variants call the base methods and cast the result, so those casts rely on
 * the base methods creating their builders through the overridden as(Class). setRequestOptions
 * makes sure the options this manager holds are always an AppRequestOptions.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class resourceType) {
        return asTypeTyped(resourceType);
    }

    @Override
    public RequestBuilder asBitmap() {
        return asBitmapTyped();
    }

    @Override
    public RequestBuilder asDrawable() {
        return asDrawableTyped();
    }

    public <ResourceType> AppRequestBuilder<ResourceType> asTypeTyped(Class<ResourceType> resourceType) {
        // A new builder is made on every call, bound to this manager and its context, so no
        // builder state is shared between requests.
        return new AppRequestBuilder<>(glide, this, resourceType, context);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return loadResourceDrawable(resourceId);
    }

    @Override
    public RequestBuilder load(Uri uri) {
        return loadUriDrawable(uri);
    }

    public AppRequestBuilder<Bitmap> asBitmapTyped() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    public AppRequestBuilder<Drawable> asDrawableTyped() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    public AppRequestBuilder<Drawable> loadUriDrawable(Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    public AppRequestBuilder<Drawable> loadResourceDrawable(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options already of the app type are stored as given. Any other RequestOptions is merged
        // into a fresh AppRequestOptions, so later typed casts on the stored options hold. For
        // example, a plain RequestOptions carrying centerCrop becomes a new AppRequestOptions with
        // centerCrop applied.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().applyOptions(options));
        }
    }
}
