package com.selnobex.eagle_eye.app.presentation.info.screen.toolbar;

import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;

/**
 * Every setter follows the same order. It builds a command, passes it to a.a, forwards the call to
 * each view in b, and then passes the same command to a.b. If b is null or empty, no view is
 * called and a.b is skipped.
 */
public class InfoToolbarViewState extends com.arellomobile.mvp.viewstate.MvpViewState<InfoToolbarMvpView> implements InfoToolbarMvpView {

    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        mViewCommands.beforeApply(command);
        // With no views in b, the command has still gone through a.a, but a.b is not reached.
        if (mViews != null && !mViews.isEmpty()) {
            for (InfoToolbarMvpView view : mViews) view.setTitle(title);
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setBackgroundRes(int backgroundId) {
        SetBackgroundCommand command = new SetBackgroundCommand(backgroundId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InfoToolbarMvpView view : mViews) view.setBackgroundRes(backgroundId);
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setLeftToggleState(ToolbarButton state) {
        SetLeftToggleStateCommand command = new SetLeftToggleStateCommand(state);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InfoToolbarMvpView view : mViews) view.setLeftToggleState(state);
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setWarningState(WarningType warningType) {
        UpdateMainMenuIconCommand command = new UpdateMainMenuIconCommand(warningType);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InfoToolbarMvpView view : mViews) view.setWarningState(warningType);
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The command keeps its argument so that a(mvpView) can apply the same warning state to a view
     * later.
     */
    public class UpdateMainMenuIconCommand extends com.arellomobile.mvp.viewstate.ViewCommand<InfoToolbarMvpView> {
        public final WarningType warningType;

        UpdateMainMenuIconCommand(WarningType warningType) {
            // The tag is "updateMainMenuIcon", not the name of the view method it calls.
            super("updateMainMenuIcon", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.warningType = warningType;
        }

        @Override
        public void apply(InfoToolbarMvpView mvpView) {
            mvpView.setWarningState(warningType);
        }
    }

    /**
     * Keeps the title so that a(mvpView) can apply it again to a view.
     */
    public class SetTitleCommand extends com.arellomobile.mvp.viewstate.ViewCommand<InfoToolbarMvpView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(InfoToolbarMvpView mvpView) {
            mvpView.setTitle(title);
        }
    }

    /**
     * Keeps the background resource id so that a(mvpView) can apply it again to a view.
     */
    public class SetBackgroundCommand extends com.arellomobile.mvp.viewstate.ViewCommand<InfoToolbarMvpView> {
        public final int backgroundId;

        SetBackgroundCommand(int backgroundId) {
            super("setBackground", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.backgroundId = backgroundId;
        }

        @Override
        public void apply(InfoToolbarMvpView mvpView) {
            mvpView.setBackgroundRes(backgroundId);
        }
    }

    /**
     * Keeps the left toggle button so that a(mvpView) can apply it again to a view.
     */
    public class SetLeftToggleStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<InfoToolbarMvpView> {
        public final ToolbarButton leftToggleState;

        SetLeftToggleStateCommand(ToolbarButton leftToggleState) {
            super("setLeftToggleState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.leftToggleState = leftToggleState;
        }

        @Override
        public void apply(InfoToolbarMvpView mvpView) {
            mvpView.setLeftToggleState(leftToggleState);
        }
    }
}
