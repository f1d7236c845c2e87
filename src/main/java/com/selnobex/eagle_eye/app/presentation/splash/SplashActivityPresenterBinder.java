package com.selnobex.eagle_eye.app.presentation.splash;

import com.registry.g_2;
import com.registry.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds exactly one field, SplashActivity.presenter, so the list holds one binder.
 */
public class SplashActivityPresenterBinder extends j<SplashActivity> {

    @Override
    public List<a_2<SplashActivity>> a() {
        final List<a_2<SplashActivity>> fieldBinders = new ArrayList<>(1);

        fieldBinders.add(new PresenterFieldBinder());

        return fieldBinders;
    }

    public class PresenterFieldBinder extends a_2 {

        public PresenterFieldBinder() {
            // The name "presenter" must match the field in SplashActivity, which stays
            // package-private so this binder can assign it.
            super("presenter", b_2.LOCAL, null, SplashPresenter.class);
        }

        @Override
        public void a(Object delegate, g_2 presenter) {
            setPresenter((SplashActivity) delegate, presenter);
        }

        @Override
        public g_2 b(Object delegate) {
            return createPresenter((SplashActivity) delegate);
        }

        public void setPresenter(final SplashActivity delegate,
                                 final g_2 presenter) {
            // The cast fails if a presenter of another type is passed in.
            delegate.presenter = (SplashPresenter) presenter;
        }

        public g_2<?> createPresenter(final SplashActivity delegate) {
            return new SplashPresenter();
        }
    }
}
