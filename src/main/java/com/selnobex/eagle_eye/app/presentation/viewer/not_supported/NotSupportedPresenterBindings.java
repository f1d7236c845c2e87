package com.selnobex.eagle_eye.app.presentation.viewer.not_supported;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers one presenter binding for the activity's presenter field. The presenter is built by
 * the activity's createPresenter so it gets the item from the intent.
 */
public class NotSupportedPresenterBindings extends j<NotSupportedFileActivity> {
  @Override public List<com.b.a.a.a_2<NotSupportedFileActivity>> a() {
    List<com.b.a.a.a_2<NotSupportedFileActivity>> result = new ArrayList<>(1);
    result.add(new PresenterBinding());
    return result;
  }

  public class PresenterBinding extends com.b.a.a.a_2 {
    @Override
    public void a(Object target, g_2 presenter) {
      setPresenter((NotSupportedFileActivity) target, presenter);
    }

    @Override
    public g_2 b(Object target) {
      return createPresenter((NotSupportedFileActivity) target);
    }

    public PresenterBinding() {
      super("presenter", com.b.a.a.b_2.LOCAL, null, NotSupportedPresenter.class);
    }

    /**
     * Assigns the activity field directly, so the field must stay package-visible.
     */
    public void setPresenter(NotSupportedFileActivity activity, g_2 presenter) {
      activity.presenter = (NotSupportedPresenter) presenter;
    }

    public g_2<?> createPresenter(NotSupportedFileActivity activity) {
      return activity.createPresenter();
    }
  }
}
