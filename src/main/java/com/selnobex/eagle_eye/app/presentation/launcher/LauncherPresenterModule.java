/*
 * Tells the com.arellomobile.mvp framework that LauncherActivity has one presenter field. A single
 * LauncherPresenterProvider describes it and creates a new LauncherPresenter on each
 * providePresenter call. Through bind, it stores the presenter it is given into the activity's
 * presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.launcher;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class LauncherPresenterModule extends PresenterBinder<LauncherActivity> {

    @Override
    public List<PresenterField<LauncherActivity>> getPresenterFields() {
        List<PresenterField<LauncherActivity>> providers = new ArrayList<>(1);
        providers.add(new LauncherPresenterProvider());
        return providers;
    }

    public class LauncherPresenterProvider extends PresenterField<LauncherActivity> {

        public LauncherPresenterProvider() {
            // Field name "presenter", LOCAL type and a null tag, for presenters of class
            // LauncherPresenter.
            super("presenter", PresenterType.LOCAL, null, LauncherPresenter.class);
        }

        public void bind(LauncherActivity target, MvpPresenter presenter) {
            target.presenter = (LauncherPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(LauncherActivity target) {
            return new LauncherPresenter();
        }
    }
}
