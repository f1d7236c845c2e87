package com.selnobex.eagle_eye.app.presentation.sharing;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class SharingPresenterInjector extends j<SharingActivity> {
    @Override
    public List<com.b.a.a.a_2<SharingActivity>> a() {
        List<com.b.a.a.a_2<SharingActivity>> providers = new ArrayList<>(1);
        providers.add(new PresenterBinding());
        return providers;
    }

    // Binds the activity's "presenter" field to a locally scoped SharingPresenter
    public class PresenterBinding extends com.b.a.a.a_2 {
        public PresenterBinding() {
            // The name "presenter" must match the activity field, which stays package-private so
            // the binding below can assign it.
            super("presenter", com.b.a.a.b_2.LOCAL, null, SharingPresenter.class);
        }

        @Override
        public void a(Object target, g_2 presenter) {
            a((SharingActivity) target, presenter);
        }

        @Override
        public g_2 b(Object target) {
            return a((SharingActivity) target);
        }

        public void a(SharingActivity target, g_2 presenter) {
            target.presenter = (SharingPresenter) presenter;
        }

        public g_2<?> a(SharingActivity target) {
            // New presenters come from startServices, so the items in the intent reach the
            // constructor.
            return target.startServices();
        }
    }

}
