package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a single presenter binding for InputDialog, stored in its "presenter" field.
 */
public class InputDialogBinder extends com.b.a.j<InputDialog> {

    @Override
    public List<com.b.a.a.a_2<InputDialog>> a() {
        List<com.b.a.a.a_2<InputDialog>> presenters = new ArrayList<>( 1 );
        presenters.add(new InputDialogBinder.PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends com.b.a.a.a_2<InputDialog> {

        public PresenterBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, ActionsPresenter.class);
        }

        /**
         * The cast requires an ActionsPresenter, and the target field must stay non-private.
         */
        @Override
        public void a(InputDialog target, com.b.a.g_2 presenter) {
            target.presenter = (ActionsPresenter) presenter;
        }

        @Override
        public com.b.a.g_2<?> b(InputDialog target) {
            return target.getPresenter();
        }

        /**
         * The presenter is keyed by the dialog tag, and a null tag becomes the string "null".
         */
        @Override
        public String a(InputDialog target) {
            return String.valueOf(target.getDialogTagImpl());
        }
    }
}
