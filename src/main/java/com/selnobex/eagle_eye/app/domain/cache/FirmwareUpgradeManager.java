/*
 * Checks for newer device firmware, downloads it to the phone and moves it onto the device over
 * WebDAV, reporting progress through RxJava subjects. runUpgrade chains the steps:
 * fetchUpgradeInfo asks the update API (or, when offline and forced, reuses the stored record),
 * prepareDownload stops if that md5 is already on the device, showUpdateDialog stops until
 * agreement is stored, and uploadToDevice downloads and then queues a MOVE operation. Each early
 * stop goes through emptyResult, which cancels the TRIGGERED_TAG work that requestUpgrade checks
 * to refuse overlapping runs. UpgradeState goes to stateSubject and FirmwareEvents to
 * eventSubject. The last uploaded firmware record is kept in cachedFirmware and StoreManager.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.network.api.FirmwareUpdateApi;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.network.response.upgrade_api.UpgradeResponse;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.firmware.FirmwareDownloader;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.interactor.FirmwareLabelsInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareInfoDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.common.base.Optional;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class FirmwareUpgradeManager {

    protected final Logger logger = LoggerFactory.getLogger("FirmwareUpgradeManager");
    /**
     * Starts at NONE and then holds the latest state, so getState and new subscribers see a value
     * at once.
     */
    private final BehaviorSubject<UpgradeState> stateSubject = BehaviorSubject.create(UpgradeState.NONE);
    /**
     * Carries FirmwareEvents to listeners; a subscriber gets only events sent after it subscribed.
     */
    private final PublishSubject<FirmwareEvent> eventSubject = PublishSubject.create();
    /**
     * Output of observeOperations: the downloader's state operations, plus the MOVE operation
     * queued by enqueueOperation for whoever executes file operations.
     */
    private final PublishSubject<FileOperation> uploadSubject = PublishSubject.create();
    /**
     * Progress of file operations, fed by the downloader's updates and by handleFileOperation;
     * uploadToHummingBird filters it for its own MOVE operation.
     */
    private final PublishSubject<FileOperation> fileOperationSubject = PublishSubject.create();
    /**
     * Set after construction through FirmwareUpgradeManagerMembersInjector, like the next five
     * fields, so nothing that uses them may run before injection.
     */
    FirmwareUpdateApi networkApi;
    HummingBirdDeviceStateModel deviceState;
    StoreManager preferences;
    WebDAVFileManager webDavClient;
    AppPreferences settings;
    FirmwareLabelsInteractor sourceProvider;
    private final Context context;
    private RxHelper taskHelper;
    private FirmwareDownloader firmwareCache;
    /**
     * updateDialogShown and readyNotified let AVAILABLE and READY be sent once each until reset
     * clears them; a forced request sends them anyway.
     */
    private boolean updateDialogShown;
    private boolean readyNotified;
    /**
     * In-memory copy of the last uploaded firmware record, preferred over the StoreManager copy by
     * getFirmwareInfo.
     */
    private FirmwareInfoDto cachedFirmware;
    private boolean canceled;

    /**
     * Only the context is given here; the other collaborators arrive by field injection after this
     * returns. Subscribing to the downloader here lets its output reach the subjects from the
     * start.
     */
    FirmwareUpgradeManager(Context context) {
        this.context = context;
        this.taskHelper = new RxHelper();
        this.firmwareCache = new FirmwareDownloader(context, "firmware");
        subscribeFileEvents();
    }

    public boolean getCanceled(){
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * Forwards downloader output into the two subjects; an error forwarded this way terminates
     * that subject, after which it emits nothing more.
     */
    private void subscribeFileEvents() {
        taskHelper.subscribe(
                firmwareCache.getStateObservable(), uploadSubject::onNext, uploadSubject::onError);
        taskHelper.subscribe(
                firmwareCache.getUpdateObservable(), fileOperationSubject::onNext, fileOperationSubject::onError);
    }

    public Observable<UpgradeState> observeState() {
        // Debounce drops states replaced within 100 ms, so a quick NONE, AVAILABLE, READY run
        // reaches observers only as READY.
        return stateSubject.asObservable().debounce(100L, TimeUnit.MILLISECONDS);
    }

    public Observable<FirmwareEvent> observeEvents() {
        return eventSubject.asObservable();
    }

    public Observable<FileOperation> observeOperations() {
        return uploadSubject.asObservable();
    }

    public UpgradeState getState() {
        return stateSubject.getValue();
    }

    public String getVersion2(){
        // Returns the version stored by onUpgradeInfoLoaded on the most recent check.
        String version = settings.getNextFirmwareVersion();
        return version;
    }

    public long getFileSize(){
        // Returns the content length stored by onUpgradeInfoLoaded on the most recent check.
        long length = settings.getNextFirmwareSize();
        return length;
    }

    public void startUpgrade(UpgradeTrigger trigger) {
        requestUpgrade(false, trigger);
    }

    /**
     * A run still tagged TRIGGERED_TAG is never restarted; a forced request only re-sends
     * IN_PROGRESS so the caller gets an answer. After onUpgradeError sets the downloader's
     * cancelled flag, only a forced request or reset lets a new run start.
     */
    public void requestUpgrade(boolean force, UpgradeTrigger trigger) {
        if (taskHelper.isTagged("TRIGGERED_TAG")) {
            logger.warn("Firmware already running");
            if (force) {
                onUpgradeDataReceived(trigger, UpgradeStatus2.IN_PROGRESS);
            }
            return;
        }
        if (firmwareCache.isCancelled() && !force) {
            logger.warn("Firmware has been canceled, ignore");
            return;
        }
        runUpgrade(force, trigger);
    }

    /**
     * Skips both the running and the cancelled checks of requestUpgrade and always starts a new
     * run.
     */
    public void startBackgroundUpgrade(UpgradeTrigger trigger) {
        runUpgrade(false, trigger);
    }

    /**
     * Lets the next run send AVAILABLE and READY again and lifts the cancel set by onUpgradeError.
     */
    public void reset() {
        updateDialogShown = false;
        readyNotified = false;
        firmwareCache.setCancelled(false);
    }

    /**
     * Matches the active download, or any operation whose first source file path contains the
     * download directory path; a null or empty source list leaves only the first test.
     */
    public boolean isFirmwareOperation(FileOperation operation) {
        ExplorerItem item = operation.getSource() == null || operation.getSource().isEmpty() ? null :
                operation.getSource().get(0);
        return firmwareCache.isCurrentDownload(operation) ||
                (item != null) && (item.getFileEntity() != null) &&
                        item.getFileEntity().getAbsolutePath().contains(firmwareCache.getDownloadDir().getAbsolutePath());
    }

    /**
     * The active download's updates go back to the downloader; everything else feeds
     * fileOperationSubject, where uploadToHummingBird waits for its MOVE result.
     */
    public void handleFileOperation(FileOperation operation) {
        if (firmwareCache.isCurrentDownload(operation)) {
            firmwareCache.emitUpdate(operation);
        } else {
            fileOperationSubject.onNext(operation);
        }
    }

    public boolean isFirmwareUpload(FileOperation operation) {
        return firmwareCache.isCurrentDownload(operation);
    }

    /**
     * Each flatMap stage either passes the response on or returns emptyResult, which completes the
     * chain early. With force set, showUpdateDialog always sends AVAILABLE and stops, so a forced
     * run never uploads; upload happens in a later non-forced run once isUpgradeUserAgreed is
     * true.
     */
    private void runUpgrade(boolean force, final UpgradeTrigger trigger) {
        logger.info("Firmware update started");
        taskHelper.subscribeTagged("TRIGGERED_TAG", fetchUpgradeInfo(force, trigger)
                        .flatMap(response -> handleAvailableUpgrade(force, trigger, response))
                        .flatMap(response -> downloadIfNeeded(force, trigger, (UpgradeResponse) response))
                        .flatMap(response -> uploadFirmware(trigger, (UpgradeResponse) response))
                , state -> onUploadState(trigger, (FileOperation.State) state)
                , e -> onUpgradeError(e)
                , () -> onUpgradeCompleted());
    }

    private Observable handleAvailableUpgrade(boolean force, final UpgradeTrigger trigger, UpgradeResponse response) {
        return prepareDownload(response, force, trigger);
    }

    private Observable downloadIfNeeded(boolean force, UpgradeTrigger trigger, UpgradeResponse response) {
        return showUpdateDialog(response, force, trigger);
    }

    private Observable uploadFirmware(UpgradeTrigger trigger, UpgradeResponse response) {
        return uploadToDevice(Uri.parse(response.getUrl()),
                response.getMd5(), response.getMeta().getVersion(), trigger);
    }

    /**
     * A state other than DONE is only logged; in both cases the TRIGGERED_TAG work that
     * requestUpgrade checks is cancelled.
     */
    private void onUploadState(UpgradeTrigger trigger, FileOperation.State state) {
        if (state == FileOperation.State.DONE) {
            logger.debug("Finished uploading firmware upgrade to HB");
            stateSubject.onNext(UpgradeState.READY);
            onUpgradeDataReceived(trigger, UpgradeStatus2.READY);
        } else {
            logger.warn("Couldn't upload upgrade to device: {}", state);
        }
        taskHelper.cancelTagged("TRIGGERED_TAG");
    }

    /**
     * Marks the downloader cancelled, so later non-forced requestUpgrade calls are ignored, and
     * drops the stored agreement so it must be given again.
     */
    private void onUpgradeError(Throwable e) {
        logger.error("Error while upgrading device", e);
        firmwareCache.setCancelled(true);
        settings.setUpgradeUserAgreed(false);
    }

    private void onUpgradeCompleted() {
        logger.debug("Firmware updating is completed");
    }

    private Observable<UpgradeResponse> fetchUpgradeInfo(boolean force, final UpgradeTrigger trigger) {
        // The device info is read when runUpgrade builds the chain. Everything before observeOn,
        // including the content-length probe in onUpgradeInfoLoaded, runs on the thread the
        // subscription starts on; the rest moves to the io scheduler. A query error sends
        // SERVER_NOT_AVAILABLE and NONE, then still reaches onUpgradeError.
        return Observable.just(deviceState.getDeviceInfo())
                .flatMap(checkAgainstDevice(force, trigger))
                .doOnError(e -> onServerUnavailable(trigger, e))
                .doOnNext(result -> onUpgradeInfoLoaded(trigger, result))
                .observeOn(Schedulers.io())
                .flatMap(result -> unwrapUpgrade(result))
                .doOnNext(response -> onUpgradeLoaded((UpgradeResponse) response));
    }

    private void onServerUnavailable(UpgradeTrigger trigger, Throwable e) {
        onUpgradeDataReceived(trigger, UpgradeStatus2.SERVER_NOT_AVAILABLE);
        stateSubject.onNext(UpgradeState.NONE);
    }

    private void onUpgradeInfoLoaded(UpgradeTrigger trigger, Optional<UpgradeResponse> result) {
        logger.debug(result.isPresent() ? "Upgrade Data available" : "No upgrade data found");

        // When no upgrade is found, the stored version and size come from a default
        // UpgradeResponse and replace the values of an earlier check.
        settings.setNextFirmwareVersion(result.or(new UpgradeResponse()).getMeta().getVersion());

        settings.setNextFirmwareSize(UrlUtils.getContentLength(result.or(new UpgradeResponse()).getUrl()));

        // NO_FIRMWARE is sent only when the query found nothing; unwrapUpgrade then ends the run.
        CallbackUtils.callIfTrue(!result.isPresent(), () -> onNoFirmware(trigger));
    }

    private void onNoFirmware(UpgradeTrigger trigger) {
        stateSubject.onNext(UpgradeState.NONE);
        onUpgradeDataReceived(trigger, UpgradeStatus2.NO_FIRMWARE);
    }

    private Observable unwrapUpgrade(Optional<UpgradeResponse> result) {
        // A present response passes on; an absent one becomes emptyResult, ending the run and
        // cancelling the tag.
        return result
                .transform((com.google.common.base.Function<UpgradeResponse, Observable>) Observable::just)
                .or(emptyResult());
    }

    private void onUpgradeLoaded(UpgradeResponse response) {
        stateSubject.onNext(UpgradeState.AVAILABLE);
    }

    private Func1<DeviceInfo, Observable<Optional<UpgradeResponse>>> checkAgainstDevice(boolean force, final UpgradeTrigger trigger) {
        return info -> queryUpgrade(force, trigger, info);
    }

    /**
     * Three cases: with a network connection the update API is asked with the saved labels;
     * offline and forced, the firmware record already on the device is reused; offline otherwise,
     * an absent result leads to NO_FIRMWARE.
     */
    private Observable queryUpgrade(boolean force, UpgradeTrigger trigger, DeviceInfo info) {
        if (isDeviceAvailable()) {
            return networkApi.checkForUpdate(info, sourceProvider.loadSavedLabels());
        }
        if (force) {
            return fetchLocalFirmware(trigger);
        }
        return Observable.just(Optional.absent());
    }

    private Observable<Optional<UpgradeResponse>> fetchLocalFirmware(UpgradeTrigger trigger) {
        return getFirmwareInfo()
                .flatMap(firmwareInfoDto -> verifyFirmware(trigger, firmwareInfoDto));
    }

    private Observable verifyFirmware(UpgradeTrigger trigger, FirmwareInfoDto firmwareInfoDto) {
        // A missing record, or a path WebDAV cannot see, ends the run with NO_CONNECTION and
        // clears the one-time flags, the cancel flag and the agreement.
        boolean isAbsent = CallbackUtils.isNull(firmwareInfoDto) || !isFileReachable(firmwareInfoDto.getPath());
        if (isAbsent) {
            onUpgradeDataReceived(trigger, UpgradeStatus2.NO_CONNECTION);
            reset();
            settings.setUpgradeUserAgreed(false);
            return emptyResult();
        }
        // The rebuilt response holds only md5 and version; in the usual case prepareDownload then
        // matches the same record at a reachable path and reports READY, so this path stops before
        // any download.
        return Observable.just(Optional.of(new UpgradeResponse(firmwareInfoDto.getMd5(), firmwareInfoDto.getVersion())));
    }

    private Observable<UpgradeResponse> prepareDownload(final UpgradeResponse response, boolean force, final UpgradeTrigger trigger) {
        // Completes early with READY when the device already holds a reachable file with the
        // response's md5; otherwise passes the response on.
        return isDownloaded(response.getMd5())
                .flatMap(aBoolean -> onDownloadChecked(force, trigger, response, aBoolean));
    }

    private Observable onDownloadChecked(boolean force, final UpgradeTrigger trigger, UpgradeResponse response, Boolean isDownloaded) {
        logger.debug("Firmware " + (isDownloaded ? "downloaded" : "not downloaded"));
        if (isDownloaded) {
            stateSubject.onNext(UpgradeState.READY);
            // The READY state is set every time, but the READY event goes out once per reset
            // unless forced.
            if (!readyNotified || force) {
                readyNotified = true;
                onUpgradeDataReceived(trigger, UpgradeStatus2.READY);
            }
            return emptyResult();
        }
        return Observable.just(response);
    }

    private Observable<Boolean> isDownloaded(final String md5) {
        return getFirmwareInfo()
                .map(firmwareInfoDto -> isSameFirmware(md5, firmwareInfoDto));
    }

    private Boolean isSameFirmware(String md5, FirmwareInfoDto firmwareInfoDto) {
        // TextUtils.equals treats two nulls as equal, so in that case the reachability check alone
        // decides.
        return CallbackUtils.isNotNull(firmwareInfoDto)
                && TextUtils.equals(firmwareInfoDto.getMd5(), md5)
                && isFileReachable(firmwareInfoDto.getPath());
    }

    private Observable<UpgradeResponse> showUpdateDialog(UpgradeResponse response, boolean force, UpgradeTrigger trigger) {
        // Proceeds only when agreement is stored and the run is not forced; otherwise AVAILABLE is
        // sent at most once per reset (always when forced) and the run ends.
        if (settings.isUpgradeUserAgreed() && !force) {
            return Observable.just(response);
        } else if (!updateDialogShown || force) {
            logger.debug("Firmware, need show update dialog");
            onUpgradeDataReceived(trigger, UpgradeStatus2.AVAILABLE);
            updateDialogShown = true;
        }
        return emptyResult();
    }

    private Observable<FileOperation.State> uploadToDevice(Uri uri, final String md5, final String version, final UpgradeTrigger trigger) {
        // Example: a URI with scheme http is rebuilt with scheme https and the same host and path;
        // if probing it gives a length of 0 or less, the original URI is kept.
        final Uri httpsUri = uri.buildUpon().scheme("https").build();
        logger.debug("Https: {}, original: {}", httpsUri ,uri);
        if (UrlUtils.getContentLength(httpsUri.toString()) <= 0) {
            logger.debug("It seems the {} is not available. So try the original one.", httpsUri);
        } else {
            uri = httpsUri;
        }

        // Agreement is used up before the download starts, so each upgrade needs it again.
        settings.setUpgradeUserAgreed(false);
        // A bad hash and a cancellation are reported through the two callbacks; each download
        // result waits one second before the upload starts.
        return firmwareCache
                .download(uri, md5, () -> onInvalidHash(trigger), () -> onUploadCancelled())
                .delay(1L, TimeUnit.SECONDS)
                .flatMap(uri1 -> uploadFromUri(md5, version, uri1));
    }

    private void onInvalidHash(final UpgradeTrigger trigger) {
        onUpgradeDataReceived(trigger, UpgradeStatus2.INVALID_HASH_SUM);
    }

    private void onUploadCancelled() {
        settings.setUpgradeUserAgreed(false);
        taskHelper.cancelTagged("TRIGGERED_TAG");
    }

    private Observable uploadFromUri(String md5, String version, Uri uri1) {
        return startUpload(uri1, md5, version);
    }

    private Observable<FileOperation.State> startUpload(Uri uri, String md5, String version) {
        // getFileSources is read when startUpload is called, because Observable.just takes an
        // already computed value; first() keeps that single item and the work continues on the io
        // scheduler.
        return Observable.just((Object) deviceState.getFileSources())
                .doOnSubscribe(() -> releaseFile())
                .subscribeOn(Schedulers.io())
                .first()
                .flatMap(fileSources -> uploadToHummingBird(uri, md5, version, (List) fileSources));
    }

    private void releaseFile() {
        settings.setUpgradeUserAgreed(false);
    }

    private Observable uploadToHummingBird(Uri uri, final String md5, final String version, List fileSources) {
        // When several sources share a type, the last one in the list wins.
        FileSource localSource = null, hbSource = null;
        for (FileSource source : (List<FileSource>)fileSources) {
            if (source.getType() == OpenableSource.Type.LOCAL) {
                localSource = source;
            }
            if (source.getType() == OpenableSource.Type.HUMMINGBIRD) {
                hbSource = source;
            }
        }
        if (localSource != null && hbSource != null) {
            File targetFile = new File(uri.getPath());
            // Example: a file named fw.bin with md5 m gets the new name .mfw.bin in the same
            // folder; a name that already contains the md5 is left alone.
            if (!targetFile.getName().contains(md5)) {
                final File markedFile = new File(targetFile.getParent(), "." + md5 + targetFile.getName());
                targetFile.renameTo(markedFile);
                targetFile = markedFile;
            }
            final ExplorerItem destination = new ExplorerItem(ExplorerItem.Type.FOLDER, new FileEntity(hbSource), hbSource);
            final String dstFile = new File(destination.getFileEntity().getAbsolutePath(), targetFile.getName()).getAbsolutePath();
            // A MOVE from the local file into the device folder; this same object is later matched
            // by reference in the progress stream.
            final FileOperation operation = new FileOperation.Builder()
                    .operationType(FileOperation.Type.MOVE)
                    .addSource(new ExplorerItem(null, targetFile.getAbsolutePath(), false, localSource))
                    .destination(destination)
                    .build();

            try {
                // A file already at the destination is deleted first; failures while checking or
                // deleting are logged and the upload goes on.
                boolean fileExists = isFileReachable(dstFile);
                if (fileExists) {
                    // Remove file first!
                    webDavClient.deleteFile(dstFile);
                }
            } catch (Exception e) {
                logger.warn("Error occurred while check and remove exists file: ", e);
            }

            logger.debug("Start uploading firmware to HB device");
            // Subscribing publishes the operation on uploadSubject, then listens on
            // fileOperationSubject for that same instance and maps it to its state.
            return fileOperationSubject
                    .doOnSubscribe(() -> enqueueOperation(operation))
                    .filter(fileOperation -> isSameOperation(operation, fileOperation))
                    .map(FileOperation::getState)
                    .doOnNext(state -> onFileUploaded(dstFile, md5, version, state));
        }
        // Missing either source fails the run, which lands in onUpgradeError.
        return Observable.error(new Exception("Device not ready"));
    }

    private void enqueueOperation(FileOperation operation) {
        uploadSubject.onNext(operation);
    }

    private static Boolean isSameOperation(FileOperation uploadOperation, FileOperation operation) {
        // Reference equality: only the exact operation built in uploadToHummingBird matches, not
        // an equal copy.
        return operation == uploadOperation;
    }

    private void onFileUploaded(String path, String md5, String version, FileOperation.State state) {
        // Recording md5, device path and version lets isDownloaded recognise this firmware on the
        // next run and skip the download.
        if (state == FileOperation.State.DONE) {
            logger.debug("Firmware file is uploaded: {}, md5: {}, version: {}", path, md5, version);
            cacheFirmware(new FirmwareInfoDto(md5, path, version));
        } else {
            logger.warn("Something went wrong while uploading a firmware to HB, state: {}", state);
            taskHelper.cancelTagged("TRIGGERED_TAG");
        }
    }

    private <T> Observable<T> emptyResult() {
        // Completes without items, so every later flatMap stage is skipped, and cancels the tagged
        // run on completion.
        return Observable
                .<T>empty()
                .doOnCompleted(() -> releaseTrigger());
    }

    private void releaseTrigger() {
        taskHelper.cancelTagged("TRIGGERED_TAG");
    }

    private Observable<FirmwareInfoDto> getFirmwareInfo() {
        // The in-memory record wins; StoreManager is read only until an upload sets one.
        return (cachedFirmware != null) ? Observable.just(cachedFirmware) : preferences.getFirmwareInfo();
    }

    private void cacheFirmware(FirmwareInfoDto firmwareInfoDto) {
        this.cachedFirmware = firmwareInfoDto;
        preferences.saveFirmwareInfo(firmwareInfoDto);
    }

    private boolean isFileReachable(String path) {
        // Any exception from WebDAV counts as not reachable.
        try {
            return webDavClient.exists(path);
        } catch (Exception e) {
            return false;
        }
    }

    private void onUpgradeDataReceived(UpgradeTrigger trigger, UpgradeStatus2 status) {
        logger.debug("Firmware event sent: {}", status);
        eventSubject.onNext(new FirmwareEvent(trigger, status));
    }

    private boolean isDeviceAvailable() {
        // Decided by AndroidUtils.isNetworkConnected for the stored context.
        return AndroidUtils.isNetworkConnected(context);
    }

    public enum UpgradeStatus2 {
        IN_PROGRESS, READY, NO_CONNECTION, AVAILABLE, INVALID_HASH_SUM, NO_FIRMWARE, SERVER_NOT_AVAILABLE
    }

    public enum UpgradeTrigger {
        BACKGROUND,
        BUTTON,
        CHANGING_LABELS
    }

    /**
     * Values of stateSubject: NONE after no result or a server error, AVAILABLE once a response
     * arrives, READY when the firmware is on the device.
     */
    public enum UpgradeState {
        NONE, AVAILABLE, READY
    }

    /**
     * Pairs a status with the trigger of the run that produced it, so listeners can tell a button
     * press from a background check.
     */
    public static class FirmwareEvent {

        private UpgradeTrigger trigger;
        private UpgradeStatus2 status;

        public FirmwareEvent(UpgradeTrigger trigger, UpgradeStatus2 status) {
            this.trigger = trigger;
            this.status = status;
        }

        public UpgradeTrigger getTrigger() {
            return trigger;
        }

        public UpgradeStatus2 getStatus() {
            return status;
        }
    }
}
