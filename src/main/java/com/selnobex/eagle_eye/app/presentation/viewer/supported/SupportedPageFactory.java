/*
 * Supplies a new SupportedFileViewBroadcaster each time the MVP framework asks for this view's
 * state object.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SupportedPageFactory extends ViewStateProvider {

  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new SupportedFileViewBroadcaster();
  }
}
