/*
 * Tells Moxy how to attach one presenter to SocialMediaSharingFragment. getPresenterFields returns
 * a single binding for the fragment's "presenter" field. That binding asks the fragment's
 * createPresenter for the instance, then casts it and writes it back into the same field.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SocialMediaPresenterModule extends PresenterBinder<SocialMediaSharingFragment> {
    @Override
    public List<PresenterField<SocialMediaSharingFragment>> getPresenterFields() {
        // Capacity 1 because exactly one binding is added below.
        final List<PresenterField<SocialMediaSharingFragment>> presenterBindings = new ArrayList<>(1);

        presenterBindings.add(new SocialMediaPresenterBinding());

        return presenterBindings;
    }

    public class SocialMediaPresenterBinding extends PresenterField {
        public SocialMediaPresenterBinding() {
            // Field name "presenter", LOCAL scope, a null tag and the presenter class the binding
            // produces.
            super("presenter", PresenterType.LOCAL, null, SocialMediaPostingPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            bindPresenter((SocialMediaSharingFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return providePresenter((SocialMediaSharingFragment) target);
        }

        public void bindPresenter(SocialMediaSharingFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if Moxy hands over a presenter of another class.
            target.presenter = (SocialMediaPostingPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(SocialMediaSharingFragment target) {
            // Creation goes through the fragment's own createPresenter rather than a direct
            // constructor call.
            return target.createPresenter();
        }
    }
}
