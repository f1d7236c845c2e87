package com.selnobex.eagle_eye.app.presentation.common.android.service.operation;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class OperationStatusPresenter extends MvpViewState<StoppableOperationService> implements StoppableOperationService {

    /**
     * Tagged "onNoActiveTasks", but when applied it calls stopService on the view.
     */
    public class NoActiveTasksMessage extends ViewCommand<StoppableOperationService> {
        NoActiveTasksMessage() {
            super("onNoActiveTasks", SkipStrategy.class);
        }

        @Override
        public void apply(StoppableOperationService mvpView) {
            mvpView.stopService();
        }
    }

    /**
     * beforeApply gets cmd first, then the views are called. afterApply runs only when mViews holds at least one view.
     */
    @Override
    public void stopService() {
        NoActiveTasksMessage cmd = new NoActiveTasksMessage();
        mViewCommands.beforeApply(cmd);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (StoppableOperationService vm : mViews) {
                    vm.stopService();
                }
                mViewCommands.afterApply(cmd);
            }
        }
    }

}
