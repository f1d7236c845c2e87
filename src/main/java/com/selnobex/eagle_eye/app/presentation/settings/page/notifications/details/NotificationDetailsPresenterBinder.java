/*
 * Describes to the MVP library the single presenter field of NotificationDetailsFragment: how to
 * create its presenter and how to store it back into the fragment. getPresenterFields returns one
 * PresenterBinding. Its bind method casts and assigns the presenter, and its providePresenter asks
 * the fragment itself for the instance.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class NotificationDetailsPresenterBinder extends PresenterBinder<NotificationDetailsFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<NotificationDetailsFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<NotificationDetailsFragment>> binders = new ArrayList<>(1);

        binders.add(new PresenterBinding());

        return binders;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<NotificationDetailsFragment> {

        public PresenterBinding() {
            // The field name, LOCAL scope and presenter class go to the library; the name matches
            // the fragment field written in bind.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, NotificationDetailsPresenter.class);
        }

        @Override
        public void bind(NotificationDetailsFragment notificationDetailsFragment, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library hands over a presenter of another
            // class.
            notificationDetailsFragment.presenter = (NotificationDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NotificationDetailsFragment notificationDetailsFragment) {
            return notificationDetailsFragment.providePresenter();
        }
    }
}
