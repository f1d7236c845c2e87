package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce;

import com.registry.g_2;
import com.registry.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class SocialFileReducePresenterBinder extends j<SocialFileReduceDialog> {

  @Override
  public List<a_2<SocialFileReduceDialog>> a() {
    // Capacity 1 matches the single presenter field bound here.
    List<a_2<SocialFileReduceDialog>> presenters = new ArrayList<a_2<SocialFileReduceDialog>>(1);
    presenters.add(new PresenterBinding());
    return presenters;
  }
  
  public class PresenterBinding extends a_2 {

    public PresenterBinding() {
      // "presenter" names the dialog field that setPresenter assigns.
      super("presenter", b_2.LOCAL, null, SocialFileReducePresenter.class);
    }

    @Override
    public void a(Object delegate, g_2 presenter) {
      setPresenter((SocialFileReduceDialog) delegate, presenter);
    }

    @Override
    public g_2 b(Object delegate) {
      return getPresenter((SocialFileReduceDialog) delegate);
    }
  
    public void setPresenter(final SocialFileReduceDialog target,
        final g_2 presenter) {
      target.presenter = (SocialFileReducePresenter) presenter;
    }
  
    /**
     * Each call goes through createPresenter, so a new presenter is built with whatever callback
     * the dialog holds at that moment.
     */
    public g_2<?> getPresenter(final SocialFileReduceDialog target) {
      return target.createPresenter();
    }
  }
}
