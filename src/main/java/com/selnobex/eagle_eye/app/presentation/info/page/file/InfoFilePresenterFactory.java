/*
 * Gives Moxy a new FileInfoViewBroadcaster as the view state on every getViewState call.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.file;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class InfoFilePresenterFactory extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new FileInfoViewBroadcaster();
    }
}
