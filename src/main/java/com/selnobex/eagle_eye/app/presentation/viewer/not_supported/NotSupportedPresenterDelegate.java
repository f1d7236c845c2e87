/*
 * Gives Moxy a new NotSupportedViewRouter as the view state each time getViewState is called.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class NotSupportedPresenterDelegate extends ViewStateProvider {
  @Override public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new NotSupportedViewRouter();
  }
}
