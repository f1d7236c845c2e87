/*
 * Tells the MVP library which presenter field PoliciesFragment has and how to fill it. The single
 * PoliciesPresenterBinding describes the field named "presenter" with LOCAL type, no tag and the
 * PoliciesPresenter class. It creates a new PoliciesPresenter when asked to provide one, then
 * casts the given presenter and assigns it to the fragment's package-private field.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.policies;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class PoliciesPresenterBinder extends PresenterBinder<PoliciesFragment> {
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<PoliciesFragment>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<PoliciesFragment>> binders = new ArrayList<>(1);
    binders.add(new PoliciesPresenterBinding());
    return binders;
  }

  public class PoliciesPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
    public PoliciesPresenterBinding() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, PoliciesPresenter.class);
    }

    @Override
    public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
      assignPresenter((PoliciesFragment) target, presenter);
    }

    @Override
    public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
      return createPresenter((PoliciesFragment) target);
    }

    public void assignPresenter(PoliciesFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
      target.presenter = (PoliciesPresenter) presenter;
    }

    /**
     * Returns a new instance on every call; no dependencies are passed here because the presenter
     * injects its own in injectDependencies.
     */
    public com.arellomobile.mvp.MvpPresenter<?> createPresenter(PoliciesFragment target) {
      return new PoliciesPresenter();
    }
  }
}
