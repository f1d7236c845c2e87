/*
 * Declares the single "presenter" field of CancelOperationDialog to the MVP library. Unlike
 * ClonePowerPresenterProvider, it lets the dialog build the presenter through createPresenter.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CloseDialogPresenterProvider extends PresenterBinder<CancelOperationDialog> {
    @Override
    public List<PresenterField<CancelOperationDialog>> getPresenterFields() {
        List<PresenterField<CancelOperationDialog>> bindings = new ArrayList<>(1);
        bindings.add(new CloseDialogPresenterBinding());
        return bindings;
    }

    public class CloseDialogPresenterBinding extends PresenterField<CancelOperationDialog> {
        public CloseDialogPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, CancelOperationPresenter.class);
        }

        @Override
        public void bind(CancelOperationDialog target, MvpPresenter presenter) {
            // Throws ClassCastException if createPresenter returns something other than a
            // CancelOperationPresenter.
            target.presenter = (CancelOperationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CancelOperationDialog target) {
            // The dialog decides how the presenter is constructed.
            return target.createPresenter();
        }
    }
}
