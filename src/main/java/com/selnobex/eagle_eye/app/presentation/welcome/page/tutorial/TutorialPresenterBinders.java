package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binder for TutorialFragment. The list is sized for exactly one
 * entry.
 */
public class TutorialPresenterBinders extends j<TutorialFragment> {
    @Override
    public List<com.b.a.a.a_2<TutorialFragment>> a() {
        final List<com.b.a.a.a_2<TutorialFragment>> binders = new ArrayList<com.b.a.a.a_2<TutorialFragment>>(1);
        binders.add(new PresenterBinder());
        return binders;
    }
    public class PresenterBinder extends com.b.a.a.a_2 {
        public PresenterBinder() {
            // "presenter" names the TutorialFragment field that setPresenter assigns.
            super("presenter", com.b.a.a.b_2.LOCAL, null, TutorialPresenter.class);
        }
        @Override
        public void a(final Object target, final com.b.a.g_2 presenter) {
            this.setPresenter((TutorialFragment)target, presenter);
        }
        @Override
        public com.b.a.g_2 b(final Object target) {
            return this.createPresenter((TutorialFragment)target);
        }
        /**
         * The cast requires the presenter passed in to be a TutorialPresenter.
         */
        public void setPresenter(final TutorialFragment target, final com.b.a.g_2 presenter) {
            target.presenter = (TutorialPresenter)presenter;
        }
        /**
         * Returns a new TutorialPresenter on every call; no instance is reused here.
         */
        public com.b.a.g_2<?> createPresenter(final TutorialFragment target) {
            return new TutorialPresenter();
        }
    }
}
