package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter for HintPinchDialog. The presenter comes from createPresenter, which depends
 * on the dialog component being set beforehand.
 */
public class HintPinchDialogBinder extends com.b.a.j<HintPinchDialog> {

    @Override
    public List<com.b.a.a.a_2<HintPinchDialog>> a() {
        List<com.b.a.a.a_2<HintPinchDialog>> presenters = new ArrayList<>( 1 );
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends com.b.a.a.a_2<HintPinchDialog> {

        public PresenterBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, ActionsPresenter.class);
        }

        /**
         * The cast requires an ActionsPresenter, and the target field must stay non-private.
         */
        @Override
        public void a(HintPinchDialog target, com.b.a.g_2 presenter) {
            target.presenter = (ActionsPresenter) presenter;
        }

        @Override
        public com.b.a.g_2<?> b(HintPinchDialog target) {
            return target.createPresenter();
        }
    }
}
