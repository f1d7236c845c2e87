package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one binding, for the fragment field named "presenter".
 */
public class SheetPresenterBinder extends j<ExplorerSheetDialogFragment> {

  @Override
  public List<com.b.a.a.a_2<ExplorerSheetDialogFragment>> a() {
    List<com.b.a.a.a_2<ExplorerSheetDialogFragment>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends com.b.a.a.a_2 {
    public PresenterBinding() {
      super("presenter", com.b.a.a.b_2.LOCAL, null, FileActionsSheetPresenter.class);
    }

    @Override
    public void a(Object target, com.b.a.g_2 presenter) {
      setPresenter((ExplorerSheetDialogFragment) target, presenter);
    }

    @Override
    public com.b.a.g_2 b(Object target) {
      return getPresenter((ExplorerSheetDialogFragment) target);
    }

    public void setPresenter(ExplorerSheetDialogFragment target, com.b.a.g_2 presenter) {
      // The cast throws ClassCastException unless the instance is a FileActionsSheetPresenter.
      target.presenter = (FileActionsSheetPresenter) presenter;
    }

    public com.b.a.g_2<?> getPresenter(ExplorerSheetDialogFragment target) {
      // This defers to the fragment's createPresenter, so the fragment decides how the instance is
      // built.
      return target.createPresenter();
    }
  }
}
