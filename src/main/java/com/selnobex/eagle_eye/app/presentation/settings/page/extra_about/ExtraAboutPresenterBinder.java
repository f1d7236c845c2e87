package com.selnobex.eagle_eye.app.presentation.settings.page.extra_about;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the fragment's single presenter field.
 */
public class ExtraAboutPresenterBinder extends j<ExtraAboutFragment> {

    @Override
    public List<com.b.a.a.a_2<ExtraAboutFragment>> a() {
        List<com.b.a.a.a_2<ExtraAboutFragment>> presenters = new ArrayList<>(1);
        presenters.add(new ExtraAboutPresenterField());
        return presenters;
    }

    public class ExtraAboutPresenterField extends com.b.a.a.a_2<ExtraAboutFragment> {
        @Override
        public void a(ExtraAboutFragment target, g_2 presenter) {
            // The cast holds because b() only ever creates an ExtraAboutPresenter.
            target.presenter = (ExtraAboutPresenter) presenter;
        }

        @Override
        public g_2<?> b(ExtraAboutFragment delegateView) {
            return new ExtraAboutPresenter();
        }

        public ExtraAboutPresenterField() {
            // "presenter" names the fragment field that a() fills.
            super("presenter", com.b.a.a.b_2.LOCAL, null, ExtraAboutPresenter.class);
        }
    }
}
