/*
 * Static setters that fill UploadPresenter's two package-private dependency fields from outside
 * the class; neither checks for null.
 */
package com.selnobex.eagle_eye.app.presentation.upload;

import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;

public final class UploadPresenterInjector {
    public static void injectConnectionModel(final UploadPresenter obj, final USBConnectionModel connectionModel) {
        obj.connectionModel = connectionModel;
    }

    public static void injectAccessoryState(final UploadPresenter obj, final ForegroundObserver accessoryState) {
        obj.accessoryState = accessoryState;
    }
}
