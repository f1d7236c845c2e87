package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs;

import com.registry.i;
import com.registry.m;

public class ActiveJobsPresenterProvider extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Every call returns a new broadcaster for active-jobs views.
        return new ActiveJobsViewBroadcaster();
    }
}
