/*
 * Receives bottom-panel calls as a BottomPanelsView itself. Each method wraps its Panel in a
 * matching command, hands it to a.a, forwards the call directly to every view in b, and then hands
 * the same command to a.b. When b is null or empty, the method returns right after a.a, so a.b
 * runs only after at least one view has received the call. Each nested command keeps its panel and
 * can replay the same call on one given view through its a method.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.domain.model.entities.Panel;

public class BottomPanelsPresenter extends a_2<BottomPanelsView> implements BottomPanelsView {

    @Override
    public void initializePanelView(Panel panel) {
        InitializePanelViewCommand command = new InitializePanelViewCommand(panel);
        // a.a receives the command before any view is called, even when no view is present.
        a.a(command);

        // This early return skips a.b, so with no views the command only reaches a.a.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BottomPanelsView view : b) {
            view.initializePanelView(panel);
        }

        // a.b receives the same command instance that a.a got, after every view has been called.
        a.b(command);
    }

    @Override
    public void showPanelView(Panel panel) {
        ShowPanelViewCommand command = new ShowPanelViewCommand(panel);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (BottomPanelsView view : b) {
            view.showPanelView(panel);
        }

        a.b(command);
    }

    @Override
    public void hideAndRemovePanelView(Panel panel) {
        HideAndRemovePanelViewCommand command = new HideAndRemovePanelViewCommand(panel);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (BottomPanelsView view : b) {
            view.hideAndRemovePanelView(panel);
        }

        a.b(command);
    }

    @Override
    public void hidePanelView(Panel panel) {
        HidePanelViewCommand command = new HidePanelViewCommand(panel);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (BottomPanelsView view : b) {
            view.hidePanelView(panel);
        }

        a.b(command);
    }


    /**
     * Carries the panel with the method-name string "initializePanelView" and the com.b.a.b.a.b_2
     * class given to super. Its a method repeats the call on a single view.
     */
    public class InitializePanelViewCommand extends b_2<BottomPanelsView> {

        public final Panel panel;

        InitializePanelViewCommand(Panel panel) {
            super("initializePanelView", com.b.a.b.a.b_2.class);
            this.panel = panel;
        }

        @Override
        public void a(BottomPanelsView view) {
            view.initializePanelView(panel);
        }
    }

    /**
     * Same shape as the initialize command, with the name "showPanelView". Its a method calls
     * showPanelView on the given view.
     */
    public class ShowPanelViewCommand extends b_2<BottomPanelsView> {

        public final Panel panel;

        ShowPanelViewCommand(Panel panel) {
            super("showPanelView", com.b.a.b.a.b_2.class);
            this.panel = panel;
        }

        @Override
        public void a(BottomPanelsView view) {
            view.showPanelView(panel);
        }
    }

    /**
     * Named "hideAndRemovePanelView". Its a method asks one view to animate out and remove the
     * panel.
     */
    public class HideAndRemovePanelViewCommand extends b_2<BottomPanelsView> {

        public final Panel panel;

        HideAndRemovePanelViewCommand(Panel panel) {
            super("hideAndRemovePanelView", com.b.a.b.a.b_2.class);
            this.panel = panel;
        }

        @Override
        public void a(BottomPanelsView view) {
            view.hideAndRemovePanelView(panel);
        }
    }

    /**
     * Named "hidePanelView". Its a method hides the panel on one view without removing it.
     */
    public class HidePanelViewCommand extends b_2<BottomPanelsView> {

        public final Panel panel;

        HidePanelViewCommand(Panel panel) {
            super("hidePanelView", com.b.a.b.a.b_2.class);
            this.panel = panel;
        }

        @Override
        public void a(BottomPanelsView view) {
            view.hidePanelView(panel);
        }
    }


}
