/*
 * Tells the Moxy MVP library how to supply HomeFragment's presenter. getPresenterFields returns
 * one field descriptor, and its providePresenter asks the fragment's createPresenter for the
 * instance. Its bind writes the presenter the library keeps into the fragment's presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPresenterFactory extends PresenterBinder<HomeFragment> {

    public class PresenterBinder extends com.arellomobile.mvp.presenter.PresenterField {
        public PresenterBinder() {
            // The descriptor names the field "presenter", uses LOCAL type and a null tag, and
            // declares FileExplorerPresenter as the class.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, FileExplorerPresenter.class);
        }

        @Override
        public void bind(Object object, com.arellomobile.mvp.MvpPresenter presenter) {
            a((HomeFragment) object, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object object) {
            return a((HomeFragment) object);
        }

        public void a(HomeFragment object, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another class is passed in.
            object.presenter = (FileExplorerPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> a(HomeFragment object) {
            return object.createPresenter();
        }
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<HomeFragment>> getPresenterFields() {
        // A new single-entry list is built on each call.
        List<com.arellomobile.mvp.presenter.PresenterField<HomeFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinder());
        return binders;
    }
}
