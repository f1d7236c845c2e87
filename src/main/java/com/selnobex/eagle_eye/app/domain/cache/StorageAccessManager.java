/*
 * Checks that local explorer items on an SD card are writable and, when some are not, asks the
 * user for storage access through system requests and the app's dialogs. A subscriber to
 * checkAccess or checkAccessCancellable either gets an immediate grant, or the items and both
 * callbacks are stored in fields and a request starts: a volume-access intent on Android 7+, an
 * explanation dialog below it. The hosting activity must pass its result to onActivityResult.
 * There the returned tree Uri is checked against the stored items and then either persisted and
 * reported as granted, or handled as a denial. Requests and dialogs need an attached activity.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.exception.SdCardAccessDeniedException;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StorageAccessManager {

	/**
	 * The request code tells onActivityResult which flow a result belongs to: a refused folder
	 * pick shows a retry dialog, and a refused volume request falls back to the explanation
	 * dialog.
	 */
	private static final int REQUEST_CODE_OPEN_DOCUMENT_TREE = 42;
	private static final int REQUEST_CODE_ACCESS_ROOT_ANDROID_7 = 43;

	protected final Logger logger = LoggerFactory.getLogger("StorageAccessManager"); //$NON-NLS-1$

	private final SdCardInteractor pathResolver;
	private final LocalFileManager localRepository;
	private final AppPreferences preferences;

	/**
	 * Set only when access has to be asked for; each such request overwrites them together with
	 * items, so only the latest pending request is answered.
	 */
	private rx.functions.Action0 grantedCallback;
	private rx.functions.Action1<SdCardAccessDeniedException> errorCallback;
	private List<ExplorerItem> items;
	private BaseActivity activity;

	public StorageAccessManager(AppPreferences preferences, SdCardInteractor pathResolver,
								LocalFileManager localRepository) {
		this.preferences = preferences;
		this.pathResolver = pathResolver;
		this.localRepository = localRepository;
	}

	public void attach(BaseActivity activity) {
		logger.debug("attach");
		this.activity = activity;
	}

	/**
	 * Clears the reference only when the same activity detaches, so a late detach from an earlier
	 * activity leaves a newly attached one in place.
	 */
	public void detach(BaseActivity activity) {
		logger.debug("detach");
		if (this.activity == activity) {
			this.activity = null;
		}
	}

	public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
		this.logger.debug("onActivityResult: resultCode = {}, requestCode = {}, data = {}",
			resultCode, requestCode, data);

		// An OK result without data runs neither callback; a CANCELED result goes through
		// handleAccessDenied, which ignores request codes other than these two.
		if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_OPEN_DOCUMENT_TREE
																						 || requestCode == REQUEST_CODE_ACCESS_ROOT_ANDROID_7)
				&& data != null) {
			Uri treeUri = data.getData();
			activity.grantUriPermission(activity.getPackageName(), treeUri,
																	Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			// Only the read and write bits of the returned flags are kept for the persistable grant.
			int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			// The grant is accepted only if the chosen folder is a volume root holding one of the
			// stored items; any other folder takes the denial path.
			if (treeUri != null && isUriInItems(treeUri, items)) {
				activity.getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
				saveGrantedUri(treeUri);
				logger.debug("access to files granted");
				grantedCallback.call();
				return;
			} else {
				handleAccessDenied(activity, requestCode);
			}
		}

		if (resultCode == Activity.RESULT_CANCELED) {
			handleAccessDenied(activity, requestCode);
		}
	}

	private void handleAccessDenied(BaseActivity activity, int requestCode) {
		this.logger.debug("access to files denied, requestCode: {}", requestCode);

		switch (requestCode) {
			case REQUEST_CODE_OPEN_DOCUMENT_TREE: {
				runDeniedOnUi(activity);
				break;
			}
			case REQUEST_CODE_ACCESS_ROOT_ANDROID_7: {
				// The volume request was refused, so the explanation dialog is shown, whose accept
				// action opens the folder picker.
				fallbackAccessRequest();
				break;
			}
			default: {
				//nothing to do
			}
		}
	}

	/**
	 * Opens the system folder picker asking for write permission; needs an attached activity, and
	 * the result returns under REQUEST_CODE_OPEN_DOCUMENT_TREE.
	 */
	@SuppressLint("InlinedApi")
	public void requestAccess() {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		activity.startActivityForResult(intent, REQUEST_CODE_OPEN_DOCUMENT_TREE);
	}

	private void requestVolumeAccess() throws SdCardAccessDeniedException {
		logger.debug("Request permissions for volume on Android 7+.");

		StorageManager sm = activity.getSystemService(StorageManager.class);
		if (sm == null) {
			throw new SdCardAccessDeniedException("Storage manager is null, can not continue");
		}

		// Takes the volume of the first stored item on the SD card for which the storage manager
		// finds one; items off the card are skipped.
		StorageVolume volume = null;
		for (ExplorerItem explorerItem : this.items) {
			final String path = explorerItem.getSource().getAbsolutePath();
			File file = new File(path);
			if (!pathResolver.isOnSdCard(file)) {
				continue;
			}
			volume = sm.getStorageVolume(file);
			if (volume != null) {
				break;
			}
		}

		if (volume == null) {
			throw new SdCardAccessDeniedException("Storage volume is not found");
		}

		if (volume.isPrimary()) {
			throw new SdCardAccessDeniedException("Volume is primary, something went wrong: " + volume);
		}

		// A null directory asks for the whole volume, which matches isUriInItems accepting only a
		// root path.
		Intent intent = volume.createAccessIntent(null);
		activity.startActivityForResult(intent, REQUEST_CODE_ACCESS_ROOT_ANDROID_7);
	}

	public void onRequestRejected() {
		errorCallback.call(new SdCardAccessDeniedException("Request was rejected"));
	}

	public rx.Observable<Void> checkAccess(final List<ExplorerItem> items) {
		return checkAccessCancellable(items, new AtomicBoolean(false));
	}

	/**
	 * Emits one null item and completes once access is granted, or errors with
	 * SdCardAccessDeniedException; if stopped is set during the writable check, the stream ends
	 * without any signal.
	 */
	public rx.Observable<Void> checkAccessCancellable(final List<ExplorerItem> items, final AtomicBoolean stopped) {
		return rx.Observable.create(
				emitter -> checkAccessForEmitter(items, stopped, emitter),
				rx.Emitter.BackpressureMode.LATEST);
	}

	private void checkAccessForEmitter(List items, AtomicBoolean stopped, rx.Emitter<Void> emitter) {
		checkAccessInternal(items, () -> completeEmitter(emitter), emitter::onError, stopped);
	}

	private static void completeEmitter(rx.Emitter<Void> emitter) {
		// emits a single null item, then completes
		emitter.onNext(null);
		emitter.onCompleted();
	}

	@SuppressLint("InlinedApi")
	private void checkAccessInternal(List<ExplorerItem> items,
									 rx.functions.Action0 onGranted,
									 rx.functions.Action1<SdCardAccessDeniedException> onError,
									 AtomicBoolean stopped) {
		logger.debug("checkAccessible, files to check: {}", (items == null ? "null" : items.size()));

		// hasAccessToAll also returns true when it stops early, so the flag is checked again to
		// keep a cancelled check from reporting a grant.
		if (hasAccessToAll(items, stopped)) {
			if (stopped.get()) {
				logger.debug("Operation was cancelled. Skip");
			} else {
				logger.debug("access already granted");
				onGranted.call();
			}
		} else {
			try {
				logger.debug("need to ask for access");
				// Stored so onActivityResult can test the returned Uri against these items and
				// answer through these callbacks.
				this.items = items;
				this.grantedCallback = onGranted;
				this.errorCallback = onError;
				// The per-volume access intent exists only from Android 7, so older versions show
				// the explanation dialog directly.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
					fallbackAccessRequest();
				} else {
					requestVolumeAccess();
				}
			} catch (SdCardAccessDeniedException e) {
				onError.call(e);
			}
		}
	}

	/**
	 * Only LOCAL items on the SD card whose files are not writable block access; an empty list
	 * gives true. Example: one LOCAL, unwritable item on the card returns false at once.
	 */
	private boolean hasAccessToAll(List<ExplorerItem> items, AtomicBoolean stopped) {
		for (ExplorerItem item : items) {
			if (stopped.get()) {
				break;
			}
			File file = new File(item.getFileEntity().getAbsolutePath());
			if (OpenableSource.Type.LOCAL == item.getSource().getType() &&
					pathResolver.isOnSdCard(file) && !isRepositoryAccessible(file)) {
				return false;
			}
		}
		return true;
	}

	private boolean isUriInItems(Uri uri, List<ExplorerItem> items) {
		final String accessedPath = this.pathResolver.getPathFromUri(uri);
		if (accessedPath == null) {
			this.logger.warn("Incorrect params, accessedPath is null");
			return false;
		}

		for (ExplorerItem item : items) {
			String path = item.getFileEntity().getAbsolutePath();
			// the accessed path must have exactly two segments, e.g. a volume root
			if (path.startsWith(accessedPath) && accessedPath.split("/").length == 3) {
				return true;
			}
		}

		this.logger.warn("Incorrect accessed path: {}", accessedPath);
		return false;
	}

	private boolean isRepositoryAccessible(File file) {
		return this.localRepository.isDocumentWritable(file);
	}

	private void saveGrantedUri(Uri uri) {
		String accessedPath = this.pathResolver.getPathFromUri(uri);
		this.logger.info("Granted access to: {}", accessedPath);

		// will save last granted Uri here
		this.preferences.setString("access_uri_key", uri.toString());
	}

	/**
	 * Uses the activity that delivered the result, not the attached one; the wrong-folder dialog's
	 * retry restarts the picker and its reject reports the error.
	 */
	private void runDeniedOnUi(BaseActivity activity) {
		if (activity != null) {
			activity.runOnUiThread(() -> requestAccessFromActivity(activity));
		}
	}

	private void requestAccessFromActivity(BaseActivity activity) {
		activity.showStorageWrongFolderDialog(this::requestAccess, this::onRequestRejected);
	}

	/**
	 * Reads the attached activity once so the lambda keeps the same instance; with no activity
	 * attached nothing is shown and neither callback runs.
	 */
	private void fallbackAccessRequest() {
		BaseActivity currentActivity = this.activity;
		if (currentActivity != null) {
			currentActivity.runOnUiThread(() -> showLegacyRequest(currentActivity));
		}
	}

	private void showLegacyRequest(BaseActivity activity) {
		activity.showStorageExplanationDialog(this::requestAccess, this::onRequestRejected);
	}
}
