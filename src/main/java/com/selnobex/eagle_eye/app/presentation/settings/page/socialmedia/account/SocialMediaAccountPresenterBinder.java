package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of SocialMediaAccountFragment.
 */
public class SocialMediaAccountPresenterBinder extends j<SocialMediaAccountFragment> {

    @Override
    public List<a_2<SocialMediaAccountFragment>> a() {
        List<a_2<SocialMediaAccountFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new PresenterFieldBinder());
        return presenterBinders;
    }

    public class PresenterFieldBinder extends a_2 {

        public PresenterFieldBinder() {
            // "presenter" names the field that setPresenter writes. The expected presenter type is
            // SocialMediaAccountPresenter.
            super("presenter", b_2.LOCAL, null, SocialMediaAccountPresenter.class);
        }

        @Override
        public void a(Object instance, g_2 presenter) {
            setPresenter((SocialMediaAccountFragment) instance, presenter);
        }

        @Override
        public g_2 b(Object instance) {
            return getPresenter((SocialMediaAccountFragment) instance);
        }

        public void setPresenter(SocialMediaAccountFragment target, g_2 mvpPresenter) {
            // The cast throws ClassCastException for any presenter that is not a
            // SocialMediaAccountPresenter.
            target.presenter = (SocialMediaAccountPresenter) mvpPresenter;
        }

        public g_2<?> getPresenter(SocialMediaAccountFragment target) {
            // Builds a new presenter on every call, from the fragment's stored arguments.
            return target.createPresenter();
        }

    }

}
