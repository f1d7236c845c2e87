/*
 * Creates a new PoliciesViewState on every getViewState call, so no instance is shared between
 * callers.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.policies;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class PoliciesViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new PoliciesViewState();
  }
}
