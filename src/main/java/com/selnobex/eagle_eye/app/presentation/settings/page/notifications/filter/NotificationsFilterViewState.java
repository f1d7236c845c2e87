/*
 * Implements the filter view contract by wrapping each call in a command object and dispatching it
 * to attached views. Every method follows the same order: build the command, pass it to a.a,
 * return early when b is null or empty, otherwise invoke the real method on each view in b, and
 * finally pass the command to a.b. Each nested command stores its arguments and repeats the
 * original call in its a method. Each command also passes a tag string and a strategy class to the
 * b_2 constructor.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.List;

public class NotificationsFilterViewState extends a_2<NotificationsFilterView> implements NotificationsFilterView {

    @Override
    public void showFilterList(List<HistoryItem.Type> types, List<HistoryItem.Type> preselectedTypes,
                               List<HistoryItem.Status> statuses, List<HistoryItem.Status> preselectedStatuses) {
        // The command keeps references to the passed lists. The presenter later clears and refills
        // its selectedTypes and selectedStatuses in place, so a replay shows their contents at
        // replay time.
        ShowFilterListCommand command = new ShowFilterListCommand(types, preselectedTypes, statuses, preselectedStatuses);
        a.a(command);

        // Without attached views the command stays queued for the next attach.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (NotificationsFilterView view : b) {
            view.showFilterList(types, preselectedTypes, statuses, preselectedStatuses);
        }

        // Reached only after every view in b has received the call; on the early-return path the
        // command is handed to a.a but never to a.b.
        a.b(command);
    }

    @Override
    public void performBack() {
        PerformBackCommand command = new PerformBackCommand();
        // Same sequence as showFilterList, with a command that carries no arguments.
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (NotificationsFilterView view : b) {
            view.performBack();
        }

        a.b(command);
    }

    @Override
    public void showSelectAllTypes() {
        ShowSelectAllTypesCommand command = new ShowSelectAllTypesCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (NotificationsFilterView view : b) {
            view.showSelectAllTypes();
        }

        a.b(command);
    }

    @Override
    public void hideSelectAllTypes() {
        HideSelectAllTypesCommand command = new HideSelectAllTypesCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (NotificationsFilterView view : b) {
            view.hideSelectAllTypes();
        }

        a.b(command);
    }

    @Override
    public void showSelectAllStatuses() {
        ShowSelectAllStatusesCommand command = new ShowSelectAllStatusesCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (NotificationsFilterView view : b) {
            view.showSelectAllStatuses();
        }

        a.b(command);
    }

    @Override
    public void hideSelectAllStatuses() {
        HideSelectAllStatusesCommand command = new HideSelectAllStatusesCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (NotificationsFilterView view : b) {
            view.hideSelectAllStatuses();
        }

        a.b(command);
    }

    /**
     * Its a method repeats showFilterList with the four stored lists, in the same order as the
     * original call.
     */
    public class ShowFilterListCommand extends b_2<NotificationsFilterView> {

        public final List<HistoryItem.Type> types;
        public final List<HistoryItem.Type> selectedTypes;
        public final List<HistoryItem.Status> statuses;
        public final List<HistoryItem.Status> selectedStatuses;

        ShowFilterListCommand(List<HistoryItem.Type> types, List<HistoryItem.Type> selectedTypes,
                              List<HistoryItem.Status> statuses, List<HistoryItem.Status> selectedStatuses) {

            // The tag is the method name and the strategy class is com.b.a.b.a.a_2, while
            // PerformBackCommand passes c_2 instead.
            super("showFilterList", com.b.a.b.a.a_2.class);

            this.types = types;
            this.selectedTypes = selectedTypes;
            this.statuses = statuses;
            this.selectedStatuses = selectedStatuses;
        }

        @Override
        public void a(NotificationsFilterView view) {
            view.showFilterList(types, selectedTypes, statuses, selectedStatuses);
        }
    }

    public class PerformBackCommand extends b_2<NotificationsFilterView> {

        PerformBackCommand() {
            super("performBack", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(NotificationsFilterView view) {
            view.performBack();
        }
    }

    public class ShowSelectAllTypesCommand extends b_2<NotificationsFilterView> {

        ShowSelectAllTypesCommand() {
            // Show and hide for types pass the identical tag string and ReplaceStrategy, while the
            // status pair uses a different tag, so the two controls' commands stay distinguishable
            // by tag.
            super("NotificationsFilterView::select_all_types_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(NotificationsFilterView view) {
            view.showSelectAllTypes();
        }
    }

    public class HideSelectAllTypesCommand extends b_2<NotificationsFilterView> {

        HideSelectAllTypesCommand() {
            super("NotificationsFilterView::select_all_types_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(NotificationsFilterView view) {
            view.hideSelectAllTypes();
        }
    }

    public class ShowSelectAllStatusesCommand extends b_2<NotificationsFilterView> {

        ShowSelectAllStatusesCommand() {
            // Shares its tag with HideSelectAllStatusesCommand, mirroring the pairing of the type
            // commands.
            super("NotificationsFilterView::select_all_statuses_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(NotificationsFilterView view) {
            view.showSelectAllStatuses();
        }
    }

    public class HideSelectAllStatusesCommand extends b_2<NotificationsFilterView> {

        HideSelectAllStatusesCommand() {
            super("NotificationsFilterView::select_all_statuses_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(NotificationsFilterView view) {
            view.hideSelectAllStatuses();
        }
    }
}
