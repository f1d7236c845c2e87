/*
 * Returns a new LeftMenuViewBroadcaster on each call as the left menu's view state, so no instance
 * is shared between calls.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class LeftMenuPresenterFactory extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new LeftMenuViewBroadcaster();
   }
}
