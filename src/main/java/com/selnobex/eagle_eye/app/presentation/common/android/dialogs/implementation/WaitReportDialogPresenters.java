package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a single presenter binding for DialogHelper.
 */
public class WaitReportDialogPresenters extends com.b.a.j<DialogHelper> {

    @Override
    public List<com.b.a.a.a_2<DialogHelper>> a() {
        List<com.b.a.a.a_2<DialogHelper>> presenterBindings = new ArrayList(1);
        presenterBindings.add(new WaitReportDialogPresenters.WaitReportDialogPresenterBinding());
        return presenterBindings;
    }

    // Presenter binding class
    public class WaitReportDialogPresenterBinding extends com.b.a.a.a_2 {
        public WaitReportDialogPresenterBinding() {
            // The binding uses ActionsPresenter as its type, and the value lands in
            // DialogHelper.listener.
            super("presenter", com.b.a.a.b_2.LOCAL, null, com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter.class);
        }

        @Override
        public String a(Object o) {
            return getPresenterTag((DialogHelper) o);
        }

        @Override
        public void a(Object o, com.b.a.g_2 presenter) {
            setPresenter((DialogHelper) o, presenter);
        }

        @Override
        public com.b.a.g_2 b(Object o) {
            return providePresenter((DialogHelper) o);
        }

        public void setPresenter(DialogHelper outerInstance, com.b.a.g_2 presenter) {
            // A presenter of any other type fails this cast with ClassCastException.
            outerInstance.listener = (com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter) presenter;
        }

        public com.b.a.g_2<?> providePresenter(DialogHelper outerInstance) {
            return outerInstance.getPresenter();
        }

        public String getPresenterTag(DialogHelper outerInstance) {
            // The presenter tag is the dialog tag. A null id becomes the text "null".
            return String.valueOf(outerInstance.getPresenterId());
        }

    }
}
