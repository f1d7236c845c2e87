package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one field binder, hence the list capacity of 1.
 */
public class OperationPresenterBinder extends j<OperationViewHolder> {

    @Override
    public List<com.b.a.a.a_2<OperationViewHolder>> a() {
        List<com.b.a.a.a_2<OperationViewHolder>> presenterFieldBinders = new ArrayList<>(1);

        presenterFieldBinders.add(new OperationPresenterFieldBinder());

        return presenterFieldBinders;
    }

    public class OperationPresenterFieldBinder extends com.b.a.a.a_2 {

        public OperationPresenterFieldBinder() {
            // Binds the field named "presenter" with LOCAL scope and a null tag.
            super("presenter", com.b.a.a.b_2.LOCAL, null, OperationPresenter.class);
        }

        public void setPresenter(OperationViewHolder target, com.b.a.g_2 presenter) {
            target.presenter = (OperationPresenter) presenter;
        }

        public com.b.a.g_2<?> getPresenter(OperationViewHolder target) {
            // A new presenter comes from the view holder's own factory method.
            return target.newPresenter();
        }

        @Override
        public void a(Object target, com.b.a.g_2 presenter) {
            setPresenter((OperationViewHolder) target, presenter);
        }

        @Override
        public com.b.a.g_2 b(Object target) {
            return getPresenter((OperationViewHolder) target);
        }
    }
}
