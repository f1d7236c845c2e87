package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

/**
 * Implements ToolbarView by turning each call into a command object. Every method follows the same
 * order: the command goes to a.a, the call is forwarded to each view in b, and then the command
 * goes to a.b.
 */
public class ToolbarViewCommands extends MvpViewState<ToolbarView> implements ToolbarView {

    @Override
    public void enableMove() {
        EnableMoveCommand command = new EnableMoveCommand();
        // a.a runs before b is checked, so it receives the command even when no view is attached.
        mViewCommands.beforeApply(command);
        // When b is null or empty, no view is called and a.b is skipped for this command.
        if (mViews != null && !mViews.isEmpty()) {
            for (ToolbarView viewState : mViews) {
                viewState.enableMove();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void disableMove() {
        DisableMoveCommand command = new DisableMoveCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ToolbarView viewState : mViews) {
                viewState.disableMove();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void enableCopy() {
        EnableCopyCommand command = new EnableCopyCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ToolbarView viewState : mViews) {
                viewState.enableCopy();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void disableCopy() {
        DisableCopyCommand command = new DisableCopyCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ToolbarView viewState : mViews) {
                viewState.disableCopy();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void enableSave() {
        EnableSaveCommand command = new EnableSaveCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ToolbarView viewState : mViews) {
                viewState.enableSave();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void disableSave() {
        DisableSaveCommand command = new DisableSaveCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ToolbarView viewState : mViews) {
                viewState.disableSave();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSave() {
        ShowSaveCommand command = new ShowSaveCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ToolbarView viewState : mViews) {
                viewState.showSave();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideSave() {
        HideSaveCommand command = new HideSaveCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ToolbarView viewState : mViews) {
                viewState.hideSave();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ToolbarView viewState : mViews) {
                viewState.setTitle(title);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setBackground(int color) {
        SetBackgroundCommand command = new SetBackgroundCommand(color);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ToolbarView viewState : mViews) {
                viewState.setBackground(color);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setLeftToggleState(ToolbarButton button) {
        SetLeftToggleStateCommand command = new SetLeftToggleStateCommand(button);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ToolbarView viewState : mViews) {
                viewState.setLeftToggleState(button);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void updateMainMenuIcon(WarningType mainMenuIconState) {
        com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.ToolbarViewCommands.UpdateMainMenuIconCommand command = new com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.ToolbarViewCommands.UpdateMainMenuIconCommand(mainMenuIconState);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ToolbarView viewState : mViews) {
                viewState.updateMainMenuIcon(mainMenuIconState);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The argument is held in a final field so that a() later calls the view with the value from
     * the original call.
     */
    public class UpdateMainMenuIconCommand extends ViewCommand<ToolbarView> {
        public final WarningType mainMenuIconState;

        UpdateMainMenuIconCommand(WarningType mainMenuIconState) {
            super("updateMainMenuIcon", AddToEndSingleStrategy.class);
            this.mainMenuIconState = mainMenuIconState;
        }

        @Override
        public void apply(ToolbarView mvpView) {
            mvpView.updateMainMenuIcon(mainMenuIconState);
        }
    }

    /**
     * Like the other argument-carrying commands, this is tagged with its method name, and the
     * value is stored for replay.
     */
    public class SetLeftToggleStateCommand extends ViewCommand<ToolbarView> {
        public final ToolbarButton button;

        SetLeftToggleStateCommand(ToolbarButton button) {
            super("setLeftToggleState", AddToEndSingleStrategy.class);
            this.button = button;
        }

        @Override
        public void apply(ToolbarView mvpView) {
            mvpView.setLeftToggleState(button);
        }
    }

    public class SetBackgroundCommand extends ViewCommand<ToolbarView> {
        public final int color;

        SetBackgroundCommand(int color) {
            super("setBackground", AddToEndSingleStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(ToolbarView mvpView) {
            mvpView.setBackground(color);
        }
    }

    public class SetTitleCommand extends ViewCommand<ToolbarView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(ToolbarView mvpView) {
            mvpView.setTitle(title);
        }
    }

    /**
     * Show and hide save share the save_visibility tag, while enable and disable save share
     * save_enabled. This keeps visibility and enabled state in separate pairs. Changing one tag of
     * a pair without the other splits that pair.
     */
    public class HideSaveCommand extends ViewCommand<ToolbarView> {
        HideSaveCommand() {
            // Must match ShowSaveCommand's tag and strategy exactly.
            super("SupportedFileToolbarView::save_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(ToolbarView mvpView) {
            mvpView.hideSave();
        }
    }

    public class ShowSaveCommand extends ViewCommand<ToolbarView> {
        ShowSaveCommand() {
            super("SupportedFileToolbarView::save_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(ToolbarView mvpView) {
            mvpView.showSave();
        }
    }

    /**
     * Must match EnableSaveCommand's tag and strategy exactly; only the method called in a()
     * differs.
     */
    public class DisableSaveCommand extends ViewCommand<ToolbarView> {
        DisableSaveCommand() {
            super("SupportedFileToolbarView::save_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(ToolbarView mvpView) {
            mvpView.disableSave();
        }
    }

    public class EnableSaveCommand extends ViewCommand<ToolbarView> {
        EnableSaveCommand() {
            super("SupportedFileToolbarView::save_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(ToolbarView mvpView) {
            mvpView.enableSave();
        }
    }

    /**
     * Enable and disable copy share the copy_enabled tag and ReplaceStrategy, so both constructors
     * have to change together.
     */
    public class DisableCopyCommand extends ViewCommand<ToolbarView> {
        DisableCopyCommand() {
            super("SupportedFileToolbarView::copy_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(ToolbarView mvpView) {
            mvpView.disableCopy();
        }
    }

    public class EnableCopyCommand extends ViewCommand<ToolbarView> {
        EnableCopyCommand() {
            super("SupportedFileToolbarView::copy_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(ToolbarView mvpView) {
            mvpView.enableCopy();
        }
    }

    /**
     * Enable and disable move share the move_enabled tag and ReplaceStrategy, so both constructors
     * have to change together.
     */
    public class DisableMoveCommand extends ViewCommand<ToolbarView> {
        DisableMoveCommand() {
            super("SupportedFileToolbarView::move_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(ToolbarView mvpView) {
            mvpView.disableMove();
        }
    }

    /**
     * The tag string must stay identical to DisableMoveCommand's.
     */
    public class EnableMoveCommand extends ViewCommand<ToolbarView> {
        EnableMoveCommand() {
            super("SupportedFileToolbarView::move_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(ToolbarView mvpView) {
            mvpView.enableMove();
        }
    }
}
