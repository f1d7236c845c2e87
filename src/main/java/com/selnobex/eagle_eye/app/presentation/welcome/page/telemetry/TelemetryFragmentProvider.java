/*
 * Gives the MVP library the single presenter binding of TelemetryFragment, tagged "presenter",
 * with LOCAL type and a null id. providePresenter builds a new TelemetryPresenter with its
 * no-argument constructor on every call. bind stores the presenter in the fragment's
 * package-private field.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter of {@link TelemetryFragment}.
 */
public class TelemetryFragmentProvider
    extends com.arellomobile.mvp.PresenterBinder<TelemetryFragment> {

  /**
   * @return list with the presenter bindings of the fragment
   */
  @Override
  public java.util.List<com.arellomobile.mvp.presenter.PresenterField<TelemetryFragment>> getPresenterFields() {
    final java.util.List<com.arellomobile.mvp.presenter.PresenterField<TelemetryFragment>> tmpBindings =
        new java.util.ArrayList<>(1);
    tmpBindings.add(new TelemetryPresenterBinding());
    return tmpBindings;
  }

  public class TelemetryPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {

    public TelemetryPresenterBinding() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TelemetryPresenter.class);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
      // Raw casts: a mismatched target or presenter type throws ClassCastException.
      setPresenter((TelemetryFragment) target, (TelemetryPresenter) presenter);
    }

    public void setPresenter(TelemetryFragment target, TelemetryPresenter presenter) {
      target.presenter = presenter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
      return createPresenter((TelemetryFragment) target);
    }

    /**
     * No fragment data is passed in; the presenter reads its starting switch value from the
     * preferences when the first view attaches.
     */
    public com.arellomobile.mvp.MvpPresenter<?> createPresenter(TelemetryFragment target) {
      return new TelemetryPresenter();
    }
  }
}
