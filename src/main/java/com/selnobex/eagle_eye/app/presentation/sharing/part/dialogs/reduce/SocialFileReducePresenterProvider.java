/*
 * Supplies the dialog's view state as a new SocialFileReduceViewImpl on each request.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SocialFileReducePresenterProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SocialFileReduceViewImpl();
  }
}
