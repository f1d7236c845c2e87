/*
 * Tells the MVP library how to give NotificationsFragment its presenter. getPresenterFields
 * returns a one-element list holding a PresenterFieldInjector. That injector is registered for the
 * field named presenter, with PresenterType.LOCAL and NotificationsPresenter.class.
 * providePresenter builds the presenter, and bind casts it and assigns it to the fragment's
 * presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class NotificationsPresenterInjector extends PresenterBinder<NotificationsFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<NotificationsFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<NotificationsFragment>> presenterFields =
                new ArrayList<com.arellomobile.mvp.presenter.PresenterField<NotificationsFragment>>(1);
        presenterFields.add(
                new PresenterFieldInjector()
        );
        return presenterFields;
    }

    public class PresenterFieldInjector extends com.arellomobile.mvp.presenter.PresenterField {

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((NotificationsFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return createPresenter((NotificationsFragment) target);
        }

        public PresenterFieldInjector() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL,
                    null, NotificationsPresenter.class);
        }

        public void setPresenter(NotificationsFragment target, MvpPresenter presenter) {
            target.presenter = (NotificationsPresenter) presenter;
        }

        /**
         * The target is not used. Every call returns a new presenter built with no constructor
         * arguments, so its dependencies must come from elsewhere.
         */
        public MvpPresenter<?> createPresenter(NotificationsFragment target) {
            return new NotificationsPresenter();
        }
    }
}
