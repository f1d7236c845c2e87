/*
 * Tells the MVP binder how to fill SplashFragment's single presenter field: providePresenter asks
 * the fragment to create a SplashPresenter, and bind stores the presenter it is given in that
 * field with a cast.
 */
package com.selnobex.eagle_eye.app.presentation.splash.page;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SplashPresenterFactory extends PresenterBinder<SplashFragment> {
    @Override
    public List<PresenterField<SplashFragment>> getPresenterFields() {
        // Holds one entry because the fragment declares exactly one presenter field.
        List<PresenterField<SplashFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterFieldBinding());
        return fields;
    }

    public class PresenterFieldBinding extends PresenterField<SplashFragment> {
        @Override
        public void bind(final SplashFragment target, final MvpPresenter presenter) {
            // The cast relies on the presenter being the SplashPresenter that providePresenter
            // created.
            target.presenter = (SplashPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final SplashFragment target) {
            return target.createPresenter();
        }

        public PresenterFieldBinding() {
            // The arguments give the field name, the LOCAL presenter type, no explicit tag, and
            // the presenter class.
            super("presenter", PresenterType.LOCAL, null, SplashPresenter.class);
        }
    }
}
