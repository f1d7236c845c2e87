/*
 * Tracks whether the app is connected to the USB device and publishes each change as a
 * ConnectionState holding a connected flag and a local http address. Connection events from
 * USBConnectionManager, app-start hints and explicit calls all lead into tryToConnect or the
 * setDisconnected paths, which push new states into a replaying subject. An atomic in-progress
 * flag keeps attempts from overlapping; it is cleared when a state passes through
 * observeStateChanged or when an attempt throws. A tagged timer schedules a retry after a
 * disconnect, and each new attempt or no-retry disconnect cancels the pending one.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import com.crashlytics.android.Crashlytics;
import com.selnobex.eagle_eye.app.data.android.system.SystemStorage;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.usb.USBConnectionManager;
import com.selnobex.eagle_eye.app.data.usb.exceptions.UsbException;
import com.selnobex.eagle_eye.app.data.usb.exceptions.UsbIoException;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.entities.ConnectionState;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * State model for device and device connection state.
 */
public class USBConnectionModel {

  private static final Logger log = LoggerFactory.getLogger("USBConnectionModel");

  private static final String DEFAULT_SCHEME = "http";
  private static final String DEFAULT_DOMAIN = "127.0.0.1";
  private static final String TAG_CONNECTION = "connection";

  private static final int RETRY_DELAY = 14; // Delay before reconnection, sec

  private final RxHelper rxHelper = new RxHelper();

  USBConnectionManager usbConnectionManager;

  AppPreferences preferencesManager;

  SystemStorage androidDeviceManager;

  /**
   * Set by tryToConnect before searching for the device and cleared by stopConnectionProgress;
   * while it is true, further tryToConnect calls return true without doing anything.
   */
  private final AtomicBoolean isInProgress = new AtomicBoolean(false);

  /**
   * Replays the latest state to new subscribers; hasValue() stays false until the first state is
   * pushed, which onApplicationAttach uses to tell a fresh start.
   */
  private final BehaviorSubject<ConnectionState> deviceConnectionSubject = BehaviorSubject.create();
  private final PublishSubject<Void> permissionNeededSubject = PublishSubject.create();

  /**
   * Set when a duplicate attach event arrives while already connected; from then on an attach
   * during reset or firmware upgrade is ignored even if the accessory is not reported attached.
   */
  private boolean isFakeUsbAttachedVulnerable;

  public USBConnectionModel() {
    // Injection must come first because the subscription below uses usbConnectionManager.
    ComponentHolder.getAppComponent().inject(this);

    rxHelper.subscribe(
        usbConnectionManager.observeDeviceConnection(),
        connection -> {
          // A positive code is taken as the port of a live connection; otherwise the enabled flag
          // decides whether a delayed retry is scheduled.
          if (connection.getCode() > 0) {
            changedUsbConnectionState(connection.getCode(), true);
          } else {
            if (connection.getEnabled()) {
              setDisconnectedAndRetry();
            } else {
              setDisconnectedNoRetry();
            }
          }
        },
        deviceConnectionSubject::onError);
  }

  public Observable<ConnectionState> observeStateChanged() {
    // Every state that reaches a subscriber clears the in-progress flag, so without a subscriber
    // the flag set by tryToConnect is not cleared by normal states; an error also clears it and
    // disconnects the manager before passing on.
    return deviceConnectionSubject
        .doOnError((Action1<Throwable>) e -> {
          log.debug("Set isInProgress = false");
          log.warn("Warning while connection: ", e);
          stopConnectionProgress();
          usbConnectionManager.disconnect(false);
        })
        .map(state -> {
          log.debug("Set isInProgress = false");
          stopConnectionProgress();
          return state;
        });
  }

  public Observable<Void> subscribeToPermissionRequests() {
    return permissionNeededSubject.asObservable();
  }

  /**
   * Returns true in every branch except a real connection attempt, where it returns tryToConnect's
   * result. An attach is ignored during reset or firmware upgrade under the condition below, and
   * when the accessory is attached while the state already says connected; a start without attach
   * only seeds a disconnected state if no state exists yet.
   */
  public boolean onApplicationAttach(boolean isUsbAttached, boolean isAccessoryAttached) {
    log.debug("Let's get it started");
    if (isUsbAttached || isAccessoryAttached) {
      log.debug("App is started by USB connection");
      // check on fake attached event

      if (isResetOrFwUpdateStarted()
          && (isFakeUsbAttachedVulnerable || usbConnectionManager.isUsbAccessoryAttached())) {
        log.warn(
            "isFakeUsbAttachedVulnerable: {}; isUsbAccessoryAttached: {}; and reset or upgrade"
                + " started, so ignore ATTACHED event until progress finished",
            isFakeUsbAttachedVulnerable,
            usbConnectionManager.isUsbAccessoryAttached());
        return true;
      }

      // A subject with no value yet counts as not connected.
      boolean isCurrentlyConnected =
          deviceConnectionSubject.getValue() != null && deviceConnectionSubject.getValue().getConnected();

      log.debug(
          "Usb attached: {}, usb connected: {}",
          usbConnectionManager.isUsbAccessoryAttached(),
          deviceConnectionSubject.getValue());

      // Check if usb accessory already attached and of drive currently appears as connected.
      if (usbConnectionManager.isUsbAccessoryAttached() && isCurrentlyConnected) {
        log.debug("USB Accessory is already plugged. Seems to be false ATTACHED event, ignore");
        isFakeUsbAttachedVulnerable = true;
        Crashlytics.logException(new Exception("Got false ATTACHED event"));
        return true;
      }

      return tryToConnect(false);
    } else {
      if (!deviceConnectionSubject.hasValue()) {
        // App started by user. Wait some time for ATTACHED event and then try to connect if not
        // received
        if (isResetOrFwUpdateStarted()) {
          log.debug(
              "App started by user, but reset or fw upgrade is in progress. "
                  + "Wait for end of process.");
          setDisconnectedNoRetry();
        } else {
          log.debug(
              "App started by user. "
                  + "Wait some time for ATTACHED event and then try to connect if not received");

          setDisconnectedAndRetry();
        }
      }
      return true;
    }
  }

