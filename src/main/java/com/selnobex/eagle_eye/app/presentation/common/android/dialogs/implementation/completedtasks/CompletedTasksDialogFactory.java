package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class CompletedTasksDialogFactory extends
        j<CompletedTasksDialog> {

    /**
     * Returns the dialog's only presenter field. The list is sized for exactly one entry.
     */
    @Override
    public List<com.b.a.a.a_2<CompletedTasksDialog>> a() {
        List<com.b.a.a.a_2<CompletedTasksDialog>> data = new ArrayList<>(1);
        data.add(new CompletedTasksDialogPresenterField());
        return data;
    }

    public class CompletedTasksDialogPresenterField extends com.b.a.a.a_2<CompletedTasksDialog> {

        public CompletedTasksDialogPresenterField() {
            super("presenter",
                    com.b.a.a.b_2.LOCAL,
                    null,
                    CompletedTasksPresenter.class);
        }

        @Override
        public void a(CompletedTasksDialog delegator, com.b.a.g_2 presenter) {
            // The cast relies on the CompletedTasksPresenter class passed to the constructor
            // above.
            delegator.presenter = (CompletedTasksPresenter) presenter;
        }

        @Override
        public com.b.a.g_2<?> b(CompletedTasksDialog delegator) {
            // The dialog builds its own presenter here, instead of the factory creating one.
            return delegator.createPresenter();
        }
    }
}
