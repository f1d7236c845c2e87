/*
 * Connects a local ActionsPresenter to InputDialog for the MVP framework. The one PresenterBinding
 * gets a new presenter from the dialog's getPresenter and casts the bound presenter into the
 * dialog's presenter field. It uses the dialog's tag as the presenter tag.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

public class InputDialogBinder extends com.arellomobile.mvp.PresenterBinder<InputDialog> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<InputDialog>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<InputDialog>> presenters = new ArrayList<>( 1 );
        presenters.add(new InputDialogBinder.PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<InputDialog> {

        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ActionsPresenter.class);
        }

        @Override
        public void bind(InputDialog target, com.arellomobile.mvp.MvpPresenter presenter) {
            target.presenter = (ActionsPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(InputDialog target) {
            return target.getPresenter();
        }

        @Override
        public String getTag(InputDialog target) {
            // A null dialog tag becomes the string "null" through String.valueOf, not null.
            return String.valueOf(target.getDialogTagImpl());
        }
    }
}
