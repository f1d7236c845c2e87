package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Provides the view state of {@link RootView}.
 */
public class RootComponent extends ViewStateProvider {

  /**
   * @return the view state for this view
   */
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    // Returns a new RootViewBroadcaster on every call; nothing is cached.
    return new RootViewBroadcaster();
  }
}
