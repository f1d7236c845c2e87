/*
 * Supplies the Moxy view state for the welcome card by handing out a new WelcomeCardViewProxy on
 * every request, so each caller gets its own command buffer.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class WelcomeCardComponentProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new WelcomeCardViewProxy();
  }
}
