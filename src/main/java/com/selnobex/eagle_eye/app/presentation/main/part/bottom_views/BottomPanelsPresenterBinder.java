package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single binder for the holder's controller field.
 */
public class BottomPanelsPresenterBinder extends j<BottomPanelsViewsHolder> {

    @Override
    public List<com.b.a.a.a_2<BottomPanelsViewsHolder>> a() {
        List<com.b.a.a.a_2<BottomPanelsViewsHolder>> result = new ArrayList<>(1);

        result.add(new PresenterFieldBinder());

        return result;
    }

    public class PresenterFieldBinder extends com.b.a.a.a_2<BottomPanelsViewsHolder> {

        public PresenterFieldBinder() {
            // The binding is named "presenter" but writes the controller field, with LOCAL passed
            // as its mode.
            super("presenter", com.b.a.a.b_2.LOCAL, null, BottomViewsPresenter.class);
        }

        @Override
        public void a(BottomPanelsViewsHolder bottomPanelsViewsHolder, g_2 presenter) {
            // Every panel method in the holder dereferences controller, so they fail until this
            // assignment has run.
            bottomPanelsViewsHolder.controller = (BottomViewsPresenter) presenter;
        }

        @Override
        public g_2<?> b(BottomPanelsViewsHolder bottomPanelsViewsHolder) {
            // Each call builds a fresh BottomViewsPresenter.
            return bottomPanelsViewsHolder.createController();
        }
    }
}
