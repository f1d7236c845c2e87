package com.selnobex.eagle_eye.app.presentation.splash.page;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.Onboarding;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.usb.USBDetachedReceiver;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.stubs.device.DeviceStandIn;
import com.selnobex.stubs.servers.ServerStandIns;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The splash the app shows while the device installs a firmware update: the user installs the
 * update from the explorer, the device takes it and is detached while it restarts to install it;
 * the splash that replaces the explorer waits on the update without connecting to the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SplashFirmwareWaitTest {

    @BeforeClass
    public static void startServers() throws Exception {
        File firmware = Files.createTempDirectory("firmware").toFile();
        Files.write(new File(firmware, "hb_1.2.0.bin").toPath(), "firmware 1.2.0".getBytes());
        ServerStandIns.startAll(firmware, Integer.MAX_VALUE - 1, "9.0", File.createTempFile("eagle-eye-9", ".apk"));
    }

    @AfterClass
    public static void stopServers() {
        DeviceStandIn.setUpdateId("");
        ServerStandIns.stopAll();
    }

    @Test
    public void waitsOnTheUpdateTheDeviceInstalls() throws Exception {
        DeviceStandIn.setUpdateId("hb_1.0.0");
        SplashScreens.attachDevice();
        int port = Integer.getInteger("com.selnobex.stubs.device.port");
        AppPreferences preferences = AppGraph.get(AppPreferences.class);
        HummingBirdDeviceStateModel device = AppGraph.get(HummingBirdDeviceStateModel.class);
        try {
            // Connected over USB, a new user onboards (the app stores the registration on the device)
            AppGraph.get(USBConnectionModel.class).tryToConnectImmediately();
            waitUntil(() -> device.getConnectionState() != null
                    && device.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED
                    && !device.getFileSources().isEmpty());
            Onboarding.walk(port);

            // The update found, downloaded and put on the device from the explorer's dialogs
            MainActivity main = ExplorerStart.openMain();
            AppGraph.get(FirmwareUpgradeManager.class).requestUpgrade(true, FirmwareUpgradeManager.UpgradeTrigger.BUTTON);
            waitUntil(() -> shown(main, "Upgrade_dialog") != null);
            ((MaterialDialog) shown(main, "Upgrade_dialog").getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            AppGraph.completeDownload();
            String ready = new AlertFragmentDialog().getDialogTag();
            waitUntil(() -> shown(main, ready) != null);
            AppGraph.waitForStoredFirmwareInfo();

            // "Install": the device takes the update and restarts to install it, detached before
            // the app hears its answer (the main looper runs on only until the app has asked)
            shown(main, ready).getDialog().findViewById(R.id.alert_positive).performClick();
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            long end = System.currentTimeMillis() + 30_000;
            while (!preferences.isUpgradeStarted() && System.currentTimeMillis() < end) {
                if (looper.isIdle()) {
                    Thread.sleep(10);
                } else {
                    looper.runOneTask();
                }
            }
            assertTrue(preferences.isUpgradeStarted());
            while (Onboarding.deviceGet(port, "/api/update/status").contains("\"none\"") && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            DeviceStandIn.stop();
            Context context = RuntimeEnvironment.getApplication();
            UsbManager usb = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            UsbAccessory accessory = usb.getAccessoryList()[0];
            shadowOf(usb).setAttachedUsbAccessory(null);
            new USBDetachedReceiver().onReceive(context, new Intent(UsbManager.ACTION_USB_ACCESSORY_DETACHED));

            // The app puts its splash in place of the explorer; the device, back from its restart
            // and attached, is left alone while the update's window runs
            Intent splash = SplashScreens.waitStarted(SplashActivity.class);
            assertTrue(main.isFinishing());
            DeviceStandIn.start(Files.createTempDirectory("hb-device").toFile(), port);
            shadowOf(usb).setAttachedUsbAccessory(accessory);
            SplashFragment page = SplashScreens.page(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
            looper.idle();
            assertEquals(View.VISIBLE, page.spinner.getVisibility());
            assertEquals(View.INVISIBLE, page.connectingText.getVisibility());
            assertTrue(device.isDisconnected());
            assertTrue(preferences.isUpgradeStarted());
        } finally {
            device.disconnect();
            DeviceStandIn.stop();
        }
    }

    private static DialogFragment shown(MainActivity main, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }
}
