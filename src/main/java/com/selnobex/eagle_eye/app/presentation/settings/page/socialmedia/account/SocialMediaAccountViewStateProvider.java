/*
 * Supplies a new SocialMediaAccountViewState on every getViewState call, typed as the framework's
 * MvpViewState.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SocialMediaAccountViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SocialMediaAccountViewState();
  }
}
