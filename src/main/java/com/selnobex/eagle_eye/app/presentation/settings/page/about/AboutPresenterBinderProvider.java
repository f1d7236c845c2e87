package com.selnobex.eagle_eye.app.presentation.settings.page.about;

import com.registry.g_2;
import com.registry.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the only binder, which attaches an AboutPresenter to AboutFragment.
 */
public class AboutPresenterBinderProvider extends j<AboutFragment> {
   @Override
   public List<a_2<AboutFragment>> a() {
      List binders = new ArrayList(1);
      binders.add(new AboutPresenterBinder());
      return binders;
   }

   public class AboutPresenterBinder extends a_2 {
      // Untyped entry points of the base class delegate to the typed methods below.
      @Override
      public void a(Object target, g_2 presenter) {
         setPresenter((AboutFragment) target, presenter);
      }

      @Override
      public g_2 b(Object target) {
         return createPresenter((AboutFragment) target);
      }

      public AboutPresenterBinder() {
         super("presenter", b_2.LOCAL, null, AboutPresenter.class);
      }

      public void setPresenter(AboutFragment target, g_2 presenter) {
         // The cast throws if a presenter of any other type is passed in.
         target.presenter7 = (AboutPresenter)presenter;
      }

      public g_2<?> createPresenter(AboutFragment target) {
         // Unlike the license binder, this presenter needs no fragment state. A new one is built
         // on each call.
         return new AboutPresenter();
      }
   }
}
