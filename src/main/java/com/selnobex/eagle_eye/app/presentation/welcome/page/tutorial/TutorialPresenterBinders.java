/*
 * Tells the MVP library how to fill TutorialFragment's presenter field. getPresenterFields returns
 * a one-element list whose entry names the field "presenter", marks it LOCAL with a null tag, and
 * creates and assigns a TutorialPresenter.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class TutorialPresenterBinders extends PresenterBinder<TutorialFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<TutorialFragment>> getPresenterFields() {
        final List<com.arellomobile.mvp.presenter.PresenterField<TutorialFragment>> binders = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<TutorialFragment>>(1);
        // The list is sized for one entry because the fragment has a single presenter field.
        binders.add(new PresenterBinder());
        return binders;
    }
    public class PresenterBinder extends com.arellomobile.mvp.presenter.PresenterField {
        public PresenterBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TutorialPresenter.class);
        }
        @Override
        public void bind(final Object target, final com.arellomobile.mvp.MvpPresenter presenter) {
            this.setPresenter((TutorialFragment)target, presenter);
        }
        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(final Object target) {
            return this.createPresenter((TutorialFragment)target);
        }
        public void setPresenter(final TutorialFragment target, final com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes anything other than a
            // TutorialPresenter.
            target.presenter = (TutorialPresenter)presenter;
        }
        /**
         * Returns a new TutorialPresenter on each call; the target fragment is not read.
         */
        public com.arellomobile.mvp.MvpPresenter<?> createPresenter(final TutorialFragment target) {
            return new TutorialPresenter();
        }
    }
}
