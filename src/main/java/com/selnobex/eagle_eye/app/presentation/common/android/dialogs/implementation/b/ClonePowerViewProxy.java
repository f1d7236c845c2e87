package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class ClonePowerViewProxy extends MvpViewState<ClonePowerView> implements ClonePowerView {

    public class DismissCommand extends ViewCommand<ClonePowerView>{
        DismissCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ClonePowerView view) {
            view.dismissDialog();
        }
    }


    /**
     * Each call builds a fresh command. With no attached view, the loop and the second call on mViewCommands
     * are skipped.
     */
    @Override
    public void dismissDialog() {
        DismissCommand command = new DismissCommand();
        // Register the command in the view state, then apply it to every attached view
        mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for (ClonePowerView view : mViews) {
                view.dismissDialog();
            }
            mViewCommands.afterApply(command);
        }
    }
}
