/*
 * Tells Moxy how to fill InfoDeviceFragment's presenter field. getPresenterFields returns one
 * PresenterBinding, which creates a new DeviceInfoPresenter and assigns the presenter it is given
 * to the fragment.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.device;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class InfoDevicePresenterBinder extends PresenterBinder<InfoDeviceFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<InfoDeviceFragment>> getPresenterFields() {
        // The capacity of one matches the single presenter field bound here.
        List<com.arellomobile.mvp.presenter.PresenterField<InfoDeviceFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        @Override
        public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
            a((InfoDeviceFragment) target, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
            return a((InfoDeviceFragment) target);
        }

        public PresenterBinding() {
            // Describes the field: its name "presenter", LOCAL type, no tag, and the
            // DeviceInfoPresenter class.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, DeviceInfoPresenter.class);
        }

        public void a(InfoDeviceFragment fragment, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            fragment.presenter = (DeviceInfoPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> a(InfoDeviceFragment fragment) {
            // The fragment argument is not used; every call returns a new presenter.
            return new DeviceInfoPresenter();
        }
    }
}