  public void onAccessoryPermissionNeeded() {
    log.debug("onAccessoryPermissionNeeded()");
    stopConnectionProgress();

    if (androidDeviceManager.isStorageAvailable()) {
      // request accessory permission only if device is charging. Otherwise it seems that
      // accessory is phantom
      permissionNeededSubject.onNext((Void) null);
    } else {
      log.debug("Device is not charging, so it seems the accessory is phantom");
    }
  }

  public void requestAccessoryPermission() {
    tryToConnect(true);
  }

  public void tryToConnectImmediately() {
    tryToConnect(false);
  }

  public boolean isUsbPermissionNeeded() {
    return usbConnectionManager.isNeedToRequestPermission();
  }

  public void stopConnectionService() {
    usbConnectionManager.stopConnectionService();
  }

  private void stopConnectionProgress() {
    isInProgress.set(false);
  }

  /**
   * Tries to establish new connection with the device synchronously. If the device is already
   * connected, re-emits the current state; if a connection is in progress, does nothing.
   */
  private boolean tryToConnect(boolean isNeedToRequestPermission) {
    log.debug("tryToConnect()");

    // Clearing the pending retry first keeps a stale timed attempt from following this one.
    cancelPosponedReconnect();

    if (deviceConnectionSubject.hasValue() && deviceConnectionSubject.getValue().getConnected()) {
      log.debug("Already connected, I remind you: {}", deviceConnectionSubject.getValue());
      // Re-pushing the same state lets subscribers react again and, through observeStateChanged,
      // clears the in-progress flag.
      deviceConnectionSubject.onNext(deviceConnectionSubject.getValue());
      return true;
    }

    if (isInProgress.get()) {
      log.debug("Connection is in progress. Nothing to do");
      return true;
    }

    isInProgress.set(true);
    log.debug("Look for the accessory..");

    try {
      // After a normal return the flag stays set; it is cleared only when a state later passes
      // through observeStateChanged.
      return usbConnectionManager.tryToFindDevice(false, isNeedToRequestPermission);
    } catch (UsbException e) {
      // Lets consider UsbException as an unrecoverable
      stopConnectionProgress();
      return false;
    } catch (UsbIoException e) {
      // UsbIoException possibly contains info about accessory access denied
      onAccessoryPermissionNeeded();
      return false;
    }
  }

  public void setPort(int port) {
    // A port of 0 or below emits a disconnected state with no address; a positive port emits a
    // connected state.
    changedUsbConnectionState(port, port > 0);
  }

  private void setDisconnected(boolean retry) {
    setPort(0);
    if (retry) {
      tryToConnectWithDelay();
    }
  }

  public void setDisconnectedAndRetry() {
    log.debug("setDisconnectedAndRetry()");
    setDisconnected(true);
  }

  public void setDisconnectedNoRetry() {
    log.debug("setDisconnectedNoRetry()");
    setDisconnected(false);
    // Cancelled after setPort so a retry scheduled earlier cannot reconnect.
    cancelPosponedReconnect();
  }

  public boolean isConnected() {
    boolean connected = false;
    if (deviceConnectionSubject.hasValue()
        && deviceConnectionSubject.getValue().getConnected()) {
      connected = true;
    }
    return connected;
  }

  public void onUsbAccessoryAttached() {
    usbConnectionManager.onUsbAccessoryAttached();
  }

  private void tryToConnectWithDelay() {
    log.debug("tryToConnect in {} seconds", RETRY_DELAY);
    // Runs tryToConnect(false) once, RETRY_DELAY seconds later, under the tag that
    // cancelPosponedReconnect removes.
    rxHelper.subscribeByTag(
        TAG_CONNECTION,
        Observable.timer(RETRY_DELAY, TimeUnit.SECONDS),
        tick -> tryToConnect(false),
        e -> log.warn("Error while trying to reconnect", e));
  }

  private void cancelPosponedReconnect() {
    // cancel delayed connection
    if (rxHelper.hasSubscription(TAG_CONNECTION)) {
      rxHelper.unsubscribe(TAG_CONNECTION);
      log.debug("Postponed reconnect has been cancelled");
    }
  }

  private void changedUsbConnectionState(int port, boolean connected) {
    String uri = null;
    if (port > 0) {
      HttpUrl.Builder builder = new HttpUrl.Builder();
      uri = builder.scheme(DEFAULT_SCHEME).host(DEFAULT_DOMAIN).port(port).build().toString();
      // remove the last '/' character
      uri = uri.substring(0, uri.length() - 1);
    }

    ConnectionState connectionState = new ConnectionState(connected, uri);
    deviceConnectionSubject.onNext(connectionState);
  }

  /**
   * Checks if device reset or firmware upgrade is in progress.
   *
   * @return true, if reset or upgrade process is in progress, otherwise false
   */
  private boolean isResetOrFwUpdateStarted() {
    log.debug(
        "isResetStarted: {}, isFwUpdateStarted: {}",
        preferencesManager.isResetStarted(),
        preferencesManager.isUpgradeStarted());
    return preferencesManager.isResetStarted() || preferencesManager.isUpgradeStarted();
  }
}
