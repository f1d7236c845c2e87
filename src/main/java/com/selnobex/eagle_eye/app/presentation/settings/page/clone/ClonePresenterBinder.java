package com.selnobex.eagle_eye.app.presentation.settings.page.clone;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares the single presenter field of CloneFragment, so it can be created and assigned outside
 * the fragment.
 */
public class ClonePresenterBinder extends j<CloneFragment> {
    @Override
    public java.util.List<com.b.a.a.a_2<CloneFragment>> a() {
        List<com.b.a.a.a_2<CloneFragment>> list = new ArrayList<com.b.a.a.a_2<CloneFragment>>(1);
        list.add(new ClonePresenterBinder.PresenterBinding());
        return list;
    }

    public class PresenterBinding extends com.b.a.a.a_2 {
        public PresenterBinding() {
            // "presenter" names the target field and must match CloneFragment.presenter.
            super("presenter", com.b.a.a.b_2.LOCAL, null, ClonePresenter.class);
        }

        @Override
        public void a(Object target, g_2 presenter) {
            setPresenter((CloneFragment) target, presenter);
        }

        @Override
        public g_2 b(Object target) {
            return createPresenter((CloneFragment) target);
        }

        public void setPresenter(CloneFragment target, g_2 presenter) {
            // The cast throws ClassCastException for anything other than a ClonePresenter.
            target.presenter = (ClonePresenter) presenter;
        }

        public g_2<?> createPresenter(CloneFragment target) {
            // Each call builds a new presenter; target is not used.
            return new ClonePresenter();
        }
    }
}
