/*
 * Forwards a toolbar appearance, built by the fragment, onto the event bus inherited from
 * BasePresenter2, and sends no view commands. navigatorRegistry is assigned through
 * QrResultPresenterInjector.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr_result;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

public class QrResultPresenter extends BasePresenter2<QrResultView> {

    NavigatorRegistry navigatorRegistry;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    void showToolbar(ToolbarAppearance toolbar) {
        eventBus.post(toolbar);
    }
}
