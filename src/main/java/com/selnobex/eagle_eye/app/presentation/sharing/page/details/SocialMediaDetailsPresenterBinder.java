/*
 * Tells the MVP library how to create this fragment's presenter and hand it over, through one
 * field entry named "presenter" of LOCAL type with no tag. providePresenter builds it through the
 * fragment's createPresenter, and bind stores it in the fragment's presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SocialMediaDetailsPresenterBinder extends PresenterBinder<SocialMediaDetailsFragment> {
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<SocialMediaDetailsFragment>> getPresenterFields() {
    // Sized for the single entry.
    List<com.arellomobile.mvp.presenter.PresenterField<SocialMediaDetailsFragment>> list = new ArrayList<>(1);
    list.add(new PresenterBinding());
    return list;
  }

  public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<SocialMediaDetailsFragment> {
    public PresenterBinding() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, SocialMediaDetailsPresenter.class);
    }

    @Override
    public void bind(SocialMediaDetailsFragment object, com.arellomobile.mvp.MvpPresenter presenter) {
      object.presenter = (SocialMediaDetailsPresenter) presenter;
    }

    @Override
    public com.arellomobile.mvp.MvpPresenter<?> providePresenter(SocialMediaDetailsFragment delegate) {
      return delegate.createPresenter();
    }
  }
}
