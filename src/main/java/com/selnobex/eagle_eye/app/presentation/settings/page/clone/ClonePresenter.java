/*
 * Loads the clone-job history when the first view attaches and tells the view state to show either
 * the list or the empty layout. Every attach also posts a toolbar appearance with a back button
 * and the clone title on the event bus. A getting-started tap is sent straight back to the view,
 * and a history tap is only logged.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.interactor.HbJobHistoryInteractor;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import java.util.List;

public class ClonePresenter extends BasePresenter2<CloneView> {

    /**
     * Package-private so ClonePresenterInjector can set it; used only to read the toolbar title
     * string.
     */
    ResourceProvider settings;
    HbJobHistoryInteractor historyRepository;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Loads the ten latest clone jobs.
        getHelper().subscribe(
                historyRepository.getHistory(JobType.CLONE, HbJobHistoryInteractor.SortOrder.LATEST, 10),
                this::onHistoryLoaded,
                this::onLoadError
        );
    }

    private void onHistoryLoaded(List<HistoryItem> historyItems) {
        // An empty result switches to the placeholder: zero items calls showEmpty, while three
        // items calls showHistory with all three.
        if (historyItems.isEmpty()) {
            getViewState().showEmpty();
        } else {
            getViewState().showHistory(historyItems);
        }
    }

    /**
     * Failures are only logged, so the view keeps its current layout.
     */
    private void onLoadError(Throwable t) {
        logger.warn("Error while loading history: ", t);
    }

    @Override
    public void attachView(CloneView view) {
        super.attachView(view);
        // Unlike the history load, this runs on every attach, so the toolbar is restored whenever
        // the screen returns.
        updateToolbar(buildToolbarAppearance());
    }

    @Override
    protected ScreenName getAnalyticsEvent() {
        return ScreenName.SETTINGS_BACKUP;
    }

    void onGettingStartedClicked() {
        getViewState().openGettingStarted();
    }

    void onHistoryItemClicked(HistoryItem historyItem) {
        logger.debug("History item clicked: {}", historyItem);
    }

    private void updateToolbar(ToolbarAppearance toolbarAppearance) {
        eventBus.post(toolbarAppearance);
    }

    private ToolbarAppearance buildToolbarAppearance() {
        return ToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.BACK)
                .title(settings.getString(R.string.settings_clone))
                .build();
    }
}
