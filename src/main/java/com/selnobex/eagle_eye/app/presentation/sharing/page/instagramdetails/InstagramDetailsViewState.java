/*
 * Implements each view operation by wrapping its arguments in a command, passing it to this.a.a,
 * calling the same method on each view in this.b and, when at least one view is there, passing the
 * same command to this.a.b. Every command class stores its arguments and replays the call on a
 * given view from its a method. Commands are built with a tag string and a class; the two
 * errors-section commands share one tag with ReplaceStrategy, and the rest each use their own tag
 * with a_2 or c_2.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import com.b.a.b.a.a_2;
import com.b.a.b.a.c_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class InstagramDetailsViewState extends com.b.a.b.a_2<InstagramDetailsView> implements InstagramDetailsView {

    public InstagramDetailsViewState() {
    }

    /**
     * Built with a_2 like showItems and showErrors, while selection, dialog and back commands use
     * c_2.
     */
    public void updateItemBackgroundColor(int color) {
        UpdateItemBackgroundColorCommand command = new UpdateItemBackgroundColorCommand(color);
        // The command is passed here before any view is looked at, so this happens even with no
        // view attached.
        this.a.a(command);
        Set<InstagramDetailsView> views = this.b;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        // A null or empty view set skips both the forwarding loop and the this.a.b call.
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.updateItemBackgroundColor(color);
            }

            // Reached only after the loop, with the same command object.
            this.a.b(command);
        }
    }

    public class UpdateItemBackgroundColorCommand extends b_2<InstagramDetailsView> {
        public final int color;

        UpdateItemBackgroundColorCommand(int color) {
            super("updateItemBackgroundColor", a_2.class);
            this.color = color;
        }

        /**
         * Replays the call with the stored colour.
         */
        public void a(InstagramDetailsView view) {
            view.updateItemBackgroundColor(this.color);
        }
    }

    public void showItems(List<ExplorerItem> items) {
        // The command class and its tag say images although the method is showItems.
        InstagramDetailsViewState.ShowImagesCommand command = new InstagramDetailsViewState.ShowImagesCommand(items);
        this.a.a(command);
        Set<InstagramDetailsView> views = this.b;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.showItems(items);
            }

            this.a.b(command);
        }
    }

    public class ShowImagesCommand extends b_2<InstagramDetailsView> {
        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public final List<ExplorerItem> items;

        ShowImagesCommand(List<ExplorerItem> items) {
            // The tag "showImages" differs from the method name.
            super("showImages", a_2.class);
            this.items = items;
        }

        public void a(InstagramDetailsView view) {
            view.showItems(this.items);
        }
    }

    public void showSelectedItem(ExplorerItem item) {
        // item may be null, as the presenter passes when nothing is selected; the command stores
        // it unchanged.
        InstagramDetailsViewState.SelectItemCommand command = new InstagramDetailsViewState.SelectItemCommand(item);
        this.a.a(command);
        Set<InstagramDetailsView> views = this.b;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.showSelectedItem(item);
            }

            this.a.b(command);
        }
    }

    public class SelectItemCommand extends b_2<InstagramDetailsView> {
        public final ExplorerItem item;

        SelectItemCommand(ExplorerItem item) {
            // Uses c_2, unlike the list and colour commands.
            super("selectItem", c_2.class);
            this.item = item;
        }

        public void a(InstagramDetailsView view) {
            view.showSelectedItem(this.item);
        }
    }

    /**
     * Takes no arguments, so the command carries only its tag and class.
     */
    public void showSingleFileWarningDialog() {
        InstagramDetailsViewState.ShowSingleFileWarningDialogCommand command = new InstagramDetailsViewState.ShowSingleFileWarningDialogCommand();
        this.a.a(command);
        Set<InstagramDetailsView> views = this.b;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.showSingleFileWarningDialog();
            }

            this.a.b(command);
        }
    }

    public class ShowSingleFileWarningDialogCommand extends b_2<InstagramDetailsView> {
        ShowSingleFileWarningDialogCommand() {
            super("showSingleFileWarningDialog", c_2.class);
        }

        /**
         * Replays the dialog call on the given view.
         */
        public void a(InstagramDetailsView view) {
            view.showSingleFileWarningDialog();
        }
    }

    /**
     * Same pattern as the warning dialog, with its own tag.
     */
    public void showExitDialog() {
        InstagramDetailsViewState.ShowExitDialogCommand command = new InstagramDetailsViewState.ShowExitDialogCommand();
        this.a.a(command);
        Set<InstagramDetailsView> views = this.b;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.showExitDialog();
            }

            this.a.b(command);
        }
    }

    public class ShowExitDialogCommand extends b_2<InstagramDetailsView> {
        ShowExitDialogCommand() {
            super("showExitDialog", c_2.class);
        }

        public void a(InstagramDetailsView view) {
            view.showExitDialog();
        }
    }

    /**
     * Also passed to this.a.a first, so a back command is handed over even when no view is
     * attached.
     */
    public void performBack() {
        InstagramDetailsViewState.PerformBackCommand command = new InstagramDetailsViewState.PerformBackCommand();
        this.a.a(command);
        Set<InstagramDetailsView> views = this.b;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.performBack();
            }

            this.a.b(command);
        }

    }

    public class PerformBackCommand extends b_2<InstagramDetailsView> {
        PerformBackCommand() {
            super("performBack", c_2.class);
        }

        public void a(InstagramDetailsView view) {
            view.performBack();
        }
    }

    /**
     * Pairs with showErrorsSection: both commands use the tag
     * InstagramSharingDetailsView::errors_visibility and ReplaceStrategy.
     */
    public void hideErrorsSection() {
        InstagramDetailsViewState.HideErrorsVisibilityCommand command = new InstagramDetailsViewState.HideErrorsVisibilityCommand();
        this.a.a(command);
        Set<InstagramDetailsView> views = this.b;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.hideErrorsSection();
            }

            this.a.b(command);
        }

    }

    public class HideErrorsVisibilityCommand extends b_2<InstagramDetailsView> {
        HideErrorsVisibilityCommand() {
            // The tag string is identical to the one in ShowErrorsVisibilityCommand.
            super("InstagramSharingDetailsView::errors_visibility", ReplaceStrategy.class);
        }

        public void a(InstagramDetailsView view) {
            view.hideErrorsSection();
        }
    }

    /**
     * Mirror of hideErrorsSection, sharing its tag and class.
     */
    public void showErrorsSection() {
        InstagramDetailsViewState.ShowErrorsVisibilityCommand command = new InstagramDetailsViewState.ShowErrorsVisibilityCommand();
        this.a.a(command);
        Set<InstagramDetailsView> views = this.b;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.showErrorsSection();
            }

            this.a.b(command);
        }

    }

    public class ShowErrorsVisibilityCommand extends b_2<InstagramDetailsView> {
        ShowErrorsVisibilityCommand() {
            super("InstagramSharingDetailsView::errors_visibility", ReplaceStrategy.class);
        }

        public void a(InstagramDetailsView view) {
            view.showErrorsSection();
        }
    }

    /**
     * Receives the presenter's per-reason messages, an empty list when every item passes.
     */
    public void showErrors(List<String> errors) {
        InstagramDetailsViewState.ShowErrorsCommand command = new InstagramDetailsViewState.ShowErrorsCommand(errors);
        this.a.a(command);
        Set<InstagramDetailsView> views = this.b;

        Iterator<InstagramDetailsView> iterator;
        InstagramDetailsView view;
        if(views != null && !views.isEmpty()) {
            iterator = views.iterator();

            while(iterator.hasNext()) {
                view = iterator.next();
                view.showErrors(errors);
            }

            this.a.b(command);
        }

    }

    public class ShowErrorsCommand extends b_2<InstagramDetailsView> {
        /**
         * Same list reference the caller passed, not a copy.
         */
        public final List<String> errors;

        ShowErrorsCommand(List<String> errors) {
            super("showErrors", a_2.class);
            this.errors = errors;
        }

        /**
         * Replays the call with the stored list.
         */
        public void a(InstagramDetailsView view) {
            view.showErrors(this.errors);
        }
    }
}
