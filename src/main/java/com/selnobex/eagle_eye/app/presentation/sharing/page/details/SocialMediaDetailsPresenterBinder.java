package com.selnobex.eagle_eye.app.presentation.sharing.page.details;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the fragment's single presenter field, so the list always holds exactly one binding.
 */
public class SocialMediaDetailsPresenterBinder extends j<SocialMediaDetailsFragment> {
  @Override
  public List<com.b.a.a.a_2<SocialMediaDetailsFragment>> a() {
    List<com.b.a.a.a_2<SocialMediaDetailsFragment>> list = new ArrayList<>(1);
    list.add(new PresenterBinding());
    return list;
  }

  /**
   * Builds the presenter through the fragment's createPresenter, so it comes from the fragment
   * arguments, and assigns it to the presenter field.
   */
  public class PresenterBinding extends com.b.a.a.a_2<SocialMediaDetailsFragment> {
    public PresenterBinding() {
      super("presenter", com.b.a.a.b_2.LOCAL, null, SocialMediaDetailsPresenter.class);
    }

    @Override
    public void a(SocialMediaDetailsFragment object, com.b.a.g_2 presenter) {
      object.presenter = (SocialMediaDetailsPresenter) presenter;
    }

    @Override
    public com.b.a.g_2<?> b(SocialMediaDetailsFragment delegate) {
      return delegate.createPresenter();
    }
  }
}
