/*
 * Supplies HintPinchDialog with a local ActionsPresenter. The one PresenterBinding obtains a
 * presenter from the dialog's createPresenter and stores the bound one in the dialog's presenter
 * field. Unlike the other dialog binders here, it does not override getTag, so no per-dialog tag
 * is supplied.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

public class HintPinchDialogBinder extends com.arellomobile.mvp.PresenterBinder<HintPinchDialog> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<HintPinchDialog>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<HintPinchDialog>> presenters = new ArrayList<>( 1 );
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<HintPinchDialog> {

        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ActionsPresenter.class);
        }

        @Override
        public void bind(HintPinchDialog target, com.arellomobile.mvp.MvpPresenter presenter) {
            target.presenter = (ActionsPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(HintPinchDialog target) {
            // Calls createPresenter, so setDialogComponent must have run before this point.
            return target.createPresenter();
        }
    }
}
