package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks;

import com.registry.i;
import com.registry.m;

public class CompletedTasksDialogFactoryProvider extends m {

    /**
     * Every call returns a new broadcaster for completed-tasks views.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new CompletedTasksViewBroadcaster();
    }
}
