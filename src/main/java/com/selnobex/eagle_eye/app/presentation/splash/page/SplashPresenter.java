/*
 * Runs the splash screen while the app waits for the device, then sends the user to onboarding or
 * the main screen. initSplash starts two watchers, one on connection state and one on
 * firmware-upgrade status, both held as named subscriptions in the helper so they are never
 * started twice. It then either resumes a reset progress bar, shows the firmware-update screen, or
 * shows the connecting screen with a one-second ticker that paces the hints. When the connection
 * state reaches INITIATED, the ticker is cancelled, "Ready" shows for two seconds, and
 * handleEndSplash picks the next screen from preferences and the user's registration data.
 * Event-bus handlers react to dialog results and USB permission answers.
 */
package com.selnobex.eagle_eye.app.presentation.splash.page;

import android.util.Pair;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.files.UserInfoValidator;
import com.selnobex.eagle_eye.app.domain.common.helper.StorageSizeFormatter;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.eagle_eye.app.domain.model.entities.LogsResponse;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus.UpgradeState;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.ConnectionFailedPositiveEvent;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.DisconnectEvent;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.IncorrectDatePositiveEvent;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.OpenStoreEvent;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.UsbAccessoryNegativeEvent;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.LogUtils;

import rx.Observable;
import rx.Single;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class SplashPresenter extends BasePresenter2<SplashView> {

    /**
     * Package-private so SplashPresenterInjector can assign it; the same holds for the four fields
     * below. All five must be set before onStart or attachView run.
     */
    HummingBirdDeviceStateModel deviceStateModel;

    UserInfoCache userModel;

    FileExplorerModel fileExplorerModel;

    USBConnectionModel usbConnectionModel;

    AppPreferences preferences;

    /**
     * When true, the connecting screen opens with a hint and connection-watch errors are only
     * logged. When false, it opens with no hint and those errors open the connection-failed
     * dialog. The timed hints in onConnectingTick ignore this flag.
     */
    private boolean canShowHints;

    @Override

    protected void onStart() {

        super.onStart();

        // In IP mode, initialisation waits for attachView instead, so it can first offer a
        // simulated connection.
        if(!preferences.isIpMode()) {

            initSplash();

        }

    }

    @Override

    public void attachView(SplashView view) {

        super.attachView(view);

        if(preferences.isIpMode()) {

            // Either ask for a simulated connection (simulateConnect then starts init two seconds
            // later) or fake-connect at once and start right away.
            if (deviceStateModel.needFakeConnect()) {

                getView().showSimulationPrompt();

            } else {

                deviceStateModel.fakeConnect();

                initSplash();

            }

        }

    }

    @Override

    protected void injectDependencies() {

        ComponentHolder.getUiComponent().inject(this);

    }

    public void setCanShowHints(boolean canShowHints) {

        this.canShowHints = canShowHints;

    }

    private void initSplash() {

        boolean isResetStarted = isResetStarted();

        // The upgrade flag comes from isConnectionEstablished, which only reads
        // preferences.isUpgradeStarted().
        boolean isUpgradeStarted = isConnectionEstablished();

        logger.debug("Init splash, reset is started: {}, " +

                "upgrade is started: {}", isResetStarted, isUpgradeStarted);



        // Both watchers start before a branch is chosen, so state changes are seen during the
        // reset progress, the firmware update and the connecting screen alike. Their name guards
        // make repeat calls from reconnect or simulateConnect harmless.
        subscribeToErrors();

        watchFirmwareUpgrade();



        // A pending reset takes priority over an upgrade in progress.
        if (isResetStarted) {

            restoreResetState();

        } else if (isUpgradeStarted) {

            // We're coming back to the app during FW Update

            getView().showFirmwareUpdate();

            deviceStateModel.checkFirmwareUpdate();

        } else {

            showConnectingToDevice();

        }

    }

    private void showConnectingToDevice() {

        logger.debug("showConnectingToDevice()");

        getView().showConnecting();



        // The opening hint differs by run: the first hint on the first run, the browse button on
        // later runs.
        if (canShowHints) {

            if (isFirstRun()) {

                showFirstHint();

            } else {

                showBrowseFilesButton();

            }

        }



        // Watch for hanging

        getHelper().subscribe("connecting to device",

                Observable.interval(1L, TimeUnit.SECONDS)

                        .onBackpressureBuffer()

                        .takeUntil(SplashPresenter::isTimeoutExceeded),

                this::onConnectingTick,

                this::onConnectingError

        );

    }



    /**
     * interval emits 0, 1, 2 and so on. takeUntil passes the first value above 30 and then
     * completes, so ticks 0 through 31 reach onConnectingTick, about 32 seconds in all.
     */
    private static Boolean isTimeoutExceeded(Long timeElapsed) {

        return timeElapsed > 30L;

    }



    /**
     * Tick n arrives about n+1 seconds after the ticker starts. First run: first hint at tick 15,
     * second hint at 22. Later runs: browse button at 15, first hint at 22, second hint at 30.
     */
    private void onConnectingTick(Long timeElapsed) {

        switch (timeElapsed.intValue()) {

            case 15:

                if (isFirstRun()) showFirstHint(); // Show for the 1st time 1st hint

                else showBrowseFilesButton(); // Show for the 2nd time

                break;

            case 22:

                if (isFirstRun()) showSecondHint(); // Show for the 1st time 2nd hint

                else showFirstHint(); // Show for the 2nd time 1st hint

                break;

            case 30:

                if (!isFirstRun()) showSecondHint(); // Show for the 2nd time 2nd hint

                break;

        }

    }



    private void onConnectingError(Throwable throwable) {

        logger.warn("Error while showing connection process.", throwable);

    }



    private void showFirstHint() {

        logger.debug("showFirstHint()");

        getView().showFirstHint();

    }



    private void showSecondHint() {

        logger.debug("showSecondHint()");

        getView().showSecondHint();

    }



    /**
     * After two seconds on "Ready", handleEndSplash(true) runs, and only this path checks the
     * user's registration.
     */
    private void showDeviceReady() {

        logger.debug("showDeviceReady()");

        getView().showReady();



        getHelper().subscribe(Observable.timer(2L, TimeUnit.SECONDS),

                this::onReadyTimeout,

                this::onDeviceReadyError

        );

    }



    private void onReadyTimeout(Long timeout) {

        handleEndSplash(true);

    }



    private void onDeviceReadyError(Throwable error) {

        logger.warn("Something went wrong during showing 'Ready'");

    }



    private void showBrowseFilesButton() {

        logger.debug("showBrowseFilesButton()");

        getView().showBrowseButton();

    }



    private void showConnectionFailedDialog() {

        logger.debug("showConnectionFailedDialog()");

        // The dialog's callback goes through the event bus, so onConnectionFailedDialogClosed
        // handles it like any other ConnectionFailedPositiveEvent.
        getView().showConnectionFailed(this::postConnectionFailedEvent);

    }



    private void postConnectionFailedEvent() {

        eventBus.post(new ConnectionFailedPositiveEvent());

    }



    @Subscribe

    public void onConnectionFailedDialogClosed(ConnectionFailedPositiveEvent event) {

        // On a later run with no reset, closing the dialog leaves the splash where it is.
        if (isFirstRun() || isResetStarted()) {

            // Connection failed on the first run or during a reset

            handleEndSplash(false);

        }



    }



    @Subscribe

    public void onDisconnect(DisconnectEvent event) {

        // Each of these three dialog events does the same thing: the first hint on the first run,
        // the browse button otherwise.
        showDeviceHint();

    }



    @Subscribe

    public void onDisconnect(IncorrectDatePositiveEvent event) {

        showDeviceHint();

    }



    @Subscribe

    public void onOpenStore(OpenStoreEvent event) {

        showDeviceHint();

    }



    /**
     * Leaves the splash without the registration check.
     */
    void finishSplash() {

        handleEndSplash(false);

    }



    void onNeedHelpClicked() {

        logger.debug("onNeedHelpClicked()");

        getView().showNeedHelp();



    }



    void onWebSupportClicked() {

        logger.debug("onWebSupportClicked()");

        getView().openUrl(R.string.help_url);

    }



    void checkUsbPermission() {

        deviceStateModel.checkIfUsbPermissionNeeded();

    }



    private void handleEndSplash(boolean forceRegistration) {

        // Runs on every path out of the splash, including the first-run path that opens no screen.
        fileExplorerModel.newLaunch();

        preferences.clearResetStartTime();



        // Read now, because the registration branch uses it only after userModel.getUserInfo()
        // delivers.
        boolean tutorialWatched = preferences.allTutorialsWatched();

        logger.debug("handleEndSplash({}), firstRun: {}, tutorialWatched: {}",

                forceRegistration, isFirstRun(), tutorialWatched);



        // forceRegistration comes only from the "Ready" timeout. finishSplash, the
        // failed-connection dialog and a rejected USB permission all pass false.
        if (forceRegistration) {

            getHelper().subscribe(userModel.getUserInfo(),

                    userInfo -> handleRegistrationResult(tutorialWatched, userInfo),

                    this::onRegistrationCheckError

            );

        } else if (!isFirstRun()) {

            if (preferences.allTutorialsWatched()) {

                getView().openMainScreen();

            } else {

                getView().openOnboarding();

            }

        } else {

            logger.warn("First launch, the file manager is not available");

            // Nothing to do here :(

        }

    }



    /**
     * The checks run in order and the first match wins. Example: not the first run, tutorials
     * watched, not registered, no skip flag, complete info: the device model registers the user
     * and the main screen opens.
     */
    private void handleRegistrationResult(boolean tutorialWatched, UserInfoDto userInfo) {

        if (isFirstRun() || !tutorialWatched) {

            getView().openOnboarding();

        } else if (userInfo.getRegistered()) {

            // The user has already registered

            getView().openMainScreen();

        } else if (deviceStateModel.isSkipRegistration()) {

            getView().openMainScreen();

        } else {

            boolean isIncomplete = UserInfoValidator.isIncomplete(userInfo);

            boolean isRegistered = userInfo.getRegistered() && userInfo.getOobeSent();

            if (isIncomplete || isRegistered) {

                getView().openOnboarding();

            } else {

                // Perform initial registration

                deviceStateModel.handleRegistration(userInfo);

                getView().openMainScreen();

            }

        }

    }



    private void onRegistrationCheckError(Throwable throwable) {

        logger.warn("Error while checking registration", throwable);

    }



    @Subscribe

    public void onUsbPermissionCancelled(final UsbAccessoryNegativeEvent event) {

        // When isRejected() is true, the USB link is marked disconnected with no retry and the
        // splash ends without the registration check. Otherwise the device model is told, so it
        // can show an explanation.
        if (event.isRejected()) {

            logger.debug("Finish activity");

            usbConnectionModel.setDisconnectedNoRetry();

            handleEndSplash(false);

        } else {

            logger.debug("User rejected permission request. Need to show an explanation");

            deviceStateModel.onPermissionRejected();

        }

    }



    void createLog(String languageCode) {

        logger.debug("createLogClicked()");

        // The "get_logs" name drops repeated taps while a request is still running.
        if (getHelper().isSubscribed("get_logs")) {

            // Logs are already requested

            return;

        }



        // The device log comes first, then it is zipped in a callable. An IOException from zipping
        // reaches onLogLoadError rather than being thrown.
        getHelper().subscribe("get_logs",

                deviceStateModel.loadHbLog(languageCode)

                        .flatMap(SplashPresenter::loadLogCallable)

                        .toObservable(),

                this::onLogsLoaded,

                this::onLogLoadError

        );



    }



    private static Single<LogsResponse> loadLogCallable(LogsResponse response){

        // fromCallable waits until subscription to zip, and turns a thrown IOException into an
        // error signal.
        return Single.fromCallable(() -> loadLogFile(response));

    }



    private static LogsResponse loadLogFile(LogsResponse logsResponse) throws IOException {

        return LogUtils.zipLogs(logsResponse);

    }



    private void onLogsLoaded(LogsResponse logsResponse) {

        // A missing file logs as size 0, and showLogFile still receives the null.
        long length = logsResponse.getLogFile() == null ? 0 : logsResponse.getLogFile().length();

        StorageSizeFormatter formatter = new StorageSizeFormatter();

        logger.debug("Logs loaded [{}], {}",

                formatter.formatSize(length), logsResponse.getLogFile());



        getView().showLogFile(logsResponse.getLogFile());

    }



    private void onLogLoadError(Throwable throwable) {

        logger.error("Error occurred while loading hb log: ", throwable.getCause());



        // Only a full disk is shown to the user; every other failure is only logged.
        if (AndroidUtils.isDiskFullError(throwable)) {

            ApiErrorDto.Type type = ApiErrorDto.Type.NOT_ENOUGH_SPACE;

            getView().showErrorDialog(type.getTitleId(), type.getMessageId());

        }

    }



    private void restoreResetState() {

        logger.debug("Try to restore reset state");

        showResetProgress(preferences.getResetStartTime());

    }



    /**
     * Progress is measured in seconds against a maximum of 110, starting from the seconds already
     * elapsed. Example: a reset that started 40 seconds ago starts at 40. Tick 70 gives 110, which
     * completes the stream. onResetFinished then runs, and after it showConnectingToDevice. If 110
     * or more seconds have already passed, the first tick (value 0) ends it at once.
     */
    private void showResetProgress(long startTime) {

        getView().setResetProgressMax(110);

        int startProgress = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime);

        getView().setProgress(startProgress);



        getHelper().subscribe(Observable.interval(1L, TimeUnit.SECONDS)

                        .takeUntil(aLong -> isResetComplete(startProgress, aLong))

                        .doOnCompleted(SplashPresenter.this::onResetFinished),

                aLong -> updateResetProgress(startProgress, aLong),

                this::onResetProgressError,

                this::showConnectingToDevice

        );

    }



    private static Boolean isResetComplete(int startProgress, Long currentProgress) {

        return startProgress + currentProgress >= 110L;

    }



    /**
     * Runs through doOnCompleted, so the forced connect and the cleared start time happen before
     * the completion handler shows the connecting screen.
     */
    private void onResetFinished() {

        logger.debug("Reset finished");

        // Tablet is not yet connected to the device

        if (!usbConnectionModel.isConnected()) {

            logger.debug("Connection is still not established. Force.");

            usbConnectionModel.tryToConnectImmediately();

        }

        preferences.clearResetStartTime();

    }



    private void updateResetProgress(int startProgress, Long currentProgress) {

        getView().setProgress(startProgress + currentProgress.intValue());

    }



    private void onResetProgressError(Throwable e) {

        logger.error("Error occurred while updating progress: ", e);

    }



    private boolean isResetStarted() {

        boolean isResetStarted = preferences.isResetStarted();

        logger.debug("isResetStarted: {}", isResetStarted);

        return isResetStarted;

    }



    void simulateConnect(String number) {

        // After fake-connecting with the given number, init runs again two seconds later, in place
        // of the direct init that attachView skipped.
        deviceStateModel.fakeConnect(number);



        getHelper().subscribe(Observable.timer(2L, TimeUnit.SECONDS),

                this::onInitRetry,

                this::onInitError

        );



    }



    private void onInitRetry(Long aLong) {

        initSplash();

    }



    private void onInitError(Throwable throwable) {

        logger.warn("Error while start init: ", throwable);

    }



    void reconnect() {

        // Disconnecting first means init starts again from a disconnected device.
        deviceStateModel.disconnect();

        initSplash();

    }



    private boolean isFirstRun() {

        return preferences.isFirstRun();

    }



    /**
     * Despite its name, this watches every connection-state change, not only errors.
     */
    private void subscribeToErrors() {

        if (getHelper().isSubscribed("errors subscription")) {

            // Already watching :)

            return;

        }



        getHelper().subscribe("errors subscription",

                deviceStateModel.subscribeToConnectionState(),

                this::onConnectionStateChanged,

                this::onConnectionWatchError

        );

    }



    private void onConnectionStateChanged(HbConnectionStateDto hbConnectionState) {

        logger.debug("Connection state changed: {}", hbConnectionState);

        // During a reset, every state except CONNECTED is dropped. CONNECTED clears the reset
        // start time and then goes through the switch below.
        if (isResetStarted()) {

            // Ignore connect/disconnect during reset process

            if (hbConnectionState.getState() != HbConnectionStateDto.State.CONNECTED) {

                return;

            }

            // Connection established. Clear reset state

            preferences.clearResetStartTime();

        }



        switch (hbConnectionState.getState()) {

            // CONNECTED falls through to DISCONNECTED. Both go back to the connecting screen only
            // if the device was INITIATED before and no upgrade has started.
            case CONNECTED:

            case DISCONNECTED:

                if (hbConnectionState.getPreviousState() == HbConnectionStateDto.State.INITIATED

                        && !isConnectionEstablished()) {

                    // Device was ready, but it is not connected anymore

                    showConnectingToDevice();

                }

                break;

            case INITIATED:

                // Stops the hint ticker, since the device is ready.
                unsubscribeFromConnectionState(

                        "watchConnectionState() -> " + HbConnectionStateDto.State.INITIATED.name());



                if (!preferences.isUpgradeStarted()) {

                    // Show the ready dialog if FW update is not in progress

                    showDeviceReady();

                }

                break;

            case WRONG_API_DATE:

            case WRONG_API_VERSION:

                // Only stops the hint ticker; no screen change is made here.
                unsubscribeFromConnectionState(hbConnectionState.getState().name());

                break;

            default:

                break;

        }

    }



    private void onConnectionWatchError(Throwable throwable) {

        logger.warn("Error while watching connection state", throwable);

        // With hints off, a failed watch opens the connection-failed dialog; with hints on, it is
        // only logged.
        if (!canShowHints) {

            showConnectionFailedDialog();

        }

    }



    private void watchFirmwareUpgrade() {

        if (getHelper().isSubscribed("firmware upgrade subscription")) {

            return;

        }

        // Status is reduced to its state and repeats are dropped. scan then pairs each state with
        // the one before, seeded and first emitted as (IDLE, IDLE), so each item carries a
        // transition. debounce passes a pair only after two quiet seconds. Example: IN_PROGRESS
        // then IDLE within two seconds delivers only (IN_PROGRESS, IDLE), which still shows that
        // the update ended.
        getHelper().subscribe("firmware upgrade subscription",

                deviceStateModel.observeFirmwareUpgradeStatus()

                        .concatMap(SplashPresenter::toUpgradeStateObservable)

                        .distinctUntilChanged()

                        .scan(new Pair<>(UpgradeState.IDLE, UpgradeState.IDLE), SplashPresenter::pairWithState)

                        .debounce(2000L, TimeUnit.MILLISECONDS),

                this::onFirmwareStateChanged,

                this::onFirmwareWatchError

        );

    }



    private static Observable<UpgradeState> toUpgradeStateObservable(UpgradeStatus status) {

        return Observable.just(status.getState());

    }



    private static Pair<UpgradeState, UpgradeState> pairWithState(

            Pair<UpgradeState, UpgradeState> pair,

            UpgradeState state

    ) {

        return new Pair<>(pair.second, state);

    }



    private void onFirmwareStateChanged(Pair<UpgradeState, UpgradeState> upgradeState) {

        logger.debug("FW Update state: {} -> {}", upgradeState.first, upgradeState.second);



        // Fires on leaving IN_PROGRESS for any other state, for example (IN_PROGRESS, FAILED) as
        // well as (IN_PROGRESS, IDLE).
        if (upgradeState.second != UpgradeState.IN_PROGRESS && upgradeState.first == UpgradeState.IN_PROGRESS) {

            // We waited for the end of an update. Let's try to establish connection.

            logger.debug("Update is not more in progress, try to connect");

            this.usbConnectionModel.tryToConnectImmediately();

        }

    }



    private void onFirmwareWatchError(Throwable throwable) {

        logger.warn("Error while observing update status: ", throwable);

    }



    /**
     * Cancels only the "connecting to device" hint ticker; the tag is only logged, and the state
     * watch keeps running.
     */
    void unsubscribeFromConnectionState(String tag) {

        logger.debug("unsubscribeFromConnectionState({})", tag);

        getHelper().unsubscribe("connecting to device");

    }



    private void showDeviceHint() {

        if (isFirstRun()) showFirstHint();

        else showBrowseFilesButton();

    }



    /**
     * Returns the upgrade-started flag. initSplash and the CONNECTED/DISCONNECTED branch use it as
     * their "upgrade in progress" check.
     */
    private boolean isConnectionEstablished() {

        return preferences.isUpgradeStarted();

    }

}
