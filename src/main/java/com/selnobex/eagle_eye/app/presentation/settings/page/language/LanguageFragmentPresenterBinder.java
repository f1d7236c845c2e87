package com.selnobex.eagle_eye.app.presentation.settings.page.language;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class LanguageFragmentPresenterBinder extends j<LanguageFragment> {

  @Override
  public List<com.b.a.a.a_2<LanguageFragment>> a() {
    List<com.b.a.a.a_2<LanguageFragment>> binders = new ArrayList<>(1);
    binders.add(new PresenterBinding());
    return binders;
  }

  /**
   * Names the field "presenter" and the type LanguagePresenter. bindPresenter assigns that same
   * field on the fragment.
   */
  public class PresenterBinding extends com.b.a.a.a_2 {

    public PresenterBinding() {
      super("presenter", com.b.a.a.b_2.LOCAL, null, LanguagePresenter.class);
    }

    @Override
    public void a(Object target, g_2 presenter) {
      bindPresenter((LanguageFragment) target, presenter);
    }

    @Override public g_2 b(Object target) {
      return createPresenter((LanguageFragment) target);
    }

    public void bindPresenter(LanguageFragment target, g_2 presenter) {
      // Any presenter that is not a LanguagePresenter fails here with a ClassCastException.
      target.presenter = (LanguagePresenter) presenter;
    }

    public g_2<?> createPresenter(LanguageFragment target) {
      // Each call creates a new presenter and ignores the target.
      return new LanguagePresenter();
    }
  }
}
