package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a single presenter binding for FirmwareInstallDialog.
 */
public class UpgradeDialogPresenters extends com.b.a.j<FirmwareInstallDialog> {

    @Override
    public List<com.b.a.a.a_2<FirmwareInstallDialog>> a() {
        List<com.b.a.a.a_2<FirmwareInstallDialog>> presenterBindings = new ArrayList(1);
        presenterBindings.add(new UpgradeDialogPresenters.UpgradeDialogPresenterBinding());
        return presenterBindings;
    }

    // Presenter binding class
    public class UpgradeDialogPresenterBinding extends com.b.a.a.a_2 {
        public UpgradeDialogPresenterBinding() {
            // Binds to the field named "presenter" with ActionsPresenter as its type. The value is
            // stored in FirmwareInstallDialog.listener.
            super("presenter", com.b.a.a.b_2.LOCAL, null, com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter.class);
        }

        @Override
        public String a(Object o) {
            return getPresenterTag((FirmwareInstallDialog) o);
        }

        @Override
        public void a(Object o, com.b.a.g_2 presenter) {
            setPresenter((FirmwareInstallDialog) o, presenter);
        }

        @Override
        public com.b.a.g_2 b(Object o) {
            return providePresenter((FirmwareInstallDialog) o);
        }

        public void setPresenter(FirmwareInstallDialog outerInstance, com.b.a.g_2 presenter) {
            // The cast requires the provided presenter to be an ActionsPresenter. Any other type
            // throws ClassCastException here.
            outerInstance.listener = (com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter) presenter;
        }

        public com.b.a.g_2<?> providePresenter(FirmwareInstallDialog outerInstance) {
            return outerInstance.getPresenter();
        }

        public String getPresenterTag(FirmwareInstallDialog outerInstance) {
            // String.valueOf turns a null id into the text "null" instead of passing null on.
            return String.valueOf(outerInstance.getPresenterId());
        }

    }
}
