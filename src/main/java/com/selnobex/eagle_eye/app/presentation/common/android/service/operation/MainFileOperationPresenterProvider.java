package com.selnobex.eagle_eye.app.presentation.common.android.service.operation;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * One binder for MainFileOperationService.presenter. b() asks the service to create the presenter,
 * and a() stores it cast to FileOperationPresenter.
 */
public class MainFileOperationPresenterProvider extends j<MainFileOperationService> {
    @Override
    public List<com.b.a.a.a_2<MainFileOperationService>> a() {
        List<com.b.a.a.a_2<MainFileOperationService>>presenterBinders= new ArrayList<>(1);
        presenterBinders.add(new MainFileOperationPresenterBinder());
        return presenterBinders;
    }

    public class MainFileOperationPresenterBinder extends com.b.a.a.a_2<MainFileOperationService> {
        public MainFileOperationPresenterBinder() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, FileOperationPresenter.class);
        }

        @Override
        public void a(MainFileOperationService target, com.b.a.g_2 presenter) {
            target.presenter = (FileOperationPresenter) presenter;
        }

        @Override
        public com.b.a.g_2<?> b(MainFileOperationService target) {
            return target.createPresenter();
        }
    }
}
