/*
 * Runs the notification history screen. It loads the history, picks the list or the empty state,
 * keeps the toolbar menu in step with the data and the sort order, and handles toolbar events from
 * the event bus. onFirstViewAttach starts observing repository.observeHistory. Each result goes to
 * onHistoryLoaded, which updates the view and the two enable flags and then reposts the toolbar.
 * Toolbar taps arrive as @Subscribe events; clear asks the view for a confirmation dialog, whose
 * buttons call back to onClearAllConfirmed or onClearAllCancelled. All view calls go through
 * getViewState.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.cache.NotificationsManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarNotificationsClearEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarNotificationsFilterEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarNotificationsSortEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarOverflowEvent;
import com.selnobex.eagle_eye.app.domain.interactor.HbJobHistoryInteractor;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsNavigator;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NotificationsPresenter extends BasePresenter2<NotificationsView> {

    /**
     * These five fields are filled when injectDependencies runs. They are package-private so
     * NotificationsPresenterMembersInjector can assign them.
     */
    NavigatorRegistry navigator;

    AnalyticsHelper analytics;

    RxHelper rxHelper;

    ResourceProvider resources;

    NotificationsManager repository;

    /**
     * Both flags start false, so sort and clear are disabled in the toolbar until the first
     * history result arrives.
     */
    private boolean sortEnabled;
    private boolean clearEnabled;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Progress is shown before subscribing, so the mask stays up until onHistoryLoaded or
        // logLoadError hides it.
        getViewState().showEmptyContent();
        getViewState().showProgressWithMask();

        // On a load error, logLoadError only hides the mask. The empty content shown above stays
        // in place and no list or empty view is chosen.
        getHelper().observe(repository.observeHistory(),
                this::onHistoryLoaded,
                this::logLoadError);

        analytics.onScreenOpened(ScreenName.NOTIFICATIONS_LIST);
    }

    private void logLoadError(Throwable e) {
        logger.warn("Error while loading history: ", e);
        getViewState().hideProgressWithMask();
    }

    /**
     * The toolbar is rebuilt on every attach, not only the first, so a reattached view gets a menu
     * that matches the current flags and sort order.
     */
    @Override
    public void attachView(NotificationsView view) {
        super.attachView(view);
        updateToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        analytics.onScreenClosed(ScreenName.NOTIFICATIONS_LIST);
    }

    /**
     * Called from NotificationsFragment when a row is tapped. The navigator fetched for SETTINGS
     * is cast to SettingsNavigator, and that cast must hold.
     */
    void openItem(HistoryItem item) {
        ((SettingsNavigator) navigator.getNavigator(NavigatorRegistry.NavigatorType.SETTINGS))
                .showNotificationDetails(item);
        analytics.trackClick(UiElement.NOTIFICATIONS_ITEM);
    }

    @Subscribe
    public void onOverflowClicked(ToolbarOverflowEvent event) {
        analytics.trackClick(UiElement.NOTIFICATIONS_OPTIONS);
    }

    @Subscribe
    public void onFilterClicked(ToolbarNotificationsFilterEvent event) {
        logger.debug("onFilterClicked");

        ((SettingsNavigator) navigator.getNavigator(NavigatorRegistry.NavigatorType.SETTINGS))
                .showNotificationsFilter();

        analytics.trackClick(UiElement.NOTIFICATIONS_OPTION_FILTER);
    }

    @Subscribe
    public void onClearClicked(ToolbarNotificationsClearEvent event) {
        logger.debug("onClearClicked");

        // Passes method references so the dialog's buttons call back into this presenter. Nothing
        // is cleared until the user picks one.
        getViewState().showClearAllDialog(this::onClearAllConfirmed, this::onClearAllCancelled);

        analytics.trackClick(UiElement.NOTIFICATIONS_OPTION_CLEAR_ALL);
    }

    /**
     * Shows the mask, then starts the clear; each of the two callbacks hides the mask again. This
     * method does not touch the list: showNotifications is only reached from onHistoryLoaded.
     */
    public void onClearAllConfirmed() {
        getViewState().showProgressWithMask();
        rxHelper.subscribe(repository.observeClearSelection(),
                this::onClearAllSuccess,
                this::onClearAllError);

        analytics.trackClick(UiElement.NOTIFICATIONS_CLEAR_ALL_CONFIRM);
    }

    private void onClearAllSuccess() {
        getViewState().hideProgressWithMask();
    }

    private void onClearAllError(Throwable e) {
        logger.warn("Error occured while clearing notifications");
        getViewState().hideProgressWithMask();
    }

    public void onClearAllCancelled() {
        analytics.trackClick(UiElement.NOTIFICATIONS_CLEAR_ALL_CANCEL);
    }

    @Subscribe
    public void onSortClicked(ToolbarNotificationsSortEvent event) {
        logger.debug("onSortClicked");
        // The order is toggled before the toolbar is rebuilt and before the check below, so both
        // read the new order. For example, after switching to EARLIEST the click is logged as
        // SORT_EARLIEST.
        repository.toggleSortOrder();
        updateToolbar();

        if (repository.getSortOrder() == HbJobHistoryInteractor.SortOrder.EARLIEST) {
            analytics.trackClick(UiElement.NOTIFICATIONS_OPTION_SORT_EARLIEST);
        } else {
            analytics.trackClick(UiElement.NOTIFICATIONS_OPTION_SORT_RECENT);
        }
    }

    private void updateToolbar() {
        showToolbar(buildToolbar());
    }

    // The toolbar is only posted while a view is attached
    private void showToolbar(ToolbarAppearance appearance) {
        if (getAttachedViews().isEmpty()) {
            return;
        }

        eventBus.post(appearance);
    }

    private ToolbarAppearance buildToolbar() {
        return createToolbarAppearance(sortEnabled, clearEnabled);
    }

    private ToolbarAppearance createToolbarAppearance(boolean sortEnabled, boolean clearEnabled) {
        ToolbarConfig sortItem;
        // The sort item offers the opposite of the current order. With EARLIEST active it shows
        // NOTIFICATIONS_SORT_LATEST; otherwise it shows NOTIFICATIONS_SORT_EARLIEST.
        if (repository.getSortOrder() == HbJobHistoryInteractor.SortOrder.EARLIEST) {
            sortItem = new ToolbarConfig(ToolbarConfig.MenuItem.NOTIFICATIONS_SORT_LATEST, sortEnabled);
        } else {
            sortItem = new ToolbarConfig(ToolbarConfig.MenuItem.NOTIFICATIONS_SORT_EARLIEST, sortEnabled);
        }

        // The right-hand items keep a fixed order: filter, clear, sort. Filter is always enabled;
        // clear and sort follow the flags.
        return ToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.BACK)
                .rightItems(Arrays.asList(
                        new ToolbarConfig(ToolbarConfig.MenuItem.NOTIFICATIONS_FILTER, true),
                        new ToolbarConfig(ToolbarConfig.MenuItem.NOTIFICATIONS_CLEAR, clearEnabled),
                        sortItem
                ))
                .title(resources.getString(R.string.notifications_title))
                .build();
    }

    private void onHistoryLoaded(List<HistoryItem> items) {
        getViewState().showContent();
        getViewState().hideProgressWithMask();

        // Clear depends on the repository's selected count, not on how many items arrived. Sort
        // needs more than one item: a single item leaves sort disabled, and two enable it.
        clearEnabled = repository.getSelectedCount() != 0;
        sortEnabled = items.size() > 1;

        // An empty list shows the empty view; otherwise the whole list is handed to the view.
        if (items.size() > 0) {
            getViewState().showNotifications(items);
        } else {
            getViewState().showEmpty();
        }

        // Reposted after every load so the flags set above reach the toolbar.
        updateToolbar();
    }
}
