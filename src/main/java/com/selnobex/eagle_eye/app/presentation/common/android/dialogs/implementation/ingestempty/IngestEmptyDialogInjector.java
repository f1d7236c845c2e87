/*
 * Connects an IngestEmptyPresenter to IngestEmptyDialog's presenter field for the MVP library.
 * getPresenterFields lists one DialogPresenterField. providePresenter casts the target and calls
 * the dialog's createPresenter, and bind stores the result in the dialog's package-visible field.
 * getTag is not overridden here, so it is inherited from PresenterField.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class IngestEmptyDialogInjector extends PresenterBinder<IngestEmptyDialog> {

  @Override
  public List<PresenterField<IngestEmptyDialog>> getPresenterFields() {
    List<PresenterField<IngestEmptyDialog>> fields =
        new ArrayList<PresenterField<IngestEmptyDialog>>(1);
    fields.add(new DialogPresenterField());

    return fields;
  }

  public class DialogPresenterField
      extends PresenterField {
    // Untyped entry points of the field contract, forwarding to the typed methods below
    @Override
    public void bind(Object target, MvpPresenter presenter) {
      setPresenter((IngestEmptyDialog) target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object target) {
      return createPresenter((IngestEmptyDialog) target);
    }

    public DialogPresenterField() {
      // Describes a LOCAL presenter of class IngestEmptyPresenter; the first argument matches the
      // name of the dialog's field.
      super("presenter", PresenterType.LOCAL, null, IngestEmptyPresenter.class);
    }

    public void setPresenter(IngestEmptyDialog target,
        MvpPresenter presenter) {
      target.presenter = (IngestEmptyPresenter) presenter;
    }

    public MvpPresenter<?> createPresenter(IngestEmptyDialog target) {
      return target.createPresenter();
    }
  }
}
