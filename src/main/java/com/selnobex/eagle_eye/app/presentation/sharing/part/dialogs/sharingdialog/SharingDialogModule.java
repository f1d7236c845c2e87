package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog;

import com.registry.i;
import com.registry.m;

/**
 * Supplies a SharingDialogViewState for the sharing dialog's view.
 */
public class SharingDialogModule extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new SharingDialogViewState();
    }
}
