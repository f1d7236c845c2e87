package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.List;

/**
 * Records each view call as a command and forwards it to any attached views. A call made while no
 * view is attached is not lost.
 */
public class NotificationsFilterViewState extends MvpViewState<NotificationsFilterView> implements NotificationsFilterView {

    @Override
    public void showFilterList(List<HistoryItem.Type> types, List<HistoryItem.Type> preselectedTypes,
                               List<HistoryItem.Status> statuses, List<HistoryItem.Status> preselectedStatuses) {
        ShowFilterListCommand command = new ShowFilterListCommand(types, preselectedTypes, statuses, preselectedStatuses);
        mViewCommands.beforeApply(command);

        // Without attached views the command stays queued for the next attach.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Every attached view receives the same list references.
        for (NotificationsFilterView view : mViews) {
            view.showFilterList(types, preselectedTypes, statuses, preselectedStatuses);
        }

        // Reached only when at least one view has received the call.
        mViewCommands.afterApply(command);
    }

    @Override
    public void performBack() {
        PerformBackCommand command = new PerformBackCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NotificationsFilterView view : mViews) {
            view.performBack();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showSelectAllTypes() {
        ShowSelectAllTypesCommand command = new ShowSelectAllTypesCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NotificationsFilterView view : mViews) {
            view.showSelectAllTypes();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideSelectAllTypes() {
        HideSelectAllTypesCommand command = new HideSelectAllTypesCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NotificationsFilterView view : mViews) {
            view.hideSelectAllTypes();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showSelectAllStatuses() {
        ShowSelectAllStatusesCommand command = new ShowSelectAllStatusesCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NotificationsFilterView view : mViews) {
            view.showSelectAllStatuses();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideSelectAllStatuses() {
        HideSelectAllStatusesCommand command = new HideSelectAllStatusesCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (NotificationsFilterView view : mViews) {
            view.hideSelectAllStatuses();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowFilterListCommand extends ViewCommand<NotificationsFilterView> {

        public final List<HistoryItem.Type> types;
        public final List<HistoryItem.Type> selectedTypes;
        public final List<HistoryItem.Status> statuses;
        public final List<HistoryItem.Status> selectedStatuses;

        ShowFilterListCommand(List<HistoryItem.Type> types, List<HistoryItem.Type> selectedTypes,
                              List<HistoryItem.Status> statuses, List<HistoryItem.Status> selectedStatuses) {

            super("showFilterList", AddToEndSingleStrategy.class);

            // Stores the caller's lists without copying them. The presenter keeps clearing and
            // refilling its selectedTypes and selectedStatuses lists, so a replay shows the
            // current selection rather than the one at call time.
            this.types = types;
            this.selectedTypes = selectedTypes;
            this.statuses = statuses;
            this.selectedStatuses = selectedStatuses;
        }

        @Override
        public void apply(NotificationsFilterView view) {
            view.showFilterList(types, selectedTypes, statuses, selectedStatuses);
        }
    }

    public class PerformBackCommand extends ViewCommand<NotificationsFilterView> {

        PerformBackCommand() {
            super("performBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationsFilterView view) {
            view.performBack();
        }
    }

    public class ShowSelectAllTypesCommand extends ViewCommand<NotificationsFilterView> {

        ShowSelectAllTypesCommand() {
            // Must match the tag in HideSelectAllTypesCommand, because show and hide share one
            // key.
            super("NotificationsFilterView::select_all_types_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(NotificationsFilterView view) {
            view.showSelectAllTypes();
        }
    }

    public class HideSelectAllTypesCommand extends ViewCommand<NotificationsFilterView> {

        HideSelectAllTypesCommand() {
            super("NotificationsFilterView::select_all_types_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(NotificationsFilterView view) {
            view.hideSelectAllTypes();
        }
    }

    public class ShowSelectAllStatusesCommand extends ViewCommand<NotificationsFilterView> {

        ShowSelectAllStatusesCommand() {
            // Uses a separate tag from the types pair, so status visibility commands never share a
            // key with type visibility commands.
            super("NotificationsFilterView::select_all_statuses_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(NotificationsFilterView view) {
            view.showSelectAllStatuses();
        }
    }

    public class HideSelectAllStatusesCommand extends ViewCommand<NotificationsFilterView> {

        HideSelectAllStatusesCommand() {
            super("NotificationsFilterView::select_all_statuses_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(NotificationsFilterView view) {
            view.hideSelectAllStatuses();
        }
    }
}
