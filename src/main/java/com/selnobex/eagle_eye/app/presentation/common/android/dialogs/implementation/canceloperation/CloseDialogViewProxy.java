package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class CloseDialogViewProxy  extends MvpViewState<CancelOperationView> implements CancelOperationView {

    public class CloseCommand extends ViewCommand<CancelOperationView>{

        CloseCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CancelOperationView view) {
            view.dismiss();
        }
    }

    /**
     * Each call builds a fresh command. With no attached view, the loop and the second call on mViewCommands
     * are skipped.
     */
    @Override
    public void dismiss() {
        CloseCommand command = new CloseCommand();
        // Register the command in the view state, then apply it to every attached view
        mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for (CancelOperationView view : mViews) {
                view.dismiss();
            }
            mViewCommands.afterApply(command);
        }
    }
}
