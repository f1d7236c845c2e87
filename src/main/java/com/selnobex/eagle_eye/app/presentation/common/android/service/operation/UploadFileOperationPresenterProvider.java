/*
 * Tells Moxy how UploadFileOperationService gets its FileOperationPresenter. A single field entry,
 * tagged "presenter" with LOCAL type, defers creation to the service's createPresenter(), and bind
 * writes the resulting instance into the service's presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.service.operation;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class UploadFileOperationPresenterProvider extends PresenterBinder<UploadFileOperationService> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<UploadFileOperationService>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<UploadFileOperationService>>presenterBinders= new ArrayList<>(1);
        presenterBinders.add(new UploadFileOperationPresenterBinder());
        return presenterBinders;
    }

    public class UploadFileOperationPresenterBinder extends com.arellomobile.mvp.presenter.PresenterField<UploadFileOperationService> {
        public UploadFileOperationPresenterBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, FileOperationPresenter.class);
        }

        @Override
        public void bind(UploadFileOperationService target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast assumes the presenter handed in is a FileOperationPresenter, as
            // createPresenter produces; anything else throws ClassCastException.
            target.presenter = (FileOperationPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(UploadFileOperationService target) {
            return target.createPresenter();
        }
    }
}
