/*
 * Persists the app's settings, one-time flags, update state and timestamps in one private
 * SharedPreferences file named after the application package. Writes follow one path: a public
 * setter wraps a put helper in a lambda, applyEdit opens an editor, lets the helper write and
 * applies the edit; getters read through getPreferences with a per-key default. Enums are stored
 * either by ordinal or by name, filters as string sets of enum names, and the pending app update
 * as Gson JSON. clearAll removes a fixed list of keys and leaves the others stored.
 */
package com.selnobex.eagle_eye.app.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.data.network.response.app_update_api.AppVersionUpdateResponse;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.domain.interactor.HbJobHistoryInteractor;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode;
import com.selnobex.eagle_eye.app.domain.model.entities.ViewMode;
import com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.domain.model.state.LetterBoxMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

/**
 * Keeps no cached values: its only state is the context and Gson, so several instances over the
 * same context read and write the same stored data.
 */
public class AppPreferences {

    private final static String FIRST_RUN_KEY = "FIRST_RUN_KEY";
    private final static String TUTORIAL_WATCHED_KEY = "TUTORIAL_WATCHED_KEY";
    private final static String TUTORIAL_INCREMENTAL_WATCHED_KEY = "TUTORIAL_INCREMENTAL_WATCHED_KEY";
    private final static String TUTORIAL_BACKUP_WATCHED_KEY = "TUTORIAL_BACKUP_WATCHED_KEY";
    private final static String TUTORIAL_SOCIAL_MEDIA_WATCHED_KEY = "TUTORIAL_SOCIAL_MEDIA_WATCHED_KEY";
    private static final String IP_MODE_KEY = "IP_MODE_KEY";
    private static final String HB_IP_KEY = "HB_IP_KEY";
    private static final String RESET_START_TIME = "RESET_START_TIME";
    private static final String RATE_APP_ACTION_COUNTER = "RATE_APP_ACTION_COUNTER";
    private static final String RATE_APP_FINISHED = "RATE_APP_FINISHED";
    private static final String RATE_APP_SENT = "RATE_APP_SENT";
    private static final String RATE_APP_RATED_VERSION = "RATE_APP_RATED_VERSION";
    private static final String NOTIFICATION_SORT_KEY = "NOTIFICATION_SORT_KEY";
    private static final String DONT_SHOW_HUAWEI_BATTERY_DIALOG = "DONT_SHOW_HUAWEI_BATTERY_DIALOG";
    private static final String NOTIFICATION_FILTER_KEY = "NOTIFICATION_FILTER_KEY";

    private static final String EXPLORER_SORT_TYPE_KEY = "EXPLORER_SORT_TYPE_KEY";
    private static final String EXPLORER_SORT_ORDER_KEY = "EXPLORER_SORT_ORDER_KEY";

    private final static String PERMISSION_REQUESTED_KEY = "PERMISSION_REQUESTED_KEY";
    private final static String SEND_TELEMETRY_KEY = "SEND_TELEMETRY_KEY";
    private final static String LETTER_BOX_KEY = "SETTINGS_LETTER_BOX_KEY";

    private final static String VERIFICATION_KEY = "SETTINGS_VERIFICATION";

    private static final String SHOW_LOGS_KEY = "SETTINGS_SHOW_LOGS";
    private static final String OPTIMIZE_COPIES_KEY = "SETTINGS_OPTIMIZE_COPIES";
    private static final String KEEP_SCREEN_ON_KEY = "SETTINGS_KEEP_SCREEN_ON";
    private static final String INCREMENTALS_KEY = "SETTING_COPIES_INCREMENTAL";
    private static final String INCREMENTALS_ASK_FULL_KEY = "SETTING_COPIES_ASK_FULL";

    private static final String LANGUAGE = "SETTINGS_LANGUAGE";
    private static final String UPGRADE_USER_AGREED_KEY = "UPGRADE_USER_AGREED_KEY";
    private static final String UPGRADE_START_TIME = "UPGRADE_START_TIME";
    private static final String NOTIFICATION_STATUS_FILTER_KEY = "NOTIFICATION_STATUS_FILTER_KEY";
    private static final String FIRMWARE_URL_KEY = "FIRMWARE_UPDATE_URL";
    private static final String FIRMWARE_URL_KEY_PREVIOUS = "FIRMWARE_UPDATE_PREVIOUS_URLS";
    private static final String APP_URL_KEY = "APP_UPDATE_URL";
    private static final String APP_URL_KEY_PREVIOUS = "APP_UPDATE_PREVIOUS_URLS";
    private static final String APP_UPDATE_PENDING = "APP_UPDATE_PENDING";
    private static final String NEXT_FIRMWARE_VERSION_KEY = "NEXT_FIRMWARE_VERSION_KEY";
    private static final String NEXT_FIRMWARE_SIZE_KEY = "NEXT_FIRMWARE_SIZE_KEY";

    private static final String RAW_ROTATE_WARNING = "RAW_ROTATE_WARNING";

    private static final String VIEW_MODE = "VIEW_MODE";

    private static final String LOCAL_STORAGE_PERMISSION_REQUESTED_KEY = "LOCAL_STORAGE_PERMISSION_REQUESTED_KEY";

