package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields of FirmwareLabelsFragment to fill. There is exactly one, so the list
 * is sized 1.
 */
public class FirmwareLabelsPresenterBinder extends j<FirmwareLabelsFragment> {
  @Override
  public List<a_2<FirmwareLabelsFragment>> a() {
    List<a_2<FirmwareLabelsFragment>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterFieldBinding());
    return bindings;
  }

  public class PresenterFieldBinding extends a_2 {
    public PresenterFieldBinding() {
      // The name "presenter" matches the fragment field that setPresenter assigns.
      super("presenter", b_2.LOCAL, null, FirmwareLabelsPresenter.class);
    }

    @Override
    public void a(Object target, g_2 presenter) {
      setPresenter((FirmwareLabelsFragment)target, presenter);
    }

    @Override
    public g_2 b(Object target) {
      return getPresenter((FirmwareLabelsFragment)target);
    }

    public void setPresenter(FirmwareLabelsFragment target, g_2 presenter) {
      // Any presenter other than a FirmwareLabelsPresenter fails here with ClassCastException.
      target.presenter = (FirmwareLabelsPresenter) presenter;
    }

    public g_2<?> getPresenter(FirmwareLabelsFragment target) {
      return target.providePresenter();
    }
  }
}
