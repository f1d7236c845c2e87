/*
 * Lets the Moxy MVP library create and attach an OpenInPresenter for an OpenInViewerFragment.
 * getPresenterFields returns a single PresenterField. Its providePresenter builds the presenter
 * through the fragment's createPresenter, and its bind stores the result in the fragment's
 * presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class OpenInPresenterFactory extends PresenterBinder<OpenInViewerFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<OpenInViewerFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<OpenInViewerFragment>> factories = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<OpenInViewerFragment>>(1);
        factories.add(new PresenterFactory());
        return factories;
    }
    
    public class PresenterFactory extends com.arellomobile.mvp.presenter.PresenterField {
        @Override
        public void bind(Object delegate, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((OpenInViewerFragment) delegate, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object delegate) {
            return getPresenter((OpenInViewerFragment) delegate);
        }

        public PresenterFactory() {
            // Registers the field under the name "presenter" with LOCAL type and no extra id, for
            // presenters of class OpenInPresenter.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, OpenInPresenter.class);
        }

        public void setPresenter(OpenInViewerFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            target.presenter = (OpenInPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(OpenInViewerFragment target) {
            // Delegates to the fragment so the presenter gets its item from the fragment
            // arguments, which only newInstance sets.
            return target.createPresenter();
        }
    }
}
