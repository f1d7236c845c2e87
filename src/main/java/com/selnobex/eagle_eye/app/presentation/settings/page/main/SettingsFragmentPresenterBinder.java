package com.selnobex.eagle_eye.app.presentation.settings.page.main;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragmentPresenterBinder extends j<SettingsFragment> {

  @Override
  public List<com.b.a.a.a_2<SettingsFragment>> a() {
    List<com.b.a.a.a_2<SettingsFragment>> binders = new ArrayList<>(1);
    binders.add(new PresenterBinding());
    return binders;
  }

  /**
   * Names the field "presenter" and the type SettingsPresenter. bindPresenter assigns that same
   * field on the fragment.
   */
  public class PresenterBinding extends com.b.a.a.a_2 {

    public PresenterBinding() {
      super("presenter", com.b.a.a.b_2.LOCAL, null, SettingsPresenter.class);
    }

    @Override
    public void a(Object target, g_2 presenter) {
      bindPresenter((SettingsFragment) target, presenter);
    }

    @Override public g_2 b(Object target) {
      return createPresenter((SettingsFragment) target);
    }

    public void bindPresenter(SettingsFragment target, g_2 presenter) {
      // Any presenter that is not a SettingsPresenter fails here with a ClassCastException.
      target.presenter = (SettingsPresenter) presenter;
    }

    public g_2<?> createPresenter(SettingsFragment target) {
      // Each call creates a new presenter and ignores the target.
      return new SettingsPresenter();
    }
  }
}
