/*
 * Holds the update state in one behavior subject, which each get and observe pair reads. It starts
 * as not applicable or the current version and is moved by a check, a download or their errors. A
 * check stores a newer description and its size, and startUpdate then downloads it under a tag
 * that blocks further checks. A finished download is saved as pending in the preferences and
 * opened with the package installer. Checks and downloads run on the manager's own RxHelper
 * instance.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.network.api.AppUpdateApi;
import com.selnobex.eagle_eye.app.data.network.response.app_update_api.AppVersionUpdateResponse;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.firmware.FirmwareDownloader;
import com.selnobex.eagle_eye.app.domain.model.dto.AppUpdateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.UrlUtils;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Checks the app update description (a JSON file at the app update URL) for a newer version of the
 * app, downloads the APK with an MD5 check and hands it to the package installer. Installs from
 * the Play Store are updated by the store, so there the update is not applicable.
 */
public class AppUpdateManager {

    /**
     * A running download blocks all checks, and a running check blocks unforced ones.
     */
    private static final String CHECK_TAG = "APP_UPDATE_CHECK";
    private static final String DOWNLOAD_TAG = "APP_UPDATE_DOWNLOAD";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private final Logger logger = LoggerFactory.getLogger("AppUpdateManager");
    private final Context context;
    private final AppUpdateApi updateApi;
    private final AppPreferences settings;
    private final FirmwareDownloader downloader;
    private final RxHelper rxHelper = new RxHelper();
    private final BehaviorSubject<AppUpdateDto> updateSubject;
    /**
     * The last newer description found, which startUpdate downloads; a check that finds nothing
     * newer clears it. availableSize is its content length in bytes, 0 when missing or negative.
     */
    private AppVersionUpdateResponse availableUpdate;
    private long availableSize;

    public AppUpdateManager(Context context, AppUpdateApi updateApi, AppPreferences settings) {
        this.context = context;
        this.updateApi = updateApi;
        this.settings = settings;
        // Reuses the firmware downloader for the APK; its state stream is what observeOperations
        // exposes.
        this.downloader = new FirmwareDownloader(context, "app_update");
        // When NOT_APPLICABLE, checkForUpdate returns at once and availableUpdate is only set by a
        // check, so no other method can change the state.
        this.updateSubject = BehaviorSubject.create(AndroidUtils.isInstalledFromPlayStore(context)
                ? AppUpdateDto.Companion.notApplicable() : AppUpdateDto.Companion.currentAppVersion());
    }

    public AppUpdateDto getAppUpdate() {
        return updateSubject.getValue();
    }

    public AppUpdateDto getUpdateState() {
        return updateSubject.getValue();
    }

    public Observable<AppUpdateDto> observeAppUpdate() {
        return updateSubject.asObservable();
    }

    public Observable<AppUpdateDto> observeUpdateState() {
        return updateSubject.asObservable();
    }

    /** The download of the APK, shown as a file operation. */
    public Observable<FileOperation> observeOperations() {
        return downloader.getStateObservable();
    }

    /** An update of the running APK download cancels it. */
    public void handleFileOperation(FileOperation operation) {
        if (downloader.isCurrentDownload(operation)) {
            downloader.emitUpdate(operation);
        }
    }

    public void checkForUpdates(boolean force) {
        checkForUpdate(force);
    }

    /**
     * Loads the update description. Nothing is checked while a download runs; without force,
     * nothing is checked while a check runs.
     */
    public void checkForUpdate(boolean force) {
        // Because of this, Play Store installs never reach the network here.
        if (getUpdateState().getState() == AppUpdateDto.State.NOT_APPLICABLE) {
            return;
        }
        if (rxHelper.isRunning(DOWNLOAD_TAG) || (!force && rxHelper.isRunning(CHECK_TAG))) {
            return;
        }
        // The update URL is read from the preferences on each check; onUpdateLoaded handles both a
        // newer and a not-newer answer.
        rxHelper.subscribe(CHECK_TAG, updateApi.getAppVersion(settings.getAppUpdateUrl()).subscribeOn(Schedulers.io()),
                this::onUpdateLoaded, this::onCheckError);
    }

    /** Starts the download when an update is known, otherwise checks for one. */
    public void requestUpdate(boolean force) {
        // After a download error the state is ERROR while availableUpdate remains, so a new check
        // is made instead of a second download.
        if (availableUpdate != null && getUpdateState().getState() == AppUpdateDto.State.AVAILABLE) {
            startUpdate();
        } else {
            checkForUpdate(force);
        }
    }

