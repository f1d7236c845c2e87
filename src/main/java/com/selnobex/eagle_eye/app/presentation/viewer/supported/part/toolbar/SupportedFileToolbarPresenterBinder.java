package com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class SupportedFileToolbarPresenterBinder
        extends j<SupportedFileToolbarHolder> {

    /**
     * Returns exactly one descriptor, for the holder's presenter field.
     */
    @Override
    public List<com.b.a.a.a_2<SupportedFileToolbarHolder>> a() {
        final List<com.b.a.a.a_2<SupportedFileToolbarHolder>> fields = new ArrayList<>(1);
        fields.add(new PresenterField());
        return fields;
    }

    public class PresenterField
            extends com.b.a.a.a_2<SupportedFileToolbarHolder> {

        public PresenterField() {
            super("presenter", com.b.a.a.b_2.LOCAL,
                    null, SupportedFileToolbarPresenter.class);
        }

        /**
         * Stores the delegate in presenter. The cast throws if the delegate is not a
         * SupportedFileToolbarPresenter.
         */
        @Override
        public void a(final SupportedFileToolbarHolder target,
                      final g_2 delegate) {
            target.presenter = (SupportedFileToolbarPresenter) delegate;
        }

        /**
         * Builds a new presenter on every call; nothing here shares an instance.
         */
        @Override
        public g_2<?> b(final SupportedFileToolbarHolder target) {
            return new SupportedFileToolbarPresenter();
        }
    }
}
