/*
 * Supplies the view state for the firmware settings view, creating a new FirmwareLabelsViewProxy
 * on every call.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

@SuppressWarnings("WeakerAccess")
public class FirmwareLabelsViewFactory extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new FirmwareLabelsViewProxy();
  }

}
