package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Every method follows one pattern. It builds a command and hands it to this.a.a, then calls each
 * view in this.b. Only when at least one view was called does the command also go to this.a.b.
 * With no view attached, only the first hand-off happens.
 */
public class InstagramDetailsViewState extends com.arellomobile.mvp.viewstate.MvpViewState<InstagramDetailsView> implements InstagramDetailsView {

    public InstagramDetailsViewState() {
    }

    public void updateItemBackgroundColor(int color) {
        UpdateItemBackgroundColorCommand command = new UpdateItemBackgroundColorCommand(color);
        // Handed over before looping, so a call made while no view is attached still reaches
        // this.a.
        mViewCommands.beforeApply(command);
        Set<InstagramDetailsView> views = mViews;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.updateItemBackgroundColor(color);
            }

            // Skipped when this.b is null or empty. In that case only the earlier call sees the
            // command.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Stores the color so a(view) can apply the same value to whichever view it is given.
     */
    public class UpdateItemBackgroundColorCommand extends ViewCommand<InstagramDetailsView> {
        public final int color;

        UpdateItemBackgroundColorCommand(int color) {
            super("updateItemBackgroundColor", AddToEndSingleStrategy.class);
            this.color = color;
        }

        public void apply(InstagramDetailsView view) {
            view.updateItemBackgroundColor(this.color);
        }
    }

    public void showItems(List<ExplorerItem> items) {
        InstagramDetailsViewState.ShowImagesCommand command = new InstagramDetailsViewState.ShowImagesCommand(items);
        mViewCommands.beforeApply(command);
        Set<InstagramDetailsView> views = mViews;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.showItems(items);
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ShowImagesCommand extends ViewCommand<InstagramDetailsView> {
        public final List<ExplorerItem> items;

        /**
         * Keeps the caller's list itself, not a copy, so changes made to that list after the call
         * are seen when a(view) runs.
         */
        ShowImagesCommand(List<ExplorerItem> items) {
            super("showImages", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void apply(InstagramDetailsView view) {
            view.showItems(this.items);
        }
    }

    public void showSelectedItem(ExplorerItem item) {
        InstagramDetailsViewState.SelectItemCommand command = new InstagramDetailsViewState.SelectItemCommand(item);
        mViewCommands.beforeApply(command);
        Set<InstagramDetailsView> views = mViews;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.showSelectedItem(item);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * item may be null, because the presenter passes null when no media file was preselected.
     */
    public class SelectItemCommand extends ViewCommand<InstagramDetailsView> {
        public final ExplorerItem item;

        SelectItemCommand(ExplorerItem item) {
            super("selectItem", OneExecutionStateStrategy.class);
            this.item = item;
        }

        public void apply(InstagramDetailsView view) {
            view.showSelectedItem(this.item);
        }
    }

    public void showSingleFileWarningDialog() {
        InstagramDetailsViewState.ShowSingleFileWarningDialogCommand command = new InstagramDetailsViewState.ShowSingleFileWarningDialogCommand();
        mViewCommands.beforeApply(command);
        Set<InstagramDetailsView> views = mViews;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.showSingleFileWarningDialog();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Carries no data. a(view) only repeats the call.
     */
    public class ShowSingleFileWarningDialogCommand extends ViewCommand<InstagramDetailsView> {
        ShowSingleFileWarningDialogCommand() {
            super("showSingleFileWarningDialog", OneExecutionStateStrategy.class);
        }

        public void apply(InstagramDetailsView view) {
            view.showSingleFileWarningDialog();
        }
    }

    public void showExitDialog() {
        InstagramDetailsViewState.ShowExitDialogCommand command = new InstagramDetailsViewState.ShowExitDialogCommand();
        mViewCommands.beforeApply(command);
        Set<InstagramDetailsView> views = mViews;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.showExitDialog();
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ShowExitDialogCommand extends ViewCommand<InstagramDetailsView> {
        ShowExitDialogCommand() {
            super("showExitDialog", OneExecutionStateStrategy.class);
        }

        public void apply(InstagramDetailsView view) {
            view.showExitDialog();
        }
    }

    public void performBack() {
        InstagramDetailsViewState.PerformBackCommand command = new InstagramDetailsViewState.PerformBackCommand();
        mViewCommands.beforeApply(command);
        Set<InstagramDetailsView> views = mViews;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.performBack();
            }

            mViewCommands.afterApply(command);
        }

    }

    public class PerformBackCommand extends ViewCommand<InstagramDetailsView> {
        PerformBackCommand() {
            super("performBack", OneExecutionStateStrategy.class);
        }

        public void apply(InstagramDetailsView view) {
            view.performBack();
        }
    }

    public void hideErrorsSection() {
        InstagramDetailsViewState.HideErrorsVisibilityCommand command = new InstagramDetailsViewState.HideErrorsVisibilityCommand();
        mViewCommands.beforeApply(command);
        Set<InstagramDetailsView> views = mViews;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.hideErrorsSection();
            }

            mViewCommands.afterApply(command);
        }

    }

    /**
     * Uses the same tag and ReplaceStrategy as ShowErrorsVisibilityCommand. Renaming either tag
     * stops the hide and show commands from sharing one key.
     */
    public class HideErrorsVisibilityCommand extends ViewCommand<InstagramDetailsView> {
        HideErrorsVisibilityCommand() {
            super("InstagramSharingDetailsView::errors_visibility", ReplaceStrategy.class);
        }

        public void apply(InstagramDetailsView view) {
            view.hideErrorsSection();
        }
    }

    public void showErrorsSection() {
        InstagramDetailsViewState.ShowErrorsVisibilityCommand command = new InstagramDetailsViewState.ShowErrorsVisibilityCommand();
        mViewCommands.beforeApply(command);
        Set<InstagramDetailsView> views = mViews;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.showErrorsSection();
            }

            mViewCommands.afterApply(command);
        }

    }

    /**
     * Its tag must stay equal to the one in HideErrorsVisibilityCommand so both count as the same
     * visibility state.
     */
    public class ShowErrorsVisibilityCommand extends ViewCommand<InstagramDetailsView> {
        ShowErrorsVisibilityCommand() {
            super("InstagramSharingDetailsView::errors_visibility", ReplaceStrategy.class);
        }

        public void apply(InstagramDetailsView view) {
            view.showErrorsSection();
        }
    }

    public void showErrors(List<String> errors) {
        InstagramDetailsViewState.ShowErrorsCommand command = new InstagramDetailsViewState.ShowErrorsCommand(errors);
        mViewCommands.beforeApply(command);
        Set<InstagramDetailsView> views = mViews;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.showErrors(errors);
            }

            mViewCommands.afterApply(command);
        }

    }

    /**
     * The list comes from a HashMap's values in the presenter, so its order is not fixed.
     */
    public class ShowErrorsCommand extends ViewCommand<InstagramDetailsView> {
        public final List<String> errors;

        ShowErrorsCommand(List<String> errors) {
            super("showErrors", AddToEndSingleStrategy.class);
            this.errors = errors;
        }

        public void apply(InstagramDetailsView view) {
            view.showErrors(this.errors);
        }
    }
}
