package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Provides the view state of {@link TelemetryView}.
 */
public class TelemetryComponent
    extends ViewStateProvider {

  /**
   * @return the view state for this view
   */
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    // Returns a new TelemetryViewState on every call.
    return new TelemetryViewState();
  }
}
