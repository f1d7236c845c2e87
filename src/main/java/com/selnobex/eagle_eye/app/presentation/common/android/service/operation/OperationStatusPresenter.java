/*
 * Forwards stopService to the attached StoppableOperationService views and records each call as a
 * NoActiveTasksMessage. That message's a(view) invokes stopService on whatever view is handed to
 * it.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.service.operation;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class OperationStatusPresenter extends com.b.a.b.a_2<StoppableOperationService> implements StoppableOperationService {

    public class NoActiveTasksMessage extends com.b.a.b.b_2<StoppableOperationService> {
        NoActiveTasksMessage() {
            // The tag passed here is "onNoActiveTasks", not the name of the method that a() calls.
            super("onNoActiveTasks", com.b.a.b.a.d_2.class);
        }

        @Override
        public void a(StoppableOperationService mvpView) {
            mvpView.stopService();
        }
    }

    /**
     * beforeApply gets cmd first, then the views are called. afterApply runs only when mViews holds at least one view.
     */
    @Override
    public void stopService() {
        // A new message per call, so each stop request is recorded as its own entry.
        NoActiveTasksMessage cmd = new NoActiveTasksMessage();
        a.a(cmd);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (StoppableOperationService vm : this.b) {
                    vm.stopService();
                }
                a.b(cmd);
            }
        }
    }

}
