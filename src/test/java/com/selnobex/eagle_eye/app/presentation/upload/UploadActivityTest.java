package com.selnobex.eagle_eye.app.presentation.upload;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitLaidOut;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeFragment;
import com.selnobex.eagle_eye.app.presentation.splash.page.SplashFragment;

import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Another app asks for a file (GET_CONTENT) and the system offers UploadActivity: it shows the
 * splash page until the device is ready, then the explorer page; the user picks a file on the
 * device and confirms, and the screen hands the file back to the asking app and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class UploadActivityTest {

    @Test
    public void pickedDeviceFileGoesBackToTheAskingApp() throws Exception {
        // A new user onboards with the device connected (the app stores the registration on it), then unplugs it
        ExplorerStart start = new ExplorerStart();
        start.startDevice();
        HummingBirdDeviceStateModel device = start.model;
        device.disconnect();
        try {
            Intent ask = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            List<ResolveInfo> offered = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(ask, 0);
            assertEquals(UploadActivity.class.getName(), offered.get(0).activityInfo.name);

            UploadActivity upload = Robolectric.buildActivity(UploadActivity.class,
                    ask.setClassName(RuntimeEnvironment.getApplication(), offered.get(0).activityInfo.name)).setup().get();
            // No device yet: the splash page; once the device is ready, the explorer page
            waitUntil(() -> upload.getSupportFragmentManager().findFragmentById(R.id.upload_fragment_container)
                    instanceof SplashFragment);
            device.fakeConnect("127.0.0.1:" + start.port);
            waitUntil(() -> upload.getSupportFragmentManager().findFragmentById(R.id.upload_fragment_container)
                    instanceof HomeFragment);
            assertTrue(upload.findViewById(R.id.toolbar).isShown());
            RecyclerView recycler = upload.findViewById(R.id.home_explorer_recycler);
            waitLaidOut(() -> ExplorerStart.names(recycler).contains("notes.txt"));
            ExplorerStart.clickItem(recycler, "notes.txt");
            waitLaidOut(() -> upload.findViewById(R.id.bottom_panel_accept_decline_button_confirm) != null
                    && upload.findViewById(R.id.bottom_panel_accept_decline_button_confirm).isShown());
            upload.findViewById(R.id.bottom_panel_accept_decline_button_confirm).performClick();

            waitUntil(upload::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
            Intent result = shadowOf(upload).getResultIntent();
            assertTrue((result.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(result.getData())) {
                assertEquals("field notes", new String(in.readAllBytes()));
            }
        } finally {
            start.stopDevice();
        }
    }
}
