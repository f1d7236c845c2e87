package com.selnobex.eagle_eye.app.presentation.viewer.supported;

import com.registry.i;
import com.registry.m;

/**
 * Page factory whose a() returns a new SupportedFileViewBroadcaster on every call.
 */
public class SupportedPageFactory extends m {

  @Override
  public com.b.a.b.a_2<? extends i> a() {
    return new SupportedFileViewBroadcaster();
  }
}
