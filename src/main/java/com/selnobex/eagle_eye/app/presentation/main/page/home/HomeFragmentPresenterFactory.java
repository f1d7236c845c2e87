package com.selnobex.eagle_eye.app.presentation.main.page.home;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPresenterFactory extends j<HomeFragment> {

    /**
     * Stores a presenter in the fragment's presenter field and obtains new ones from
     * providePresenter. The casts throw ClassCastException for any other object or presenter
     * class.
     */
    public class PresenterBinder extends com.b.a.a.a_2 {
        public PresenterBinder() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, FileExplorerPresenter.class);
        }

        @Override
        public void a(Object object, com.b.a.g_2 presenter) {
            a((HomeFragment) object, presenter);
        }

        @Override
        public com.b.a.g_2 b(Object object) {
            return a((HomeFragment) object);
        }

        public void a(HomeFragment object, com.b.a.g_2 presenter) {
            object.presenter = (FileExplorerPresenter) presenter;
        }

        public com.b.a.g_2<?> a(HomeFragment object) {
            return object.providePresenter();
        }
    }

    @Override
    public List<com.b.a.a.a_2<HomeFragment>> a() {
        // Returns a list holding only this single binder.
        List<com.b.a.a.a_2<HomeFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinder());
        return binders;
    }
}
