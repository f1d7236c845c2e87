package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia;

import com.registry.g_2;
import com.registry.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class SocialMediaPresenterFactory extends j<SocialMediaFragment> {

    @Override
    public List<a_2<SocialMediaFragment>> a() {
        // Holds one binder, for the fragment's presenter field.
        List<a_2<SocialMediaFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinder());
        return presenters;
    }

    public class PresenterFieldBinder extends a_2<SocialMediaFragment> {

        public PresenterFieldBinder() {
            super("presenter", b_2.LOCAL, null, SocialMediaPresenter.class);
        }

        @Override
        public void a(SocialMediaFragment target, g_2 presenter) {
            target.presenter = (SocialMediaPresenter) presenter;
        }

        @Override
        public g_2<?> b(SocialMediaFragment target) {
            // A new SocialMediaPresenter on every call; a assigns whatever instance it is given to
            // target.presenter.
            return new SocialMediaPresenter();
        }
    }

}
