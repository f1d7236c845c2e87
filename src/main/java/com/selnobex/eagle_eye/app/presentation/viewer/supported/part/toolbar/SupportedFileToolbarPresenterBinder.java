/*
 * Tells the Moxy delegate how to supply the holder's presenter: a single field entry named
 * presenter, of LOCAL type with no tag, created as a new SupportedFileToolbarPresenter and written
 * back into the holder's package-private field.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SupportedFileToolbarPresenterBinder
        extends PresenterBinder<SupportedFileToolbarHolder> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SupportedFileToolbarHolder>> getPresenterFields() {
        final List<com.arellomobile.mvp.presenter.PresenterField<SupportedFileToolbarHolder>> fields = new ArrayList<>(1);
        fields.add(new PresenterField());
        return fields;
    }

    public class PresenterField
            extends com.arellomobile.mvp.presenter.PresenterField<SupportedFileToolbarHolder> {

        public PresenterField() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL,
                    null, SupportedFileToolbarPresenter.class);
        }

        @Override
        public void bind(final SupportedFileToolbarHolder target,
                      final MvpPresenter delegate) {
            // The cast relies on the delegate being the SupportedFileToolbarPresenter made by
            // providePresenter for this field.
            target.presenter = (SupportedFileToolbarPresenter) delegate;
        }

        @Override
        public MvpPresenter<?> providePresenter(final SupportedFileToolbarHolder target) {
            return new SupportedFileToolbarPresenter();
        }
    }
}
