package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one binding, which sets the fragment's presenter field.
 */
public class NotificationsFilterPresenterBinder extends j<NotificationsFilterFragment> {

    @Override
    public List<com.b.a.a.a_2<NotificationsFilterFragment>> a() {
        List<com.b.a.a.a_2<NotificationsFilterFragment>> binders = new ArrayList<>(1);

        binders.add(new PresenterBinding());

        return binders;
    }

    public class PresenterBinding extends com.b.a.a.a_2<NotificationsFilterFragment> {

        public PresenterBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, NotificationsFilterPresenter.class);
        }

        @Override
        public void a(NotificationsFilterFragment notificationsFilterFragment, g_2 presenter) {
            // This assigns the fragment field directly, so that field must stay non-private.
            notificationsFilterFragment.presenter = (NotificationsFilterPresenter) presenter;
        }

        @Override
        public g_2<?> b(NotificationsFilterFragment notificationsFilterFragment) {
            // Builds a new NotificationsFilterPresenter right here instead of asking the fragment
            // for one.
            return new NotificationsFilterPresenter();
        }
    }
}
