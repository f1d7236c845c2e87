package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import com.registry.m;

/**
 * Provides the view state of {@link RootView}.
 */
public class RootComponent extends m {

  /**
   * @return the view state for this view
   */
  @Override
  public com.b.a.b.a_2<? extends com.b.a.i> a() {
    // Returns a new RootViewBroadcaster on every call; nothing is cached.
    return new RootViewBroadcaster();
  }
}
