package com.selnobex.eagle_eye.app.presentation.viewer.not_supported;

import com.registry.i;
import com.registry.m;

/**
 * a() supplies a new NotSupportedViewRouter.
 */
public class NotSupportedPresenterDelegate extends m {
  @Override public com.b.a.b.a_2<? extends i> a() {
    return new NotSupportedViewRouter();
  }
}
