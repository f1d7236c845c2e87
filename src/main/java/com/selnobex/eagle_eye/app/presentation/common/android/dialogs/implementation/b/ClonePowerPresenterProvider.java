/*
 * Tells the MVP library that ClonePowerDialog has one presenter field, named "presenter". The
 * binding creates a new ClonePowerPresenter and writes it into that field.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ClonePowerPresenterProvider extends PresenterBinder<ClonePowerDialog> {
    @Override
    public List<PresenterField<ClonePowerDialog>> getPresenterFields() {
        List<PresenterField<ClonePowerDialog>> bindings = new ArrayList<>(1);
        bindings.add(new ClonePowerPresenterBinding());
        return bindings;
    }

    public class ClonePowerPresenterBinding extends PresenterField<ClonePowerDialog> {
        public ClonePowerPresenterBinding() {
            // Field name "presenter", LOCAL scope, null tag, presenter class ClonePowerPresenter.
            super("presenter", PresenterType.LOCAL, null, ClonePowerPresenter.class);
        }

        @Override
        public void bind(ClonePowerDialog target, MvpPresenter presenter) {
            // The cast assumes the library passes the instance made by providePresenter.
            target.presenter = (ClonePowerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ClonePowerDialog target) {
            // Ignores target; each request builds a fresh presenter.
            return new ClonePowerPresenter();
        }
    }
}
