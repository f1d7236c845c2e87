package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty;

import com.registry.g_2;
import com.registry.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes the dialog's single presenter field for creation and assignment.
 */
public class IngestEmptyDialogInjector extends j<IngestEmptyDialog> {

  @Override
  public List<a_2<IngestEmptyDialog>> a() {
    List<a_2<IngestEmptyDialog>> fields =
        new ArrayList<a_2<IngestEmptyDialog>>(1);
    fields.add(new PresenterField());

    return fields;
  }

  /**
   * The casts assume an IngestEmptyDialog target and an IngestEmptyPresenter presenter, otherwise
   * ClassCastException.
   */
  public class PresenterField
      extends a_2 {
    // Untyped entry points of the field contract, forwarding to the typed methods below
    @Override
    public void a(Object target, g_2 presenter) {
      setPresenter((IngestEmptyDialog) target, presenter);
    }

    @Override
    public g_2 b(Object target) {
      return createPresenter((IngestEmptyDialog) target);
    }

    public PresenterField() {
      super("presenter", b_2.LOCAL, null, IngestEmptyPresenter.class);
    }

    public void setPresenter(IngestEmptyDialog target,
        g_2 presenter) {
      target.presenter = (IngestEmptyPresenter) presenter;
    }

    /**
     * The dialog reads its operation from the arguments at the moment the presenter is created.
     */
    public g_2<?> createPresenter(IngestEmptyDialog target) {
      return target.createPresenter();
    }
  }
}
