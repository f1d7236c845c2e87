/*
 * Keeps app settings as JSON strings in a remote key-value store reached through ApiHolder, with
 * gson converting each value to and from JSON. Writes are fire-and-forget: putValue subscribes
 * through RxHelper and, once the server answers, pushes the returned StoreValue into a
 * PublishSubject that getValue filters by key. Reads go through getOptional, which turns an empty
 * value, an HTTP error or a NullPointerException into an absent Optional, and getOrDefault then
 * substitutes a default. The add methods read the current list, append to it and write the whole
 * list back.
 */
package com.selnobex.eagle_eye.app.data.store;

import android.text.TextUtils;

import com.google.common.base.Optional;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.network.response.control_api.store.StoreValue;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareInfoDto;
import com.selnobex.eagle_eye.app.domain.model.dto.StoreStringSet;
import com.selnobex.eagle_eye.app.domain.model.dto.TempFileListDto;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;

import rx.Observable;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StoreManager {

    protected final Logger log = LoggerFactory.getLogger("StoreManager");

    /**
     * These fields are set after construction by StoreManager_MembersInjector. Every method that
     * touches networkApi, helper or gson assumes they are already set.
     */
    RxHelper helper;
    ApiHolder networkApi;
    com.google.gson.Gson gson;

    /**
     * Carries each value the server confirms as saved. As a PublishSubject it replays nothing, so
     * getValue subscribers see only saves that finish after they subscribe.
     */
    private rx.subjects.PublishSubject<StoreValue> valueSubject = rx.subjects.PublishSubject.create();

    public void saveUserInfo(UserInfoDto registration) {
        putValue("registration", registration);
    }

    public Observable<UserInfoDto> getUserInfo() {
        return getOrDefault("registration", UserInfoDto.class, new UserInfoDto());
    }

    /**
     * Unlike getUserInfo, this does not read the server. It emits each later save of the user info
     * and does not complete.
     */
    public Observable<UserInfoDto> observeUserInfo() {
        return getValue("registration", UserInfoDto.class);
    }

    public void saveFirmwareInfo(FirmwareInfoDto firmwareSet) {
        putValue("firmware", firmwareSet);
    }

    /**
     * Emits null rather than a default when no firmware info is stored.
     */
    public Observable<FirmwareInfoDto> getFirmwareInfo() {
        return getOptional("firmware", FirmwareInfoDto.class)
                .map(Optional::orNull);
    }

    public void clearFirmwareInfo() {
        clearValue("firmware");
    }

    /**
     * True when a non-empty raw value is stored under the key. An absent value gives false, and so
     * does any error, including errors that getOptional passes on.
     */
    public Observable<Boolean> isCopyOptimized() {
        return getOptional("optimize_copies", String.class)
                .map(StoreManager::isNotEmpty)
                .onErrorReturn(StoreManager::falseOnError);
    }

    private static Boolean isNotEmpty(Optional<String> optional) {
        return !Optional.absent().equals(optional);
    }

    private static Boolean falseOnError(Throwable throwable) {
        return false;
    }

    public void clearCopyOptimized() {
        putValue("optimize_copies", "");
    }

    /**
     * Reads the temp file list, starting from an empty TempFileListDto when none is stored;
     * appendTempFile then adds the path and saves the whole list. A read failure is logged and
     * nothing is saved.
     */
    public void addTempFile(String tempFile) {
        helper.subscribe(getTempFiles(),
                (tempFileList) -> this.appendTempFile(tempFile, tempFileList),
                this::onTempFileError
        );
    }

    private void appendTempFile(String tempFile, TempFileListDto tempFileList) {
        tempFileList.addPath(tempFile);
        saveTempFiles(tempFileList);
    }

    private void onTempFileError(Throwable throwable) {
        log.warn("Cannot save temp file: ", throwable);
    }

    public Observable<TempFileListDto> getTempFiles() {
        return getOrDefault("temp_files", TempFileListDto.class, new TempFileListDto());
    }

    public void saveTempFiles(TempFileListDto tempFileList) {
        putValue("temp_files", tempFileList);
    }

    public Observable<Boolean> isFullCopyAsked() {
        return getOrDefault("ask_for_full_copy", Boolean.class, false);
    }

    public void setFullCopyAsked(boolean status) {
        putValue("ask_for_full_copy", status);
    }

    public Observable<StoreStringSet> getSuppressedDrives() {
        return getOrDefault("drives_suppressed_for_cloning",
                StoreStringSet.class, new StoreStringSet()
        );
    }

    /**
     * Reads the stored set with an empty default, copies it with the drive appended and saves the
     * new set. Errors in the read or the append are only logged at debug level.
     */
    public void addSuppressedDrive(String drive) {
        helper.subscribe(getSuppressedDrives().map(
                storedDrives -> appendSuppressedDrive(drive, storedDrives)),
                this::saveSuppressedDrives,
                this::onSuppressedDriveError
        );
    }

    /**
     * Builds a new set from a copy instead of changing the one just read. Example: stored [A, B]
     * plus C gives a new StoreStringSet built from [A, B, C].
     */
    private static StoreStringSet appendSuppressedDrive(String drive, StoreStringSet storedDrives) {
        ArrayList<String> updatedSet = new ArrayList<>(storedDrives);
        updatedSet.add(drive);
        return new StoreStringSet(updatedSet);
    }

    private void onSuppressedDriveError(Throwable throwable) {
        log.debug("Error while adding suppressed device: ", throwable);
    }

    public void saveSuppressedDrives(StoreStringSet drives) {
        putValue("drives_suppressed_for_cloning", drives);
    }

    public Observable<StoreStringSet> getRejectedDrives() {
        return getOrDefault("drives_rejected_for_cloning",
                StoreStringSet.class, new StoreStringSet()
        );
    }

    /**
     * Same read, append and save sequence as addSuppressedDrive, but under the rejected-drives
     * key.
     */
    public void addRejectedDrive(String drive) {
        helper.subscribe(getRejectedDrives().map(
                storedDrives -> appendRejectedDrive(drive, storedDrives)),
                this::saveRejectedDrives,
                this::onRejectedDriveError
        );
    }

    private static StoreStringSet appendRejectedDrive(String drive, StoreStringSet storedDrives) {
        ArrayList<String> updatedSet = new ArrayList<>(storedDrives);
        updatedSet.add(drive);
        return new StoreStringSet(updatedSet);
    }

    private void onRejectedDriveError(Throwable throwable) {
        log.debug("Error while adding rejected device: ", throwable);
    }

    public void saveRejectedDrives(StoreStringSet drives) {
        putValue("drives_rejected_for_cloning", drives);
    }

    public Observable<Boolean> isIncrementalIngestInitialized() {
        return getOrDefault("incremental_ingest_initialized", Boolean.class, false);
    }

    public void setIncrementalIngestInitialized(boolean status) {
        putValue("incremental_ingest_initialized", status);
    }

    /**
     * Filters the saved-value stream by key, so getValue("firmware", FirmwareInfoDto.class) parses
     * only confirmations for "firmware". A gson parse failure raises an error that ends this
     * subscription.
     */
    public <T> Observable<T> getValue(String key, Class<T> type) {
        return valueSubject.asObservable().filter(storeValue -> matchesKey(key, storeValue))
                .flatMap(storeValue -> this.parseValue(type, storeValue));
    }

    private static Boolean matchesKey(String key, StoreValue storeValue) {
        return TextUtils.equals(storeValue.getKey(), key);
    }

    private Observable parseValue(Class type, StoreValue storeValue) {
        return Observable.just(gson.fromJson(storeValue.getValue(), type));
    }

    /**
     * Example: isFullCopyAsked on a key with an empty value gets an absent Optional and emits
     * false; with "true" stored it emits true. The cast is unchecked, so defaultValue must match
     * type.
     */
    private <T> Observable<T> getOrDefault(String key, Class<T> type, T defaultValue) {
        return getOptional(key, type).map(optional -> (T) unwrapOr(defaultValue, optional));
    }

    private static Object unwrapOr(Object fallbackValue, Optional storedValue) {
        return storedValue.or(fallbackValue);
    }

    /**
     * Only retrofit2.HttpException and NullPointerException are absorbed; any other error is passed on.
     */
    private <T> Observable<Optional<T>> getOptional(String key, Class<T> type) {
        // The flatMap step turns the server's StoreValue into a present or absent Optional. Errors
        // from the request or from parsing reach onReadError.
        return networkApi.getStoreValue(key).flatMap(storeValue -> this.parseOptional(type, storeValue))
                .onErrorResumeNext(error -> this.onReadError(key, (Throwable) error));
    }

    private Observable parseOptional(Class type, StoreValue storeValue) {
        // A null or empty raw value means nothing is stored, so no JSON parsing is tried.
        if (!TextUtils.isEmpty(storeValue.getValue())) {
            return Observable.just(Optional.of(gson.fromJson(storeValue.getValue(), type)));
        } else {
            return Observable.just(Optional.absent());
        }
    }

    private Observable onReadError(String key, Throwable error) {
        if (error instanceof retrofit2.HttpException || error instanceof NullPointerException) {
            // treat the failed lookup as a missing value
            log.warn("Error while accessing value by key '" + key + "' : ", error);
            return Observable.just(Optional.absent());
        }
        return Observable.error(error);
    }

    /**
     * Values become JSON text before sending, e.g. true becomes "true" and a DTO becomes its JSON
     * object. The call returns before the server answers: success feeds valueSubject and failure
     * is only logged, so callers never see an error.
     */
    private <T> void putValue(String key, T value) {
        String serializedValue = gson.toJson(value);
        helper.subscribe(networkApi.setStoreValue(new StoreValue(key, serializedValue)),
                (storeValue) -> this.onValueSaved(key, storeValue),
                (error) -> this.onSaveError(key, error)
        );
    }

    private void onValueSaved(String key, StoreValue storeValue) {
        log.debug("Value for key '{}' saved!", key);
        // Emits the StoreValue the server returned, which is what getValue subscribers parse.
        valueSubject.onNext(storeValue);
    }

    private void onSaveError(String key, Throwable error) {
        log.error("Error occurred while saving value for key '" + key + "' : ", error);
    }

    /**
     * Issues getStoreFile for the key and only logs the outcome; the response body is not read.
     */
    private void clearValue(String key) {
        helper.subscribe(networkApi.getStoreFile(key),
                (response) -> this.onValueCleared(key, response),
                (error) -> this.onClearError(key, error)
        );
    }

    private void onValueCleared(String key, ResponseBody response) {
        log.debug("Value for key '{}' cleared", key);
    }

    private void onClearError(String key, Throwable error) {
        log.error("Error occurred while clearing value for key '" + key + "' : ", error);
    }
}
