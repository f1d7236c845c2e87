package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers exactly one presenter binding for SocialMediaSharingFragment, so the list is sized for
 * one entry.
 */
public class SocialMediaPresenterModule extends j<SocialMediaSharingFragment> {
    @Override
    public List<a_2<SocialMediaSharingFragment>> a() {
        final List<a_2<SocialMediaSharingFragment>> presenterBindings = new ArrayList<>(1);

        presenterBindings.add(new SocialMediaPresenterBinding());

        return presenterBindings;
    }

    public class SocialMediaPresenterBinding extends a_2 {
        public SocialMediaPresenterBinding() {
            super("presenter", b_2.LOCAL, null, SocialMediaPostingPresenter.class);
        }

        @Override
        public void a(Object target, g_2 presenter) {
            bindPresenter((SocialMediaSharingFragment) target, presenter);
        }

        @Override
        public g_2 b(Object target) {
            return providePresenter((SocialMediaSharingFragment) target);
        }

        /**
         * The cast requires the supplied presenter to be a SocialMediaPostingPresenter; any other
         * type throws ClassCastException.
         */
        public void bindPresenter(SocialMediaSharingFragment target, g_2 presenter) {
            target.presenter25 = (SocialMediaPostingPresenter) presenter;
        }

        /**
         * The fragment decides how its presenter is built, because creation is handed to it.
         */
        public g_2<?> providePresenter(SocialMediaSharingFragment target) {
            return target.createPresenter();
        }
    }
}
