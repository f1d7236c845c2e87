/*
 * Tells the MVP library how to fill LanguageFragment's presenter field: it declares one local
 * LanguagePresenter with no tag, creates it on request and writes it into the fragment.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.language;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class LanguageFragmentPresenterBinder extends PresenterBinder<LanguageFragment> {

  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<LanguageFragment>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<LanguageFragment>> binders = new ArrayList<>(1);
    binders.add(new PresenterBinding());
    return binders;
  }

  public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {

    public PresenterBinding() {
      // Arguments are the field name, the presenter type, a null tag and the presenter class.
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, LanguagePresenter.class);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      bindPresenter((LanguageFragment) target, presenter);
    }

    @Override public MvpPresenter providePresenter(Object target) {
      return createPresenter((LanguageFragment) target);
    }

    public void bindPresenter(LanguageFragment target, MvpPresenter presenter) {
      target.presenter = (LanguagePresenter) presenter;
    }

    public MvpPresenter<?> createPresenter(LanguageFragment target) {
      // Each call builds a new presenter with no arguments.
      return new LanguagePresenter();
    }
  }
}
