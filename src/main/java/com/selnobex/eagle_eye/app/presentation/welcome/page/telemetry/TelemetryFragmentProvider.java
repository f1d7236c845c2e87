package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter of {@link TelemetryFragment}.
 */
public class TelemetryFragmentProvider
    extends com.b.a.j<TelemetryFragment> {

  /**
   * @return list with the presenter bindings of the fragment
   */
  @Override
  public java.util.List<com.b.a.a.a_2<TelemetryFragment>> a() {
    final java.util.List<com.b.a.a.a_2<TelemetryFragment>> tmpBindings =
        new java.util.ArrayList<>(1);
    // Only one binding is added, so the list is sized for a single entry.
    tmpBindings.add(new TelemetryPresenterBinding());
    return tmpBindings;
  }

  public class TelemetryPresenterBinding extends com.b.a.a.a_2 {

    public TelemetryPresenterBinding() {
      // The name "presenter" matches TelemetryFragment.presenter, the field that setPresenter
      // writes.
      super("presenter", com.b.a.a.b_2.LOCAL, null, TelemetryPresenter.class);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void a(Object target, com.b.a.g_2 presenter) {
      setPresenter((TelemetryFragment) target, (TelemetryPresenter) presenter);
    }

    public void setPresenter(TelemetryFragment target, TelemetryPresenter presenter) {
      target.presenter = presenter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public com.b.a.g_2 b(Object target) {
      return createPresenter((TelemetryFragment) target);
    }

    public com.b.a.g_2<?> createPresenter(TelemetryFragment target) {
      // Always a new TelemetryPresenter; the target is not used.
      return new TelemetryPresenter();
    }
  }
}
