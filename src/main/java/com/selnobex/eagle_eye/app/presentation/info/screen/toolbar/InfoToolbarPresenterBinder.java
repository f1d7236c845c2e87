package com.selnobex.eagle_eye.app.presentation.info.screen.toolbar;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for InfoToolbarView. The list is sized 1 because exactly
 * one binding is added.
 */
public class InfoToolbarPresenterBinder extends j<InfoToolbarView> {
    @Override
    public List<com.b.a.a.a_2<InfoToolbarView>> a() {
        List<com.b.a.a.a_2<InfoToolbarView>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends com.b.a.a.a_2 {
        @Override
        public void a(Object target, g_2 presenter) {
            // The target must be an InfoToolbarView, or this cast throws ClassCastException.
            a((InfoToolbarView) target, presenter);
        }

        @Override
        public g_2 b(Object target) {
            return a((InfoToolbarView) target);
        }

        public PresenterBinding() {
            // The "presenter" tag matches the field that this binding assigns on the view.
            super("presenter", com.b.a.a.b_2.LOCAL, null, InfoToolbarPresenter.class);
        }

        public void a(InfoToolbarView view, g_2 presenter) {
            // The presenter must be an InfoToolbarPresenter, or this cast throws
            // ClassCastException.
            view.presenter = (InfoToolbarPresenter) presenter;
        }

        public g_2<?> a(InfoToolbarView view) {
            // Each call creates a new presenter. Nothing is cached here.
            return new InfoToolbarPresenter();
        }
    }
}
