package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuPresenterProvider extends j<LeftMenuFragment> {
   @Override
   public List<com.b.a.a.a_2<LeftMenuFragment>> a() {
      List<com.b.a.a.a_2<LeftMenuFragment>> bindings = new ArrayList<>(1);
      bindings.add(new LeftMenuPresenterProvider.PresenterBinding());
      return bindings;
   }

   public class PresenterBinding extends com.b.a.a.a_2<LeftMenuFragment> {
      public PresenterBinding() {
         super("menuPresenter", com.b.a.a.b_2.LOCAL, null, LeftMenuPresenter.class);
      }

      @Override
      public void a(LeftMenuFragment target, com.b.a.g_2 presenter) {
         // Throws ClassCastException if the presenter is not a LeftMenuPresenter.
         target.presenter2 = (LeftMenuPresenter) presenter;
      }

      @Override
      public com.b.a.g_2<?> b(LeftMenuFragment target) {
         // Both presenter creation and its tag come from the fragment's own provide methods.
         return target.providePresenter();
      }

      @Override
      public String a(LeftMenuFragment target) {
         return String.valueOf(target.providePresenterTag());
      }
   }
}
