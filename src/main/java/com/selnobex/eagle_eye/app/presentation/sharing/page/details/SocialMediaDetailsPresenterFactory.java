/*
 * Hands out a new SocialMediaDetailsViewState on every getViewState call, as the view state for
 * this screen.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SocialMediaDetailsPresenterFactory extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SocialMediaDetailsViewState();
  }
}
