/*
 * Tells Moxy how to fill the presenter field of JobOfferViewHolder. There is one field, named
 * presenter, of LOCAL type with no tag, holding a JobOfferPresenter. providePresenter asks the
 * holder to build it, so the presenter gets the holder's current jobState, and bind writes the
 * presenter back into the field.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class JobOfferPresenterLoader extends PresenterBinder<JobOfferViewHolder> {

    @Override
    public List<PresenterField<JobOfferViewHolder>> getPresenterFields() {
        List<PresenterField<JobOfferViewHolder>> fields = new ArrayList<>(1);
        fields.add(new PresenterFieldBinder());
        return fields;
    }

    public class PresenterFieldBinder extends PresenterField<JobOfferViewHolder> {
        public PresenterFieldBinder() {
            // LOCAL ties the presenter to the holder's MvpDelegate rather than to a global store.
            super("presenter", PresenterType.LOCAL, null, JobOfferPresenter.class);
        }

        @Override
        public void bind(JobOfferViewHolder delegate, MvpPresenter presenter) {
            delegate.presenter = (JobOfferPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(JobOfferViewHolder delegate) {
            return delegate.createPresenter();
        }
    }
}
