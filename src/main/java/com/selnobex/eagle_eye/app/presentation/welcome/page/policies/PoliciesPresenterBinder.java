package com.selnobex.eagle_eye.app.presentation.welcome.page.policies;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one presenter binding for PoliciesFragment.
 */
public class PoliciesPresenterBinder extends j<PoliciesFragment> {
  @Override
  public List<com.b.a.a.a_2<PoliciesFragment>> a() {
    List<com.b.a.a.a_2<PoliciesFragment>> binders = new ArrayList<>(1);
    binders.add(new PoliciesPresenterBinding());
    return binders;
  }

  public class PoliciesPresenterBinding extends com.b.a.a.a_2 {
    public PoliciesPresenterBinding() {
      // "presenter" matches the fragment field that assignPresenter writes. Renaming that field
      // must keep this in step.
      super("presenter", com.b.a.a.b_2.LOCAL, null, PoliciesPresenter.class);
    }

    @Override
    public void a(Object target, com.b.a.g_2 presenter) {
      assignPresenter((PoliciesFragment) target, presenter);
    }

    @Override
    public com.b.a.g_2 b(Object target) {
      return createPresenter((PoliciesFragment) target);
    }

    public void assignPresenter(PoliciesFragment target, com.b.a.g_2 presenter) {
      target.presenter = (PoliciesPresenter) presenter;
    }

    public com.b.a.g_2<?> createPresenter(PoliciesFragment target) {
      // Every call returns a fresh PoliciesPresenter with no accepted policies.
      return new PoliciesPresenter();
    }
  }
}
