package com.selnobex.eagle_eye.app.presentation.sharing.page.details;

import com.registry.i;
import com.registry.m;

/**
 * Each call returns a new SocialMediaDetailsViewState; no state is shared between calls.
 */
public class SocialMediaDetailsPresenterFactory extends m {
  @Override
  public com.b.a.b.a_2<? extends i> a() {
    return new SocialMediaDetailsViewState();
  }
}
