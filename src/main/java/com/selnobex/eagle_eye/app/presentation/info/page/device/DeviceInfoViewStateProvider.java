package com.selnobex.eagle_eye.app.presentation.info.page.device;

import com.registry.i;
import com.registry.m;

/**
 * Returns a new DeviceInfoViewState on every call.
 */
public class DeviceInfoViewStateProvider extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new DeviceInfoViewState();
    }
}
