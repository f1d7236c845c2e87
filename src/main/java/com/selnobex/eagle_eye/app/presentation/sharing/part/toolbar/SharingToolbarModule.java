/*
 * Tells Moxy how to attach the toolbar presenter to SharingToolbarHolder. getPresenterFields
 * returns one binding for the holder's "presenter" field. That binding builds a new
 * SharingToolbarPresenter and casts and stores it in the field.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SharingToolbarModule extends PresenterBinder<SharingToolbarHolder> {
    @Override
    public List<PresenterField<SharingToolbarHolder>> getPresenterFields() {
        // Capacity 1 because exactly one binding is added.
        final List<PresenterField<SharingToolbarHolder>> presenterBindings = new ArrayList<>(1);

        presenterBindings.add(new SharingToolbarBinding());

        return presenterBindings;
    }

    public class SharingToolbarBinding extends PresenterField {
        public SharingToolbarBinding() {
            // Field name "presenter", LOCAL scope, a null tag and SharingToolbarPresenter as the
            // presenter class.
            super("presenter", PresenterType.LOCAL, null, SharingToolbarPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            bindPresenter((SharingToolbarHolder) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return providePresenter((SharingToolbarHolder) target);
        }

        public void bindPresenter(SharingToolbarHolder target, MvpPresenter presenter) {
            // Fails with ClassCastException if the presenter is not a SharingToolbarPresenter.
            target.presenter = (SharingToolbarPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(SharingToolbarHolder target) {
            // Builds the presenter with no arguments and ignores the holder; the presenter gets
            // its dependencies in injectDependencies.
            return new SharingToolbarPresenter();
        }
    }
}
