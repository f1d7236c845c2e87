/*
 * Moxy binder that declares the fragment's single presenter field: a LOCAL presenter named
 * "presenter" with a null tag. providePresenter creates a fresh QrReaderPresenter on each call,
 * and bind assigns it to the fragment's package-private presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class QrReaderPresenterBinder extends PresenterBinder<QrReaderFragment> {
  @Override public List<com.arellomobile.mvp.presenter.PresenterField<QrReaderFragment>> getPresenterFields() {
    // The list holds exactly one binding, matching the fragment's one presenter field.
    List<com.arellomobile.mvp.presenter.PresenterField<QrReaderFragment>> bindings = new ArrayList<>(1);
    bindings.add(new QrReaderPresenterBinding());
    return bindings;
  }

  public class QrReaderPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
    public QrReaderPresenterBinding() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, QrReaderPresenter.class);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      bindPresenter((QrReaderFragment) target, presenter);
    }

    public void bindPresenter(QrReaderFragment target, MvpPresenter presenter) {
      target.presenter = (QrReaderPresenter) presenter;
    }

    @Override
    public MvpPresenter providePresenter(Object delegate) {
      return createPresenter((QrReaderFragment) delegate);
    }

    public MvpPresenter<?> createPresenter(QrReaderFragment delegate) {
      // The delegate fragment is not used; every call returns a new instance.
      return new QrReaderPresenter();
    }
  }
}
