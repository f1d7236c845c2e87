package com.selnobex.eagle_eye.app.presentation.common.tool.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each overridden base method forwards to a final typed method that calls super and casts the
 * result back to AppRequestOptions, so chained calls keep this type. The typed methods must keep
 * calling super and never the override: if copyTyped called this.a() instead of super.a(), the two
 * would recurse until the stack overflows. The casts hold only while the base method returns this
 * object or a copy of it.
 */
@SuppressWarnings("deprecation")
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public RequestOptions a() {
        return copyTyped();
    }

    @Override
    public RequestOptions sizeMultiplier(float v) {
        return sizeMultiplierTyped(v);
    }

    @Override
    public RequestOptions a(int i) {
        return placeholder(i);
    }

    @Override
    public RequestOptions override(int i, int i1) {
        return overrideSize(i, i1);
    }

    @Override
    public RequestOptions apply(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return priorityTyped(priority);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return downsampleTyped(strategy);
    }

    /**
     * The raw Option and Object go to the generic setOption unchecked, so a value of the wrong
     * type for the option is not caught here.
     */
    @Override
    public RequestOptions set(Option option, Object value) {
        return setOption(option, value);
    }

    /**
     * This raw override accepts any Transformation, while transform is declared for Bitmap only;
     * the type is not checked on this path.
     */
    @Override
    public RequestOptions a(Transformation transformation) {
        return transform(transformation);
    }

    @Override
    public RequestOptions a(boolean b) {
        return skipMemoryCache(b);
    }

    @Override
    public RequestOptions b(int i) {
        return fallback(i);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheStrategyTyped(strategy);
    }

    @Override
    public RequestOptions b(g_2 format) {
        return encodeFormat(format);
    }

    @Override
    public RequestOptions decode(Class aClass) {
        return resourceClass(aClass);
    }

    @Override
    public RequestOptions b(boolean b) {
        return onlyRetrieveFromCache(b);
    }

    @Override
    public RequestOptions c(int i) {
        return timeoutMs(i);
    }

    /**
     * clone and a() return the same typed copy, so both yield an AppRequestOptions.
     */
    @Override
    public Object clone() {
        return copyTyped();
    }

    @Override
    public RequestOptions d() {
        return centerCropTyped();
    }

    @Override
    public RequestOptions e() {
        return centerInsideTyped();
    }

    @Override
    public RequestOptions f() {
        return fitCenterTyped();
    }

    @Override
    public RequestOptions g() {
        return circleCropTyped();
    }

    @Override
    public RequestOptions h() {
        return optionalCenterCropTyped();
    }

    @Override
    public RequestOptions i() {
        return optionalCenterInsideTyped();
    }

    @Override
    public RequestOptions j() {
        return optionalFitCenterTyped();
    }

    @Override
    public RequestOptions k() {
        return optionalCircleCropTyped();
    }

    public final AppRequestOptions sizeMultiplierTyped(float v) {
        return (AppRequestOptions) super.sizeMultiplier(v);
    }

    public final AppRequestOptions skipMemoryCache(boolean b) {
        return (AppRequestOptions) super.a(b);
    }

    public final AppRequestOptions diskCacheStrategyTyped(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    public final AppRequestOptions priorityTyped(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    public final AppRequestOptions placeholder(int i) {
        return (AppRequestOptions) super.a(i);
    }

    public final AppRequestOptions fallback(int i) {
        return (AppRequestOptions) super.b(i);
    }

    public final AppRequestOptions onlyRetrieveFromCache(boolean b) {
        return (AppRequestOptions) super.b(b);
    }

    public final AppRequestOptions overrideSize(int i, int i1) {
        return (AppRequestOptions) super.override(i, i1);
    }

    public final AppRequestOptions timeoutMs(int i) {
        return (AppRequestOptions) super.c(i);
    }

    public final AppRequestOptions encodeFormat(g_2 format) {
        return (AppRequestOptions) super.b(format);
    }

    public final AppRequestOptions copyTyped() {
        return (AppRequestOptions) super.a();
    }

    public final <Y> AppRequestOptions setOption(Option<Y> option, Y y) {
        return (AppRequestOptions) super.set(option, y);
    }

    public final AppRequestOptions resourceClass(Class<?> aClass) {
        return (AppRequestOptions) super.decode(aClass);
    }

    public final AppRequestOptions downsampleTyped(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    public final AppRequestOptions centerCropTyped() {
        return (AppRequestOptions) super.d();
    }

    public final AppRequestOptions centerInsideTyped() {
        return (AppRequestOptions) super.e();
    }

    public final AppRequestOptions fitCenterTyped() {
        return (AppRequestOptions) super.f();
    }

    public final AppRequestOptions circleCropTyped() {
        return (AppRequestOptions) super.g();
    }

    public final AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    public final AppRequestOptions optionalCenterCropTyped() {
        return (AppRequestOptions) super.h();
    }

    public final AppRequestOptions optionalCenterInsideTyped() {
        return (AppRequestOptions) super.i();
    }

    /**
     * Keeps the AppRequestOptions type after applying another options object; AppRequestManager
     * relies on this to convert plain RequestOptions.
     */
    public final AppRequestOptions applyOptions(RequestOptions options) {
        return (AppRequestOptions) super.apply(options);
    }

    public final AppRequestOptions optionalFitCenterTyped() {
        return (AppRequestOptions) super.j();
    }

    public final AppRequestOptions optionalCircleCropTyped() {
        return (AppRequestOptions) super.k();
    }
}
