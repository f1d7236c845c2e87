/*
 * Binds the screen's presenter into OperationsActivity for the Moxy MVP library. It declares one
 * presenter field, tagged "presenter" and of LOCAL type. The library creates an
 * OperationsPresenter through providePresenter and writes it into the activity through bind.
 */
package com.selnobex.eagle_eye.app.presentation.operations;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class OperationsActivityPresenterBinder extends PresenterBinder<OperationsActivity> {

    @Override
    public List<PresenterField<OperationsActivity>> getPresenterFields() {
        // The list holds exactly one binding, because the activity has a single presenter field.
        List<PresenterField<OperationsActivity>> result = new ArrayList<PresenterField<OperationsActivity>>(1);
            result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends PresenterField {

        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, OperationsPresenter.class);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            // The target must be an OperationsActivity, otherwise the cast throws
            // ClassCastException.
            return createPresenter((OperationsActivity) target);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((OperationsActivity) target, presenter);
        }

        public void setPresenter(OperationsActivity target, MvpPresenter presenter) {
            // Writes directly to the activity's package-private presenter field.
            target.presenter = (OperationsPresenter) presenter;
        }

        public MvpPresenter<?> createPresenter(OperationsActivity target) {
            return new OperationsPresenter();
        }
    }
}
