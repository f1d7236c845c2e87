/*
 * Stands between the presenter and the attached clone views: each CloneView call becomes a command
 * object carrying its arguments and a tag. Every method first hands the new command to this.a.a,
 * then, only when this.b holds at least one view, calls the same method on each view and passes
 * the command to this.a.b. With no views in this.b, only the first step runs.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.Iterator;
import java.util.List;

public class CloneViewState extends com.b.a.b.a_2<CloneView> implements CloneView {
    /**
     * Uses the tag openGettingStarted and a different strategy class from the two content
     * commands.
     */
    public class OpenGettingStartedCommand extends com.b.a.b.b_2<CloneView> {
        OpenGettingStartedCommand() {
            super("openGettingStarted", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(CloneView mvpView) {
            mvpView.openGettingStarted();
        }
    }

    public class ShowHistoryCommand extends com.b.a.b.b_2<CloneView> {
        /**
         * The list reference is kept as given and handed unchanged to showHistory when the command
         * runs.
         */
        public final List<HistoryItem> historyItems;

        ShowHistoryCommand(List<HistoryItem> historyItems) {
            // Shares the tag CloneView::content and ReplaceStrategy with ShowEmptyCommand.
            super("CloneView::content", ReplaceStrategy.class);
            this.historyItems = historyItems;
        }

        @Override
        public void a(CloneView mvpView) {
            mvpView.showHistory(historyItems);
        }
    }

    public class ShowEmptyCommand extends com.b.a.b.b_2<CloneView> {
        ShowEmptyCommand() {
            super("CloneView::content", ReplaceStrategy.class);
        }

        @Override
        public void a(CloneView mvpView) {
            mvpView.showEmpty();
        }
    }

    @Override
    public void openGettingStarted() {
        CloneViewState.OpenGettingStartedCommand cmd = new CloneViewState.OpenGettingStartedCommand();
        this.a.a(cmd);
        // The null and empty checks skip both the loop and the second call when no view is
        // present.
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                CloneView v = (CloneView) iterator.next();
                v.openGettingStarted();
            }

            // this.a.b receives the command only after every view has run it.
            this.a.b(cmd);
        }

    }

    @Override
    public void showHistory(List<HistoryItem> recentHistoryItems) {
        ShowHistoryCommand cmd = new CloneViewState.ShowHistoryCommand(recentHistoryItems);
        this.a.a(cmd);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                CloneView v = (CloneView) iterator.next();
                v.showHistory(recentHistoryItems);
            }

            this.a.b(cmd);
        }

    }

    @Override
    public void showEmpty() {
        CloneViewState.ShowEmptyCommand cmd = new CloneViewState.ShowEmptyCommand();
        this.a.a(cmd);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                CloneView v = (CloneView) iterator.next();
                v.showEmpty();
            }

            this.a.b(cmd);
        }

    }
}
