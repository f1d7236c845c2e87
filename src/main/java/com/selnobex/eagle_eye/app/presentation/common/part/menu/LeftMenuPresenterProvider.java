/*
 * Tells the MVP library how LeftMenuFragment gets its presenter. It declares a single local
 * binding named menuPresenter. The fragment builds the instance through createPresenter, receives
 * it back through bind, and supplies the key through getPresenterTag.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuPresenterProvider extends PresenterBinder<LeftMenuFragment> {
   @Override
   public List<com.arellomobile.mvp.presenter.PresenterField<LeftMenuFragment>> getPresenterFields() {
      List<com.arellomobile.mvp.presenter.PresenterField<LeftMenuFragment>> bindings = new ArrayList<>(1);
      bindings.add(new LeftMenuPresenterProvider.PresenterBinding());
      return bindings;
   }

   public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<LeftMenuFragment> {
      public PresenterBinding() {
         super("menuPresenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, LeftMenuPresenter.class);
      }

      @Override
      public void bind(LeftMenuFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
         // The cast assumes the library hands back the presenter built by providePresenter; any
         // other type would throw ClassCastException.
         target.presenter = (LeftMenuPresenter) presenter;
      }

      @Override
      public com.arellomobile.mvp.MvpPresenter<?> providePresenter(LeftMenuFragment target) {
         return target.createPresenter();
      }

      @Override
      public String getTag(LeftMenuFragment target) {
         // String.valueOf turns a null tag into the text "null" rather than throwing.
         return String.valueOf(target.getPresenterTag());
      }
   }
}
