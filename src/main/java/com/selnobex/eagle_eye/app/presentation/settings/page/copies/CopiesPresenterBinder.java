package com.selnobex.eagle_eye.app.presentation.settings.page.copies;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class CopiesPresenterBinder extends j<CopiesFragment> {

    public CopiesPresenterBinder() {
    }

    @Override
    public List<com.b.a.a.a_2<CopiesFragment>> a() {
        // There is only one binding, for the fragment's presenter field.
        List<com.b.a.a.a_2<CopiesFragment>> bindings = new ArrayList(1);
        bindings.add(new CopiesPresenterBinder.CopiesPresenterBinding());
        return bindings;
    }

    public class CopiesPresenterBinding extends com.b.a.a.a_2 {

        public CopiesPresenterBinding() {
            // "presenter" must match the field name in CopiesFragment that injectPresenter fills.
            super("presenter", com.b.a.a.b_2.LOCAL, null, CopiesSettingsPresenter.class);
        }

        @Override
        public void a(Object target, g_2 presenter) {
            injectPresenter((CopiesFragment) target, presenter);
        }

        @Override
        public g_2 b(Object target) {
            return providePresenter((CopiesFragment) target);
        }

        public void injectPresenter(CopiesFragment fragment, g_2 presenter) {
            // The cast only succeeds for a CopiesSettingsPresenter, such as the one
            // providePresenter creates.
            fragment.presenter = (CopiesSettingsPresenter) presenter;
        }

        public g_2<?> providePresenter(CopiesFragment fragment) {
            // A new presenter is created on every call, and the fragment argument is not used.
            return new CopiesSettingsPresenter();
        }
    }
}
