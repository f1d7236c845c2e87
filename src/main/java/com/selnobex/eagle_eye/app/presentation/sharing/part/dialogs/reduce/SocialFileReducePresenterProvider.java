package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce;

import com.registry.i;
import com.registry.m;

public class SocialFileReducePresenterProvider extends m {

  @Override
  public com.b.a.b.a_2<? extends i> a() {
    // A new SocialFileReduceViewImpl is returned on every call.
    return new SocialFileReduceViewImpl();
  }
}
