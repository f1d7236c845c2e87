package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty;

import com.registry.i;
import com.registry.m;
import com.b.a.b.a_2;

// Supplies the view state for IngestEmptyView
public class IngestEmptyDelegate extends m {

  /**
   * Returns a fresh IngestEmptyViewImpl on every call.
   */
  @Override
  public a_2<? extends i> a() {
    return new IngestEmptyViewImpl();
  }

}
