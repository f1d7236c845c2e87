package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one ActionsPresenter into CloneOfferDialog.presenter, created by createPresenter3.
 */
public class CloneOfferDialogBinder extends j<CloneOfferDialog> {
    public CloneOfferDialogBinder() {
    }

    @Override
    public List<a_2<CloneOfferDialog>> a() {
        List<a_2<CloneOfferDialog>> _resources = new ArrayList<>(1);
        _resources.add(new CloneOfferDialogBinder.CloneOfferPresenterBinder());
        return _resources;
    }

    public class CloneOfferPresenterBinder extends a_2 {
        @Override
        public String a(Object _target) {
            return getKey((CloneOfferDialog) _target);
        }

        @Override
        public void a(Object _target, g_2 _presenter) {
            setPresenter((CloneOfferDialog) _target, _presenter);
        }

        @Override
        public g_2 b(Object _target) {
            return getPresenter((CloneOfferDialog) _target);
        }

        public CloneOfferPresenterBinder() {
            super("presenter", b_2.LOCAL, null, ActionsPresenter.class);
        }

        public void setPresenter(CloneOfferDialog _target, g_2 _presenter) {
            // Direct field write, so presenter must stay package-private and typed
            // ActionsPresenter.
            _target.presenter = (ActionsPresenter)_presenter;
        }

        public g_2<?> getPresenter(CloneOfferDialog _target) {
            return _target.createPresenter3();
        }

        public String getKey(CloneOfferDialog _target) {
            // The key is the tag from the DIALOG_TAG argument when present. String.valueOf maps a
            // null tag to the text "null".
            return String.valueOf(_target.getDialogTag3());
        }
    }
}
