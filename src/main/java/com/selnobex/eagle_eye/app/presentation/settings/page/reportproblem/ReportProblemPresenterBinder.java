package com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class ReportProblemPresenterBinder extends j<ReportProblemFragment> {

    @Override
    public List<a_2<ReportProblemFragment>> a() {
        // Capacity 1, since the fragment has exactly one presenter field.
        List<a_2<ReportProblemFragment>> presenterFields = new ArrayList<>(1);

        presenterFields.add(new PresenterFieldBinding());

        return presenterFields;
    }

    public class PresenterFieldBinding extends a_2 {

        public PresenterFieldBinding() {
            // "presenter" names the fragment field that setPresenter assigns.
            super("presenter", com.b.a.a.b_2.LOCAL, null, ReportProblemPresenter.class);
        }

        @Override
        public void a(Object target, g_2 presenter) {
            setPresenter((ReportProblemFragment) target, presenter);
        }

        @Override
        public g_2 b(Object target) {
            return createPresenter((ReportProblemFragment) target);
        }

        public void setPresenter(ReportProblemFragment target, g_2 presenter) {
            // Throws ClassCastException if it is given any other presenter type.
            target.presenter = (ReportProblemPresenter) presenter;
        }

        /**
         * Always returns a new ReportProblemPresenter; target is not used.
         */
        public g_2<?> createPresenter(ReportProblemFragment target) {
            return new ReportProblemPresenter();
        }
    }
}
