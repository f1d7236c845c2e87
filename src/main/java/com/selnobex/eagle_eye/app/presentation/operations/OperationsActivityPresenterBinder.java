package com.selnobex.eagle_eye.app.presentation.operations;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares the single presenter field binding for OperationsActivity, which is why the list has
 * capacity 1.
 */
public class OperationsActivityPresenterBinder extends j<OperationsActivity> {

    @Override
    public List<a_2<OperationsActivity>> a() {
        List<a_2<OperationsActivity>> result = new ArrayList<a_2<OperationsActivity>>(1);
            result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends a_2 {

        public PresenterBinding() {
            // The binding is named after the "presenter" field and typed OperationsPresenter. The
            // cast in setPresenter relies on this type.
            super("presenter", b_2.LOCAL, null, OperationsPresenter.class);
        }

        @Override
        public g_2 b(Object target) {
            return createPresenter((OperationsActivity) target);
        }

        @Override
        public void a(Object target, g_2 presenter) {
            setPresenter((OperationsActivity) target, presenter);
        }

        public void setPresenter(OperationsActivity target, g_2 presenter) {
            target.presenter = (OperationsPresenter) presenter;
        }

        public g_2<?> createPresenter(OperationsActivity target) {
            // Returns a new presenter on every call; the target is not read.
            return new OperationsPresenter();
        }
    }
}
