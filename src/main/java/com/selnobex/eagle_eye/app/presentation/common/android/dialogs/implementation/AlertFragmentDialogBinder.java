package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a single ActionsPresenter into AlertFragmentDialog.presenter. The presenter is built by
 * createPresenter and keyed by resolveTitle.
 */
public class AlertFragmentDialogBinder extends j<AlertFragmentDialog> {
    public AlertFragmentDialogBinder() {
    }

    @Override
    public List<a_2<AlertFragmentDialog>> a() {
        List<a_2<AlertFragmentDialog>> _resources = new ArrayList<>(1);
        _resources.add(new AlertFragmentDialogBinder.AlertPresenterBinder());
        return _resources;
    }

    public class AlertPresenterBinder extends a_2 {
        @Override
        public String a(Object _target) {
            return getKey((AlertFragmentDialog) _target);
        }

        @Override
        public void a(Object _target, g_2 _presenter) {
            setPresenter((AlertFragmentDialog) _target, _presenter);
        }

        @Override
        public g_2 b(Object _target) {
            return getPresenter((AlertFragmentDialog) _target);
        }

        public AlertPresenterBinder() {
            super("presenter", b_2.LOCAL, null, ActionsPresenter.class);
        }

        public void setPresenter(AlertFragmentDialog _target, g_2 _presenter) {
            // Writes the package-private field directly, so it must stay non-private and able to
            // hold an ActionsPresenter.
            _target.presenter = (ActionsPresenter)_presenter;
        }

        public g_2<?> getPresenter(AlertFragmentDialog _target) {
            return _target.createPresenter();
        }

        public String getKey(AlertFragmentDialog _target) {
            // String.valueOf turns a null result into the text "null", so the key itself is never
            // null.
            return String.valueOf(_target.resolveTitle());
        }
    }
}
