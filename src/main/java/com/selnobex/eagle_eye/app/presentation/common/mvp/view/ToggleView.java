/*
 * Active flag, retry, and separate progress and refresh indicators that a presenter switches on a
 * view.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.view;

import com.arellomobile.mvp.MvpView;

public interface ToggleView extends MvpView {

    void setActive(boolean active);

    void onRetry();
    void showProgress();
    void hideProgress();
    void showRefreshIndicator();
    void hideRefreshIndicator();

}
