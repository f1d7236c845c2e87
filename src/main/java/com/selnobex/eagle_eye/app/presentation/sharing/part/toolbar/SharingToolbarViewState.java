package com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;

import java.util.List;

/**
 * Each view call is wrapped in a command object and forwarded to every view in b.
 */
public class SharingToolbarViewState extends com.arellomobile.mvp.viewstate.MvpViewState<SharingToolbarView> implements SharingToolbarView {

    @Override
    public void changeRightItems(List<ToolbarConfig> configs) {
        SharingToolbarViewState.ChangeRightItemsCommand cmd = new SharingToolbarViewState.ChangeRightItemsCommand(configs);
        mViewCommands.beforeApply(cmd);
        // The command goes to a.a before this check, so that call happens even when b is null or
        // empty. In that case the loop and mViewCommands.afterApply(cmd) are both skipped.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SharingToolbarView viewState : mViews) {
            viewState.changeRightItems(configs);
        }
        // Runs only after every view in b has received the call.
        mViewCommands.afterApply(cmd);
    }

    @Override
    public void setTitle(String title) {
        SharingToolbarViewState.SetTitleCommand cmd = new SharingToolbarViewState.SetTitleCommand(title);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SharingToolbarView viewState : mViews) {
            viewState.setTitle(title);
        }
        mViewCommands.afterApply(cmd);
    }

    @Override
    public void setBackgroundRes(int backgroundRes) {
        SharingToolbarViewState.SetBackgroundCommand cmd = new SharingToolbarViewState.SetBackgroundCommand(backgroundRes);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SharingToolbarView viewState : mViews) {
            viewState.setBackgroundRes(backgroundRes);
        }
        mViewCommands.afterApply(cmd);
    }

    @Override
    public void setLeftToggleState(ToolbarButton toggleState) {
        SharingToolbarViewState.SetLeftToggleStateCommand cmd = new SharingToolbarViewState.SetLeftToggleStateCommand(toggleState);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SharingToolbarView viewState : mViews) {
            viewState.setLeftToggleState(toggleState);
        }
        mViewCommands.afterApply(cmd);
    }

    @Override
    public void setWarningState(WarningType warningType) {
        SharingToolbarViewState.UpdateMainMenuIconCommand cmd = new SharingToolbarViewState.UpdateMainMenuIconCommand(warningType);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SharingToolbarView viewState : mViews) {
            viewState.setWarningState(warningType);
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * Each command stores its arguments, and a() repeats the matching view call on whichever view
     * it is given. The string passed to super names the command.
     */
    public class ChangeRightItemsCommand extends ViewCommand<SharingToolbarView> {
        /**
         * The list is held by reference, so changes made to it after construction are seen when
         * the command runs.
         */
        public final List<ToolbarConfig> items;

        ChangeRightItemsCommand(List<ToolbarConfig> items) {
            super("changeRightItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SharingToolbarView viewState) {
            viewState.changeRightItems(this.items);
        }
    }

    public class SetTitleCommand extends ViewCommand<SharingToolbarView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SharingToolbarView viewState) {
            viewState.setTitle(this.title);
        }
    }

    public class SetBackgroundCommand extends ViewCommand<SharingToolbarView> {
        public final int backgroundRes;

        SetBackgroundCommand(int backgroundRes) {
            super("setBackground", AddToEndSingleStrategy.class);
            this.backgroundRes = backgroundRes;
        }

        @Override
        public void apply(SharingToolbarView viewState) {
            viewState.setBackgroundRes(this.backgroundRes);
        }
    }

    public class SetLeftToggleStateCommand extends ViewCommand<SharingToolbarView> {
        public final ToolbarButton toggleState;

        SetLeftToggleStateCommand(ToolbarButton toggleState) {
            super("setLeftToggleState", AddToEndSingleStrategy.class);
            this.toggleState = toggleState;
        }

        @Override
        public void apply(SharingToolbarView viewState) {
            viewState.setLeftToggleState(this.toggleState);
        }
    }

    /**
     * Named for the main menu icon, but a() calls setWarningState.
     */
    public class UpdateMainMenuIconCommand extends ViewCommand<SharingToolbarView> {
        public final WarningType type;

        UpdateMainMenuIconCommand(WarningType type) {
            super("updateMainMenuIcon", AddToEndSingleStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SharingToolbarView viewState) {
            viewState.setWarningState(this.type);
        }
    }
}
