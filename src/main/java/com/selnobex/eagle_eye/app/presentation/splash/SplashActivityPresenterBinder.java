/*
 * Tells the MVP library how to fill SplashActivity.presenter. It lists one local presenter field
 * named "presenter" of type SplashPresenter, builds a new SplashPresenter when asked, and writes
 * it straight into the package-visible field.
 */
package com.selnobex.eagle_eye.app.presentation.splash;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SplashActivityPresenterBinder extends PresenterBinder<SplashActivity> {

    @Override
    public List<PresenterField<SplashActivity>> getPresenterFields() {
        // Capacity 1 matches the single presenter field this activity declares.
        final List<PresenterField<SplashActivity>> fieldBinders = new ArrayList<>(1);

        fieldBinders.add(new PresenterFieldBinder());

        return fieldBinders;
    }

    public class PresenterFieldBinder extends PresenterField {

        public PresenterFieldBinder() {
            // Field name, LOCAL scope, no tag, and the presenter class the library will expect.
            super("presenter", PresenterType.LOCAL, null, SplashPresenter.class);
        }

        @Override
        public void bind(Object delegate, MvpPresenter presenter) {
            setPresenter((SplashActivity) delegate, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object delegate) {
            return createPresenter((SplashActivity) delegate);
        }

        public void setPresenter(final SplashActivity delegate,
                                 final MvpPresenter presenter) {
            // The cast throws ClassCastException if the library hands over a presenter that is not
            // a SplashPresenter.
            delegate.presenter = (SplashPresenter) presenter;
        }

        public MvpPresenter<?> createPresenter(final SplashActivity delegate) {
            return new SplashPresenter();
        }
    }
}
