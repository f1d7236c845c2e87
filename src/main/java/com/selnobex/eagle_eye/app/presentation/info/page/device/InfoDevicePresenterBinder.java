package com.selnobex.eagle_eye.app.presentation.info.page.device;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for InfoDeviceFragment.
 */
public class InfoDevicePresenterBinder extends j<InfoDeviceFragment> {
    @Override
    public List<com.b.a.a.a_2<InfoDeviceFragment>> a() {
        List<com.b.a.a.a_2<InfoDeviceFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends com.b.a.a.a_2 {
        @Override
        public void a(Object target, com.b.a.g_2 presenter) {
            // The target must be an InfoDeviceFragment, or this cast throws ClassCastException.
            a((InfoDeviceFragment) target, presenter);
        }

        @Override
        public com.b.a.g_2 b(Object target) {
            return a((InfoDeviceFragment) target);
        }

        public PresenterBinding() {
            // The "presenter" tag matches the fragment field assigned below.
            super("presenter", com.b.a.a.b_2.LOCAL, null, DeviceInfoPresenter.class);
        }

        public void a(InfoDeviceFragment fragment, com.b.a.g_2 presenter) {
            // The presenter must be a DeviceInfoPresenter, or this cast throws ClassCastException.
            fragment.presenter = (DeviceInfoPresenter) presenter;
        }

        public com.b.a.g_2<?> a(InfoDeviceFragment fragment) {
            // Each call creates a new DeviceInfoPresenter.
            return new DeviceInfoPresenter();
        }
    }
}
