/*
 * Tells Moxy how to create the welcome card fragment's presenter and store it. getPresenterFields
 * returns a single descriptor for the "presenter" field, registered as LOCAL with a null tag.
 * providePresenter builds a fresh WelcomeCardPresenter, and bind casts the presenter Moxy returns
 * and assigns it to the fragment.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class WelcomeCardPresenterFactory extends PresenterBinder<WelcomeCardFragment> {
  @Override
  public List<PresenterField<WelcomeCardFragment>> getPresenterFields() {
    List<PresenterField<WelcomeCardFragment>> presenters = new ArrayList<PresenterField<WelcomeCardFragment>>(1);
    presenters.add(new PresenterFieldBinder());
    return presenters;
  }

  public class PresenterFieldBinder extends PresenterField<WelcomeCardFragment> {
    public PresenterFieldBinder() {
      super("presenter", PresenterType.LOCAL, null, WelcomeCardPresenter.class);
    }

    @Override
    public void bind(WelcomeCardFragment object,
        MvpPresenter presenter) {
      // The cast relies on Moxy returning what providePresenter created for this descriptor.
      object.presenter = (WelcomeCardPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(
        WelcomeCardFragment object) {
      return new WelcomeCardPresenter();
    }
  }
}
