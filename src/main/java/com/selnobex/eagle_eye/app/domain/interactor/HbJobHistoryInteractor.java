/*
 * Keeps a device's job history per job type and hands it out as merged, sorted lists. The
 * constructor seeds one BehaviorSubject per type with an empty list and subscribes to the device
 * state model. A connection reaching INITIATED, or any ingest event, calls loadHistory, which
 * fetches INGEST and CLONE history and pushes each result into that type's subject. getHistory
 * combines the chosen subjects, joins their latest lists, drops nulls, sorts by date and cuts the
 * result to a count. The job feature flag decides whether history comes from job records or from
 * converted ingest operations.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.network.model.converter.IngestJobOperationConverter;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.converter.HbHistoryConverter;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HbJobHistoryInteractor {

  private static final Logger logger = LoggerFactory.getLogger("HBJobHistoryInteractor");

  //region enums
  public enum SortOrder {
    EARLIEST,
    LATEST,
  }
  //endregion

  //region fields
  private final Map<JobType, rx.subjects.BehaviorSubject<List<HistoryItem>>> historyByJobType =
      new HashMap<>();

  private final ApiHolder hummingBirdApi;
  private final HbHistoryConverter historyConverter;
  private final IngestJobOperationConverter jobOperationConverter;

  private final RxHelper subscriptions = new RxHelper();
  private final AppPreferences settings;
  //endregion

  //region constructors
  HbJobHistoryInteractor(ApiHolder hubApi, HummingBirdDeviceStateModel hbDeviceStateModel,
                         ResourceProvider systemHelper, AppPreferences settings) {
    hummingBirdApi = hubApi;
    this.settings = settings;

    historyConverter = new HbHistoryConverter(systemHelper);
    jobOperationConverter = new IngestJobOperationConverter();

    // The subjects are created before the subscriptions below. A load triggered during
    // subscription would otherwise reach storeHistory with no subject, and its result would be
    // dropped.
    historyByJobType.put(JobType.INGEST, rx.subjects.BehaviorSubject.create(Collections.emptyList()));
    historyByJobType.put(JobType.CLONE, rx.subjects.BehaviorSubject.create(Collections.emptyList()));

    // Only INITIATED connection states pass the filter, so other state changes do not reload
    // history.
    subscriptions.observe(hbDeviceStateModel.subscribeToConnectionState()
                              .filter((rx.functions.Func1<HbConnectionStateDto, Boolean>) HbJobHistoryInteractor::isConnectionInitiated),
                          this::onConnectionStateChanged);

    subscriptions.observe(hbDeviceStateModel.subscribeToIngestEvents(),
                          this::onIngestEvent);
  }

  private static Boolean isConnectionInitiated(HbConnectionStateDto state) {
    return state.getState() == HbConnectionStateDto.State.INITIATED;
  }

  private void onConnectionStateChanged(HbConnectionStateDto state) {
    onConnected();
  }

  private void onIngestEvent(Void state) {
    onJobsChanged();
  }
  //endregion

  //region public API
  public rx.Observable<List<HistoryItem>> getHistory(SortOrder sortOrder) {
    // Passes every stored type and -1, which buildHistory reads as no limit.
    return getHistory(historyByJobType.keySet(), sortOrder, -1);
  }

  public rx.Observable<List<HistoryItem>> getHistory(JobType jobType, SortOrder sortOrder, int count) {
    return getHistory(Collections.singletonList(jobType), sortOrder, count);
  }

  public rx.Observable<List<HistoryItem>> getHistory(Collection<JobType> jobTypes, SortOrder sortOrder, int count) {
    List<rx.Observable<List<HistoryItem>>> observables = new ArrayList<>();
    // Walks the map rather than jobTypes, so types without a subject are ignored and a type listed
    // twice in jobTypes is still added once.
    for (JobType jobType : historyByJobType.keySet()) {
      if (jobTypes.contains(jobType)) {
        observables.add(historyByJobType.get(jobType));
      }
    }

    // With no matching type, the result completes at once without emitting a list.
    if (!observables.isEmpty()) {
      // combineLatest emits a fresh merged list whenever any chosen subject gets a new list. share
      // lets several subscribers use one subscription to the subjects.
      return rx.Observable.combineLatest((Iterable<rx.Observable<List<HistoryItem>>>) observables,
                     // Use <Object[]> to avoid "generic array creation" error.
                     // Has to use "vararg Object" instead of "vararg List<HistoryItem>".
                     (Object[] items) -> mergeLists(items))
          .flatMap(lists -> buildHistory(sortOrder, count, lists))
          .share()
          .asObservable();
    } else {
      return rx.Observable.empty();
    }
  }
  //endregion

  //region private methods
  private static rx.Observable buildHistory(SortOrder sortOrder, int maxCount, List<HistoryItem> list) {
    // Example: with maxCount 2 and LATEST, items dated 9:00, 11:00 and 10:00 come out as 11:00,
    // 10:00. With -1 the limit is list.size(), so every non-null item is kept.
    return rx.Observable.from(list)
        .filter((rx.functions.Func1<HistoryItem, Boolean>) CallbackUtils::isNotNull)
        .sorted((current, next) -> compareHistory(sortOrder, current, next))
        .limit(maxCount == -1 ? list.size() : maxCount)
        .toList();
  }

  /**
   * Sorts ascending for EARLIEST and descending for LATEST. If c is 10:00 and n is 9:00, c is
   * after n, so EARLIEST returns 1 and places c later.
   */
  private static Integer compareHistory(SortOrder sortOrder, HistoryItem c, HistoryItem n) {
    if (c.getDateTime().equals(n.getDateTime())) {
      return 0;
    }

    if (c.getDateTime().isAfter(n.getDateTime())) {
      return sortOrder == SortOrder.EARLIEST ? 1 : -1;
    } else {
      return sortOrder == SortOrder.EARLIEST ? -1 : 1;
    }
  }
  //endregion

  public rx.Completable refresh() {
    // History is reloaded only after stopAllJobs (remote mode) or cancelAllJobs (otherwise)
    // completes; if that call fails, no reload happens.
    if (isRemoteMode()) {
      return hummingBirdApi.stopAllJobs()
          .doOnCompleted((rx.functions.Action0) this::loadHistory);
    } else {
      return hummingBirdApi.cancelAllJobs()
          .doOnCompleted((rx.functions.Action0) this::loadHistory);
    }
  }

  //region listeners
  private void onConnected() {
    loadHistory();
  }

  private void onJobsChanged() {
    loadHistory();
  }
  //endregion

  public void loadHistory() {
    // Starts two independent fetches. Each type's subject is updated when its own result arrives,
    // so the two may land in either order.
    loadHistoryFor(JobType.INGEST);
    loadHistoryFor(JobType.CLONE);
  }

  private void loadHistoryFor(JobType jobType) {
    // Errors go only to logError, so the subject keeps its previous list.
    subscriptions.subscribe(fetchHistory(jobType),
                            (List<HistoryItem> historyItems) -> onHistoryLoaded(jobType, historyItems),
                            HbJobHistoryInteractor::logError);
  }

  private void onHistoryLoaded(JobType jobType, List<HistoryItem> historyItems) {
    storeHistory(jobType, historyItems);
  }

  private static void logError(Throwable err) {
    logger.debug("Error while saving history: ", err);
  }

  /**
   * In remote mode, job records are fetched per type. Otherwise ingest operations are first
   * converted to job form. In that mode the converted operations go to INGEST only, and other
   * types receive an empty list.
   */
  private rx.Observable<List<HistoryItem>> fetchHistory(JobType jobType) {
    if (isRemoteMode()) {
      // Each fetch emits a single list through toList, after the whole response has been converted
      // item by item.
      return hummingBirdApi.getJobs(jobType)
          .flatMap(rx.Observable::from)
          .map(historyConverter::fromDto)
          .toList();
    } else if (jobType != JobType.INGEST) {
      return rx.Observable.just(Collections.<HistoryItem>emptyList());
    } else {
      return hummingBirdApi.getIngestOperations()
          .flatMap(rx.Observable::from)
          .map(jobOperationConverter::fromDto)
          .map(historyConverter::fromDto)
          .toList();
    }
  }

  private void storeHistory(JobType jobType, List<HistoryItem> items) {
    // Null only for a type outside the map; such results are dropped.
    final rx.subjects.BehaviorSubject<List<HistoryItem>> subject = historyByJobType.get(jobType);
    if (subject != null) {
      subject.onNext(items);
    }
  }

  /**
   * Each element is the latest List from one subject, in map iteration order. That order does not
   * matter, because buildHistory sorts afterwards.
   */
  private List<HistoryItem> mergeLists(Object... items) {
    List<HistoryItem> historyItems = new ArrayList<>();
    for (Object item : items) {
      historyItems.addAll((Collection<HistoryItem>) item);
    }
    return historyItems;
  }

  private boolean isRemoteMode() {
    // The flag is read on every call, so a settings change takes effect on the next fetch or
    // refresh.
    return settings.isJobFeatureEnabled();
  }
}
