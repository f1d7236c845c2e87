/*
 * Supplies UpgradeDialogFragment with an ActionsPresenter through the Moxy MVP library, in the
 * same shape as the other binders in this package. Its single field descriptor creates the
 * presenter with the fragment's createPresenter, stores it in the fragment's presenter field, and
 * keys it with providePresenterTag.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed to UpgradeDialogFragment, and every cast below targets that class.
 */
public class BaseDialogBinder extends PresenterBinder<UpgradeDialogFragment> {
    public BaseDialogBinder() {
    }

    @Override
    public List<PresenterField<UpgradeDialogFragment>> getPresenterFields() {
        List<PresenterField<UpgradeDialogFragment>> _resources = new ArrayList<>(1);
        _resources.add(new BaseDialogBinder.BaseDialogPresenterBinder());
        return _resources;
    }

    public class BaseDialogPresenterBinder extends PresenterField {
        @Override
        public String getTag(Object _target) {
            return getKey((UpgradeDialogFragment) _target);
        }

        @Override
        public void bind(Object _target, MvpPresenter _presenter) {
            setPresenter((UpgradeDialogFragment) _target, _presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object _target) {
            return getPresenter((UpgradeDialogFragment) _target);
        }

        public BaseDialogPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, ActionsPresenter.class);
        }

        public void setPresenter(UpgradeDialogFragment _target, MvpPresenter _presenter) {
            // Writes the fragment's presenter field directly, so that field must be reachable from
            // this package.
            _target.presenter = (ActionsPresenter)_presenter;
        }

        public MvpPresenter<?> getPresenter(UpgradeDialogFragment _target) {
            // The presenter is built by the fragment itself, using whatever state the fragment
            // holds at this moment.
            return _target.createPresenter();
        }

        public String getKey(UpgradeDialogFragment _target) {
            // String.valueOf turns a null tag into "null", so the key handed to the library is
            // never null.
            return String.valueOf(_target.providePresenterTag());
        }
    }
}
