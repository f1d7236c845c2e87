/*
 * Manages one USB accessory link to native muxer code and publishes its state as UsbDeviceState
 * values. tryToFindDevice matches an attached accessory by manufacturer and model and checks
 * permission. It then queues setFd, which opens a descriptor and calls tryToMapPort. tryToMapPort
 * listens for the port result that startMuxer produces from native start and mapPort. connect and
 * disconnect publish states and start or stop the accessory service. Detach events go through
 * linkDownCallback to closeAllFd. Native log lines arrive in nativeLog and are replayed to a
 * separate logger.
 */
package com.selnobex.eagle_eye.app.data.usb;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.usb.exceptions.UsbBaseError;
import com.selnobex.eagle_eye.app.data.usb.exceptions.UsbException;
import com.selnobex.eagle_eye.app.data.usb.exceptions.UsbFailure;
import com.selnobex.eagle_eye.app.data.usb.exceptions.UsbIoException;
import com.selnobex.eagle_eye.app.data.usb.state.UsbDeviceState;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class USBConnectionManager {

  private static final Logger LOG = LoggerFactory.getLogger("USBConnectionManager");

  private static final Logger NDK_LOG = LoggerFactory.getLogger("NDK");

  Context context;
  AppPreferences deviceState;

  /**
   * A BehaviorSubject, so new observers get the latest state at once and isConnected can read the
   * current value.
   */
  private final rx.subjects.BehaviorSubject<UsbDeviceState> connectionSubject;
  private final rx.subjects.BehaviorSubject<String> nativeLogSubject;
  private final RxHelper subscriptions = new RxHelper();
  private ParcelFileDescriptor parcelFileDescriptor;
  /**
   * Created fresh for each mapping attempt and nulled after the first result; startMuxer
   * disconnects if it finds it null.
   */
  private rx.subjects.PublishSubject<Integer> muxerPortSubject;
  private UsbAccessory accessory;
  /**
   * Set on a successful open and cleared on a processed detach; lets early detach events be
   * ignored while attached.
   */
  private boolean accessoryAttached;

  public USBConnectionManager() {
    nativeLogSubject = rx.subjects.BehaviorSubject.create();
    connectionSubject = rx.subjects.BehaviorSubject.create();
    // Queued work is set to run on one executor thread named USB_thread.
    subscriptions.setScheduler(rx.schedulers.Schedulers.from(Executors.newSingleThreadExecutor(r -> new Thread(r, "USB_thread"))));
    subscriptions.add(rx.Observable.fromCallable((Callable<Void>) () -> {
      LOG.debug("Thread: {}", Thread.currentThread());
      initLogger(32);
      return null;
    }));

    // Native lines are buffered under backpressure and written to the NDK logger on a newThread
    // scheduler.
    subscriptions.add(nativeLogSubject.asObservable().onBackpressureBuffer(), NDK_LOG::info, e -> {
      NDK_LOG.error("Error while getting NDK logs", e);
    }, rx.schedulers.Schedulers.newThread());
  }

  public rx.Observable<UsbDeviceState> observeDeviceConnection() {
    return connectionSubject.asObservable();
  }

  /**
   * A positive port counts as connected and starts the service. Zero or a negative code such as -1
   * publishes a non-connected state and stops it.
   */
  public void connect(int port) {
    connectionSubject.onNext(new UsbDeviceState(port, false));

    if (port > 0) {
      startConnectionService();
    } else {
      stopConnectionService();
    }
  }

  /**
   * Code 0 is what isConnected treats as not connected; processState travels in the published
   * state.
   */
  public void disconnect(boolean processState) {
    connectionSubject.onNext(new UsbDeviceState(0, processState));
    stopConnectionService();
  }

  public void startConnectionService() {
    UsbAccessoryService.Companion.startService(context);
  }

  public void stopConnectionService() {
    UsbAccessoryService.Companion.stopService(context);
  }

  public boolean isUsbAccessoryAttached() {
    return accessoryAttached;
  }

  public void onUsbAccessoryAttached() {
    LOG.debug("Got attached event");
    accessoryAttached = true;
  }

  /**
   * With a null context, timeFromLaunch stays 3000, which is not below 3000, so the detach is
   * always processed. With a context, a detach 1200 ms after start is ignored only if an attach
   * was recorded.
   */
  public void onUsbAccessoryDetached(Context context) {
    long timeFromLaunch = 3000;
    if (context != null) {
      timeFromLaunch = System.currentTimeMillis() - HummingbirdApplication.getInstance(context).getStartTime();
    }
    if (timeFromLaunch < 3000) {
      LOG.debug("Detached event came too soon..");
      if (accessoryAttached) {
        LOG.debug("Accessory just attached. Ignore detach");
        return;
      }
      LOG.debug("Accessory is not attached. Process detached event");
    } else {
      LOG.debug("Got detached event");
    }
    accessoryAttached = false;
    linkDownCallback();
  }

  /**
   * Returns true whenever it does not throw, even if nothing matched. Missing permission throws
   * UsbException after requesting it, or UsbIoException when requestPermission is false. Only the
   * first match is opened, asynchronously through setFd.
   */
  public boolean tryToFindDevice(boolean fastConnect, boolean requestPermission) throws UsbException, UsbIoException {
    UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    boolean accessoryConnected = false;
    UsbAccessory[] accessories = usbManager.getAccessoryList();
    if (accessories != null) {
      for (UsbAccessory usbAccessory : accessories) {
        LOG.debug("accessory: {}", usbAccessory.getManufacturer());
        if (TextUtils.equals(usbAccessory.getManufacturer(), "LaCie")
            && TextUtils.equals(usbAccessory.getModel(), "hummingbird")) {
          accessoryConnected = true;

          if (!usbManager.hasPermission(usbAccessory)) {
            if (requestPermission) {
              usbManager.requestPermission(usbAccessory,
                  LauncherActivity.createUsbPermissionIntent(context));
              LOG.warn("Seagate accessory is found. Permission requested");
              throw new UsbException();
            } else {
              LOG.warn("Seagate accessory is found. Permission is needed");
              throw new UsbIoException();
            }
          }

          setFd(usbManager, usbAccessory, fastConnect);
          break;
        }
      }
    }
    // When preferences report IP mode, a missing accessory leaves the published state untouched.
    if (!accessoryConnected && !deviceState.isIpMode()) {
      LOG.debug("Accessory not found. Stop trying to connect");
      onUsbAccessoryDetached(context);
      disconnect(false);
    }
    return true;
  }

  /**
   * Uses the same match rule as tryToFindDevice; true only for a matching accessory that lacks
   * permission, false when none is attached.
   */
  public boolean isNeedToRequestPermission() {
    UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    UsbAccessory[] accessories = usbManager.getAccessoryList();
    if (accessories != null) {
      for (UsbAccessory usbAccessory : accessories) {
        LOG.debug("accessory: {}", usbAccessory.getManufacturer());
        if (TextUtils.equals(usbAccessory.getManufacturer(), "LaCie")
            && TextUtils.equals(usbAccessory.getModel(), "hummingbird")) {
          return !usbManager.hasPermission(usbAccessory);
        }
      }
    }
    return false;
  }

  /**
   * Only the first value counts. A positive port passes through, -1 becomes UsbFailure and other
   * non-positive values become UsbBaseError. No value within 10 seconds times out. Errors close
   * the descriptors, report the exception, publish disconnect and process a detach with null
   * context. The listener is attached before startMuxer because a PublishSubject does not replay
   * values.
   */
  private void tryToMapPort(boolean fastConnect) {
    muxerPortSubject = rx.subjects.PublishSubject.create();
    subscriptions.subscribe(muxerPortSubject.flatMap(muxerPort -> {
      if (muxerPort > 0) {
        return rx.Observable.just(muxerPort);
      } else if (muxerPort == -1) {
        return rx.Observable.error(new UsbFailure());
      }
      return rx.Observable.error(new UsbBaseError());
    }).take(1).timeout(10L, TimeUnit.SECONDS), muxerPort -> {
      LOG.debug(muxerPort > 0 ? "Mapped to {}" : "Failed to map port: {}.", muxerPort);
      // Publishes the mapped port, which starts the accessory service.
      connect(muxerPort);
      if (muxerPort <= 0) {
        closeAllFd();
      }
      muxerPortSubject = null;
    }, e -> {
      LOG.warn("Error while trying to init muxer", e);
      closeAllFd();
      com.crashlytics.android.Crashlytics.logException(e);
      disconnect(false);
      onUsbAccessoryDetached(null);
    });
    startMuxer(fastConnect);
  }

  private void startMuxer(boolean fastConnect) {
    // Waits 200 ms for fast connect, 50 ms otherwise. A zero from native start maps port 80 and
    // emits the mapped port; a non-zero result is emitted unchanged, e.g. -1 becoming UsbFailure.
    subscriptions.add(rx.Observable.timer(fastConnect ? 200L : 50L, TimeUnit.MILLISECONDS).map(tick -> {
      if (parcelFileDescriptor == null) {
        LOG.warn("parcelFileDescriptor is null!");
        disconnect(true);
        return null;
      }
      // The descriptor is handed to native code before every start call.
      _setFd(parcelFileDescriptor.getFd());
      if (muxerPortSubject != null) {
        int result = start();
        muxerPortSubject.onNext(result == 0 ? mapPort(80) : result);
      } else {
        LOG.warn("muxerPortSubject is null, can not connect!");
        disconnect(true);
      }
      return null;
    }));
  }

  /**
   * Publishes the disconnect first, then closes descriptors 50 ms later.
   */
  private void linkDownCallback() {
    LOG.debug("Muxer down");
    onMuxerDown();
    subscriptions.add(rx.Observable.timer(50L, TimeUnit.MILLISECONDS), tick -> closeAllFd());
  }

  private void onMuxerDown() {
    subscriptions.add(rx.Observable.fromCallable((Callable<Void>) () -> {
      // Publishes only when the current code is positive, so repeated detaches emit no extra zero
      // states.
      if (isConnected()) {
        disconnect(false);
      } else {
        LOG.debug("USB is already disconnected. Nothing to do.");
      }
      return null;
    }));
  }

  /**
   * Native resources close before the Java descriptor. The accessory field is cleared only when a
   * descriptor was open. If close throws, both fields keep their values.
   */
  private void closeAllFd() {
    LOG.debug("closeAllFd()");
    closeNative();
    try {
      if (parcelFileDescriptor != null) {
        LOG.debug("Close current ParcelFilesDescriptor");
        parcelFileDescriptor.close();
        parcelFileDescriptor = null;
        accessory = null;
      }
    } catch (IOException e) {
      LOG.warn("IOException", e);
    }
    LOG.debug("closeAllFd() done");
  }

  /**
   * Re-checks that the accessory is still listed before opening. If opening gives null, or a
   * descriptor different from one already held for an open accessory, everything is closed and the
   * open is retried once. With no descriptor it publishes disconnect; otherwise it records the
   * accessory, marks it attached and starts port mapping.
   */
  private void setFd(UsbManager usbManager, UsbAccessory usbAccessory, boolean fastConnect) {
    subscriptions.add(rx.Observable.fromCallable((Callable<Void>) () -> {
      LOG.debug("setFd() started, thread: {}", Thread.currentThread());
      if (!usbManager.hasPermission(usbAccessory)) {
        LOG.warn("No permission to accessory!");
      }
      if (usbManager.getAccessoryList() != null && Arrays.asList(usbManager.getAccessoryList())
          .contains(usbAccessory)) {
        ParcelFileDescriptor fd = usbManager.openAccessory(usbAccessory);
        if (fd == null || this.accessory != null && parcelFileDescriptor != null && parcelFileDescriptor.getFd()
            != fd.getFd()) {
          LOG.warn("It seems accessory is busy. Try to close it before opening again");
          closeAllFd();
          if (fd != null) {
            try {
              fd.close();
            } catch (IOException e) {
              LOG.warn("IOException", e);
            }
          }
          fd = usbManager.openAccessory(usbAccessory);
        }
        if (fd != null) {
          parcelFileDescriptor = fd;
        } else {
          LOG.warn("The new parcel file descriptor is null!");
        }
      } else {
        LOG.error("Accessory is not connected: {}", usbAccessory);
        parcelFileDescriptor = null;
      }
      if (parcelFileDescriptor == null) {
        LOG.warn("Couldn't open accessory. Unplug/Replug USB cable");
        disconnect(false);
        return null;
      }
      accessory = usbAccessory;
      LOG.debug("Accessory Added, fd: {}", parcelFileDescriptor.getFd());
      onUsbAccessoryAttached();
      tryToMapPort(fastConnect);
      return null;
    }));
  }

  /**
   * False until a state is published, and for codes 0 or below; true after, e.g., connect(4321).
   */
  private boolean isConnected() {
    return connectionSubject.hasValue() && connectionSubject.getValue().getCode() > 0;
  }

  /**
   * Expects four "~!~"-separated fields, decoded with the default charset. Levels 0-2 map to ERR,
   * 4 to WRN, 8 to INF and anything else, such as 3, to DBG. Example: "4~!~12~!~mux~!~up" becomes
   * "[WRN] [tid 12] - mux: up". Fewer fields or a non-numeric level is caught and logged with the
   * raw text.
   */
  public void nativeLog(byte[] logMessage) {
    final String logText = new String(logMessage);
    // fields: level, thread id, tag, message
    final String[] logs = logText.split("~!~");

    try {
      int loglevel = Integer.parseInt(logs[0]);
      switch (loglevel) {
        case 0:
        case 1:
        case 2:
          nativeLogSubject.onNext(String.format("[%s] [tid %s] - %s: %s", "ERR", logs[1], logs[2], logs[3]));
          break;
        case 4:
          nativeLogSubject.onNext(String.format("[%s] [tid %s] - %s: %s", "WRN", logs[1], logs[2], logs[3]));
          break;
        case 8:
          nativeLogSubject.onNext(String.format("[%s] [tid %s] - %s: %s", "INF", logs[1], logs[2], logs[3]));
          break;
        default:
          nativeLogSubject.onNext(String.format("[%s] [tid %s] - %s: %s", "DBG", logs[1], logs[2], logs[3]));
      }
      com.crashlytics.android.Crashlytics.log(logs[2] + ": " + logs[3]);
    } catch (Throwable e) {
      NDK_LOG.error("Can not parse native log message '" + logText + "': ", e);
    }
  }

  public native int start(); //return zero on success

  public native int mapPort(int port); //return mapped port

  public native void initLogger(int logLevel);

  public native void closeNative();

  public native void _setFd(int fd);
}
