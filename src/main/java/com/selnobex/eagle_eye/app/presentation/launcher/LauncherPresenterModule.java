package com.selnobex.eagle_eye.app.presentation.launcher;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one provider, for LauncherActivity.presenter.
 */
public class LauncherPresenterModule extends j<LauncherActivity> {

    @Override
    public List<a_2<LauncherActivity>> a() {
        List<a_2<LauncherActivity>> providers = new ArrayList<>(1);
        providers.add(new LauncherPresenterProvider());
        return providers;
    }

    public class LauncherPresenterProvider extends a_2<LauncherActivity> {

        public LauncherPresenterProvider() {
            // The "presenter" string matches the field that a(...) sets.
            super("presenter", b_2.LOCAL, null, LauncherPresenter.class);
        }

        public void a(LauncherActivity target, g_2 presenter) {
            target.presenter = (LauncherPresenter) presenter;
        }

        /**
         * Builds a new LauncherPresenter on each call.
         */
        public g_2<?> b(LauncherActivity target) {
            return new LauncherPresenter();
        }
    }
}
