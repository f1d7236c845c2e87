package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter field binder of the {@link MultipleJobsDialog}.
 */
public class MultipleJobsDialogFactory extends
        j<MultipleJobsDialog> {

    @Override
    public List<com.b.a.a.a_2<MultipleJobsDialog>> a() {
        List<com.b.a.a.a_2<MultipleJobsDialog>> data = new ArrayList<>(1);
        data.add(new MultipleJobsDialogPresenterField());
        return data;
    }

    /**
     * Binds the local presenter to the dialog.
     */
    public class MultipleJobsDialogPresenterField extends com.b.a.a.a_2<MultipleJobsDialog> {

        public MultipleJobsDialogPresenterField() {
            super("presenter",
                    com.b.a.a.b_2.LOCAL,
                    null,
                    ActiveJobsPresenter.class);
        }

        @Override
        public void a(MultipleJobsDialog delegator, com.b.a.g_2 presenter) {
            // The cast relies on the ActiveJobsPresenter class given to the constructor above.
            delegator.presenter = (ActiveJobsPresenter) presenter;
        }

        @Override
        public com.b.a.g_2<?> b(MultipleJobsDialog delegator) {
            // Unlike the completed-tasks factory, this factory constructs the presenter itself
            // instead of asking the dialog.
            return new ActiveJobsPresenter();
        }

        @Override
        public String a(MultipleJobsDialog delegator) {
            // getDialogName returns the class name, so all MultipleJobsDialog instances yield the
            // same tag.
            return String.valueOf(delegator.getDialogName());
        }

    }
}
