package com.selnobex.eagle_eye.app.domain.cache;

import static com.selnobex.eagle_eye.app.domain.AppGraph.waitUntil;

import android.support.v4.app.Fragment;

import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.MainFileOperationService;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.stubs.device.DeviceStandIn;
import com.selnobex.stubs.servers.ServerStandIns;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * What the cache tests share: the firmware and app-update server stand-ins with an update on offer,
 * and the device stand-in connected in IP mode through the app's own device model, with the file
 * operation service running and the settings screen open.
 */
final class CacheStandIns {

    HummingBirdDeviceStateModel device;
    ServiceController<MainFileOperationService> service;
    ActivityController<SettingsActivity> screen;

    /** Starts the server stand-ins (before the app, which reads their addresses): firmware hb_1.2.0, app 9.0. */
    static void startUpdateServers() throws Exception {
        File firmwareFolder = Files.createTempDirectory("firmware").toFile();
        Files.write(new File(firmwareFolder, "hb_1.2.0.bin").toPath(), "firmware 1.2.0".getBytes());
        File apk = File.createTempFile("eagle-eye-9", ".apk");
        Files.write(apk.toPath(), new byte[4096]);
        ServerStandIns.startAll(firmwareFolder, Integer.MAX_VALUE - 1, "9.0", apk);
    }

    /**
     * Starts the device stand-in on root, connects the app's device model to it and waits until the
     * connection is INITIATED and ready holds; then starts the file operation service.
     */
    CacheStandIns connectDevice(File root, Callable<Boolean> ready) throws Exception {
        DeviceStandIn.setLongPollTimeout(1000);
        int port = DeviceStandIn.start(root);
        device = AppGraph.get(HummingBirdDeviceStateModel.class);
        device.fakeConnect("127.0.0.1:" + port);
        waitUntil(() -> device.getConnectionState() != null && ready.call()
                && device.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);
        // FileOperationServiceRunner starts this service on each change of the operation list
        service = Robolectric.buildService(MainFileOperationService.class).create().startCommand(0, 1);
        return this;
    }

    void openSettings() {
        // Registration skipped: the screen stays open rather than sending the user to it
        device.setSkipRegistration(true);
        screen = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
    }

    /** The shown fragment (or child fragment) of the given type on the settings screen, once it has any. */
    <T extends Fragment> T find(Class<T> type) throws Exception {
        waitUntil(() -> !screen.get().getSupportFragmentManager().getFragments().isEmpty());
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.isAdded()) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    void close() {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        service.destroy();
        device.disconnect();
        DeviceStandIn.stop();
    }
}
