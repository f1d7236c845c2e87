package com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem;

import com.registry.i;
import com.registry.m;

public class ReportProblemViewStateProvider extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Returns a new ReportProblemViewState on every call.
        return new ReportProblemViewState();
    }
}
