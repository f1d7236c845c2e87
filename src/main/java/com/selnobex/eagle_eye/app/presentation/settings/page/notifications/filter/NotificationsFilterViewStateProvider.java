package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import com.registry.i;
import com.registry.m;

/**
 * Returns a new NotificationsFilterViewState on every call.
 */
public class NotificationsFilterViewStateProvider extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new NotificationsFilterViewState();
    }
}
