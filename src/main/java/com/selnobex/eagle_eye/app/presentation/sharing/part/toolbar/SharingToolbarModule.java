package com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class SharingToolbarModule extends j<SharingToolbarHolder> {
    @Override
    public List<a_2<SharingToolbarHolder>> a() {
        final List<a_2<SharingToolbarHolder>> presenterBindings = new ArrayList<>(1);

        presenterBindings.add(new SharingToolbarBinding());

        return presenterBindings;
    }

    /**
     * Binds the holder field named presenter.
     */
    public class SharingToolbarBinding extends a_2 {
        public SharingToolbarBinding() {
            super("presenter", b_2.LOCAL, null, SharingToolbarPresenter.class);
        }

        @Override
        public void a(Object target, g_2 presenter) {
            bindPresenter((SharingToolbarHolder) target, presenter);
        }

        @Override
        public g_2 b(Object target) {
            return providePresenter((SharingToolbarHolder) target);
        }

        /**
         * The cast requires a SharingToolbarPresenter; any other type throws ClassCastException.
         */
        public void bindPresenter(SharingToolbarHolder target, g_2 presenter) {
            target.presenter = (SharingToolbarPresenter) presenter;
        }

        /**
         * Always builds a new SharingToolbarPresenter and never consults the holder.
         */
        public g_2<?> providePresenter(SharingToolbarHolder target) {
            return new SharingToolbarPresenter();
        }
    }
}
