package com.selnobex.eagle_eye.app.presentation.info;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class InfoActivityPresenterFactory extends j<InfoActivity> {

    @Override
    public List<a_2<InfoActivity>> a() {
        // There is exactly one binder, so the capacity is 1.
        List<a_2<InfoActivity>> presenterBinders = new ArrayList<a_2<InfoActivity>>(1);
        presenterBinders.add(new InfoPresenterFieldBinder());
        return presenterBinders;
    }


    public class InfoPresenterFieldBinder extends a_2 {

        public InfoPresenterFieldBinder() {
            // "presenter" must match the field name in InfoActivity that assignPresenter writes.
            super("presenter", b_2.LOCAL, null, InfoPresenter.class);
        }


        public void assignPresenter(InfoActivity instance, g_2 presenter) {
            instance.presenter = (InfoPresenter) presenter;
        }


        public g_2<?> createPresenter(InfoActivity instance) {
            // Returns a new InfoPresenter on each call, regardless of the instance.
            return new InfoPresenter();
        }


        @Override
        public void a(Object instance, g_2 presenter) {
            // Any instance that is not an InfoActivity throws ClassCastException.
            assignPresenter((InfoActivity) instance, presenter);
        }


        @Override
        public g_2 b(Object instance) {
            return createPresenter((InfoActivity) instance);
        }
    }
}
