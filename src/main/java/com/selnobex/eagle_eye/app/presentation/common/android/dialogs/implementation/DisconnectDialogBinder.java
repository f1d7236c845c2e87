/*
 * Binds a local ActionsPresenter into DisconnectDialog.presenter for the MVP framework. The single
 * PresenterBinding asks the dialog for a new presenter through getPresenter and casts the bound
 * presenter into the dialog's field. It keys the presenter by the dialog's own tag rather than a
 * fixed one.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

public class DisconnectDialogBinder extends com.arellomobile.mvp.PresenterBinder<DisconnectDialog> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<DisconnectDialog>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<DisconnectDialog>> presenters = new ArrayList<>(1);
        presenters.add(new DisconnectDialogBinder.PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<DisconnectDialog> {

        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ActionsPresenter.class);
        }

        @Override
        public void bind(DisconnectDialog target, com.arellomobile.mvp.MvpPresenter presenter) {
            target.presenter = (ActionsPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(DisconnectDialog target) {
            return target.getPresenter();
        }

        @Override
        public String getTag(DisconnectDialog target) {
            // String.valueOf turns a null dialog tag into the text "null" instead of passing null
            // on.
            return String.valueOf(target.getDialogTagImpl());
        }
    }
}
