/*
 * Presenter for the QR screen that sends nothing to its view. It posts toolbar appearance events
 * on the event bus and routes scan results or cancellation through the SETTINGS navigator taken
 * from NavigatorRegistry.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsNavigator;

public class QrReaderPresenter extends BasePresenter2<QrReaderView> {

    NavigatorRegistry router;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    void showToolbar(ToolbarAppearance appearance) {
        eventBus.post(appearance);
    }

    /**
     * The cast throws ClassCastException if the registry's SETTINGS entry is not a
     * SettingsNavigator, and returnToSettings depends on the same cast.
     */
    void deliverQrResult(int index) {
        ((SettingsNavigator) router.get2(NavigatorRegistry.Section.SETTINGS))
                .showQrResult(index);
    }

    void returnToSettings() {
        ((SettingsNavigator) router.get2(NavigatorRegistry.Section.SETTINGS))
                .goBack();
    }
}
