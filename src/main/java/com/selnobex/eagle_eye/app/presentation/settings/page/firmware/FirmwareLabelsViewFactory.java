package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import com.b.a.b.a_2;
import com.registry.i;
import com.registry.m;

@SuppressWarnings("WeakerAccess")
public class FirmwareLabelsViewFactory extends m {

  /**
   * Each call returns a new proxy instance.
   */
  @Override
  public a_2<? extends i> a() {
    return new FirmwareLabelsViewProxy();
  }

}
