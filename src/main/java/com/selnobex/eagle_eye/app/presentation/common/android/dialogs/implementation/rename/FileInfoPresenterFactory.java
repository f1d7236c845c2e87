package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename;

import com.registry.i;
import com.registry.m;

public class FileInfoPresenterFactory extends m {

    /**
     * Returns a new FileInfoDialogPresenter on every call, with nothing cached.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new FileInfoDialogPresenter();
    }
}
