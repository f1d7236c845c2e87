package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation;

import com.registry.g_2;
import com.registry.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the one presenter binding for CancelOperationDialog. The list is sized for exactly that
 * one entry.
 */
public class CloseDialogPresenterProvider extends j<CancelOperationDialog> {
    @Override
    public List<a_2<CancelOperationDialog>> a() {
        List<a_2<CancelOperationDialog>> bindings = new ArrayList<>(1);
        bindings.add(new CloseDialogPresenterBinding());
        return bindings;
    }

    public class CloseDialogPresenterBinding extends a_2<CancelOperationDialog> {
        public CloseDialogPresenterBinding() {
            // The "presenter" tag matches the dialog field assigned in the setter below.
            super("presenter", b_2.LOCAL, null, CancelOperationPresenter.class);
        }

        @Override
        public void a(CancelOperationDialog target, g_2 presenter) {
            target.presenter = (CancelOperationPresenter) presenter;
        }

        @Override
        public g_2<?> b(CancelOperationDialog target) {
            // The dialog creates its own presenter. The clone-power binding builds one directly
            // instead.
            return target.createPresenter();
        }
    }
}
