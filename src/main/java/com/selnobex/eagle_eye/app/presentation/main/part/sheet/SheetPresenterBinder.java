/*
 * Tells the MVP library how to give an ExplorerSheetDialogFragment its presenter.
 * getPresenterFields returns a single binding for the fragment's presenter field, declared LOCAL
 * with FileActionsSheetPresenter as its type. providePresenter asks the fragment's createPresenter
 * for an instance, and bind stores a presenter in the fragment's presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SheetPresenterBinder extends PresenterBinder<ExplorerSheetDialogFragment> {

  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<ExplorerSheetDialogFragment>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<ExplorerSheetDialogFragment>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
    public PresenterBinding() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, FileActionsSheetPresenter.class);
    }

    @Override
    public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
      setPresenter((ExplorerSheetDialogFragment) target, presenter);
    }

    @Override
    public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
      return getPresenter((ExplorerSheetDialogFragment) target);
    }

    public void setPresenter(ExplorerSheetDialogFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
      // The cast throws ClassCastException if bind is given any presenter that is not a
      // FileActionsSheetPresenter.
      target.presenter = (FileActionsSheetPresenter) presenter;
    }

    public com.arellomobile.mvp.MvpPresenter<?> getPresenter(ExplorerSheetDialogFragment target) {
      return target.createPresenter();
    }
  }
}
