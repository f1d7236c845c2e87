package com.selnobex.eagle_eye.app.presentation.common.android.service.operation;

import com.registry.m;

public class OperationPresenterFactory extends m {
    /**
     * Returns a new OperationStatusPresenter on each call.
     */
    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        return new OperationStatusPresenter();
    }
}
