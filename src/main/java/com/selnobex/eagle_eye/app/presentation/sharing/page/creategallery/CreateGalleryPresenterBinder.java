package com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class CreateGalleryPresenterBinder extends j<CreateGalleryFragment> {

    /**
     * This writes the presenter into the fragment's presenter field. When a new presenter is
     * needed, it is obtained from createPresenter.
     */
    public class PresenterBinding extends com.b.a.a.a_2<CreateGalleryFragment> {
        public PresenterBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, CreateGalleryPresenter.class);
        }

        @Override
        public void a(CreateGalleryFragment target, g_2 presenter) {
            target.presenter = (CreateGalleryPresenter) presenter;
        }

        @Override
        public g_2<?> b(CreateGalleryFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<com.b.a.a.a_2<CreateGalleryFragment>> a() {
        // The capacity of 1 matches the single presenter field this fragment has.
        List<com.b.a.a.a_2<CreateGalleryFragment>> list = new ArrayList<com.b.a.a.a_2<CreateGalleryFragment>>(1);
        list.add(new PresenterBinding());
        return list;
    }
}
