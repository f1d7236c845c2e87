/*
 * Tells Moxy how MainFileOperationService gets its FileOperationPresenter. A single field entry,
 * tagged "presenter" with LOCAL type, defers creation to the service's createPresenter(), and bind
 * writes the instance into the service's presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.service.operation;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class MainFileOperationPresenterProvider extends PresenterBinder<MainFileOperationService> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<MainFileOperationService>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<MainFileOperationService>>presenterBinders= new ArrayList<>(1);
        presenterBinders.add(new MainFileOperationPresenterBinder());
        return presenterBinders;
    }

    public class MainFileOperationPresenterBinder extends com.arellomobile.mvp.presenter.PresenterField<MainFileOperationService> {
        public MainFileOperationPresenterBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, FileOperationPresenter.class);
        }

        @Override
        public void bind(MainFileOperationService target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast assumes the presenter handed in is a FileOperationPresenter, as
            // createPresenter produces; anything else throws ClassCastException.
            target.presenter = (FileOperationPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(MainFileOperationService target) {
            return target.createPresenter();
        }
    }
}