    private static final String ALERT_TEMPERATURE_SHOWN_KEY = "ALERT_TEMPERATURE_SHOWN_KEY";
    private static final String LONG_TAP_HINT_SHOWN_KEY = "LONG_TAP_HINT_SHOWN_KEY";
    private static final String SWIPE_HINT_SHOWN_KEY = "SWIPE_HINT_SHOWN_KEY";
    private static final String PINCH_HINT_SHOWN_KEY = "PINCH_HINT_SHOWN_KEY";

    private static final String FEATURE_INCREMENTAL_KEY = "FEATURE_INCREMENTAL_KEY";
    private static final String FEATURE_BACKUP_KEY = "FEATURE_BACKUP_KEY";
    private static final String FEATURE_SOCIAL_MEDIA_KEY = "FEATURE_SOCIAL_MEDIA_KEY";
    private static final String FEATURE_JOB_KEY = "FEATURE_JOB_KEY";
    private static final String INCREMENTAL_UPDATED_SHOWN_KEY = "INCREMENTAL_UPDATED_SHOWN_KEY";


    /**
     * Used only to locate the preferences file; each read or write looks the file up again through
     * getPreferences.
     */
    private final Context context;
    /**
     * Only the pending app update goes through it, to JSON on write and back to an object on read.
     */
    private final Gson gson;


