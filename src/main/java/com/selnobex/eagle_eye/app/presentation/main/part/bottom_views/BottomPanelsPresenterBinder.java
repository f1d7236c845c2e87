/*
 * Describes to the MVP library the single presenter of BottomPanelsViewsHolder. It declares one
 * LOCAL field keyed "presenter" of type BottomViewsPresenter, creates instances through the
 * holder's createController, and writes each bound presenter into the holder's controller field.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class BottomPanelsPresenterBinder extends PresenterBinder<BottomPanelsViewsHolder> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<BottomPanelsViewsHolder>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<BottomPanelsViewsHolder>> result = new ArrayList<>(1);

        result.add(new PresenterFieldBinder());

        return result;
    }

    public class PresenterFieldBinder extends com.arellomobile.mvp.presenter.PresenterField<BottomPanelsViewsHolder> {

        public PresenterFieldBinder() {
            // The name "presenter" is the key the library uses, and the tag argument is null. The
            // holder's field is actually called controller.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, BottomViewsPresenter.class);
        }

        @Override
        public void bind(BottomPanelsViewsHolder bottomPanelsViewsHolder, MvpPresenter presenter) {
            // The cast assumes the library hands back the BottomViewsPresenter made by
            // providePresenter.
            bottomPanelsViewsHolder.controller = (BottomViewsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BottomPanelsViewsHolder bottomPanelsViewsHolder) {
            return bottomPanelsViewsHolder.createController();
        }
    }
}
