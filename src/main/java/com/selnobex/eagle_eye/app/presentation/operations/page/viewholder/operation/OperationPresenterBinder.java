/*
 * Tells the Moxy library how an OperationViewHolder gets its presenter. getPresenterFields returns
 * a list with exactly one field binder. That binder creates the presenter by calling the holder's
 * newPresenter, and its bind method writes the presenter into the holder's presenter field. The
 * field is registered under the tag "presenter" as a LOCAL presenter with a null id, and
 * OperationPresenter is its declared class.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class OperationPresenterBinder extends PresenterBinder<OperationViewHolder> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<OperationViewHolder>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<OperationViewHolder>> presenterFieldBinders = new ArrayList<>(1);

        presenterFieldBinders.add(new OperationPresenterFieldBinder());

        return presenterFieldBinders;
    }

    public class OperationPresenterFieldBinder extends com.arellomobile.mvp.presenter.PresenterField {

        public OperationPresenterFieldBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, OperationPresenter.class);
        }

        public void setPresenter(OperationViewHolder target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException if Moxy hands over a presenter that is not an
            // OperationPresenter. The field is declared for that class only.
            target.presenter = (OperationPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(OperationViewHolder target) {
            // Moxy calls this through providePresenter, so each call builds a presenter through
            // the holder's own factory method.
            return target.newPresenter();
        }

        @Override
        public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((OperationViewHolder) target, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
            return getPresenter((OperationViewHolder) target);
        }
    }
}
