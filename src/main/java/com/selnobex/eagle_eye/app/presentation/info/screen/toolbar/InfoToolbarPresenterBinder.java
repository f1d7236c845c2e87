/*
 * Tells Moxy how to fill InfoToolbarView's presenter field. getPresenterFields returns one
 * PresenterBinding, which creates a new InfoToolbarPresenter and assigns the presenter it is given
 * to the view.
 */
package com.selnobex.eagle_eye.app.presentation.info.screen.toolbar;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class InfoToolbarPresenterBinder extends PresenterBinder<InfoToolbarView> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<InfoToolbarView>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<InfoToolbarView>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            a((InfoToolbarView) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return a((InfoToolbarView) target);
        }

        public PresenterBinding() {
            // Describes the field: its name "presenter", LOCAL type, no tag, and the
            // InfoToolbarPresenter class.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, InfoToolbarPresenter.class);
        }

        public void a(InfoToolbarView view, MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            view.presenter = (InfoToolbarPresenter) presenter;
        }

        public MvpPresenter<?> a(InfoToolbarView view) {
            // The view argument is not used; each call returns a new presenter.
            return new InfoToolbarPresenter();
        }
    }
}
