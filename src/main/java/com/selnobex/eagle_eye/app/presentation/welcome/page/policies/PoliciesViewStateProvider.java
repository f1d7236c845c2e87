package com.selnobex.eagle_eye.app.presentation.welcome.page.policies;

import com.registry.i;
import com.registry.m;

/**
 * Each call returns a new, empty PoliciesViewState.
 */
public class PoliciesViewStateProvider extends m {
  @Override
  public com.b.a.b.a_2<? extends i> a() {
    return new PoliciesViewState();
  }
}
