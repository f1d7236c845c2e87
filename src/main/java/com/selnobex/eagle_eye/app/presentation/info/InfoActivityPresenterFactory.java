/*
 * Tells the MVP framework how to fill InfoActivity's presenter. getPresenterFields returns one
 * binder for the field named "presenter", declared as a LOCAL presenter of type InfoPresenter.
 * providePresenter creates a new InfoPresenter, and bind writes the presenter it receives into the
 * activity's package-private field.
 */
package com.selnobex.eagle_eye.app.presentation.info;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class InfoActivityPresenterFactory extends PresenterBinder<InfoActivity> {

    @Override
    public List<PresenterField<InfoActivity>> getPresenterFields() {
        List<PresenterField<InfoActivity>> presenterBinders = new ArrayList<PresenterField<InfoActivity>>(1);
        presenterBinders.add(new InfoPresenterFieldBinder());
        return presenterBinders;
    }


    public class InfoPresenterFieldBinder extends PresenterField {

        public InfoPresenterFieldBinder() {
            super("presenter", PresenterType.LOCAL, null, InfoPresenter.class);
        }


        public void assignPresenter(InfoActivity instance, MvpPresenter presenter) {
            instance.presenter = (InfoPresenter) presenter;
        }


        public MvpPresenter<?> createPresenter(InfoActivity instance) {
            return new InfoPresenter();
        }


        /**
         * The framework passes instances as Object; anything other than an InfoActivity makes the
         * cast throw ClassCastException.
         */
        @Override
        public void bind(Object instance, MvpPresenter presenter) {
            assignPresenter((InfoActivity) instance, presenter);
        }


        @Override
        public MvpPresenter providePresenter(Object instance) {
            return createPresenter((InfoActivity) instance);
        }
    }
}
