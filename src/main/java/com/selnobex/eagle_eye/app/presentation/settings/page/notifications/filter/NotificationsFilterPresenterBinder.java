/*
 * Tells the MVP library about the single presenter field of NotificationsFilterFragment.
 * getPresenterFields returns one PresenterBinding. Its bind method casts the library's presenter
 * and assigns it to the fragment, and its providePresenter builds one.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFilterPresenterBinder extends PresenterBinder<NotificationsFilterFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<NotificationsFilterFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<NotificationsFilterFragment>> binders = new ArrayList<>(1);

        binders.add(new PresenterBinding());

        return binders;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<NotificationsFilterFragment> {

        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, NotificationsFilterPresenter.class);
        }

        @Override
        public void bind(NotificationsFilterFragment notificationsFilterFragment, MvpPresenter presenter) {
            notificationsFilterFragment.presenter = (NotificationsFilterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NotificationsFilterFragment notificationsFilterFragment) {
            // Unlike the details binder, this builds the presenter with its no-argument
            // constructor instead of asking the fragment, and each call yields a new instance.
            return new NotificationsFilterPresenter();
        }
    }
}
