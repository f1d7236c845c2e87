package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a single binder that fills the fragment's presenter field.
 */
public class InstagramSharingPresenterFactory extends j<InstagramSharingDetailsFragment> {

    @Override
    public List<com.b.a.a.a_2<InstagramSharingDetailsFragment>> a() {
        List<com.b.a.a.a_2<InstagramSharingDetailsFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterFieldBinder());
        return binders;
    }

    public class PresenterFieldBinder extends com.b.a.a.a_2<InstagramSharingDetailsFragment> {

        @SuppressWarnings("unchecked")
        public PresenterFieldBinder() {
            // Binds the field named "presenter", typed InstagramDetailsPresenter.
            super("presenter", com.b.a.a.b_2.LOCAL, null, InstagramDetailsPresenter.class);
        }

        @Override
        public void a(InstagramSharingDetailsFragment target, g_2 presenter) {
            // The supplied object must be an InstagramDetailsPresenter, or the cast throws.
            target.presenter = (InstagramDetailsPresenter) presenter;
        }

        @Override
        public g_2<?> b(InstagramSharingDetailsFragment target) {
            // The presenter is built from the fragment's arguments, so they must be set before
            // this is called.
            return target.createPresenter();
        }
    }
}
