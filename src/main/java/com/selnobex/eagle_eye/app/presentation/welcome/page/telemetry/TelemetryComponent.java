package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import com.registry.i;
import com.registry.m;

/**
 * Provides the view state of {@link TelemetryView}.
 */
public class TelemetryComponent
    extends m {

  /**
   * @return the view state for this view
   */
  @Override
  public com.b.a.b.a_2<? extends i> a() {
    // Returns a new TelemetryViewState on every call.
    return new TelemetryViewState();
  }
}
