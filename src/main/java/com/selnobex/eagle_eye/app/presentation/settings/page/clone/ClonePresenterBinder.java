/*
 * Tells the MVP library how to create and attach the fragment's only presenter. getPresenterFields
 * lists a single LOCAL field named presenter of type ClonePresenter; providePresenter builds a new
 * instance and bind writes it into CloneFragment.presenter.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ClonePresenterBinder extends PresenterBinder<CloneFragment> {
    @Override
    public java.util.List<com.arellomobile.mvp.presenter.PresenterField<CloneFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<CloneFragment>> list = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<CloneFragment>>(1);
        list.add(new ClonePresenterBinder.PresenterBinding());
        return list;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public PresenterBinding() {
            // The name must match the fragment's field, which setPresenter writes directly; no tag
            // is given.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ClonePresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((CloneFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return createPresenter((CloneFragment) target);
        }

        public void setPresenter(CloneFragment target, MvpPresenter presenter) {
            // The cast relies on the library passing back the presenter that createPresenter
            // built, which is always a ClonePresenter.
            target.presenter = (ClonePresenter) presenter;
        }

        public MvpPresenter<?> createPresenter(CloneFragment target) {
            return new ClonePresenter();
        }
    }
}
