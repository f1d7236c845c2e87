/*
 * Tells the MVP library how to get a LicensePresenter for a LicenseFragment. Creation goes through
 * LicenseFragment.providePresenter, so the presenter receives the ExplorerItem from the fragment's
 * arguments. bind stores the result in presenter6.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.license;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class LicensePresenterBinderProvider extends PresenterBinder<LicenseFragment> {
   @Override
   public List<PresenterField<LicenseFragment>> getPresenterFields() {
      List binders = new ArrayList(1);
      binders.add(new LicensePresenterBinder());
      return binders;
   }

   public class LicensePresenterBinder extends PresenterField {
      // Untyped entry points of the base class delegate to the typed methods below.
      @Override
      public void bind(Object target, MvpPresenter presenter) {
         setPresenter((LicenseFragment) target, presenter);
      }

      @Override
      public MvpPresenter providePresenter(Object target) {
         return getPresenter((LicenseFragment) target);
      }

      public LicensePresenterBinder() {
         // LOCAL scopes the presenter to this fragment instance; the field name is
         // licensePresenter and the tag is null.
         super("licensePresenter", PresenterType.LOCAL, null, LicensePresenter.class);
      }

      public void setPresenter(LicenseFragment target, MvpPresenter presenter) {
         target.presenter6 = (LicensePresenter)presenter;
      }

      public MvpPresenter<?> getPresenter(LicenseFragment target) {
         // Because creation goes through the fragment, its arguments must already be set when the
         // library asks for the presenter.
         return target.providePresenter();
      }
   }
}
