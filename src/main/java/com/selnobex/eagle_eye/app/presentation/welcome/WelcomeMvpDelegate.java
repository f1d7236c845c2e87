/*
 * Supplies the welcome view's state, building a new WelcomeViewDispatcher on each getViewState
 * call.
 */
package com.selnobex.eagle_eye.app.presentation.welcome;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class WelcomeMvpDelegate extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new WelcomeViewDispatcher();
  }
}
