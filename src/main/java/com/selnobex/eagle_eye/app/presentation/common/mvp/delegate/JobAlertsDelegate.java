/*
 * Turns job events into dialogs. Active job states, empty ingests, job errors, queued or canceled
 * clone operations and device power reports arrive through subscriptions set up in the
 * constructor. Each handler builds a dialog whose buttons start an ingest or clone, retry, or
 * clear the job offer in deviceState. Dialogs reach the screen only through showOrQueueAlert and
 * showOrQueueDialogForStates, which show them on the attached activity or park them in queues that
 * attachActivity replays. Starting a job goes through ingestWithType and offerCloneToVolume, which
 * report slow sources, missing power and read-only volumes as JobError values on errorBus;
 * handleJobError, subscribed to errorBus, opens the matching dialog.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.JobError;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.CloneOfferDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb.CloneChooseDestinationDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty.IngestEmptyDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs.MultipleJobsDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b.ClonePowerDialog;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CollectionUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobAlertsDelegate {

	private static final Logger logger = LoggerFactory.getLogger("JobAlertsDelegate");

	/**
	 * Fragment tags under which offer dialogs are shown, so that showOffer can later find and
	 * dismiss them by tag, or drop queued copies of them.
	 */
	private static final String TAG_JOB_SINGLE_OFFER = "JOB_SINGLE_OFFER_TAG";
	private static final String TAG_JOB_MULTIPLE_OFFER = "JOB_MULTIPLE_OFFER_TAG";
	private static final String TAG_JOB_SLOW_DEVICE_OFFER = "JOB_SLOW_DEVICE_OFFER_TAG";
	private static final String TAG_JOB_WARNING = "JOB_WARNING_TAG";
	/**
	 * Used as a prefix: the device name is appended, so each device's empty-ingest alert gets its
	 * own tag, e.g. "INGEST_NO_FILES_PREFIX" + "CamA".
	 */
	private static final String TAG_INGEST_NO_FILES = "INGEST_NO_FILES_PREFIX";

	/**
	 * Null while no activity is attached; every show path checks it and queues instead of showing.
	 */
	private AppCompatActivity activity;
	private final FileOperationsModel operations;
	private final ResourceProvider resources;
	private final HummingBirdDeviceStateModel deviceState;
	private final AppPreferences settings;
	private final ErrorInteractor errorBus;

	private final RxHelper subscriptions = new RxHelper();
	/**
	 * The three queues hold work that arrived while dialogs could not be shown; attachActivity
	 * replays them in the order states, dialogs, tags.
	 */
	private final Queue<JobStateBatch> pendingStates = new LinkedList<>();
	private final Queue<BaseDialogFragment> pendingDialogs = new LinkedList<>();
	private final Queue<String> pendingTags = new LinkedList<>();

	JobAlertsDelegate(FileOperationsModel operations, ResourceProvider resources,
	                  HummingBirdDeviceStateModel deviceState, AppPreferences settings,
	                  ErrorInteractor errorBus, NotificationsDelegate notificationsDelegate) {
		this.operations = operations;
		this.resources = resources;
		this.deviceState = deviceState;
		this.settings = settings;
		this.errorBus = errorBus;

		// Every handler runs through the RxHelper subscriptions, so the delegate keeps receiving
		// events while no activity is attached and fills the pending queues meanwhile.
		subscriptions.subscribe(operations.observeIngestNoFiles(), this::showIngestOperation);
		subscriptions.subscribe(deviceState.subscribeToDeviceInfo(), this::handleDeviceInfo);
		subscriptions.subscribe(errorBus.observeJobErrors(), this::handleJobError);
		// The 500 ms debounce collapses a burst of active-state emissions into the last one, so
		// handleActiveJobs does not rebuild offers for each intermediate list.
		subscriptions.subscribe(
				deviceState.observeActiveJobStates().debounce(500L, TimeUnit.MILLISECONDS),
				this::handleActiveJobs);
		subscriptions.subscribe(operations.getFileOperationsObservable()
				.flatMap(JobAlertsDelegate::filterJobOperations), this::handleQueuedCloneOperations);
		// The canceled-operations stream is cast to FileOperation here; handleCloneDisconnect then
		// checks the operation type itself.
		subscriptions.subscribe(operations.observeCanceledOperations(),
				op -> handleCloneDisconnect((FileOperation) op));
		notificationsDelegate.addListener(new NotificationsDelegate.JobEventAdapter() {
			@Override
			public void onCloneStarted(JobState state) {
				// A clone whose FileSource has more than one volume gets a volume chooser at
				// start, after any single-job offer is dismissed. The chooser lists every volume,
				// unlike showCloneOptions, which keeps only volumes large enough for the
				// hummingbird source.
				if (state.getOpenableSource() instanceof FileSource) {
					FileSource source = (FileSource) state.getOpenableSource();
					if (source.getVolumesAmount() > 1) {
						showOffer(TAG_JOB_SINGLE_OFFER);
						showVolumeChooser(source, source.getVolumes());
					}
				}
			}
		});
	}

	/**
	 * Runs once per emitted operations list: flattens it, keeps only JobFileOperation items and
	 * collects them back into one list, which can be empty. The raw Observable type lets the
	 * flatMap result reach handleQueuedCloneOperations as a List<JobFileOperation>.
	 */
	private static rx.Observable filterJobOperations(List<FileOperation> operations) {
		return rx.Observable.from(operations)
				.filter(JobAlertsDelegate::isJobOperation)
				.cast(JobFileOperation.class)
				.toList();
	}

	/**
	 * Returns a boxed Boolean so it can serve as an Rx filter function.
	 */
	private static Boolean isJobOperation(FileOperation op) {
		return op instanceof JobFileOperation;
	}

	public void attachActivity(AppCompatActivity activity) {
		this.activity = activity;
		// States are replayed first, so rebuilt offer dialogs appear before the queued plain
		// alerts; the queued tags run last and dismiss whatever dialogs carry those tags at that
		// moment.
		CallbackUtils.drainQueue(pendingStates, (rx.functions.Action1<JobStateBatch>) this::handleBatch);
		CallbackUtils.drainQueue(pendingDialogs, (rx.functions.Action1<BaseDialogFragment>) this::showOrQueueAlert);
		CallbackUtils.drainQueue(pendingTags, (rx.functions.Action1<String>) this::showOffer);
	}

	/**
	 * A batch holds the states of one deferred offer; replaying it runs the whole handleActiveJobs
	 * decision again, so the dialog shown may differ from the one originally chosen.
	 */
	private void handleBatch(JobStateBatch batch) {
		handleActiveJobs(batch.states);
	}

	public void detachActivity(AppCompatActivity activity) {
		// Passing null always clears the activity. Passing a different instance is ignored, so a
		// late detach from an old activity does not clear a newer one that is already attached.
		if (activity == null || activity.equals(this.activity)) {
			this.activity = null;
		}
	}

	public void offerIngest(FileSource source) {
		// The chooser dialog is used only when both incremental copies and asking for a full copy
		// are enabled; otherwise the ingest starts at once with no type (null).
		boolean incremental = settings.isCopiesIncremental() && settings.isCopiesAskFull();
		JobState state = new JobState(source, JobState.Type.INGEST, JobState.State.SHOW);
		if (incremental) {
			showIngestDialog(state);
		} else {
			ingest(state);
		}
	}

	public void offerIngestSources(List<FileSource> sources) {
		// Exactly one source skips the destination chooser and goes straight to the volume
		// options; any other count, including zero, opens the chooser with the whole list.
		if (sources.size() == 1) {
			cloneFromSource(sources.get(0));
		} else {
			showCloneDestinationChooser(sources);
		}
	}

	/**
	 * Only states marked SHOW are offered. With a null activity the instanceof checks are false,
	 * so a single SHOW state still takes the single-offer path, and its dialog ends up queued as a
	 * state batch.
	 */
	private void handleActiveJobs(List<JobState> states) {
		logger.debug("handleActiveJobs: {}", states);
		List<JobState> ingestStates = new ArrayList<>();
		for (JobState state : states) {
			if (state.getState() == JobState.State.SHOW) {
				ingestStates.add(state);
			}
		}

		// A pending job is blocked while any active operation counts as a hummingbird operation.
		// For example, with one ingest state and one executing copy to an external destination,
		// the count is 1, so the warning dialog replaces any other offer.
		if (!ingestStates.isEmpty()) {
			int hummingbirdOps = countHummingbirdOperations(getActiveOperations());
			if (hummingbirdOps > 0) {
				showOffersByTag(TAG_JOB_WARNING);
				showCannotStartDialog(ingestStates, hummingbirdOps);
				return;
			}
		}

		if (ingestStates.size() == 1 && !(activity instanceof OperationsActivity)) {
			showOffersByTag(TAG_JOB_MULTIPLE_OFFER);
			if (ingestStates.get(0).getJobType() == JobState.Type.INGEST) {
				showIngestDialog(ingestStates.get(0));
			} else if (ingestStates.get(0).getJobType() == JobState.Type.CLONE) {
				checkCloneRejected(ingestStates.get(0));
			}
		} else if (ingestStates.size() > 1 && !(activity instanceof OperationsActivity)) {
			showOffers(Arrays.asList(TAG_JOB_SINGLE_OFFER, TAG_JOB_SLOW_DEVICE_OFFER));
			showMultipleOffer(ingestStates);
		} else {
			showOffers(Arrays.asList(TAG_JOB_SLOW_DEVICE_OFFER, TAG_JOB_WARNING, TAG_JOB_SINGLE_OFFER,
					TAG_JOB_MULTIPLE_OFFER));
		}
	}

	private void showIngestOperation(JobFileOperation ingestOperation) {
		// Marking the ingest as read runs on its own; the dialog below is shown whether that call
		// succeeds or fails.
		subscriptions.execute(deviceState.getMarkIngestReadObservable(ingestOperation.getJobId()),
				v -> onIngestMarkedRead(ingestOperation, v), JobAlertsDelegate::onMarkReadFailed);

		BaseDialogFragment dialog;
		boolean incremental = ingestOperation.getIngestType()
				== JobFileOperation.IngestType.INCREMENTAL;
		// Only an incremental ingest whose incremental state was updated gets the
		// operation-specific dialog; every other case gets the plain "no files" alert for the
		// device.
		if (incremental && ingestOperation.isIngestIncrementalUpdated()) {
			dialog = ingestDialogFor(ingestOperation);
		} else {
			String deviceName = ingestOperation.getDeviceName();
			// SD cards are shown under the localized SD card name instead of the device-reported
			// name, and that name also becomes part of the alert's tag.
			if (ingestOperation.getDeviceType() == OpenableSource.Type.SD) {
				deviceName = resources.getString(R.string.sd_card_name);
			}
			dialog = ingestEmptyDialog(deviceName);
		}
		showOrQueueAlert(dialog);
	}

	private static void onIngestMarkedRead(JobFileOperation operation, Void unused) {
		logger.warn("Ingest is marked as read");
		operation.setRead(true);
	}

	private static void onMarkReadFailed(Throwable t) {
		logger.warn("Failed to mark ingest read", t);
	}

	private void handleDeviceInfo(DeviceInfo deviceInfo) {
		checkPowerCable(deviceInfo);
	}

	private void handleJobError(JobError error) {
		// The error's target device is wrapped in a HIDE state so that dismissJobOffer can clear
		// that device's offer.
		JobState state = new JobState(error.getTargetDevice(), JobState.State.HIDE);
		switch (error.getErrorType()) {
			// Each case except SLOW_DEVICE clears the device's offer before showing its alert.
			// Unplugged-device and space errors open a dialog only for clone jobs.
			case NO_POWER_CONNECTION:
				dismissJobOffer(state);
				offerPowerRetry(error.getTargetDevice(), error.getTargetVolume());
				break;
			case VOLUME_READ_ONLY:
				dismissJobOffer(state);
				showIngestReadOnlyDialog();
				break;
			case DEVICE_UNPLUGGED:
				dismissJobOffer(state);
				if (error.getJobType() == JobType.CLONE) {
					showCloneStoppedDialog();
				}
				break;
			case INSUFFICIENT_SPACE:
				dismissJobOffer(state);
				if (error.getJobType() == JobType.CLONE) {
					showNotEnoughSpaceDialog(error.getTargetDevice());
				}
				break;
			case SLOW_DEVICE:
				if (error.getJobType() == JobType.INGEST) {
					showOffer(TAG_JOB_SINGLE_OFFER);
					// Maps the nullable Boolean back to an ingest type: null stays null, true
					// gives INCREMENTAL, false gives FULL. This mirrors the encoding in
					// ingestWithType.
					JobFileOperation.IngestType type = null;
					if (error.getIncremental() != null) {
						type = error.getIncremental() ? JobFileOperation.IngestType.INCREMENTAL :
								JobFileOperation.IngestType.FULL;
					}
					showSlowIngestDialog(state, type);
				}
				break;
		}
	}

	/**
	 * The power check runs once per emission that holds a queued clone. checkPowerCable does not
	 * open a second power dialog while one is found.
	 */
	private void handleQueuedCloneOperations(List<JobFileOperation> ops) {
		for (FileOperation op : ops) {
			if (op.getOperationType() == FileOperation.Type.CLONE &&
					op.getState() == FileOperation.State.QUEUED) {
				// Uses the device info cached in deviceState, not a value from this emission; a
				// null result shows no dialog.
				checkPowerCable(deviceState.getDeviceInfo());
				break;
			}
		}
	}

	private void handleCloneDisconnect(FileOperation operation) {
		// A canceled clone raises the canceled alert only while deviceState reports that it is not
		// safe to disconnect.
		if (operation.getOperationType() == FileOperation.Type.CLONE && !deviceState
				.isSafeToDisconnect()) {
			showCloneCanceledDialog();
		}
	}

	// Power is only reported missing while a clone is executing.
	private void checkPowerCable(DeviceInfo info) {
		boolean disconnected = false;
		if (info != null && !info.getExternalPower()) {
			List<FileOperation> ops = operations.getExecutingOperations();
			for (FileOperation operation : ops) {
				if (operation.getOperationType() == FileOperation.Type.CLONE) {
					logger.debug("Power cable is disconnected");
					disconnected = true;
					break;
				}
			}
		}

		// An open power dialog is looked up by using the class's simple name as the fragment tag.
		// Queued copies are checked too, so repeated device-info or queue events do not stack
		// several power dialogs.
		Fragment fragment = findDialogFragment(activity, ClonePowerDialog.class.getSimpleName());
		boolean dialogNotShown = !(fragment instanceof ClonePowerDialog)
				&& CollectionUtils.findFirst(pendingDialogs, dialog -> dialog instanceof ClonePowerDialog) == null;
		// A non-short-circuit AND, so both flags are always computed; a dialog is shown only when
		// both are true.
		if (disconnected & dialogNotShown) {
			showOrQueueAlert(ClonePowerDialog.newInstance());
		}
	}

	private BaseDialogFragment ingestDialogFor(JobFileOperation operation) {
		return IngestEmptyDialog.newInstance(operation);
	}

	private BaseDialogFragment ingestEmptyDialog(String deviceName) {
		return AlertFragmentDialog.newInstance(
				AlertFragmentDialog.InitData
						.builder()
						.tag(TAG_INGEST_NO_FILES + deviceName)
						.title(resources.getString(R.string.dialog_ingest_empty_title))
						.message(resources.getFormattedString(R.string.dialog_ingest_empty_message,
								deviceName))
						.positiveText(resources.getString(R.string.ok))
						.build());
	}

	/**
	 * With showIncremental, the positive button starts an incremental ingest and the negative
	 * button starts a full one. Otherwise there is a single ingest button that passes no type.
	 * Both variants refuse back-press cancel and clear the offer through the cancel listener.
	 */
	private AlertFragmentDialog offerDialog(final JobState state, boolean showIncremental) {
		AlertFragmentDialog dialog;
		if (showIncremental) {
			dialog = AlertFragmentDialog.newInstance(
					AlertFragmentDialog.InitData.builder()
							.tag(TAG_JOB_SINGLE_OFFER)
							.title(resources.getString(R.string.dialog_copies_title))
							.message(
									resources.getFormattedString(R.string.dialog_copies_message,
											state.getDeviceName()))
							.positiveText(resources.getString(R.string.dialog_copies_negative))
							.negativeText(resources.getString(R.string.dialog_copies_positive))
							.neutralText(resources.getString(R.string.cancel))
							.build());
			dialog.setPositiveListener(() -> startIncrementalFromOffer(state));
			dialog.setNegativeListener(() -> startFullFromOffer(state));
			dialog.setCancelable(false);
		} else {
			dialog = AlertFragmentDialog.newInstance(
					AlertFragmentDialog.InitData.builder()
							.tag(TAG_JOB_SINGLE_OFFER)
							.message(
									resources.getFormattedString(R.string.dialog_ingest_single_message,
											state.getDeviceName()))
							.positiveText(resources.getString(R.string.bottom_panel_ingest))
							.neutralText(resources.getString(R.string.cancel))
							.build());
			dialog.setPositiveListener(() -> startIngestFromOffer(state));
			dialog.setCancelable(false);
		}
		dialog.setCancelListener(() -> dismissFromOffer(state));
		return dialog;
	}

	private void startIncrementalFromOffer(JobState state) {
		startIncrementalIngest(state);
	}

	private void startFullFromOffer(JobState state) {
		startFullIngest(state);
	}

	private void startIngestFromOffer(JobState state) {
		ingest(state);
	}

	private void dismissFromOffer(JobState state) {
		dismissJobOffer(state);
	}

	/**
	 * A device already marked as a clone target gets a simple confirm alert. Any other device gets
	 * CloneOfferDialog, whose cancel path also depends on whether the device was previously
	 * rejected for cloning.
	 */
	private BaseDialogFragment cloneOrCopyDialog(JobState state, boolean isRejected) {
		if (state.isCloneTarget()) {
			AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
					AlertFragmentDialog.InitData.builder()
							.tag(TAG_JOB_SINGLE_OFFER)
							.message(resources.getFormattedString(
									R.string.dialog_clone_marked_single_message,
									state.getDeviceName()))
							.positiveText(resources.getString(R.string.bottom_panel_clone))
							.neutralText(resources.getString(R.string.cancel))
							.build());
			dialog.setPositiveListener(() -> showCloneDialog(state));
			dialog.setCancelListener(() -> dismissCloneOffer(state));
			return dialog;
		} else {
			CloneOfferDialog dialog = CloneOfferDialog.newInstance(TAG_JOB_SINGLE_OFFER,
					state.getDeviceName(), isRejected);
			dialog.setOnRefresh(() -> cloneFromOffer(state));
			dialog.setOnClear(() -> hideCloneOffer(state));
			dialog.setOnCancel(() -> dismissOrRemember(state, isRejected));
			return dialog;
		}
	}

	private void showCloneDialog(JobState state) {
		showCloneOptions(state);
	}

	private void dismissCloneOffer(JobState state) {
		dismissJobOffer(state);
	}

	private void cloneFromOffer(JobState state) {
		showCloneOptions(state);
	}

	private void hideCloneOffer(JobState state) {
		markCloneDialogHidden(state.getDeviceId());
	}

	private void dismissOrRemember(JobState state, boolean isRejected) {
		dismissJobOffer(state);
		// The "don't ask again" mark is recorded only for a device that was not already in the
		// rejected list, so cancelling an offer for a rejected device does not record it twice.
		if (!isRejected) {
			deviceState.markShowNoAskAgainForClone(state.getDeviceId());
		}
	}

	private void ingest(JobState state) {
		ingestWithType(state, null);
	}

	private void startFullIngest(JobState state) {
		ingestWithType(state, JobFileOperation.IngestType.FULL);
	}

	private void startIncrementalIngest(JobState state) {
		ingestWithType(state, JobFileOperation.IngestType.INCREMENTAL);
	}

	/**
	 * Slow sources are not started here; they are reported as a SLOW_DEVICE error carrying the
	 * chosen type as a nullable Boolean (null, true for INCREMENTAL, false for FULL), and
	 * handleJobError turns that into the slow-ingest confirmation. The cast assumes the state's
	 * source is a FileSource.
	 */
	private void ingestWithType(JobState state, JobFileOperation.IngestType type) {
		if (SourceUtils.isSlowSource(state.getOpenableSource())) {
			errorBus.handleJobError(
					new JobError(JobError.Type.SLOW_DEVICE, JobType.INGEST,
							(FileSource) state.getOpenableSource(), null,
							type == null ? null : type == JobFileOperation.IngestType.INCREMENTAL));
		} else {
			JobFileOperation operation =
					JobFileOperation.Companion.createIngestOperation(
							state.getDeviceId(), state.getDeviceName(),
							state.getDeviceType(), true);
			// A null type is passed through unchanged when no incremental or full choice was made.
			operation.setIngestType(type);
			operations.propagateOperation(operation);
		}
	}

	private void cloneFromSource(FileSource source) {
		showCloneOptions(new JobState(source, JobState.Type.CLONE, JobState.State.SHOW));
	}

	private void showCloneOptions(JobState state) {
		// Finds the first HUMMINGBIRD source. If there is none, filterVolumesFor returns an empty
		// list and the offer is dismissed below.
		FileSource hummingbird = CollectionUtils.findFirst(deviceState.getFileSources(), source -> isHummingbirdSource(source));
		FileSource jobSource = (FileSource) state.getOpenableSource();
		// Keeps only the job source's volumes that are large enough for the hummingbird source.
		// For example, three volumes of which two fit give a chooser with two entries, and one
		// that fits starts the power and read-only checks directly.
		List<VolumeDto> volumes = filterVolumesFor(hummingbird, jobSource.getVolumes());
		if (!volumes.isEmpty()) {
			if (volumes.size() == 1) {
				offerCloneToVolume(jobSource, volumes.get(0));
			} else {
				showVolumeChooser(jobSource, volumes);
			}
		} else {
			logger.warn("Volumes are incorrect: {}", volumes);
			dismissJobOffer(state);
		}
	}

	private static Boolean isHummingbirdSource(FileSource source) {
		return source.getType() == OpenableSource.Type.HUMMINGBIRD;
	}

	private void offerCloneToVolume(FileSource sourceToCloneFrom, VolumeDto volume) {
		logger.debug("showCloneDialog: {}", sourceToCloneFrom);
		DeviceInfo info = deviceState.getDeviceInfo();
		// Missing device info counts as no external power. The checks run in order power, then
		// read-only, and each failure goes to errorBus, where handleJobError shows the power-retry
		// or read-only alert.
		if (info != null && info.getExternalPower()) {
			if (volume.isReadOnly()) {
				errorBus.handleJobError(new JobError(JobError.Type.VOLUME_READ_ONLY,
						JobType.CLONE, sourceToCloneFrom, volume));
			} else {
				startClone(sourceToCloneFrom, volume);
			}
		} else {
			errorBus.handleJobError(new JobError(JobError.Type.NO_POWER_CONNECTION,
					JobType.CLONE, sourceToCloneFrom, volume));
		}
	}

	private void startClone(FileSource sourceToCloneFrom, VolumeDto volume) {
		// A clone created here always targets exactly one volume.
		List<String> volumeIds = Collections.singletonList(volume.getId());
		JobFileOperation operation =
				JobFileOperation.Companion.createCloneOperation(sourceToCloneFrom.getId(),
						sourceToCloneFrom.getSourceName(),
						sourceToCloneFrom.getType(),
						volumeIds,
						true);
		operations.propagateOperation(operation);
	}

	private void markCloneDialogHidden(String deviceId) {
		deviceState.markNotShowDialogForClone(deviceId);
	}

	private void showIngestDialog(JobState state) {
		// Same condition as offerIngest, evaluated again when the dialog is built, so a dialog
		// rebuilt from a replayed batch uses the current settings.
		boolean showIncremental = settings.isCopiesIncremental() && settings.isCopiesAskFull();

		AlertFragmentDialog dialog = offerDialog(state, showIncremental);
		showOrQueueDialogForStates(Collections.singletonList(state), dialog);
	}

	private void checkCloneRejected(JobState state) {
		// The rejected-drives list is loaded asynchronously, and the offer is built only when it
		// arrives, so the CloneOfferDialog knows whether the device was rejected.
		subscriptions.execute(deviceState.loadDrivesRejectedForClone(),
				list -> showCloneOfferIfAllowed(state, list));
	}

	private void showCloneOfferIfAllowed(JobState state, List<String> capsRejected) {
		boolean isRejected = capsRejected.contains(state.getDeviceId());
		BaseDialogFragment dialog = cloneOrCopyDialog(state, isRejected);
		showOrQueueDialogForStates(Collections.singletonList(state), dialog);
	}

	private void showMultipleOffer(List<JobState> ingestStates) {
		// Only the fragment manager is checked for an open multiple-jobs dialog, under the
		// multiple-offer tag; if one is open, the new states are not shown again.
		Fragment fragment = findDialogFragment(activity, TAG_JOB_MULTIPLE_OFFER);
		boolean dialogNotShown = !(fragment instanceof MultipleJobsDialog);
		if (dialogNotShown) {
			showOrQueueDialogForStates(ingestStates,
					MultipleJobsDialog.newInstance(TAG_JOB_MULTIPLE_OFFER, ingestStates));
		}
	}

	private void showCloneDestinationChooser(List<FileSource> sourcesToCloneFrom) {
		CloneChooseDestinationDialog dialog = CloneChooseDestinationDialog.Factory.create(sourcesToCloneFrom, CloneChooseDestinationDialog.DestinationType.DEVICES);
		// Choosing a drive goes through cloneFromSource, so the volume filtering and power checks
		// still apply.
		dialog.setOnUsbDriveSelect(source -> cloneToSelected((OpenableSource) source));
		showOrQueueAlert(dialog);
	}

	private void cloneToSelected(OpenableSource source) {
		cloneFromSource((FileSource) source);
	}

	private void showVolumeChooser(FileSource cloneFromSource, List<VolumeDto> volumes) {
		CloneChooseDestinationDialog destDialog = CloneChooseDestinationDialog.Factory.create(volumes, cloneFromSource, CloneChooseDestinationDialog.DestinationType.VOLUMES);
		destDialog.setOnUsbDriveSelect(volume -> cloneToVolume(cloneFromSource, (OpenableSource) volume));
		showOrQueueAlert(destDialog);
	}

	private void cloneToVolume(FileSource cloneFromSource, OpenableSource volume) {
		offerCloneToVolume(cloneFromSource, (VolumeDto) volume);
	}

	/**
	 * Starts the retry chain with one extra retry allowed. If power is still missing, a second
	 * retry dialog follows, then a final message with no retry; cancelling at any step shows the
	 * clone-canceled alert.
	 */
	private void offerPowerRetry(FileSource openableSource, VolumeDto volume) {
		showPowerRetryDialog(openableSource, volume, true);
	}

	private void showPowerRetryDialog(FileSource openableSource, VolumeDto volume,
	                                  boolean retrySecond) {
		AlertFragmentDialog dialog =
				AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData
						.builder()
						.title(resources.getString(R.string.dialog_clone_power_title))
						.message(resources.getString(R.string.dialog_clone_power_retry_message))
						.positiveText(resources.getString(R.string.dialog_clone_power_retry_positive))
						.neutralText(resources.getString(R.string.cancel))
						.positiveColor(resources.getColor(R.color.red))
						.build());

		dialog.setCancelable(false);
		dialog.setPositiveListener(() -> retryClone(openableSource, volume, retrySecond));
		dialog.setNeutralListener(() -> showCloneCanceledDialog());

		showOrQueueAlert(dialog);
	}

	private void retryClone(FileSource openableSource, VolumeDto volume, boolean retrySecond) {
		DeviceInfo info = deviceState.getDeviceInfo();
		// Power is checked again when the user taps retry. If it is present, the clone passes
		// through offerCloneToVolume and its read-only check; otherwise retrySecond decides
		// between one more retry dialog and the final message.
		if (info != null && info.getExternalPower()) {
			offerCloneToVolume(openableSource, volume);
		} else {
			if (retrySecond) {
				showPowerRetryDialog(openableSource, volume, false);
			} else {
				showPowerRetrySecondDialog();
			}
		}
	}

	private void showPowerRetrySecondDialog() {
		AlertFragmentDialog dialog =
				AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData
						.builder()
						.title(resources.getString(R.string.dialog_clone_power_retry_title))
						.message(resources.getString(R.string.dialog_clone_power_retry_second_message))
						.positiveText(resources.getString(R.string.ok))
						.build());
		showOrQueueAlert(dialog);
	}

	private void showCloneCanceledDialog() {
		AlertFragmentDialog dialog =
				AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData
						.builder()
						.title(resources.getString(R.string.dialog_clone_canceled_title))
						.titleColor(resources.getColor(R.color.red))
						.message(resources.getString(R.string.dialog_clone_canceled_message))
						.positiveText(resources.getString(R.string.ok))
						.build());
		showOrQueueAlert(dialog);
	}

	private void showIngestReadOnlyDialog() {
		AlertFragmentDialog dialog =
				AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData
						.builder()
						.title(resources.getString(R.string.error_ingest_read_only_title))
						.message(resources.getString(R.string.error_ingest_read_only_message))
						.positiveText(resources.getString(R.string.ok))
						.build());
		showOrQueueAlert(dialog);
	}

	private void showCloneStoppedDialog() {
		showErrorDialog(R.string.dialog_clone_stopped_title, R.string.dialog_clone_stopped_message);
	}

	private void showNotEnoughSpaceDialog(FileSource openableSource) {
		// The same device name fills both placeholders of the message format.
		showMessageDialog(resources.getString(R.string.dialog_clone_not_enough_space_title),
				resources.getFormattedString(R.string.dialog_clone_not_enough_space_message,
						openableSource.getAnyName(), openableSource.getAnyName()));

	}

	private void showErrorDialog(int title, int message) {
		showMessageDialog(resources.getString(title), resources.getString(message));
	}

	private void showMessageDialog(String title, String message) {
		AlertFragmentDialog dialog =
				AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData
						.builder()
						.title(title)
						.titleColor(resources.getColor(R.color.red))
						.message(message)
						.positiveText(resources.getString(R.string.ok))
						.build());
		showOrQueueAlert(dialog);
	}

	private void showSlowIngestDialog(JobState state, JobFileOperation.IngestType ingestType) {
		// The operation is built before the dialog with the type carried by the error, so the
		// positive button can propagate it directly. Going back through ingestWithType would
		// report SLOW_DEVICE again and reopen this dialog.
		JobFileOperation operation =
				JobFileOperation.Companion.createIngestOperation(state.getDeviceId(),
						state.getDeviceName(),
						state.getDeviceType(), true);
		operation.setIngestType(ingestType);
		AlertFragmentDialog dialog =
				AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData
						.builder()
						.tag(TAG_JOB_SLOW_DEVICE_OFFER)
						.title(resources.getString(R.string.dialog_slow_copies_title))
						.message(resources.getFormattedString(R.string.dialog_slow_copies_message,
								state.getDeviceName()))
						.positiveText(resources.getString(R.string.operation_copy))
						.neutralText(resources.getString(R.string.sidemenu_item_cancel_copy))
						.positiveColor(resources.getColor(R.color.red))
						.build());
		dialog.setPositiveListener(() -> propagateOperation(operation));
		dialog.setNeutralListener(() -> dismissSlowOffer(state));
		dialog.setCancelable(false);

		showOrQueueAlert(dialog);
	}

	private void propagateOperation(JobFileOperation operation) {
		operations.propagateOperation(operation);
	}

	private void dismissSlowOffer(JobState state) {
		dismissJobOffer(state);
	}

	private void showCannotStartDialog(List<JobState> ingestStates, int hummingbirdOps) {
		String title;
		String msg;
		// More than one blocked job gets a generic title and a plural message chosen by the number
		// of hummingbird operations. A single job gets its device name as title and the lowercased
		// job word in the message.
		if (ingestStates.size() > 1) {
			title = resources.getString(R.string.dialog_job_operations_cannot_start_title);
			msg = resources.getQuantityString(R.plurals.dialog_job_operations_cannot_start_message,
					hummingbirdOps);
		} else {
			title = ingestStates.get(0).getDeviceName();
			String jobWord = ingestStates.get(0).getJobType() == JobState.Type.CLONE ?
					resources.getString(R.string.operation_process_clone) :
					resources.getString(R.string.operation_process_ingest);
			String cloneMsg = jobWord.toLowerCase();
			msg = resources.getFormattedString(R.string.dialog_job_operation_cannot_start_message,
					cloneMsg);
		}

		AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
				AlertFragmentDialog.InitData
						.builder()
						.tag(TAG_JOB_WARNING)
						.title(title)
						.message(msg)
						.positiveText(resources.getString(R.string.ok))
						.build());
		// The positive and dismiss listeners both clear the offers of every blocked state, so the
		// offers are cleared whichever way the dialog is closed.
		dialog.setPositiveListener(() -> dismissStates(ingestStates));
		dialog.setDismissListener(() -> dismissAllStates(ingestStates));
		showOrQueueDialogForStates(ingestStates, dialog);
	}

	private void dismissStates(List<JobState> ingestStates) {
		for (JobState state : ingestStates) {
			dismissJobOffer(state);
		}
	}

	private void dismissAllStates(List<JobState> ingestStates) {
		for (JobState state : ingestStates) {
			dismissJobOffer(state);
		}
	}

	// Without an activity, or once its fragment state is saved, only the states are kept; they are
	// handled again on attach.
	private void showOrQueueDialogForStates(List<JobState> ingestStates,
	                                        BaseDialogFragment dialog) {
		if (activity != null && !activity.getSupportFragmentManager().isStateSaved()) {
			dialog.showWithTag(activity);
		} else {
			// The dialog object is dropped; handleBatch rebuilds it on attach from the stored
			// states.
			pendingStates.add(new JobStateBatch(ingestStates));
		}
	}

	private void showOrQueueAlert(BaseDialogFragment dialog) {
		// Checking isStateSaved keeps the dialog from being shown after the fragment manager has
		// saved its state, where a committed fragment transaction would throw; the dialog is
		// queued as it is and shown by attachActivity.
		if (activity != null && !activity.getSupportFragmentManager().isStateSaved()) {
			dialog.showWithTag(activity);
		} else {
			pendingDialogs.add(dialog);
		}
	}

	private void showOffersByTag(String tag) {
		showOffers(Collections.singletonList(tag));
	}

	private void showOffers(List<String> tags) {
		for (String tag : tags) {
			showOffer(tag);
		}
	}

	// Dismisses the dialog shown with this tag, or drops queued ones when no activity is attached.
	private void showOffer(String tag) {
		if (activity != null) {
			dismissTaggedDialog(activity, tag);
		} else {
			queueOffer(tag);
		}
	}

	/**
	 * Queued dialogs with the same tag are dropped so they never appear. The tag itself is kept so
	 * that a matching dialog already on the fragment manager is dismissed once an activity
	 * attaches. TextUtils.equals is null-safe for dialogs without a tag.
	 */
	private void queueOffer(String tag) {
		List<BaseDialogFragment> toRemove = new ArrayList<>();
		for (BaseDialogFragment dialog : pendingDialogs) {
			if (TextUtils.equals(tag, dialog.getDialogTag())) {
				toRemove.add(dialog);
			}
		}
		pendingDialogs.removeAll(toRemove);
		pendingTags.add(tag);
	}

	private void dismissTaggedDialog(AppCompatActivity activity, String tag) {
		// findFragmentByTag returns null when nothing carries the tag, and findDialogFragment
		// returns null without an activity; in both cases nothing is dismissed.
		DialogFragment dialogFragment = (DialogFragment) findDialogFragment(activity, tag);
		if (dialogFragment != null) {
			dialogFragment.dismiss();
		}
	}

	private Fragment findDialogFragment(AppCompatActivity activity, String tag) {
		return activity == null ? null : activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private void dismissJobOffer(JobState state) {
		deviceState.disappearJobOffer(state);
	}

	/**
	 * Operations count as active from READY_TO_BE_QUEUED through EXECUTING; only these can block a
	 * new job in handleActiveJobs.
	 */
	private List<FileOperation> getActiveOperations() {
		return operations.getOperationsByState(FileOperation.State.READY_TO_BE_QUEUED,
				FileOperation.State.QUEUED, FileOperation.State.EXECUTING);
	}

	/**
	 * Counts active operations that are neither ingest nor clone and whose destination source
	 * SourceUtils reports as external; an operation with no destination or no destination source
	 * is skipped.
	 */
	private int countHummingbirdOperations(List<FileOperation> activeOperations) {
		int n = 0;
		for (FileOperation op : activeOperations) {
			if (!FileOperationUtils.isIngestOrClone(op)) {
				if (op.getDestination() != null && op.getDestination().getSource() != null) {
					if (SourceUtils.isExternalSource(op.getDestination().getSource())) {
						n++;
					}
				}
			}
		}
		return n;
	}

	/**
	 * Returns an empty list when the volumes are null or there is no hummingbird source, which
	 * makes showCloneOptions dismiss the offer.
	 */
	private List<VolumeDto> filterVolumesFor(FileSource source, List<VolumeDto> volumes) {
		List<VolumeDto> result = new ArrayList<>();
		if (volumes != null) {
			for (VolumeDto volume : volumes) {
				if (source != null && FileOperationUtils.isVolumeLargeEnough(volume, source)) {
					result.add(volume);
				}
			}
		}
		return result;
	}

	/**
	 * Wraps one offer's state list so the pending queue holds one entry per deferred offer, not
	 * one per state.
	 */
	private static class JobStateBatch {
		private List<JobState> states;

		JobStateBatch(List<JobState> states) {
			this.states = states;
		}
	}
}
