/*
 * Abstract Glide Target with a fixed size set at construction. getSize reports that size at once
 * instead of waiting for a layout. The load, lifecycle and callback-removal hooks are empty, and
 * the request Glide assigns is kept so Glide can read it back. Subclasses only need to handle the
 * delivered resource.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public abstract class SizedTarget<R> implements Target<R> {

    private final int width;
    private final int height;
    /**
     * Set and read by Glide through setRequest and getRequest; the target does not start or clear
     * it itself.
     */
    private Request request;

    /**
     * Integer.MIN_VALUE on both sides is Glide's Target.SIZE_ORIGINAL, which the check in
     * getSize(SizeReadyCallback) accepts.
     */
    public SizedTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Values are not checked here; an invalid pair only fails when Glide asks for the size.
     */
    public SizedTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public final void getSize(SizeReadyCallback callback) {
        // Util.isValidDimensions accepts both values above zero or Target.SIZE_ORIGINAL. For
        // example, a target built with (0, 100) throws here, on the first getSize call, rather
        // than at construction.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }

        callback.onSizeReady(width, height);
    }

    @Override
    public void removeCallback(SizeReadyCallback callback) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
