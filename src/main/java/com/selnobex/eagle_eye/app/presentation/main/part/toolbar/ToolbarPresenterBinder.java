/*
 * Tells the MVP library how to fill ExplorerToolbarHolder.presenter. getPresenterFields returns
 * one binding, which creates the presenter through the holder's getPresenter() and writes it into
 * the field when bound.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

import java.util.ArrayList;
import java.util.List;

public class ToolbarPresenterBinder extends com.arellomobile.mvp.PresenterBinder<ExplorerToolbarHolder> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<ExplorerToolbarHolder>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<ExplorerToolbarHolder>> result = new ArrayList<>(1);
        result.add(new PresenterFieldBinding());
        return result;
    }

    /**
     * A binding for presenter field {@link ExplorerToolbarHolder#presenter}.
     */
    public class PresenterFieldBinding extends com.arellomobile.mvp.presenter.PresenterField {

        public PresenterFieldBinding() {
            // The tag "toolbarPresenter", the LOCAL type and the ToolbarPresenter class describe
            // the field to the library; no presenter id is given.
            super("toolbarPresenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ToolbarPresenter.class);
        }

        @Override
        public void bind(Object view, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((ExplorerToolbarHolder) view, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object view) {
            return getPresenter((ExplorerToolbarHolder) view);
        }

        public void setPresenter(ExplorerToolbarHolder view, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast holds for presenters made by providePresenter, since the holder's
            // getPresenter always builds a ToolbarPresenter.
            view.presenter = (ToolbarPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(ExplorerToolbarHolder view) {
            return view.getPresenter();
        }
    }

}
