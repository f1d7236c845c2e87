/*
 * Binder Moxy uses to create the activity's presenter and assign it to the activity's field. It
 * describes one LOCAL presenter field named "presenter" of type NotSupportedPresenter. It gets
 * instances from the activity's createPresenter and writes them back into activity.presenter.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class NotSupportedPresenterBindings extends PresenterBinder<NotSupportedFileActivity> {
  @Override public List<com.arellomobile.mvp.presenter.PresenterField<NotSupportedFileActivity>> getPresenterFields() {
    // Capacity 1, because exactly one presenter field is bound.
    List<com.arellomobile.mvp.presenter.PresenterField<NotSupportedFileActivity>> result = new ArrayList<>(1);
    result.add(new PresenterBinding());
    return result;
  }

  public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
    @Override
    public void bind(Object target, MvpPresenter presenter) {
      setPresenter((NotSupportedFileActivity) target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object target) {
      return createPresenter((NotSupportedFileActivity) target);
    }

    public PresenterBinding() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, NotSupportedPresenter.class);
    }

    public void setPresenter(NotSupportedFileActivity activity, MvpPresenter presenter) {
      // The cast relies on the presenter coming from createPresenter, which always returns a
      // NotSupportedPresenter.
      activity.presenter = (NotSupportedPresenter) presenter;
    }

    public MvpPresenter<?> createPresenter(NotSupportedFileActivity activity) {
      return activity.createPresenter();
    }
  }
}
