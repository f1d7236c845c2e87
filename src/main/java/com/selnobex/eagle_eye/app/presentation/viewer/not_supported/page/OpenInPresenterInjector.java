/*
 * Static setter that stores a CacheManager into an OpenInPresenter's eventBus field.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page;

import com.selnobex.eagle_eye.app.domain.cache.CacheManager;

public final class OpenInPresenterInjector {
    public static void injectEventBus(OpenInPresenter target, CacheManager param) {
        target.eventBus = param;
    }
}
