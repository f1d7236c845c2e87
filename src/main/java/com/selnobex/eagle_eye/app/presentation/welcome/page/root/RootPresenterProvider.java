package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter of {@link WelcomeRootFragment}.
 */
public class RootPresenterProvider
    extends com.b.a.j<com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomeRootFragment> {

  /**
   * @return list with the presenter bindings of the fragment
   */
  @Override
  public java.util.List<com.b.a.a.a_2<WelcomeRootFragment>> a() {
    // Only one binding is added, so the list is sized for a single entry.
    final java.util.List<com.b.a.a.a_2<WelcomeRootFragment>> tmpBindings =
        new java.util.ArrayList<>(1);
    tmpBindings.add(new RootPresenterBinding());
    return tmpBindings;
  }

  public class RootPresenterBinding extends com.b.a.a.a_2 {

    public RootPresenterBinding() {
      // The name "presenter" matches WelcomeRootFragment.presenter, the field that setPresenter
      // writes.
      super("presenter", com.b.a.a.b_2.LOCAL, null, RootPresenter.class);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void a(Object target, com.b.a.g_2 presenter) {
      // Assumes the target is a WelcomeRootFragment and the presenter a RootPresenter; any other
      // type throws ClassCastException.
      setPresenter((WelcomeRootFragment) target, (RootPresenter) presenter);
    }

    public void setPresenter(WelcomeRootFragment target, RootPresenter presenter) {
      target.presenter = presenter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public com.b.a.g_2 b(Object target) {
      return getPresenter((WelcomeRootFragment) target);
    }

    /**
     * The fragment creates the presenter because RootPresenter has no no-argument constructor.
     */
    public com.b.a.g_2<?> getPresenter(WelcomeRootFragment target) {
      return target.createPresenter();
    }
  }
}
