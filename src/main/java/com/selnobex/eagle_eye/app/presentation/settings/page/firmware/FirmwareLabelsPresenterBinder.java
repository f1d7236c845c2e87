/*
 * Connects the firmware settings fragment to its presenter for the MVP library. getPresenterFields
 * returns a single field description, and that description writes a presenter into the fragment's
 * presenter field and asks the fragment to create one. The field is declared local, with no tag.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class FirmwareLabelsPresenterBinder extends PresenterBinder<FirmwareLabelsFragment> {
  @Override
  public List<PresenterField<FirmwareLabelsFragment>> getPresenterFields() {
    List<PresenterField<FirmwareLabelsFragment>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterFieldBinding());
    return bindings;
  }

  /**
   * bind and setPresenter cast to the fragment and presenter types, so a wrong target or presenter
   * fails with ClassCastException.
   */
  public class PresenterFieldBinding extends PresenterField {
    public PresenterFieldBinding() {
      super("presenter", PresenterType.LOCAL, null, FirmwareLabelsPresenter.class);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      setPresenter((FirmwareLabelsFragment)target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object target) {
      return getPresenter((FirmwareLabelsFragment)target);
    }

    public void setPresenter(FirmwareLabelsFragment target, MvpPresenter presenter) {
      target.presenter = (FirmwareLabelsPresenter) presenter;
    }

    /**
     * Creation is left to the fragment's providePresenter.
     */
    public MvpPresenter<?> getPresenter(FirmwareLabelsFragment target) {
      return target.providePresenter();
    }
  }
}
