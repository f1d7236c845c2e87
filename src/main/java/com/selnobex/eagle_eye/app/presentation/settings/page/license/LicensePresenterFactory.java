package com.selnobex.eagle_eye.app.presentation.settings.page.license;

import com.registry.i;
import com.registry.m;
import com.b.a.b.a_2;

/**
 * Returns a new LicenseViewState on every call.
 */
public class LicensePresenterFactory extends m {
   @Override
   public a_2<? extends i> a() {
      return new LicenseViewState();
   }
}
