/*
 * Implements ToolbarView by turning each call into a command object that records its arguments and
 * can replay the call on any ToolbarView through its a method. Every method follows the same
 * order. It builds the command and passes it to a.a. Then, only if b holds at least one view, it
 * calls the same method on each view in b and passes the command to a.b. Each command carries a
 * tag string and a strategy class. Enable/disable and show/hide pairs share one tag per flag.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

public class ToolbarViewCommands extends a_2<ToolbarView> implements ToolbarView {

    /**
     * Template for every method below. If b is null or empty, the command reaches a.a only; no
     * view is called and a.b is skipped. Otherwise every view in b gets the call before a.b
     * receives the same command object.
     */
    @Override
    public void enableMove() {
        EnableMoveCommand command = new EnableMoveCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ToolbarView viewState : b) {
                viewState.enableMove();
            }
            a.b(command);
        }
    }

    @Override
    public void disableMove() {
        DisableMoveCommand command = new DisableMoveCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ToolbarView viewState : b) {
                viewState.disableMove();
            }
            a.b(command);
        }
    }

    @Override
    public void enableCopy() {
        EnableCopyCommand command = new EnableCopyCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ToolbarView viewState : b) {
                viewState.enableCopy();
            }
            a.b(command);
        }
    }

    @Override
    public void disableCopy() {
        DisableCopyCommand command = new DisableCopyCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ToolbarView viewState : b) {
                viewState.disableCopy();
            }
            a.b(command);
        }
    }

    @Override
    public void enableSave() {
        EnableSaveCommand command = new EnableSaveCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ToolbarView viewState : b) {
                viewState.enableSave();
            }
            a.b(command);
        }
    }

    @Override
    public void disableSave() {
        DisableSaveCommand command = new DisableSaveCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ToolbarView viewState : b) {
                viewState.disableSave();
            }
            a.b(command);
        }
    }

    @Override
    public void showSave() {
        ShowSaveCommand command = new ShowSaveCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ToolbarView viewState : b) {
                viewState.showSave();
            }
            a.b(command);
        }
    }

    @Override
    public void hideSave() {
        HideSaveCommand command = new HideSaveCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ToolbarView viewState : b) {
                viewState.hideSave();
            }
            a.b(command);
        }
    }

    /**
     * The title is copied into the command's final field, so a later replay uses the value from
     * this call.
     */
    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ToolbarView viewState : b) {
                viewState.setTitle(title);
            }
            a.b(command);
        }
    }

    @Override
    public void setBackgroundRes(int color) {
        SetBackgroundCommand command = new SetBackgroundCommand(color);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ToolbarView viewState : b) {
                viewState.setBackgroundRes(color);
            }
            a.b(command);
        }
    }

    @Override
    public void setLeftToggleState(ToolbarButton button) {
        SetLeftToggleStateCommand command = new SetLeftToggleStateCommand(button);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ToolbarView viewState : b) {
                viewState.setLeftToggleState(button);
            }
            a.b(command);
        }
    }

    /**
     * Builds an UpdateMainMenuIconCommand. Its tag names updateMainMenuIcon, yet its replay calls
     * setWarningState with the stored value.
     */
    @Override
    public void setWarningState(WarningType mainMenuIconState) {
        com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.ToolbarViewCommands.UpdateMainMenuIconCommand command = new com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.ToolbarViewCommands.UpdateMainMenuIconCommand(mainMenuIconState);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ToolbarView viewState : b) {
                viewState.setWarningState(mainMenuIconState);
            }
            a.b(command);
        }
    }

    /**
     * One of four commands that carry an argument. These four share the same strategy class and
     * use their own method-like tags.
     */
    public class UpdateMainMenuIconCommand extends b_2<ToolbarView> {
        public final WarningType mainMenuIconState;

        UpdateMainMenuIconCommand(WarningType mainMenuIconState) {
            super("updateMainMenuIcon", com.b.a.b.a.a_2.class);
            this.mainMenuIconState = mainMenuIconState;
        }

        @Override
        public void a(ToolbarView mvpView) {
            mvpView.setWarningState(mainMenuIconState);
        }
    }

    public class SetLeftToggleStateCommand extends b_2<ToolbarView> {
        public final ToolbarButton button;

        SetLeftToggleStateCommand(ToolbarButton button) {
            super("setLeftToggleState", com.b.a.b.a.a_2.class);
            this.button = button;
        }

        @Override
        public void a(ToolbarView mvpView) {
            mvpView.setLeftToggleState(button);
        }
    }

    public class SetBackgroundCommand extends b_2<ToolbarView> {
        public final int color;

        SetBackgroundCommand(int color) {
            super("setBackground", com.b.a.b.a.a_2.class);
            this.color = color;
        }

        @Override
        public void a(ToolbarView mvpView) {
            mvpView.setBackgroundRes(color);
        }
    }

    public class SetTitleCommand extends b_2<ToolbarView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", com.b.a.b.a.a_2.class);
            this.title = title;
        }

        @Override
        public void a(ToolbarView mvpView) {
            mvpView.setTitle(title);
        }
    }

    /**
     * HideSaveCommand and ShowSaveCommand share the save_visibility tag and ReplaceStrategy, so
     * both are filed under one key for the save action's visibility.
     */
    public class HideSaveCommand extends b_2<ToolbarView> {
        HideSaveCommand() {
            super("SupportedFileToolbarView::save_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(ToolbarView mvpView) {
            mvpView.hideSave();
        }
    }

    public class ShowSaveCommand extends b_2<ToolbarView> {
        ShowSaveCommand() {
            super("SupportedFileToolbarView::save_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(ToolbarView mvpView) {
            mvpView.showSave();
        }
    }

    /**
     * DisableSaveCommand and EnableSaveCommand share the save_enabled tag; each enable/disable
     * pair below has its own tag in the same pattern.
     */
    public class DisableSaveCommand extends b_2<ToolbarView> {
        DisableSaveCommand() {
            super("SupportedFileToolbarView::save_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(ToolbarView mvpView) {
            mvpView.disableSave();
        }
    }

    public class EnableSaveCommand extends b_2<ToolbarView> {
        EnableSaveCommand() {
            super("SupportedFileToolbarView::save_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(ToolbarView mvpView) {
            mvpView.enableSave();
        }
    }

    /**
     * Copy commands share the copy_enabled tag, so disable and enable are filed under one key.
     */
    public class DisableCopyCommand extends b_2<ToolbarView> {
        DisableCopyCommand() {
            super("SupportedFileToolbarView::copy_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(ToolbarView mvpView) {
            mvpView.disableCopy();
        }
    }

    public class EnableCopyCommand extends b_2<ToolbarView> {
        EnableCopyCommand() {
            super("SupportedFileToolbarView::copy_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(ToolbarView mvpView) {
            mvpView.enableCopy();
        }
    }

    /**
     * Move commands share the move_enabled tag, matching the pattern of the save and copy pairs.
     */
    public class DisableMoveCommand extends b_2<ToolbarView> {
        DisableMoveCommand() {
            super("SupportedFileToolbarView::move_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(ToolbarView mvpView) {
            mvpView.disableMove();
        }
    }

    public class EnableMoveCommand extends b_2<ToolbarView> {
        EnableMoveCommand() {
            super("SupportedFileToolbarView::move_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(ToolbarView mvpView) {
            mvpView.enableMove();
        }
    }
}
