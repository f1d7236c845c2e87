/*
 * Holds the notification filter screen's working selection of history item types and statuses. The
 * selection is seeded once from NotificationsManager on the first view attach and written back
 * only when a toolbar confirm event arrives. Checkbox callbacks from the view replace the working
 * lists, log an analytics click and recompute whether each "select all" control is visible. The
 * toolbar appearance is posted on the event bus on every attach. Screen open and close analytics
 * are sent on the first attach and on destruction.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.cache.NotificationsManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarItemSelectedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarLeftToggleEvent;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NotificationsFilterPresenter extends BasePresenter2<NotificationsFilterView> {

    NotificationsManager filterRepository;
    AnalyticsHelper analytics;
    ResourceProvider resources;
    private List<HistoryItem.Type> selectedTypes;
    private List<HistoryItem.Status> selectedStatuses;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Copies into new ArrayLists so the later clear and addAll calls change only this
        // presenter's working lists, never the lists returned by the repository.
        selectedTypes = new ArrayList<>(filterRepository.getSelectedTypes());
        selectedStatuses = new ArrayList<>(filterRepository.getSelectedStatuses());
        // Every enum value is offered, with the saved selection marked; select-all visibility is
        // computed right after from the same copied lists.
        getViewState().showFilterList(Arrays.asList(HistoryItem.Type.values()), selectedTypes,
                Arrays.asList(HistoryItem.Status.values()), selectedStatuses);
        analytics.onScreenOpened(ScreenName.NOTIFICATIONS_FILTER);

        updateTypesSelectAll();
        updateStatusesSelectAll();
    }

    @Override
    public void attachView(NotificationsFilterView view) {
        super.attachView(view);

        // Posted on every attachView call rather than in onFirstViewAttach, so each newly attached
        // view is followed by a fresh toolbar event.
        showToolbar(buildToolbarAppearance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        analytics.onScreenClosed(ScreenName.NOTIFICATIONS_FILTER);
    }

    /**
     * Replaces the working list wholesale with the view's current selection, so selected must be
     * the full set, not a delta. lastSelected must be non-null, because switching on a null enum
     * throws NullPointerException.
     */
    void onTypeSelectionChanged(HistoryItem.Type lastSelected, List<HistoryItem.Type> selected) {
        selectedTypes.clear();
        selectedTypes.addAll(selected);

        trackTypeCheckbox(lastSelected);
        updateTypesSelectAll();
    }

    void onStatusSelectionChanged(HistoryItem.Status lastSelected, List<HistoryItem.Status> selected) {
        selectedStatuses.clear();
        selectedStatuses.addAll(selected);

        trackStatusCheckbox(lastSelected);
        updateStatusesSelectAll();
    }

    @Subscribe
    public void onSelectionConfirmed(ToolbarItemSelectedEvent event) {
        // Any ToolbarItemSelectedEvent delivered to this subscriber saves both working lists, even
        // when nothing changed, before asking the view to go back.
        filterRepository.setFilters(selectedTypes, selectedStatuses);
        getViewState().performBack();

        analytics.trackClick(UiElement.NOTIFICATIONS_FILTER_DONE);
    }

    @Subscribe
    public void onSelectionCanceled(ToolbarLeftToggleEvent event) {
        // Only logs the click; nothing is written to filterRepository, so edits in the working
        // lists are not saved.
        analytics.trackClick(UiElement.NOTIFICATIONS_FILTER_CANCEL);
    }

    private void showToolbar(ToolbarAppearance appearance) {
        eventBus.post(appearance);
    }

    private ToolbarAppearance buildToolbarAppearance() {
        return ToolbarAppearance.Companion.builder()
                .title(resources.getString(R.string.notifications_filter_title))
                .toggleState(ToolbarButton.CROSS)
                .rightItems(Collections.singletonList(new ToolbarConfig(ToolbarConfig.MenuItem.SELECT, true)))
                .build();
    }

    private void trackTypeCheckbox(HistoryItem.Type last) {
        // Only COPY and CLONE are tracked; any other Type value falls through the switch without
        // an analytics call.
        switch (last) {
            case COPY: {
                analytics.trackClick(UiElement.NOTIFICATIONS_FILTER_CHECKBOX_COPY);
                break;
            }
            case CLONE: {
                analytics.trackClick(UiElement.NOTIFICATIONS_FILTER_CHECKBOX_CLONE);
                break;
            }
        }
    }

    private void trackStatusCheckbox(HistoryItem.Status last) {
        // ERROR, CANCELED and SUCCESS each map to their own checkbox element; any other Status
        // value is not tracked.
        switch (last) {
            case ERROR: {
                analytics.trackClick(UiElement.NOTIFICATIONS_FILTER_CHECKBOX_ERROR);
                break;
            }
            case CANCELED: {
                analytics.trackClick(UiElement.NOTIFICATIONS_FILTER_CHECKBOX_CANCEL);
                break;
            }
            case SUCCESS: {
                analytics.trackClick(UiElement.NOTIFICATIONS_FILTER_CHECKBOX_SUCCESS);
                break;
            }
        }
    }

    // The "select all" control is shown only while some items are still unselected.
    private void updateTypesSelectAll() {
        // Counts entries rather than distinct values, so it assumes the view passes each type at
        // most once. With every type selected the sizes match and the control hides; with one
        // unchecked the size is one short and it shows.
        boolean someNesNotSelected = selectedTypes.size() != HistoryItem.Type.values().length;
        if (someNesNotSelected) {
            getViewState().showSelectAllTypes();
        } else {
            getViewState().hideSelectAllTypes();
        }
    }

    private void updateStatusesSelectAll() {
        boolean someStatusesNotSelected = selectedStatuses.size() != HistoryItem.Status.values().length;
        if (someStatusesNotSelected) {
            getViewState().showSelectAllStatuses();
        } else {
            getViewState().hideSelectAllStatuses();
        }
    }
}
