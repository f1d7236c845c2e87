/*
 * Typed subclass of Glide's RequestOptions, which AppRequestManager.setRequestOptions wraps around
 * any other options it receives. The class is final and every typed method is final, so no
 * subclass can reroute a typed method to an override and break the super-only rule. Several typed
 * methods have names unlike their base method. override goes through overrideSize, format through
 * encodeFormat, decode through resourceClass, timeout through timeoutMs, set through setOption,
 * clone through copyTyped and apply through applyOptions. When adding a new override, pair it with
 * a final typed method that calls super, and cast only results that are this object or a copy of
 * it.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each overridden base method forwards to a final typed method that calls super and casts the
 * result back to AppRequestOptions, so chained calls keep this type. The typed methods must keep
 * calling super and never the override: if copyTyped called this.clone() instead of super.clone(), the two
 * would recurse until the stack overflows. The casts hold only while the base method returns this
 * object or a copy of it.
 */
@SuppressWarnings("deprecation")
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public RequestOptions clone() {
        return copyTyped();
    }

    @Override
    public RequestOptions sizeMultiplier(float v) {
        return sizeMultiplierTyped(v);
    }

    @Override
    public RequestOptions placeholder(int i) {
        return placeholderTyped(i);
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

    @Override
    public RequestOptions set(Option option, Object value) {
        return setOption(option, value);
    }

    @Override
    public RequestOptions transform(Transformation transformation) {
        return transformTyped(transformation);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean b) {
        return skipMemoryCacheTyped(b);
    }

    @Override
    public RequestOptions fallback(int i) {
        return fallbackTyped(i);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheStrategyTyped(strategy);
    }

    @Override
    public RequestOptions format(DecodeFormat format) {
        return encodeFormat(format);
    }

    @Override
    public RequestOptions decode(Class aClass) {
        return resourceClass(aClass);
    }

    @Override
    public RequestOptions onlyRetrieveFromCache(boolean b) {
        return onlyRetrieveFromCacheTyped(b);
    }

    @Override
    public RequestOptions timeout(int i) {
        return timeoutMs(i);
    }

    @Override
    public RequestOptions centerCrop() {
        return centerCropTyped();
    }

    @Override
    public RequestOptions centerInside() {
        return centerInsideTyped();
    }

    @Override
    public RequestOptions fitCenter() {
        return fitCenterTyped();
    }

    @Override
    public RequestOptions circleCrop() {
        return circleCropTyped();
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return optionalCenterCropTyped();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return optionalCenterInsideTyped();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return optionalFitCenterTyped();
    }

    @Override
    public RequestOptions optionalCircleCrop() {
        return optionalCircleCropTyped();
    }

    public final AppRequestOptions sizeMultiplierTyped(float v) {
        // The multiplier reaches super.sizeMultiplier unchanged, so any range check is left to
        // Glide.
        return (AppRequestOptions) super.sizeMultiplier(v);
    }

    public final AppRequestOptions skipMemoryCacheTyped(boolean b) {
        return (AppRequestOptions) super.skipMemoryCache(b);
    }

    public final AppRequestOptions diskCacheStrategyTyped(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    public final AppRequestOptions priorityTyped(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    public final AppRequestOptions placeholderTyped(int i) {
        return (AppRequestOptions) super.placeholder(i);
    }

    public final AppRequestOptions fallbackTyped(int i) {
        return (AppRequestOptions) super.fallback(i);
    }

    public final AppRequestOptions onlyRetrieveFromCacheTyped(boolean b) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(b);
    }

    public final AppRequestOptions overrideSize(int i, int i1) {
        return (AppRequestOptions) super.override(i, i1);
    }

    public final AppRequestOptions timeoutMs(int i) {
        return (AppRequestOptions) super.timeout(i);
    }

    public final AppRequestOptions encodeFormat(DecodeFormat format) {
        return (AppRequestOptions) super.format(format);
    }

    public final AppRequestOptions copyTyped() {
        return (AppRequestOptions) super.clone();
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
        return (AppRequestOptions) super.centerCrop();
    }

    public final AppRequestOptions centerInsideTyped() {
        return (AppRequestOptions) super.centerInside();
    }

    public final AppRequestOptions fitCenterTyped() {
        return (AppRequestOptions) super.fitCenter();
    }

    public final AppRequestOptions circleCropTyped() {
        return (AppRequestOptions) super.circleCrop();
    }

    public final AppRequestOptions transformTyped(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    public final AppRequestOptions optionalCenterCropTyped() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    public final AppRequestOptions optionalCenterInsideTyped() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    public final AppRequestOptions applyOptions(RequestOptions options) {
        // Called directly by AppRequestManager on a fresh instance, so the result is the new
        // AppRequestOptions holding the merged settings.
        return (AppRequestOptions) super.apply(options);
    }

    public final AppRequestOptions optionalFitCenterTyped() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    public final AppRequestOptions optionalCircleCropTyped() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }
}
