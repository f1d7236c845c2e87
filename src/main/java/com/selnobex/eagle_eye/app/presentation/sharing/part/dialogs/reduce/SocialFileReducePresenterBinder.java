/*
 * Tells the MVP library that the dialog has one presenter field, named presenter and of local
 * type. Providing a presenter asks the dialog's createPresenter for a new instance, and binding
 * casts it to SocialFileReducePresenter and stores it in the dialog's field.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SocialFileReducePresenterBinder extends PresenterBinder<SocialFileReduceDialog> {

  @Override
  public List<PresenterField<SocialFileReduceDialog>> getPresenterFields() {
    List<PresenterField<SocialFileReduceDialog>> presenters = new ArrayList<PresenterField<SocialFileReduceDialog>>(1);
    presenters.add(new PresenterBinding());
    return presenters;
  }
  
  public class PresenterBinding extends PresenterField {

    public PresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, SocialFileReducePresenter.class);
    }

    @Override
    public void bind(Object delegate, MvpPresenter presenter) {
      setPresenter((SocialFileReduceDialog) delegate, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object delegate) {
      return getPresenter((SocialFileReduceDialog) delegate);
    }
  
    public void setPresenter(final SocialFileReduceDialog target,
        final MvpPresenter presenter) {
      target.presenter = (SocialFileReducePresenter) presenter;
    }
  
    public MvpPresenter<?> getPresenter(final SocialFileReduceDialog target) {
      // Each call builds a new presenter around the dialog's current callback, so the callback
      // must be set beforehand.
      return target.createPresenter();
    }
  }
}