    public void startUpdate() {
        final AppVersionUpdateResponse update = availableUpdate;
        // The field is read once, so the callbacks keep this download's description even if a
        // later check replaces the field.
        if (update == null || TextUtils.isEmpty(update.getUrl()) || rxHelper.isRunning(DOWNLOAD_TAG)) {
            return;
        }
        // IN_PROGRESS goes out before the download starts, so observers see it even if the
        // download fails at once.
        updateSubject.onNext(toDto(update, AppUpdateDto.State.IN_PROGRESS));
        // The MD5 callback only logs, and the cancel callback moves the state back to AVAILABLE so
        // the update can be started again.
        rxHelper.subscribe(DOWNLOAD_TAG,
                downloader.download(Uri.parse(update.getUrl()), update.getMd5(),
                        () -> logger.warn("App update has a wrong MD5"),
                        () -> onDownloadCancelled(update)),
                uri -> onApkDownloaded(update, uri),
                this::onDownloadError);
    }

    private void onDownloadCancelled(AppVersionUpdateResponse update) {
        // Dropping the tag stops isRunning(DOWNLOAD_TAG) from blocking checks and a new
        // startUpdate.
        rxHelper.cancelTagged(DOWNLOAD_TAG);
        updateSubject.onNext(toDto(update, AppUpdateDto.State.AVAILABLE));
    }

    private void onUpdateLoaded(AppVersionUpdateResponse response) {
        // Newer needs a higher version code, an API level of at least minSdk, and an application
        // id that is absent or equal to this package. E.g. installed 120 against 121 with minSdk
        // 21 on API 28 is newer; 120 against 120 is not.
        boolean newer = response.getVersionCode() > getInstalledVersionCode()
                && Build.VERSION.SDK_INT >= response.getMinSdk()
                && (response.getApplicationId() == null || TextUtils.equals(response.getApplicationId(), context.getPackageName()));
        logger.debug("App update loaded: {}, newer: {}", response, newer);
        if (newer) {
            availableUpdate = response;
            availableSize = response.getUrl() != null ? Math.max(0, UrlUtils.getContentLength(response.getUrl())) : 0;
            updateSubject.onNext(toDto(response, AppUpdateDto.State.AVAILABLE));
        } else {
            availableUpdate = null;
            // Clearing the description makes startUpdate a no-op until a newer one is found.
            updateSubject.onNext(AppUpdateDto.Companion.currentAppVersion());
        }
    }

    private void onCheckError(Throwable e) {
        logger.warn("Error while checking for an app update: ", e);
        // Keeps the version, date and size of the last published state and changes only its state.
        updateSubject.onNext(withState(AppUpdateDto.State.ERROR));
    }

    private void onApkDownloaded(AppVersionUpdateResponse update, Uri apk) {
        logger.debug("App update downloaded: {}", apk);
        // The APK location is stored on the description before it is saved as pending.
        update.setApkFile(apk);
        settings.setAppUpdatePending(update);
        updateSubject.onNext(toDto(update, AppUpdateDto.State.AVAILABLE));
        // The flags let an activity start from a non-activity context and let the installer read
        // the file URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(AndroidUtils.getFileUri(context, new File(apk.getPath())), APK_MIME_TYPE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private void onDownloadError(Throwable e) {
        logger.warn("Error while downloading the app update: ", e);
        updateSubject.onNext(withState(AppUpdateDto.State.ERROR));
    }

    private AppUpdateDto withState(AppUpdateDto.State state) {
        AppUpdateDto current = getUpdateState();
        return new AppUpdateDto(current.getVersionCode(), current.getVersionName(), current.getDate(), state, current.getSize());
    }

    private AppUpdateDto toDto(AppVersionUpdateResponse update, AppUpdateDto.State state) {
        LocalDate date;
        try {
            // A missing or unparseable release date becomes today, so a bad field never stops the
            // state update.
            date = update.getReleaseDate() != null ? LocalDate.parse(update.getReleaseDate()) : LocalDate.now();
        } catch (IllegalArgumentException e) {
            date = LocalDate.now();
        }
        // The size is the field from the last newer check, not one read from this description.
        return new AppUpdateDto(update.getVersionCode(), String.valueOf(update.getVersionName()), date, state, availableSize);
    }

    private long getInstalledVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives Long.MAX_VALUE, so no description counts as newer.
            return Long.MAX_VALUE;
        }
    }
}
