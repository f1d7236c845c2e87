/*
 * Tracks which USB and SD sources should get a clone or ingest job offer, and publishes those
 * offers as SHOW and HIDE states. loadSources hides offers whose device has left the source list,
 * then asks deviceStore for the suppressed drives and runs updateSources. updateSources picks a
 * job type for each new source and records it in openableSources. Every change goes through
 * updateJobState, which keeps jobStates to one entry per device ID and pushes each state into
 * jobStateSubject. settings and deviceStore are set by the members injector after construction and
 * must be set before loadSources runs.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.model.dto.StoreStringSet;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Used to get offer type by device ID.
 */
public class JobOfferInteractor {

  //region fields
  private static final Logger logger = LoggerFactory.getLogger("JobOfferInteractor");
  private static final String TAG_LOAD_SOURCES = "load_sources";

  AppPreferences settings;
  StoreManager deviceStore;

  /**
   * Replays every past state to each new subscriber; observeJobState drops consecutive duplicates
   * by JobState equality.
   */
  private final rx.subjects.ReplaySubject<JobState> jobStateSubject = rx.subjects.ReplaySubject.create();

  private final rx.subjects.BehaviorSubject<List<JobState>> jobStates = rx.subjects.BehaviorSubject.create(Collections.emptyList());

  /**
   * Holds the sources already offered. updateSources skips any device ID present here, so a device
   * is offered once until its entry is removed.
   */
  private final Map<String, OpenableSource> openableSources = new HashMap<>();

  private final RxHelper subscriptions = new RxHelper();
  //endregion

  //region constructors
  JobOfferInteractor() {
  }
  //endregion

  public rx.Observable<JobState> observeJobState() {
    return jobStateSubject.asObservable().distinctUntilChanged();
  }

  public rx.Observable<List<JobState>> observeJobStates() {
    return jobStates.asObservable();
  }

  public List<JobState> getJobStates() {
    return jobStates.hasValue() ? jobStates.getValue() : Collections.emptyList();
  }

  public void addSource(OpenableSource source) {
    openableSources.put(source.getId(), source);
  }

  public void onJobDisappeared(JobState tag) {
    logger.debug("Job offer {} is disappeared", tag);

    // The caller's object is changed in place. openableSources keeps the device, so updateSources
    // will not offer it again until it drops out of a source list or hideAll runs.
    tag.updateState(JobState.State.HIDE);

    updateJobState(tag);
  }

  public void hideAll() {
    for (Map.Entry<String, OpenableSource> entry : openableSources.entrySet()) {
      // Each HIDE removes that device from jobStates. Clearing the map afterwards lets every
      // device be offered again on the next load.
      updateJobState(new JobState(entry.getValue(), JobState.State.HIDE));
    }
    openableSources.clear();
  }

  /**
   * If suppressed devices cannot be read, the sources are processed as if none were suppressed.
   * Sources gone from this list are hidden at once, in the order the lists come, and a newer list
   * replaces one still waiting for the suppressed devices, so a late answer for an older list
   * cannot hide a drive that has come back since.
   */
  public void loadSources(List<FileSource> sources) {
    CollectionUtils.retainMatching(openableSources.entrySet(), (entry) -> hideIfMissing(sources, entry));
    subscriptions.subscribe(TAG_LOAD_SOURCES, deviceStore.getSuppressedDrives(),
                            set -> onSuppressedDevices(sources, set),
                            error -> onSuppressedDevicesError(sources, error)
    );
  }


  private void onSuppressedDevices(List sources, StoreStringSet set) {
    updateSources(sources, new ArrayList(set));
  }

  private void onSuppressedDevicesError(List sources, Throwable throwable) {
    logger.warn("Error while loading suppressed devices: ", throwable);
    updateSources(sources, Collections.emptyList());
  }

  private void updateSources(List<FileSource> sources, List<String> suppressed) {
    JobState.Type jobType = null;

    boolean showOfferEnabled = settings.isBackupFeatureEnabled();

    final FileSource hbSource = CollectionUtils.findFirst(sources, JobOfferInteractor::isHummingBird);

    // Runs again on the same list, because openableSources may have changed while the suppressed
    // drives were loading.
    CollectionUtils.retainMatching(openableSources.entrySet(), (entry) -> hideIfMissing(sources, entry));

    for (FileSource source : sources) {
      // Only USB and SD sources can get an offer.
      if (source.getType() != OpenableSource.Type.USB && source.getType() != OpenableSource.Type.SD) {
        continue;
      }

      if (openableSources.containsKey(source.getDeviceId())) {
        continue;
      }

      boolean hasItemOnSecondaryDevice = false;

      if (showOfferEnabled) {
        // With the backup feature off this stays false, so no source can get CLONE.
        hasItemOnSecondaryDevice = FileOperationUtils.hasUsbVolumeFor(source, hbSource);
      }

      // Clone is allowed for a clone target or for a device that is not suppressed
      boolean allowClone = hasItemOnSecondaryDevice &&
                           (source.isCloneTarget() || !suppressed.contains(source.getId()));

      // Examples: a source that is not a clone target, has a USB volume, is not suppressed and has
      // totalUsed 4096 gets CLONE, and the same source when suppressed gets INGEST. A clone target
      // that cannot clone, or a clonable source with totalUsed -1, gets no offer and is not
      // stored, so it is checked again on the next list.
      if (allowClone && source.getTotalUsed() != -1L) {
        jobType = JobState.Type.CLONE;
      } else if (!source.isCloneTarget() && !allowClone) {
        jobType = JobState.Type.INGEST;
      } else {
        jobType = null;
      }

      if (jobType != null) {
        openableSources.put(source.getDeviceId(), source);

        updateJobState(new JobState(source, jobType, JobState.State.SHOW));
      }
    }
  }

  private static Boolean isHummingBird(FileSource fileSource) {
    return fileSource.getType() == OpenableSource.Type.HUMMINGBIRD;
  }

  private Boolean hideIfMissing(List sources, Map.Entry entry) {
    // Returns true when the entry's key equals a source's device ID; otherwise it also emits a
    // HIDE state for the entry's source.
    boolean found = false;
    for (FileSource source : (List<FileSource>) sources) {
      if (TextUtils.equals((CharSequence) entry.getKey(), source.getDeviceId())) {
        found = true;
        break;
      }
    }
    if (!found) {
      updateJobState(new JobState((OpenableSource) entry.getValue(), JobState.State.HIDE));
    }
    return found;
  }

  private void updateJobState(JobState item) {
    // Works on a copy, so subscribers holding the old list never see it change.
    List<JobState> newItems = new ArrayList<>(jobStates.getValue());

    JobState prevState = null;

    for (JobState state : newItems) {
      if (TextUtils.equals(state.getDeviceId(), item.getDeviceId())) {
        prevState = state;
        break;
      }
    }

    boolean updated = false;

    switch (item.getState()) {
      case SHOW:
        // A device that already has an entry keeps it, even if the new SHOW carries another job
        // type.
        if (prevState == null) {
          logger.debug("updateJobState ADD: {}", item);
          newItems.add(item);
          updated = true;
        }
        break;
      case HIDE:
        if (prevState != null) {
          logger.debug("updateJobState REMOVE: {}", prevState);
          newItems.remove(prevState);
          updated = true;
        }
        break;
    }

    // jobStates emits only on an actual add or remove, while jobStateSubject below receives every
    // call, including ignored SHOW and HIDE states.
    if (updated) {
      jobStates.onNext(new ArrayList<>(newItems));
    }

    jobStateSubject.onNext(new JobState(item.getOpenableSource(), item.getJobType(), item.getState()));
  }
}
