package com.selnobex.eagle_eye.app.presentation.common.android.service.operation;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * One binder for UploadFileOperationService.presenter. b() asks the service to create the
 * presenter, and a() stores it cast to FileOperationPresenter.
 */
public class UploadFileOperationPresenterProvider extends j<UploadFileOperationService> {
    @Override
    public List<com.b.a.a.a_2<UploadFileOperationService>> a() {
        List<com.b.a.a.a_2<UploadFileOperationService>>presenterBinders= new ArrayList<>(1);
        presenterBinders.add(new UploadFileOperationPresenterBinder());
        return presenterBinders;
    }

    public class UploadFileOperationPresenterBinder extends com.b.a.a.a_2<UploadFileOperationService> {
        public UploadFileOperationPresenterBinder() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, FileOperationPresenter.class);
        }

        @Override
        public void a(UploadFileOperationService target, com.b.a.g_2 presenter) {
            target.presenter = (FileOperationPresenter) presenter;
        }

        @Override
        public com.b.a.g_2<?> b(UploadFileOperationService target) {
            return target.createPresenter();
        }
    }
}
