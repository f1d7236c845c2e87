package com.selnobex.eagle_eye.app.presentation.settings.page.clone.info;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class CloneInfoPresenterBinder extends j<CloneInfoFragment> {

    public CloneInfoPresenterBinder() {
    }

    @Override
    public List<com.b.a.a.a_2<CloneInfoFragment>> a() {
        // There is only one binding, for the fragment's presenter field.
        List<com.b.a.a.a_2<CloneInfoFragment>> bindings = new ArrayList(1);
        bindings.add(new CloneInfoPresenterBinder.CloneInfoPresenterBinding());
        return bindings;
    }

    public class CloneInfoPresenterBinding extends com.b.a.a.a_2 {

        public CloneInfoPresenterBinding() {
            // "presenter" must match the field name in CloneInfoFragment that injectPresenter
            // fills.
            super("presenter", com.b.a.a.b_2.LOCAL, null, CloneInfoPresenter.class);
        }

        @Override
        public void a(Object target, g_2 presenter) {
            injectPresenter((CloneInfoFragment) target, presenter);
        }

        @Override
        public g_2 b(Object target) {
            return providePresenter((CloneInfoFragment) target);
        }

        public void injectPresenter(CloneInfoFragment fragment, g_2 presenter) {
            // The cast only succeeds for a CloneInfoPresenter, such as the one providePresenter
            // creates.
            fragment.presenter = (CloneInfoPresenter) presenter;
        }

        public g_2<?> providePresenter(CloneInfoFragment fragment) {
            // A new presenter is created on every call, and the fragment argument is not used.
            return new CloneInfoPresenter();
        }
    }
}