    public AppPreferences(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    /**
     * Removes only the keys listed in removeAllKeys, all in one edit; first-run, tutorial and hint
     * flags, reset and upgrade times, rate-app state, the HB IP, permission flags, feature flags
     * and the next firmware details keep their stored values.
     */
    public void clearAll() {
        applyEdit(AppPreferences::removeAllKeys);
    }

    /**
     * After removal each getter falls back to its own default, e.g. isSendTelemetry and
     * isOptimizeCopies become true again, getViewMode returns LIST and getLanguage returns the
     * LanguageModel default.
     */
    private static void removeAllKeys(SharedPreferences.Editor editor) {
        editor.remove(SEND_TELEMETRY_KEY);
        editor.remove(LANGUAGE);
        editor.remove(LETTER_BOX_KEY);
        editor.remove(VERIFICATION_KEY);
        editor.remove(SHOW_LOGS_KEY);
        editor.remove(OPTIMIZE_COPIES_KEY);
        editor.remove(KEEP_SCREEN_ON_KEY);
        editor.remove(NOTIFICATION_SORT_KEY);
        editor.remove(NOTIFICATION_FILTER_KEY);
        editor.remove(NOTIFICATION_STATUS_FILTER_KEY);
        editor.remove(EXPLORER_SORT_TYPE_KEY);
        editor.remove(EXPLORER_SORT_ORDER_KEY);
        editor.remove(FIRMWARE_URL_KEY);
        editor.remove(FIRMWARE_URL_KEY_PREVIOUS);
        editor.remove(APP_URL_KEY);
        editor.remove(APP_URL_KEY_PREVIOUS);
        editor.remove(IP_MODE_KEY);
        editor.remove(RAW_ROTATE_WARNING);
        editor.remove(VIEW_MODE);
        editor.remove(INCREMENTALS_ASK_FULL_KEY);
        editor.remove(APP_UPDATE_PENDING);
    }



    private static void putString(String key, String value, SharedPreferences.Editor editor) {
        editor.putString(key, value);
    }

    /**
     * Accepts any key and writes into the same file as the named keys, so passing a string equal
     * to one of their values overwrites that setting.
     */
    public void setString(String key, String value) {
        applyEdit((SharedPreferences.Editor edit) -> putString(key, value, edit));
    }

    /**
     * A missing key yields an empty string rather than null, so callers cannot tell a missing
     * value from a stored empty one.
     */
    public String getString2(String key) {
        return getPreferences().getString(key, "");
    }

    private static void putLongTapHintShown(boolean longTapHintShown, SharedPreferences.Editor editor) {
        editor.putBoolean(LONG_TAP_HINT_SHOWN_KEY, longTapHintShown);
    }

    public void setLongTapHintShown(boolean longTapHintShown) {
        applyEdit((SharedPreferences.Editor edit) -> putLongTapHintShown(longTapHintShown, edit));
    }

    /**
     * The three gesture hint flags all default to false and are kept across clearAll.
     */
    public boolean isLongTapHintShown() {
        return getPreferences().getBoolean(LONG_TAP_HINT_SHOWN_KEY, false);
    }

    private static void putSwipeHintShown(boolean swipeHintShown, SharedPreferences.Editor editor) {
        editor.putBoolean(SWIPE_HINT_SHOWN_KEY, swipeHintShown);
    }

    public void setSwipeHintShown(boolean swipeHintShown) {
        applyEdit((SharedPreferences.Editor edit) -> putSwipeHintShown(swipeHintShown, edit));
    }

    public boolean isSwipeHintShown() {
        return getPreferences().getBoolean(SWIPE_HINT_SHOWN_KEY, false);
    }

    private static void putPinchHintShown(boolean pinchHintShown, SharedPreferences.Editor editor) {
        editor.putBoolean(PINCH_HINT_SHOWN_KEY, pinchHintShown);
    }

    public void setPinchHintShown(boolean pinchHintShown) {
        applyEdit((SharedPreferences.Editor edit) -> putPinchHintShown(pinchHintShown, edit));
    }

    public boolean isPinchHintShown() {
        return getPreferences().getBoolean(PINCH_HINT_SHOWN_KEY, false);
    }

    private static void putFirstRun(boolean isFirstRun, SharedPreferences.Editor editor) {
        editor.putBoolean(FIRST_RUN_KEY, isFirstRun);
    }

    public void setFirstRun(boolean isFirstRun) {
        applyEdit((SharedPreferences.Editor edit) -> putFirstRun(isFirstRun, edit));
    }

    /**
     * Defaults to true, so fresh app data reports a first run until setFirstRun(false) is stored;
     * clearAll does not reset it.
     */
    public boolean isFirstRun() {
        return getPreferences().getBoolean(FIRST_RUN_KEY, true);
    }

    /**
     * Sets only the main tutorial flag, the one allTutorialsWatched checks and
     * areFollowUpTutorialsWatched skips.
     */
    public void markTutorialWatched(boolean watched) {
        setTutorialWatched(watched);
    }

    /**
     * Covers the three follow-up tutorials but not the main one, each in its own edit, so
     * allTutorialsWatched becomes true only once setTutorialWatched(true) has also been stored.
     */
    public void setAllTutorialsWatched(boolean watched) {
        setTutorialIncrementalWatched(watched);
        setTutorialSocialMediaWatched(watched);
        setTutorialBackupWatched(watched);
    }

    /**
     * Each flag defaults to false, so all four must have been stored as true; the first false flag
     * ends the check.
     */
    public boolean allTutorialsWatched() {
        return isTutorialWatched()
                && isTutorialIncrementalWatched()
                && isTutorialSocialMediaWatched()
                && isTutorialBackupWatched();
    }

    public boolean areFollowUpTutorialsWatched() {
        return isTutorialIncrementalWatched()
                && isTutorialSocialMediaWatched()
                && isTutorialBackupWatched();
    }

    private static void putTutorialWatched(boolean isWatched, SharedPreferences.Editor editor) {
        editor.putBoolean(TUTORIAL_WATCHED_KEY, isWatched);
    }

    public void setTutorialWatched(boolean isWatched) {
        applyEdit((SharedPreferences.Editor edit) -> putTutorialWatched(isWatched, edit));
    }

    public boolean isTutorialWatched() {
        return getPreferences().getBoolean(TUTORIAL_WATCHED_KEY, false);
    }

    private static void putTutorialIncrementalWatched(boolean isWatched, SharedPreferences.Editor editor) {
        editor.putBoolean(TUTORIAL_INCREMENTAL_WATCHED_KEY, isWatched);
    }

    public void setTutorialIncrementalWatched(boolean isWatched) {
        applyEdit((SharedPreferences.Editor edit) -> putTutorialIncrementalWatched(isWatched, edit));
    }

    public boolean isTutorialIncrementalWatched() {
        return getPreferences().getBoolean(TUTORIAL_INCREMENTAL_WATCHED_KEY, false);
    }

    private static void putTutorialBackupWatched(boolean isWatched, SharedPreferences.Editor editor) {
        editor.putBoolean(TUTORIAL_BACKUP_WATCHED_KEY, isWatched);
    }

    public void setTutorialBackupWatched(boolean isWatched) {
        applyEdit((SharedPreferences.Editor edit) -> putTutorialBackupWatched(isWatched, edit));
    }

    public boolean isTutorialBackupWatched() {
        return getPreferences().getBoolean(TUTORIAL_BACKUP_WATCHED_KEY, false);
    }

    private static void putTutorialSocialMediaWatched(boolean isWatched, SharedPreferences.Editor editor) {
        editor.putBoolean(TUTORIAL_SOCIAL_MEDIA_WATCHED_KEY, isWatched);
    }

    public void setTutorialSocialMediaWatched(boolean isWatched) {
        applyEdit((SharedPreferences.Editor edit) -> putTutorialSocialMediaWatched(isWatched, edit));
    }

    public boolean isTutorialSocialMediaWatched() {
        return getPreferences().getBoolean(TUTORIAL_SOCIAL_MEDIA_WATCHED_KEY, false);
    }

    /**
     * -1 marks not started, and because the test is > 0 a stored 0 also counts as not started.
     * Example: setResetStartTime(1000) makes this true; clearResetStartTime stores -1 and makes it
     * false, the same result as never having set it.
     */
    public boolean isResetStarted() {
        return getResetStartTime() > 0;
    }

    private static void putResetStartTime(long millis, SharedPreferences.Editor editor) {
        editor.putLong(RESET_START_TIME, millis);
    }

    public void setResetStartTime(long millis) {
        applyEdit((SharedPreferences.Editor edit) -> putResetStartTime(millis, edit));
    }

    public long getResetStartTime() {
        return getPreferences().getLong(RESET_START_TIME, -1L);
    }

    public void clearResetStartTime() {
        setResetStartTime(-1L);
    }

    /**
     * Defaults to false and is removed by clearAll, while the HB IP below is kept.
     */
    public boolean isIpMode() {
        return getPreferences().getBoolean(IP_MODE_KEY, false);
    }

    private static void putIpMode(boolean ipMode, SharedPreferences.Editor editor) {
        editor.putBoolean(IP_MODE_KEY, ipMode);
    }

    public void setIpMode(boolean ipMode) {
        applyEdit((SharedPreferences.Editor edit) -> putIpMode(ipMode, edit));
    }

    /**
     * Returns null until an address has been stored.
     */
    public String getHbIp() {
        return getPreferences().getString(HB_IP_KEY, null);
    }

    private static void putHbIp(String hbIp, SharedPreferences.Editor editor) {
        editor.putString(HB_IP_KEY, hbIp);
    }

    public void setHbIp(String hbIp) {
        applyEdit((SharedPreferences.Editor edit) -> putHbIp(hbIp, edit));
    }

    /**
     * Starts at 0 and holds whatever the caller passes; incrementing means reading, adding one and
     * writing back.
     */
    public int getRateAppActionCounter() {
        return getPreferences().getInt(RATE_APP_ACTION_COUNTER, 0);
    }

    private static void putRateAppActionCounter(int value, SharedPreferences.Editor editor) {
        editor.putInt(RATE_APP_ACTION_COUNTER, value);
    }

    public void setRateAppActionCounter(int value) {
        applyEdit((SharedPreferences.Editor edit) -> putRateAppActionCounter(value, edit));
    }

    /**
     * Inverts the finished flag: pending stays true, also on fresh data, until
     * setRateAppFinished(true) is stored.
     */
    public boolean isRateAppPending() {
        return !getPreferences().getBoolean(RATE_APP_FINISHED, false);
    }

    private static void putRateAppFinished(boolean finished, SharedPreferences.Editor editor) {
        editor.putBoolean(RATE_APP_FINISHED, finished);
    }

    public void setRateAppFinished(boolean finished) {
        applyEdit((SharedPreferences.Editor edit) -> putRateAppFinished(finished, edit));
    }

    private static void putRateAppSent(boolean sent, SharedPreferences.Editor editor) {
        editor.putBoolean(RATE_APP_SENT, sent);
    }

    public void setRateAppSent(boolean sent) {
        applyEdit((SharedPreferences.Editor edit) -> putRateAppSent(sent, edit));
    }

    private static void putRateAppRatedVersion(int version, SharedPreferences.Editor editor) {
        editor.putInt(RATE_APP_RATED_VERSION, version);
    }

    public void setRateAppRatedVersion(int version) {
        applyEdit((SharedPreferences.Editor edit) -> putRateAppRatedVersion(version, edit));
    }

    /**
     * -1 means no rated version has been stored.
     */
    public int getRateAppRatedVersion() {
        return getPreferences().getInt(RATE_APP_RATED_VERSION, -1);
    }

    private static void putSendTelemetry(boolean send, SharedPreferences.Editor editor) {
        editor.putBoolean(SEND_TELEMETRY_KEY, send);
    }

    public void setSendTelemetry(boolean send) {
        applyEdit((SharedPreferences.Editor edit) -> putSendTelemetry(send, edit));
    }

    public boolean isSendTelemetry() {
        // Defaults to true, so telemetry stays on until switched off; clearAll removes the key and
        // turns it back on.
        return getPreferences().getBoolean(SEND_TELEMETRY_KEY, true);
    }

    private static void putPermissionRequested(boolean requested, SharedPreferences.Editor editor) {
        editor.putBoolean(PERMISSION_REQUESTED_KEY, requested);
    }

    public void setPermissionRequested(boolean requested) {
        applyEdit((SharedPreferences.Editor edit) -> putPermissionRequested(requested, edit));
    }

    public boolean isPermissionRequested() {
        return getPreferences().getBoolean(PERMISSION_REQUESTED_KEY, false);
    }

    /**
     * Stores the ordinal, so reordering or removing LetterBoxMode constants changes what earlier
     * stored values mean.
     */
    private static void putLetterBoxMode(LetterBoxMode mode, SharedPreferences.Editor editor) {
        editor.putInt(LETTER_BOX_KEY, mode.ordinal());
    }

    public void setLetterBoxMode(LetterBoxMode mode) {
        applyEdit((SharedPreferences.Editor edit) -> putLetterBoxMode(mode, edit));
    }

    public LetterBoxMode getLetterBoxMode() {
        // Indexes values() with the stored ordinal, defaulting to BLACK; an ordinal past the end
        // of the array throws ArrayIndexOutOfBoundsException.
        return LetterBoxMode.values()[getPreferences().getInt(LETTER_BOX_KEY, LetterBoxMode.BLACK.ordinal())];
    }

    private static void putVerification(boolean verification, SharedPreferences.Editor editor) {
        editor.putBoolean(VERIFICATION_KEY, verification);
    }

    public void setVerification(boolean verification) {
        applyEdit((SharedPreferences.Editor edit) -> putVerification(verification, edit));
    }

    public boolean isVerification() {
        return getPreferences().getBoolean(VERIFICATION_KEY, false);
    }

    private static void putShowLogs(boolean showLogs, SharedPreferences.Editor editor) {
        editor.putBoolean(SHOW_LOGS_KEY, showLogs);
    }

    public void setShowLogs(boolean showLogs) {
        applyEdit((SharedPreferences.Editor edit) -> putShowLogs(showLogs, edit));
    }

    public boolean isShowLogs() {
        return getPreferences().getBoolean(SHOW_LOGS_KEY, false);
    }

    private static void putOptimizeCopies(boolean optimizeCopies, SharedPreferences.Editor editor) {
        editor.putBoolean(OPTIMIZE_COPIES_KEY, optimizeCopies);
    }

    public void setOptimizeCopies(boolean optimizeCopies) {
        applyEdit((SharedPreferences.Editor edit) -> putOptimizeCopies(optimizeCopies, edit));
    }

    public boolean isOptimizeCopies() {
        // Defaults to true, unlike the copy options below, which default to false.
        return getPreferences().getBoolean(OPTIMIZE_COPIES_KEY, true);
    }

    private static void putCopiesIncremental(boolean isIncremental, SharedPreferences.Editor editor) {
        editor.putBoolean(INCREMENTALS_KEY, isIncremental);
    }

    public void setCopiesIncremental(boolean isIncremental) {
        applyEdit((SharedPreferences.Editor edit) -> putCopiesIncremental(isIncremental, edit));
    }

    /**
     * Not among the keys clearAll removes, while the ask-full flag below is.
     */
    public boolean isCopiesIncremental() {
        return getPreferences().getBoolean(INCREMENTALS_KEY, false);
    }

    private static void putCopiesAskFull(boolean isAskFull, SharedPreferences.Editor editor) {
        editor.putBoolean(INCREMENTALS_ASK_FULL_KEY, isAskFull);
    }

    public void setCopiesAskFull(boolean isAskFull) {
        applyEdit((SharedPreferences.Editor edit) -> putCopiesAskFull(isAskFull, edit));
    }

    public boolean isCopiesAskFull() {
        return getPreferences().getBoolean(INCREMENTALS_ASK_FULL_KEY, false);
    }

    private static void putKeepScreenOn(boolean isKeepOn, SharedPreferences.Editor editor) {
        editor.putBoolean(KEEP_SCREEN_ON_KEY, isKeepOn);
    }

    public void setKeepScreenOn(boolean isKeepOn) {
        applyEdit((SharedPreferences.Editor edit) -> putKeepScreenOn(isKeepOn, edit));
    }

    public boolean isKeepScreenOn() {
        // The default comes from KeepScreenOnModel.DEFAULT_VALUE, so changing that constant
        // changes the result for users who never set the option.
        return getPreferences().getBoolean(KEEP_SCREEN_ON_KEY, KeepScreenOnModel.DEFAULT_VALUE);
    }

    private static void putLanguage(int language, SharedPreferences.Editor editor) {
        editor.putInt(LANGUAGE, language);
    }

    /**
     * Stores the raw int; getLanguage hands it back unchanged rather than as a LanguageModel
     * value.
     */
    public void setLanguage(int language) {
        applyEdit((SharedPreferences.Editor edit) -> putLanguage(language, edit));
    }

    public int getLanguage() {
        // Because of the contains check, a stored value is returned as is and the LanguageModel
        // default ordinal is used only when the key is absent.
        int defLanguage = LanguageModel.getDefaultLanguage().ordinal();
        return getPreferences().contains(LANGUAGE) ? getPreferences().getInt(LANGUAGE, defLanguage) : defLanguage;
    }

    /**
     * Lets callers tell an explicit choice from the default getLanguage would return; clearAll
     * removes the key and makes this false again.
     */
    public boolean hasLanguage() {
        return getPreferences().contains(LANGUAGE);
    }

    private static void putUpgradeUserAgreed(boolean isUpgradeUserAgreed, SharedPreferences.Editor editor) {
        editor.putBoolean(UPGRADE_USER_AGREED_KEY, isUpgradeUserAgreed);
    }

    public void setUpgradeUserAgreed(boolean isUpgradeUserAgreed) {
        applyEdit((SharedPreferences.Editor edit) -> putUpgradeUserAgreed(isUpgradeUserAgreed, edit));
    }

    public boolean isUpgradeUserAgreed() {
        return getPreferences().getBoolean(UPGRADE_USER_AGREED_KEY, false);
    }

    /**
     * Stores -1 instead of removing the key; getUpgradeStartTime also returns -1 when nothing was
     * stored, so both look the same.
     */
    public void clearUpgradeStartTime() {
        setUpgradeStartTime(-1L);
    }

    private static void putUpgradeStartTime(long millis, SharedPreferences.Editor editor) {
        editor.putLong(UPGRADE_START_TIME, millis);
    }

    public void setUpgradeStartTime(long millis) {
        applyEdit((SharedPreferences.Editor edit) -> putUpgradeStartTime(millis, edit));
    }

    /**
     * Same > 0 rule as isResetStarted: -1 and 0 both mean not started.
     */
    public boolean isUpgradeStarted() {
        return getUpgradeStartTime() > 0;
    }

    public long getUpgradeStartTime() {
        return getPreferences().getLong(UPGRADE_START_TIME, -1L);
    }

    private static void putNotificationSort(HbJobHistoryInteractor.SortOrder notificationSort, SharedPreferences.Editor editor) {
        // Stored by ordinal, so reordering HbJobHistoryInteractor.SortOrder changes what earlier
        // values mean.
        editor.putInt(NOTIFICATION_SORT_KEY, notificationSort.ordinal());
    }

    public void setNotificationSort(HbJobHistoryInteractor.SortOrder notificationSort) {
        applyEdit((SharedPreferences.Editor edit) -> putNotificationSort(notificationSort, edit));
    }

    public HbJobHistoryInteractor.SortOrder getNotificationSort() {
        int defValue = HbJobHistoryInteractor.SortOrder.LATEST.ordinal();
        // Defaults to LATEST; an out-of-range stored ordinal throws when indexing values().
        return HbJobHistoryInteractor.SortOrder.values()[getPreferences().getInt(NOTIFICATION_SORT_KEY, defValue)];
    }

    /**
     * Converts types to their names in a new HashSet, so duplicates collapse and order is lost; an
     * empty list stores an empty set, which reads back as no types rather than all types.
     */
    public void setNotificationFilter(List<HistoryItem.Type> notificationFilter) {
        Set<String> stringFilter = new HashSet<>();
        for (HistoryItem.Type type : notificationFilter) {
            stringFilter.add(type.name());
        }
        applyEdit((SharedPreferences.Editor edit) -> putNotificationFilter(stringFilter, edit));
    }

    private static void putNotificationFilter(Set<String> notificationFilter, SharedPreferences.Editor editor) {
        editor.putStringSet(NOTIFICATION_FILTER_KEY, notificationFilter);
    }

    public List<HistoryItem.Type> getNotificationFilter() {
        List<HistoryItem.Type> notificationFilter = new ArrayList<>();
        // The null default separates never set from an empty stored set.
        Set<String> stringFilter = getPreferences().getStringSet(NOTIFICATION_FILTER_KEY, null);
        if (stringFilter == null) {
            // With nothing stored every type passes; Arrays.asList returns a fixed-size list,
            // unlike the ArrayList built below, so callers cannot add to or remove from it.
            return Arrays.asList(HistoryItem.Type.values());
        }
        // Order follows the stored set's iteration, not enum order; a name no longer declared in
        // HistoryItem.Type makes valueOf throw IllegalArgumentException.
        for (String name : stringFilter) {
            notificationFilter.add(HistoryItem.Type.valueOf(name));
        }
        return notificationFilter;
    }

    /**
     * Same scheme as the type filter: Status names in a set, absence meaning every status and an
     * empty set meaning none.
     */
    public void setNotificationStatusFilter(List<HistoryItem.Status> notificationStatusFilter) {
        Set<String> stringFilter = new HashSet<>();
        for (HistoryItem.Status status : notificationStatusFilter) {
            stringFilter.add(status.name());
        }
        applyEdit((SharedPreferences.Editor edit) -> putNotificationStatusFilter(stringFilter, edit));
    }

    private static void putNotificationStatusFilter(Set<String> notificationStatusFilter, SharedPreferences.Editor editor) {
        editor.putStringSet(NOTIFICATION_STATUS_FILTER_KEY, notificationStatusFilter);
    }

    public List<HistoryItem.Status> getNotificationStatusFilter() {
        List<HistoryItem.Status> notificationStatusFilter = new ArrayList<>();
        Set<String> stringFilter = getPreferences().getStringSet(NOTIFICATION_STATUS_FILTER_KEY, null);
        if (stringFilter == null) {
            // Fixed-size list of every Status, returned only when nothing is stored.
            return Arrays.asList(HistoryItem.Status.values());
        }
        for (String name : stringFilter) {
            notificationStatusFilter.add(HistoryItem.Status.valueOf(name));
        }
        return notificationStatusFilter;
    }

    public void setExplorerSortMode(SortMode sortMode) {
        applyEdit((SharedPreferences.Editor edit) -> putExplorerSortMode(sortMode, edit));
    }

    /**
     * Writes type and order in the same edit, so both keys change together when apply runs.
     */
    private static void putExplorerSortMode(SortMode sortMode, SharedPreferences.Editor editor) {
        editor.putInt(EXPLORER_SORT_TYPE_KEY, sortMode.getType().ordinal());
        editor.putInt(EXPLORER_SORT_ORDER_KEY, sortMode.getOrder().ordinal());
    }

    public SortMode getExplorerSortMode() {
        // Each half falls back on its own default if its key is missing, BY_DATE for the type;
        // both are ordinals, so reordering either enum changes stored meaning.
        int typeOrdinal = getPreferences().getInt(EXPLORER_SORT_TYPE_KEY, SortMode.Type.BY_DATE.ordinal());
        SortMode.Type type = SortMode.Type.values()[typeOrdinal];
        int orderOrdinal = getPreferences().getInt(EXPLORER_SORT_ORDER_KEY, SortMode.Order.DESCENDING.ordinal()); //descending order by default
        SortMode.Order order = SortMode.Order.values()[orderOrdinal];
        return new SortMode(type, order);
    }

    private static void putNextFirmwareVersion(String nextFirmwareVersion, SharedPreferences.Editor editor) {
        editor.putString(NEXT_FIRMWARE_VERSION_KEY, nextFirmwareVersion);
    }
    public void setNextFirmwareVersion(String nextFirmwareVersion) {
        applyEdit((SharedPreferences.Editor edit) -> putNextFirmwareVersion(nextFirmwareVersion, edit));
    }

    /**
     * null until a version has been stored, while getNextFirmwareSize defaults to 0; clearAll
     * keeps both.
     */
    public String getNextFirmwareVersion() {
        return getPreferences().getString(NEXT_FIRMWARE_VERSION_KEY, null);
    }

    private static void putNextFirmwareSize(long nextFirmwareSize, SharedPreferences.Editor editor) {
        editor.putLong(NEXT_FIRMWARE_SIZE_KEY, nextFirmwareSize);
    }
    public void setNextFirmwareSize(long nextFirmwareSize) {
        applyEdit((SharedPreferences.Editor edit) -> putNextFirmwareSize(nextFirmwareSize, edit));
    }

    public long getNextFirmwareSize() {
        return getPreferences().getLong(NEXT_FIRMWARE_SIZE_KEY, 0L);
    }

    private static void putLocalStoragePermissionRequested(boolean localStoragePermissionRequested, SharedPreferences.Editor editor) {
        editor.putBoolean(LOCAL_STORAGE_PERMISSION_REQUESTED_KEY, localStoragePermissionRequested);
    }

    public void setLocalStoragePermissionRequested(boolean localStoragePermissionRequested) {
        applyEdit((SharedPreferences.Editor edit) -> putLocalStoragePermissionRequested(localStoragePermissionRequested, edit));
    }

    public boolean isLocalStoragePermissionRequested() {
        return getPreferences().getBoolean(LOCAL_STORAGE_PERMISSION_REQUESTED_KEY, false);
    }

    private static void putFirmwareUpdateUrl(String url, SharedPreferences.Editor editor) {
        editor.putString(FIRMWARE_URL_KEY, url);
    }

    /**
     * Changing the current URL does not add the old one to the previous-URL set; callers maintain
     * that set separately.
     */
    public void setFirmwareUpdateUrl(String url) {
        applyEdit((SharedPreferences.Editor edit) -> putFirmwareUpdateUrl(url, edit));
    }

    public String getFirmwareUpdateUrl() {
        // Falls back to a built-in address when nothing is stored, which includes after clearAll.
        return getPreferences().getString(FIRMWARE_URL_KEY, "https://update.vendor.example:8443");
    }

    private static void putFirmwareUpdatePreviousUrls(Set<String> urls, SharedPreferences.Editor editor) {
        editor.putStringSet(FIRMWARE_URL_KEY_PREVIOUS, urls);
    }

    public void setFirmwareUpdatePreviousUrls(Set<String> urls) {
        applyEdit((SharedPreferences.Editor edit) -> putFirmwareUpdatePreviousUrls(urls, edit));
    }

    /**
     * Returns a new empty HashSet when nothing is stored, so callers get a non-null set either
     * way.
     */
    public Set<String> getFirmwareUpdatePreviousUrls() {
        return getPreferences().getStringSet(FIRMWARE_URL_KEY_PREVIOUS, new HashSet<>());
    }


    private static void putAppUpdateUrl(String url, SharedPreferences.Editor editor) {
        editor.putString(APP_URL_KEY, url);
    }

    public void setAppUpdateUrl(String url) {
        applyEdit((SharedPreferences.Editor edit) -> putAppUpdateUrl(url, edit));
    }

    public String getAppUpdateUrl() {
        // Lookup order: the stored value, then the JVM system property named in the call, then the
        // built-in address; the property is read again on each call.
        return getPreferences().getString(APP_URL_KEY, System.getProperty("com.selnobex.stubs.appupdate.url", "https://www.vendor.example/support/software/app/app_update.json"));
    }

    private static void putAppUpdatePreviousUrls(Set<String> urls, SharedPreferences.Editor editor) {
        editor.putStringSet(APP_URL_KEY_PREVIOUS, urls);
    }

    public void setAppUpdatePreviousUrls(Set<String> urls) {
        applyEdit((SharedPreferences.Editor edit) -> putAppUpdatePreviousUrls(urls, edit));
    }

    public Set<String> getAppUpdatePreviousUrls() {
        // Non-null like the firmware variant: a new empty HashSet when nothing is stored.
        return getPreferences().getStringSet(APP_URL_KEY_PREVIOUS, new HashSet<>());
    }

    /**
     * Defaults to false and is among the keys clearAll removes, so the warning counts as unseen
     * again afterward.
     */
    public boolean isRawRotateWarningShown() {
        return getPreferences().getBoolean(RAW_ROTATE_WARNING, false);
    }

    /**
     * Takes no value parameter, so it matches Action1 directly as a method reference in the setter
     * below.
     */
    private static void putRawRotateWarningShown(SharedPreferences.Editor editor) {
        editor.putBoolean(RAW_ROTATE_WARNING, true);
    }

    // Always stores true; the argument is not used.
    public void setRawRotateWarningShown(boolean isRawRotateWarningShown) {
        applyEdit(AppPreferences::putRawRotateWarningShown);
    }

    public ViewMode getViewMode() {
        // Stored by enum name, not ordinal, so reordering ViewMode is harmless but renaming a
        // stored constant makes valueOf throw IllegalArgumentException; the default is LIST.
        return ViewMode.valueOf(getPreferences().getString(VIEW_MODE, ViewMode.LIST.name()));
    }

    private static void putViewMode(ViewMode viewMode, SharedPreferences.Editor editor) {
        editor.putString(VIEW_MODE, viewMode.name());
    }

    public void setViewMode(ViewMode viewMode) {
        applyEdit((SharedPreferences.Editor edit) -> putViewMode(viewMode, edit));
    }

    /**
     * Incremental, backup and social-media features default to enabled and the job feature to
     * disabled; clearAll removes none of these keys.
     */
    public boolean isIncrementalFeatureEnabled() {
        return getPreferences().getBoolean(FEATURE_INCREMENTAL_KEY, true);
    }

    private static void putIncrementalFeature(boolean enabled, SharedPreferences.Editor editor) {
        editor.putBoolean(FEATURE_INCREMENTAL_KEY, enabled);
    }

    public void setIncrementalFeatureEnabled(boolean enabled) {
        applyEdit((SharedPreferences.Editor edit) -> putIncrementalFeature(enabled, edit));
    }

    public boolean isBackupFeatureEnabled() {
        return getPreferences().getBoolean(FEATURE_BACKUP_KEY, true);
    }

    private static void putBackupFeature(boolean enabled, SharedPreferences.Editor editor) {
        editor.putBoolean(FEATURE_BACKUP_KEY, enabled);
    }

    public void setBackupFeatureEnabled(boolean enabled) {
        applyEdit((SharedPreferences.Editor edit) -> putBackupFeature(enabled, edit));
    }

    public boolean isSocialMediaFeatureEnabled() {
        return getPreferences().getBoolean(FEATURE_SOCIAL_MEDIA_KEY, true);
    }

    public boolean isJobFeatureEnabled() {
        return getPreferences().getBoolean(FEATURE_JOB_KEY, false);
    }

    private static void putJobFeature(boolean enabled, SharedPreferences.Editor editor) {
        editor.putBoolean(FEATURE_JOB_KEY, enabled);
    }

    public void setJobFeatureEnabled(boolean enabled) {
        applyEdit((SharedPreferences.Editor edit) -> putJobFeature(enabled, edit));
    }

    /**
     * Defaults to false and is kept across clearAll.
     */
    public boolean isIncrementalUpdatedShown() {
        return getPreferences().getBoolean(INCREMENTAL_UPDATED_SHOWN_KEY, false);
    }

    private static void putIncrementalUpdatedShown(boolean isIncrementalUpdatedShown, SharedPreferences.Editor editor) {
        editor.putBoolean(INCREMENTAL_UPDATED_SHOWN_KEY, isIncrementalUpdatedShown);
    }

    public void setIncrementalUpdatedShown(boolean isIncrementalUpdatedShown) {
        applyEdit((SharedPreferences.Editor edit) -> putIncrementalUpdatedShown(isIncrementalUpdatedShown, edit));
    }

    /**
     * Defaults to false and is kept across clearAll.
     */
    public boolean isHuaweiBatteryDialogDismissed() {
        return getPreferences().getBoolean(DONT_SHOW_HUAWEI_BATTERY_DIALOG, false);
    }

    private static void putHuaweiBatteryDialogDismissed(boolean huaweiBatteryDialogDismissed, SharedPreferences.Editor editor) {
        editor.putBoolean(DONT_SHOW_HUAWEI_BATTERY_DIALOG, huaweiBatteryDialogDismissed);
    }

    public void setHuaweiBatteryDialogDismissed(boolean huaweiBatteryDialogDismissed) {
        applyEdit((SharedPreferences.Editor edit) -> putHuaweiBatteryDialogDismissed(huaweiBatteryDialogDismissed, edit));
    }

    /**
     * Not static, unlike the other put helpers, because it needs the instance's Gson to turn the
     * response into JSON.
     */
    private void putAppUpdatePending(AppVersionUpdateResponse data, SharedPreferences.Editor editor) {
        editor.putString(APP_UPDATE_PENDING, gson.toJson(data));
    }

    public void setAppUpdatePending(AppVersionUpdateResponse data) {
        applyEdit((SharedPreferences.Editor edit) -> putAppUpdatePending(data, edit));
    }

    public AppVersionUpdateResponse getAppUpdatePending() {
        // With nothing stored the string is null and Gson's fromJson returns null, so callers must
        // handle a missing pending update; clearAll removes the key.
        return gson.fromJson(getPreferences().getString(APP_UPDATE_PENDING, null), AppVersionUpdateResponse.class);
    }

    private static void putAlertTemperatureShown(DeviceInfo.TemperatureStatus status, SharedPreferences.Editor editor) {
        // Records the temperature status by its ordinal.
        editor.putInt(ALERT_TEMPERATURE_SHOWN_KEY, status.ordinal());
    }

    public void setAlertTemperatureShown(DeviceInfo.TemperatureStatus status) {
        applyEdit((SharedPreferences.Editor edit) -> putAlertTemperatureShown(status, edit));
    }

    private static void removeAlertTemperatureShown(SharedPreferences.Editor editor) {
        editor.remove(ALERT_TEMPERATURE_SHOWN_KEY);
    }

    /**
     * Removes the key instead of storing NORMAL; the getter then returns NORMAL through its
     * default.
     */
    public void clearAlertTemperatureShown() {
        applyEdit(AppPreferences::removeAlertTemperatureShown);
    }

    public DeviceInfo.TemperatureStatus getAlertTemperatureShown() {
        // Defaults to NORMAL; an ordinal beyond TemperatureStatus.values() throws when indexing
        // the array.
        int statusOrdinal = getPreferences().getInt(ALERT_TEMPERATURE_SHOWN_KEY, DeviceInfo.TemperatureStatus.NORMAL.ordinal());
        return DeviceInfo.TemperatureStatus.values()[statusOrdinal];
    }

    /**
     * Names the file after the application context's package and opens it private to the app; the
     * fallback to the given context's package runs only when getApplicationContext returns null.
     */
    private SharedPreferences getPreferences() {
        if (context.getApplicationContext() != null) {
            return context.getSharedPreferences(context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        } else {
            return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    /**
     * All writes funnel through here: one editor per call, the action fills it, then apply
     * commits. apply updates the in-memory values at once and writes to disk in the background, so
     * a getter called right after sees the new value, but no success result is reported.
     */
    private void applyEdit(Action1<SharedPreferences.Editor> editorAction) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editorAction.call(editor);
        editor.apply();
    }

}
