/*
 * Keeps the job history in memory and republishes it filtered by the selected types and statuses
 * and sorted by date. The constructor reads the filters and sort order from preferences and
 * subscribes to the repository's history and to language changes. Each history emission replaces
 * the held set and calls refresh, which pushes the filtered, sorted list to a behavior subject.
 * The setters and the toggle update state and preferences and then call refresh, so observers see
 * a list built from the new settings.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import com.selnobex.eagle_eye.app.domain.interactor.HbJobHistoryInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.HbJobHistoryInteractor.SortOrder;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Completable;
import rx.Observable;
import rx.subjects.BehaviorSubject;

public class NotificationsManager {
    protected final Logger log = LoggerFactory.getLogger(NotificationsManager.class.getSimpleName());
    /**
     * BehaviorSubject replays the last list to each new subscriber, so a screen that subscribes
     * late still gets the current view.
     */
    private final BehaviorSubject<List<HistoryItem>> historySubject = BehaviorSubject.create();
    /**
     * Holds every non-null item from the latest history emission, with duplicates merged by
     * HistoryItem equality; refresh filters from here.
     */
    private final Set<HistoryItem> selectedItems = new HashSet<>();
    private final HbJobHistoryInteractor historyRepository;
    private final AppPreferences preferences;
    private List<HistoryItem.Type> selectedTypes;
    private List<HistoryItem.Status> selectedStatuses;
    private SortOrder sortOrder;
    NotificationsManager(HbJobHistoryInteractor historyRepository, AppPreferences preferences,
                         LanguageModel languageModel) {
        this.historyRepository = historyRepository;
        this.preferences = preferences;

        selectedTypes = preferences.getNotificationFilter();
        selectedStatuses = preferences.getNotificationStatusFilter();
        sortOrder = preferences.getNotificationSort();

        RxHelper rxHelper = new RxHelper();
        // The sort order read at construction is passed to getHistory; later toggles only reorder
        // the list locally in refresh.
        rxHelper.watch(historyRepository.getHistory(sortOrder),
                this::updateHistory, this::onHistoryError
        );
        rxHelper.watch(languageModel.observeLanguageChanged(),
                v -> onLanguageChanged(historyRepository, v), this::onLanguageError
        );
    }

    private void onHistoryError(Throwable throwable) {
        log.warn("Error while loading history: ", throwable);
    }

    private static void onLanguageChanged(HbJobHistoryInteractor historyInteractor, LanguageItem v) {
        historyInteractor.loadHistory();
    }

    private void onLanguageError(Throwable throwable) {
        log.warn("Error while updating language", throwable);
    }

    public Observable<List<HistoryItem>> observeHistory() {
        return historySubject.asObservable();
    }

    public HbJobHistoryInteractor.SortOrder getSortOrder() {
        return sortOrder;
    }

    public List<HistoryItem.Type> getSelectedTypes() {
        return selectedTypes;
    }

    public List<HistoryItem.Status> getSelectedStatuses() {
        return selectedStatuses;
    }

    /**
     * Both setters skip their own refresh, so the list is rebuilt only once.
     */
    public void setFilters(List<HistoryItem.Type> types, List<HistoryItem.Status> statuses) {
        setSelectedTypes(types, false);
        setSelectedStatuses(statuses, false);
        refresh();
    }
    public void setSelectedTypes(List<HistoryItem.Type> types, boolean refresh) {
        selectedTypes = types;
        preferences.setNotificationFilter(selectedTypes);
        if (refresh) {
            refresh();
        }
    }
    public void setSelectedStatuses(List<HistoryItem.Status> statuses, boolean refresh) {
        selectedStatuses = statuses;
        preferences.setNotificationStatusFilter(selectedStatuses);
        if (refresh) {
            refresh();
        }
    }

    /**
     * Clears the held items only after the repository refresh completes; the published list is not
     * refreshed here.
     */
    public Completable observeClearSelection() {
        return historyRepository.refresh()
                .doOnCompleted(selectedItems::clear);
    }

    public void toggleSortOrder() {
        // Any value other than EARLIEST, including null, becomes EARLIEST.
        sortOrder = (sortOrder == SortOrder.EARLIEST ? SortOrder.LATEST : SortOrder.EARLIEST);
        preferences.setNotificationSort(sortOrder);
        refresh();
    }

    public void resetFilters() {
        // Restores all types and statuses and LATEST order in memory only, without writing
        // preferences. Because the items are cleared first, the published list stays empty until
        // history emits again.
        selectedTypes = Arrays.asList(HistoryItem.Type.values());
        selectedStatuses = Arrays.asList(HistoryItem.Status.values());
        sortOrder = SortOrder.LATEST;
        selectedItems.clear();
        refresh();
    }

    /**
     * Counts every held item, not just the ones that pass the filters.
     */
    public int getSelectedCount() {
        return selectedItems.size();
    }

    private void updateHistory(List<HistoryItem> v) {
        selectedItems.clear();
        selectedItems.addAll(v);
        // A HashSet can hold one null element; removing it keeps the getType and getStatus calls
        // in the filters from meeting null.
        selectedItems.remove(null);
        refresh();
    }

    private void refresh() {
        // Observable.from over the set is synchronous, so toBlocking returns at once with the
        // filtered list, or an empty list if nothing matches.
        List<HistoryItem> filtered = Observable.from(selectedItems)
                .filter(item -> matchesType(item))
                .filter(item -> matchesStatus(item))
                .toList().toBlocking().first();
        Collections.sort(filtered, (a,b) -> compareByDate(a,b));
        historySubject.onNext(filtered);
    }

    private Boolean matchesType(HistoryItem item) {
        return selectedTypes.contains(item.getType());
    }
    private Boolean matchesStatus(HistoryItem item) {
        return selectedStatuses.contains(item.getStatus());
    }
    /**
     * EARLIEST sorts ascending and LATEST descending. With a at 10:00 and b at 09:00, a is after
     * b, so EARLIEST returns 1 (a goes later) and LATEST returns -1 (a goes first).
     */
    private int compareByDate(HistoryItem a, HistoryItem b) {
        if (a.getDateTime().equals(b.getDateTime())) {
            return 0;
        }
        if (a.getDateTime().isAfter(b.getDateTime())) {
            return (sortOrder == SortOrder.EARLIEST ? 1 : -1);
        }
        return (sortOrder == SortOrder.EARLIEST ? -1 : 1);
    }
}
