package com.selnobex.eagle_eye.app.domain.cache;

import static com.selnobex.eagle_eye.app.domain.AppGraph.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.MainFileOperationService;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Help from the settings list with no web access: the device's own help PDF, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class HelpManagerTest {

    private HummingBirdDeviceStateModel device;
    private ActivityController<SettingsActivity> screen;
    private ServiceController<MainFileOperationService> service;

    @After
    public void close() {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        service.destroy();
        device.disconnect();
        DeviceStandIn.stop();
    }

    @Test
    public void withoutWebAccessTheDevicesHelpPdfInTheAppLanguageOpensAndNoneGivesTheRemovedNotice() throws Exception {
        File root = Files.createTempDirectory("hb-device").toFile();
        File help = new File(root, "internal/Help");
        help.mkdirs();
        Files.write(new File(help, "Manual_DE.pdf").toPath(), "%PDF de".getBytes());
        Files.write(new File(help, "Manual_EN.pdf").toPath(), "%PDF en".getBytes());
        DeviceStandIn.setLongPollTimeout(1000);
        int port = DeviceStandIn.start(root);
        device = AppGraph.get(HummingBirdDeviceStateModel.class);
        device.fakeConnect("127.0.0.1:" + port);
        waitUntil(() -> device.getConnectionState() != null && device.getDeviceName() != null
                && device.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);
        // Registration skipped: the screen stays open rather than sending the user to it
        device.setSkipRegistration(true);
        // FileOperationServiceRunner starts this service on each change of the operation list
        service = Robolectric.buildService(MainFileOperationService.class).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        screen = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(app)).setup();
        View list = find(SettingsFragment.class).getView();
        waitUntil(() -> list.findViewById(R.id.settings_help).isShown());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens started so far are not of interest
        }

        list.findViewById(R.id.settings_help).performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertEquals("%PDF en", new String(Files.readAllBytes(new File(pdf.getData().getPath()).toPath())));

        // No help in the app's language on the device: the notice that it was removed
        new File(help, "Manual_EN.pdf").delete();
        list.findViewById(R.id.settings_help).performClick();
        waitUntil(() -> find(AlertFragmentDialog.class) != null);
        AlertFragmentDialog notice = find(AlertFragmentDialog.class);
        assertTrue(notice.getDialog().isShowing());
        assertEquals(app.getString(R.string.dialog_help_file_error_message, device.getDeviceName()),
                ((TextView) notice.getDialog().findViewById(R.id.alert_message)).getText().toString());
    }

    private <T extends Fragment> T find(Class<T> type) throws Exception {
        waitUntil(() -> screen.get().getSupportFragmentManager().getFragments().size() > 0);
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
}
