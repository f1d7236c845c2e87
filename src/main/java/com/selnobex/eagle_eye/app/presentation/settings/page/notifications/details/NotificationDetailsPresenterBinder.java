package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one binding, which sets the fragment's presenter field.
 */
public class NotificationDetailsPresenterBinder extends j<NotificationDetailsFragment> {

    @Override
    public List<com.b.a.a.a_2<NotificationDetailsFragment>> a() {
        List<com.b.a.a.a_2<NotificationDetailsFragment>> binders = new ArrayList<>(1);

        binders.add(new PresenterBinding());

        return binders;
    }

    public class PresenterBinding extends com.b.a.a.a_2<NotificationDetailsFragment> {

        public PresenterBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, NotificationDetailsPresenter.class);
        }

        @Override
        public void a(NotificationDetailsFragment notificationDetailsFragment, g_2 presenter) {
            // This assigns the fragment field directly, so that field must stay non-private for
            // this package.
            notificationDetailsFragment.presenter = (NotificationDetailsPresenter) presenter;
        }

        @Override
        public g_2<?> b(NotificationDetailsFragment notificationDetailsFragment) {
            // The presenter instance comes from the fragment's own providePresenter() and is not
            // built here.
            return notificationDetailsFragment.providePresenter();
        }
    }
}
