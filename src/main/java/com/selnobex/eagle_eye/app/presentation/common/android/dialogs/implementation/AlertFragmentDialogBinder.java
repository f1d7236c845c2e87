/*
 * Tells the Moxy MVP library how to supply AlertFragmentDialog with its ActionsPresenter.
 * getPresenterFields returns a single field descriptor. Its providePresenter builds the presenter
 * through the dialog's createPresenter, bind stores it in the dialog's presenter field, and getTag
 * keys it by resolveTitle.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

public class AlertFragmentDialogBinder extends PresenterBinder<AlertFragmentDialog> {
    public AlertFragmentDialogBinder() {
    }

    @Override
    public List<PresenterField<AlertFragmentDialog>> getPresenterFields() {
        List<PresenterField<AlertFragmentDialog>> _resources = new ArrayList<>(1);
        _resources.add(new AlertFragmentDialogBinder.AlertPresenterBinder());
        return _resources;
    }

    public class AlertPresenterBinder extends PresenterField {
        @Override
        public String getTag(Object _target) {
            return getKey((AlertFragmentDialog) _target);
        }

        @Override
        public void bind(Object _target, MvpPresenter _presenter) {
            setPresenter((AlertFragmentDialog) _target, _presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object _target) {
            return getPresenter((AlertFragmentDialog) _target);
        }

        public AlertPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, ActionsPresenter.class);
        }

        public void setPresenter(AlertFragmentDialog _target, MvpPresenter _presenter) {
            // Assigns the dialog's package-private field directly, so this binder must stay in the
            // dialog's package.
            _target.presenter = (ActionsPresenter)_presenter;
        }

        public MvpPresenter<?> getPresenter(AlertFragmentDialog _target) {
            // createPresenter copies the dialog's listeners at this moment, so they must be set
            // before the library requests the presenter.
            return _target.createPresenter();
        }

        public String getKey(AlertFragmentDialog _target) {
            // String.valueOf keeps the key non-null. The value from resolveTitle, such as
            // "SyncFailed", becomes the presenter tag, so dialogs with the same title and message
            // share one key.
            return String.valueOf(_target.resolveTitle());
        }
    }
}
