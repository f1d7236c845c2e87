package com.selnobex.eagle_eye.app.presentation.welcome;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers exactly one presenter provider for WelcomeActivity.
 */
public class WelcomePresenterBinder extends j<WelcomeActivity> {

  @Override public List<a_2<WelcomeActivity>> a() {
    List<a_2<WelcomeActivity>> list = new ArrayList<>(1);
    list.add(new WelcomePresenterProvider());
    return list;
  }

  public class WelcomePresenterProvider extends a_2 {
    public WelcomePresenterProvider() {
      // The name "presenter" matches the activity field that bindPresenter assigns.
      super("presenter", b_2.LOCAL, null, WelcomePresenter.class);
    }

    @Override public void a(Object view, g_2 presenter) {
      bindPresenter((WelcomeActivity) view, presenter);
    }

    @Override public g_2 b(Object view) {
      return createPresenter((WelcomeActivity) view);
    }

    /**
     * Builds a new WelcomePresenter on every call and ignores the view.
     */
    public g_2<?> createPresenter(WelcomeActivity view) {
      return new WelcomePresenter();
    }

    /**
     * Writes the field directly, so WelcomeActivity.presenter must not become private.
     */
    public void bindPresenter(WelcomeActivity view, g_2 presenter) {
      view.presenter = (WelcomePresenter) presenter;
    }
  }

}
