/*
 * Tells the MVP library how to fill SettingsFragment's presenter field: one local
 * SettingsPresenter with no tag, created on request and written into the fragment by
 * bindPresenter.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragmentPresenterBinder extends PresenterBinder<SettingsFragment> {

  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<SettingsFragment>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<SettingsFragment>> binders = new ArrayList<>(1);
    binders.add(new PresenterBinding());
    return binders;
  }

  public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {

    public PresenterBinding() {
      // Field name, presenter type, null tag and presenter class, in that order.
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, SettingsPresenter.class);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      bindPresenter((SettingsFragment) target, presenter);
    }

    @Override public MvpPresenter providePresenter(Object target) {
      return createPresenter((SettingsFragment) target);
    }

    public void bindPresenter(SettingsFragment target, MvpPresenter presenter) {
      // The cast fails if the library hands over a presenter of another class.
      target.presenter = (SettingsPresenter) presenter;
    }

    public MvpPresenter<?> createPresenter(SettingsFragment target) {
      // Each call builds a new presenter with no arguments.
      return new SettingsPresenter();
    }
  }
}
