/*
 * Static helper that assigns a ResourceProvider into CloneInfoPresenter's package-visible system
 * field, so code outside the class can fill it without a setter.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone.info;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;

public final class CloneInfoPresenterInjector {
    public CloneInfoPresenterInjector() {
    }

    public static void injectSystem(CloneInfoPresenter obj, ResourceProvider value) {
        obj.system = value;
    }
}
