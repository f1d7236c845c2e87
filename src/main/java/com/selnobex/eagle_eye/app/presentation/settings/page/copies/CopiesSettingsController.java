package com.selnobex.eagle_eye.app.presentation.settings.page.copies;

import com.registry.i;
import com.registry.m;

/**
 * Controller for the copies settings page.
 */
public class CopiesSettingsController extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Each call returns a new instance.
        return new CopiesViewBroadcaster();
    }
}
