package com.selnobex.eagle_eye.app.presentation.welcome;

import com.b.a.b.a_2;
import com.registry.i;
import com.registry.m;

/**
 * Returns a new WelcomeViewDispatcher on each call.
 */
public class WelcomeMvpDelegate extends m {
  @Override
  public a_2<? extends i> a() {
    return new WelcomeViewDispatcher();
  }
}
