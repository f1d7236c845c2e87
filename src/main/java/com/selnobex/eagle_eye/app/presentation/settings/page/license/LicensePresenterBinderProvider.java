package com.selnobex.eagle_eye.app.presentation.settings.page.license;

import com.registry.g_2;
import com.registry.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the only binder, which attaches a LicensePresenter to LicenseFragment.
 */
public class LicensePresenterBinderProvider extends j<LicenseFragment> {
   @Override
   public List<a_2<LicenseFragment>> a() {
      List binders = new ArrayList(1);
      binders.add(new LicensePresenterBinder());
      return binders;
   }

   public class LicensePresenterBinder extends a_2 {
      // Untyped entry points of the base class delegate to the typed methods below.
      @Override
      public void a(Object target, g_2 presenter) {
         setPresenter((LicenseFragment) target, presenter);
      }

      @Override
      public g_2 b(Object target) {
         return getPresenter((LicenseFragment) target);
      }

      public LicensePresenterBinder() {
         super("licensePresenter", b_2.LOCAL, null, LicensePresenter.class);
      }

      public void setPresenter(LicenseFragment target, g_2 presenter) {
         // The cast throws if a presenter of any other type is passed in.
         target.presenter6 = (LicensePresenter)presenter;
      }

      public g_2<?> getPresenter(LicenseFragment target) {
         // Each call builds a new presenter from the item stored in the fragment's arguments.
         return target.providePresenter();
      }
   }
}
