package com.selnobex.eagle_eye.app.presentation.settings.page.qr;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares exactly one presenter binding for QrReaderFragment, which writes into its presenter
 * field.
 */
public class QrReaderPresenterBinder extends j<QrReaderFragment> {
  @Override public List<com.b.a.a.a_2<QrReaderFragment>> a() {
    List<com.b.a.a.a_2<QrReaderFragment>> bindings = new ArrayList<>(1);
    bindings.add(new QrReaderPresenterBinding());
    return bindings;
  }

  public class QrReaderPresenterBinding extends com.b.a.a.a_2 {
    public QrReaderPresenterBinding() {
      super("presenter", com.b.a.a.b_2.LOCAL, null, QrReaderPresenter.class);
    }

    @Override
    public void a(Object target, g_2 presenter) {
      bindPresenter((QrReaderFragment) target, presenter);
    }

    public void bindPresenter(QrReaderFragment target, g_2 presenter) {
      target.presenter = (QrReaderPresenter) presenter;
    }

    @Override
    public g_2 b(Object delegate) {
      return createPresenter((QrReaderFragment) delegate);
    }

    /**
     * Returns a new QrReaderPresenter on every call. The fragment argument is not used.
     */
    public g_2<?> createPresenter(QrReaderFragment delegate) {
      return new QrReaderPresenter();
    }
  }
}
