/*
 * Tells the MVP library how WelcomeActivity gets its presenter. It lists one presenter field,
 * whose provider creates a new WelcomePresenter and whose bind step stores it in the activity's
 * presenter field. The untyped bind and providePresenter calls cast the view to WelcomeActivity
 * and forward to the typed methods.
 */
package com.selnobex.eagle_eye.app.presentation.welcome;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class WelcomePresenterBinder extends PresenterBinder<WelcomeActivity> {

  @Override public List<PresenterField<WelcomeActivity>> getPresenterFields() {
    List<PresenterField<WelcomeActivity>> list = new ArrayList<>(1);
    list.add(new WelcomePresenterProvider());
    return list;
  }

  public class WelcomePresenterProvider extends PresenterField {
    public WelcomePresenterProvider() {
      // Describes the field named presenter, with LOCAL scope and no tag, for the WelcomePresenter
      // class.
      super("presenter", PresenterType.LOCAL, null, WelcomePresenter.class);
    }

    @Override public void bind(Object view, MvpPresenter presenter) {
      bindPresenter((WelcomeActivity) view, presenter);
    }

    @Override public MvpPresenter providePresenter(Object view) {
      return createPresenter((WelcomeActivity) view);
    }

    public MvpPresenter<?> createPresenter(WelcomeActivity view) {
      return new WelcomePresenter();
    }

    public void bindPresenter(WelcomeActivity view, MvpPresenter presenter) {
      // A presenter of any other class fails here with ClassCastException.
      view.presenter = (WelcomePresenter) presenter;
    }
  }

}
