/*
 * Tells the MVP library how to obtain and attach the presenter of WelcomeRootFragment through one
 * binding, tagged "presenter", with LOCAL type and a null id. Creation is handed to the fragment's
 * createPresenter, because RootPresenter has only a package-private constructor that needs the
 * firstRun flag. bind then writes the created instance into the fragment's presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter of {@link WelcomeRootFragment}.
 */
public class RootPresenterProvider
    extends com.arellomobile.mvp.PresenterBinder<com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomeRootFragment> {

  /**
   * @return list with the presenter bindings of the fragment
   */
  @Override
  public java.util.List<com.arellomobile.mvp.presenter.PresenterField<WelcomeRootFragment>> getPresenterFields() {
    final java.util.List<com.arellomobile.mvp.presenter.PresenterField<WelcomeRootFragment>> tmpBindings =
        new java.util.ArrayList<>(1);
    tmpBindings.add(new RootPresenterBinding());
    return tmpBindings;
  }

  public class RootPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {

    public RootPresenterBinding() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, RootPresenter.class);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
      // Raw casts: a target or presenter of another type fails here with ClassCastException.
      setPresenter((WelcomeRootFragment) target, (RootPresenter) presenter);
    }

    public void setPresenter(WelcomeRootFragment target, RootPresenter presenter) {
      target.presenter = presenter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
      return getPresenter((WelcomeRootFragment) target);
    }

    public com.arellomobile.mvp.MvpPresenter<?> getPresenter(WelcomeRootFragment target) {
      return target.createPresenter();
    }
  }
}
