/*
 * Supplies CloneOfferDialog with its ActionsPresenter through the Moxy MVP library.
 * getPresenterFields returns a single field descriptor. It creates the presenter with
 * createPresenter3, stores it in the dialog's presenter field, and keys it with getDialogTag3.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

public class CloneOfferDialogBinder extends PresenterBinder<CloneOfferDialog> {
    public CloneOfferDialogBinder() {
    }

    @Override
    public List<PresenterField<CloneOfferDialog>> getPresenterFields() {
        List<PresenterField<CloneOfferDialog>> _resources = new ArrayList<>(1);
        _resources.add(new CloneOfferDialogBinder.CloneOfferPresenterBinder());
        return _resources;
    }

    public class CloneOfferPresenterBinder extends PresenterField {
        @Override
        public String getTag(Object _target) {
            return getKey((CloneOfferDialog) _target);
        }

        @Override
        public void bind(Object _target, MvpPresenter _presenter) {
            setPresenter((CloneOfferDialog) _target, _presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object _target) {
            return getPresenter((CloneOfferDialog) _target);
        }

        public CloneOfferPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, ActionsPresenter.class);
        }

        public void setPresenter(CloneOfferDialog _target, MvpPresenter _presenter) {
            // Assigns the dialog's package-private field directly, so this binder must stay in the
            // dialog's package.
            _target.presenter = (ActionsPresenter)_presenter;
        }

        public MvpPresenter<?> getPresenter(CloneOfferDialog _target) {
            // createPresenter3 reads the dialog's inherited action fields at this moment.
            return _target.createPresenter3();
        }

        public String getKey(CloneOfferDialog _target) {
            // The key is the "DIALOG_TAG" argument, or the base tag when that argument is absent,
            // and a null value becomes "null" through String.valueOf.
            return String.valueOf(_target.getDialogTag3());
        }
    }
}
