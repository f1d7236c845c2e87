/*
 * Supplies a new QrResultViewImpl as the view state on every getViewState call, so no two callers
 * share one instance.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr_result;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class QrResultViewProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new QrResultViewImpl();
    }
}
