/*
 * Tells the MVP library how to fill ReportProblemFragment's presenter field. One PresenterField
 * describes the field named presenter as a LOCAL ReportProblemPresenter with no tag. It builds a
 * new presenter on request and writes it into the fragment.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ReportProblemPresenterBinder extends PresenterBinder<ReportProblemFragment> {

    @Override
    public List<PresenterField<ReportProblemFragment>> getPresenterFields() {
        // Capacity one because the fragment has exactly one presenter field.
        List<PresenterField<ReportProblemFragment>> presenterFields = new ArrayList<>(1);

        presenterFields.add(new PresenterFieldBinding());

        return presenterFields;
    }

    public class PresenterFieldBinding extends PresenterField {

        public PresenterFieldBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ReportProblemPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((ReportProblemFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return createPresenter((ReportProblemFragment) target);
        }

        public void setPresenter(ReportProblemFragment target, MvpPresenter presenter) {
            // Writes straight into the package-private field; the cast holds because
            // createPresenter only builds ReportProblemPresenter.
            target.presenter = (ReportProblemPresenter) presenter;
        }

        public MvpPresenter<?> createPresenter(ReportProblemFragment target) {
            return new ReportProblemPresenter();
        }
    }
}
