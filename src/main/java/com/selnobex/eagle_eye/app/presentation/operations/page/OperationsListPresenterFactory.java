package com.selnobex.eagle_eye.app.presentation.operations.page;

import com.registry.m;

public class OperationsListPresenterFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        // Returns a new OperationsListViewImpl on every call.
        return new OperationsListViewImpl();
    }
}
