/*
 * Sets the analytics helper on an image viewer fragment by writing its field directly, for
 * dependency injection.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

public final class ImageViewerFragmentAnalyticsInjector {

    public static void injectAnalyticsHelper(ImageViewerFragment target, AnalyticsHelper analytics) {
        target.analytics = analytics;
    }
}
