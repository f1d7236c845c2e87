package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a single presenter binding for DisconnectDialog. The presenter is stored in its
 * "presenter" field as an ActionsPresenter.
 */
public class DisconnectDialogBinder extends com.b.a.j<DisconnectDialog> {

    @Override
    public List<com.b.a.a.a_2<DisconnectDialog>> a() {
        List<com.b.a.a.a_2<DisconnectDialog>> presenters = new ArrayList<>(1);
        presenters.add(new DisconnectDialogBinder.PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends com.b.a.a.a_2<DisconnectDialog> {

        public PresenterBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, ActionsPresenter.class);
        }

        /**
         * The cast requires the supplied presenter to be an ActionsPresenter, and the target field
         * must stay non-private.
         */
        @Override
        public void a(DisconnectDialog target, com.b.a.g_2 presenter) {
            target.presenter = (ActionsPresenter) presenter;
        }

        @Override
        public com.b.a.g_2<?> b(DisconnectDialog target) {
            return target.getPresenter();
        }

        /**
         * The presenter is keyed by the dialog tag. String.valueOf turns a null tag into "null"
         * instead of failing.
         */
        @Override
        public String a(DisconnectDialog target) {
            return String.valueOf(target.getDialogTagImpl());
        }
    }
}
