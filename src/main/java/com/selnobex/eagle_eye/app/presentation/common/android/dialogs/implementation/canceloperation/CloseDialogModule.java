package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation;

import com.registry.i;
import com.registry.m;
import com.b.a.b.a_2;

/**
 * Returns a new view proxy on every call, so no instance is shared.
 */
public class CloseDialogModule extends m {
    @Override
    public a_2<? extends i> a() {

        return new CloseDialogViewProxy();
    }
}
