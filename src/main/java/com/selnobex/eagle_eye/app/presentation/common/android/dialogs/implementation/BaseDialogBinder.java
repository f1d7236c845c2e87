package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The same presenter binding applied to UpgradeDialogFragment. The presenter comes from
 * createPresenter2 and the key from getDialogTag2.
 */
public class BaseDialogBinder extends j<UpgradeDialogFragment> {
    public BaseDialogBinder() {
    }

    @Override
    public List<a_2<UpgradeDialogFragment>> a() {
        List<a_2<UpgradeDialogFragment>> _resources = new ArrayList<>(1);
        _resources.add(new BaseDialogBinder.BaseDialogPresenterBinder());
        return _resources;
    }

    public class BaseDialogPresenterBinder extends a_2 {
        @Override
        public String a(Object _target) {
            return getKey((UpgradeDialogFragment) _target);
        }

        @Override
        public void a(Object _target, g_2 _presenter) {
            setPresenter((UpgradeDialogFragment) _target, _presenter);
        }

        @Override
        public g_2 b(Object _target) {
            return getPresenter((UpgradeDialogFragment) _target);
        }

        public BaseDialogPresenterBinder() {
            super("presenter", b_2.LOCAL, null, ActionsPresenter.class);
        }

        public void setPresenter(UpgradeDialogFragment _target, g_2 _presenter) {
            // The cast requires the bound presenter to be an ActionsPresenter, matching the class
            // passed to the base constructor.
            _target.presenter = (ActionsPresenter)_presenter;
        }

        public g_2<?> getPresenter(UpgradeDialogFragment _target) {
            return _target.createPresenter2();
        }

        public String getKey(UpgradeDialogFragment _target) {
            // String.valueOf gives the text "null" for a null tag, so fragments without a tag
            // share one key.
            return String.valueOf(_target.getDialogTag2());
        }
    }
}
