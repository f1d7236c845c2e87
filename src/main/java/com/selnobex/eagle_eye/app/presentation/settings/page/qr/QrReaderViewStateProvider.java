/*
 * Returns a new QrReaderViewState on each call, typed as the MvpViewState that Moxy's
 * ViewStateProvider declares.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class QrReaderViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new QrReaderViewState();
    }
}
