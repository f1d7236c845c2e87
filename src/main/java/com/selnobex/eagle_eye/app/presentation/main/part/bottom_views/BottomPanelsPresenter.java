package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.domain.model.entities.Panel;

public class BottomPanelsPresenter extends MvpViewState<BottomPanelsView> implements BottomPanelsView {

    @Override
    public void initializePanelView(Panel panel) {
        InitializePanelViewCommand command = new InitializePanelViewCommand(panel);
        // The command is passed to a.a first. If b is null or empty the method returns early, so
        // a.b is reached only after every view has received the call.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BottomPanelsView view : mViews) {
            view.initializePanelView(panel);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showPanelView(Panel panel) {
        ShowPanelViewCommand command = new ShowPanelViewCommand(panel);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BottomPanelsView view : mViews) {
            view.showPanelView(panel);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideAndRemovePanelView(Panel panel) {
        HideAndRemovePanelViewCommand command = new HideAndRemovePanelViewCommand(panel);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BottomPanelsView view : mViews) {
            view.hideAndRemovePanelView(panel);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hidePanelView(Panel panel) {
        HidePanelViewCommand command = new HidePanelViewCommand(panel);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BottomPanelsView view : mViews) {
            view.hidePanelView(panel);
        }

        mViewCommands.afterApply(command);
    }


    /**
     * Keeps the panel so that a(view) can repeat initializePanelView on any given view.
     */
    public class InitializePanelViewCommand extends ViewCommand<BottomPanelsView> {

        public final Panel panel;

        InitializePanelViewCommand(Panel panel) {
            super("initializePanelView", AddToEndStrategy.class);
            this.panel = panel;
        }

        @Override
        public void apply(BottomPanelsView view) {
            view.initializePanelView(panel);
        }
    }

    /**
     * Keeps the panel so that a(view) can repeat showPanelView on any given view.
     */
    public class ShowPanelViewCommand extends ViewCommand<BottomPanelsView> {

        public final Panel panel;

        ShowPanelViewCommand(Panel panel) {
            super("showPanelView", AddToEndStrategy.class);
            this.panel = panel;
        }

        @Override
        public void apply(BottomPanelsView view) {
            view.showPanelView(panel);
        }
    }

    /**
     * Keeps the panel so that a(view) can repeat hideAndRemovePanelView on any given view.
     */
    public class HideAndRemovePanelViewCommand extends ViewCommand<BottomPanelsView> {

        public final Panel panel;

        HideAndRemovePanelViewCommand(Panel panel) {
            super("hideAndRemovePanelView", AddToEndStrategy.class);
            this.panel = panel;
        }

        @Override
        public void apply(BottomPanelsView view) {
            view.hideAndRemovePanelView(panel);
        }
    }

    /**
     * Keeps the panel so that a(view) can repeat hidePanelView on any given view.
     */
    public class HidePanelViewCommand extends ViewCommand<BottomPanelsView> {

        public final Panel panel;

        HidePanelViewCommand(Panel panel) {
            super("hidePanelView", AddToEndStrategy.class);
            this.panel = panel;
        }

        @Override
        public void apply(BottomPanelsView view) {
            view.hidePanelView(panel);
        }
    }


}
