/*
 * Hands the MVP library a new NotificationDetailsPresenterImpl as the view state on every call to
 * getViewState.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class NotificationDetailsPresenterFactory extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new NotificationDetailsPresenterImpl();
  }
}
