package com.selnobex.eagle_eye.app.presentation.info.page.file;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers one field binder for the fragment's presenter field.
 */
public class InfoFilePresenterBinder extends j<InfoFileFragment> {


    public class PresenterFieldBinder extends com.b.a.a.a_2 {


        public PresenterFieldBinder() {
            // The name "presenter" must match the field that setPresenter assigns.
            super("presenter", com.b.a.a.b_2.LOCAL, null, InfoFilePresenter.class);
        }

        public void setPresenter(InfoFileFragment target, g_2 value) {
            target.presenter = (InfoFilePresenter) value;
        }

        public g_2<?> createPresenter(InfoFileFragment target) {
            // Creates a new presenter for each target.
            return new InfoFilePresenter();
        }

        @Override
        public void a(Object target, g_2 value) {
            setPresenter((InfoFileFragment) target, (g_2) value);
        }

        @Override
        public g_2 b(Object target) {
            return createPresenter((InfoFileFragment) target);
        }
    }

    @Override
    public List<com.b.a.a.a_2<InfoFileFragment>> a() {
        List<com.b.a.a.a_2<InfoFileFragment>> fieldBinders = new ArrayList<>(1);
        fieldBinders.add(new PresenterFieldBinder());

        return fieldBinders;
    }
}
