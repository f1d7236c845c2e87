package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account;

import com.registry.i;
import com.registry.m;

public class SocialMediaAccountViewStateProvider extends m {
  @Override
  public com.b.a.b.a_2<? extends i> a() {
    // Each call returns a new view state instance.
    return new SocialMediaAccountViewState();
  }
}
