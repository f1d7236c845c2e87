package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation;

import com.registry.i;
import com.registry.m;

/**
 * Each call builds a new OperationPresenter2 and shares no instance.
 */
public class OperationPresenterFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new OperationPresenter2();
    }
}
