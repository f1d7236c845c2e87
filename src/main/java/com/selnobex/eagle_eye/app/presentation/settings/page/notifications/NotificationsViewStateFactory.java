package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

import com.registry.i;
import com.registry.m;

public class NotificationsViewStateFactory extends m {


    /**
     * Returns a new NotificationsViewState on every call.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new NotificationsViewState();
    }
}
