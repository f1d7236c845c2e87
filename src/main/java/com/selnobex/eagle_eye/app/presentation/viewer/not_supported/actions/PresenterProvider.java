/*
 * Moxy presenter binder for NotSupportedToolbarView. It declares one field, named "presenter", of
 * LOCAL type with a null tag for FileOperationsPresenter. The field binder can create that
 * presenter and assign it to the view's package-private field.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PresenterProvider extends PresenterBinder<NotSupportedToolbarView> {

    @Override
    public List<PresenterField<NotSupportedToolbarView>> getPresenterFields() {
        List<PresenterField<NotSupportedToolbarView>> binder = new ArrayList<>(1);
        binder.add(new PresenterFieldBinder());
        return binder;
    }

    public class PresenterFieldBinder extends PresenterField<NotSupportedToolbarView> {

        public PresenterFieldBinder() {
            super("presenter", PresenterType.LOCAL, null, FileOperationsPresenter.class);
        }

        @Override
        public void bind(NotSupportedToolbarView target, MvpPresenter presenter) {
            // The cast assumes the presenter passed in is the FileOperationsPresenter that
            // providePresenter made.
            target.presenter = (FileOperationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NotSupportedToolbarView target) {
            // A new presenter is built on every call, and its constructor subscribes to the
            // operations stream at once.
            return new FileOperationsPresenter();
        }
    }
}
