package com.selnobex.eagle_eye.app.presentation.settings.page.qr;

import com.registry.i;
import com.registry.m;

/**
 * Returns a new, empty QrReaderViewState on every call.
 */
public class QrReaderViewStateProvider extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new QrReaderViewState();
    }
}
