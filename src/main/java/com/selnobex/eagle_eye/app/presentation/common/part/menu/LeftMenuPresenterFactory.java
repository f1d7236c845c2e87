package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import com.registry.m;

public class LeftMenuPresenterFactory extends m {
   @Override
   public com.b.a.b.a_2<? extends com.b.a.i> a() {
      return new LeftMenuFragmentPresenter();
   }
}
