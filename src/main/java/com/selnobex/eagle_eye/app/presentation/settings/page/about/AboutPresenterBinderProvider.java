/*
 * Tells the MVP library how to create an AboutPresenter for an AboutFragment and where to put it.
 * getPresenterFields returns one binder; the library uses its providePresenter to build the
 * presenter and its bind to store it in the fragment's presenter7 field.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.about;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AboutPresenterBinderProvider extends PresenterBinder<AboutFragment> {
   @Override
   public List<PresenterField<AboutFragment>> getPresenterFields() {
      // Sized for exactly one binder, since the fragment has a single presenter field.
      List binders = new ArrayList(1);
      binders.add(new AboutPresenterBinder());
      return binders;
   }

   public class AboutPresenterBinder extends PresenterField {
      // Untyped entry points of the base class delegate to the typed methods below.
      @Override
      public void bind(Object target, MvpPresenter presenter) {
         setPresenter((AboutFragment) target, presenter);
      }

      @Override
      public MvpPresenter providePresenter(Object target) {
         return createPresenter((AboutFragment) target);
      }

      public AboutPresenterBinder() {
         // LOCAL scopes the presenter to this fragment instance instead of sharing it under a tag;
         // the tag argument is null.
         super("presenter", PresenterType.LOCAL, null, AboutPresenter.class);
      }

      public void setPresenter(AboutFragment target, MvpPresenter presenter) {
         target.presenter7 = (AboutPresenter)presenter;
      }

      public MvpPresenter<?> createPresenter(AboutFragment target) {
         // Does not read the target: each call builds a new AboutPresenter with no arguments.
         return new AboutPresenter();
      }
   }
}
