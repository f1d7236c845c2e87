package com.selnobex.eagle_eye.app.presentation.operations;

import com.b.a.b.a_2;
import com.registry.i;
import com.registry.m;

/**
 * a() returns a new ViewOperationsDispatcher on each call.
 */
public class OperationsPresenterFactory extends m {
    @Override
    public a_2<? extends i> a() {
        return new ViewOperationsDispatcher();
    }
}
