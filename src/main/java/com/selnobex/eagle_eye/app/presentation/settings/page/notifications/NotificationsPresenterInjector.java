package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter field of NotificationsFragment.
 */
public class NotificationsPresenterInjector extends j<NotificationsFragment> {

    @Override
    public List<com.b.a.a.a_2<NotificationsFragment>> a() {
        List<com.b.a.a.a_2<NotificationsFragment>> presenterFields =
                new ArrayList<com.b.a.a.a_2<NotificationsFragment>>(1);
        presenterFields.add(
                new PresenterFieldInjector()
        );
        return presenterFields;
    }

    public class PresenterFieldInjector extends com.b.a.a.a_2 {

        @Override
        public void a(Object target, g_2 presenter) {
            setPresenter((NotificationsFragment) target, presenter);
        }

        @Override
        public g_2 b(Object target) {
            return createPresenter((NotificationsFragment) target);
        }

        public PresenterFieldInjector() {
            // "presenter" names the NotificationsFragment field that setPresenter writes. If the
            // field is renamed, this string must change with it.
            super("presenter", com.b.a.a.b_2.LOCAL,
                    null, NotificationsPresenter.class);
        }

        public void setPresenter(NotificationsFragment target, g_2 presenter) {
            target.presenter = (NotificationsPresenter) presenter;
        }

        public g_2<?> createPresenter(NotificationsFragment target) {
            // Each call builds a fresh NotificationsPresenter; nothing here reuses one.
            return new NotificationsPresenter();
        }
    }
}
