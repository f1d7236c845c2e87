/*
 * Opens the device's info screen from a long tap on its drawer row. Robolectric only records the
 * start, so the test takes the recorded intent, checks that it targets InfoActivity and builds
 * that activity from it. It then waits until the screen shows the device root's name and the text
 * "100". The device is started before the test and stopped after it.
 */
package com.selnobex.eagle_eye.app.presentation.info;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.showsText;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The info screen of a device, opened from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class InfoActivityTest {

    private final ExplorerStart start = new ExplorerStart();

    @Before
    public void startDevice() throws Exception {
        start.startDevice();
    }

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void deviceInfoShowsTheDeviceFromTheDrawer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ExplorerStart.menuRow(ExplorerStart.openMain(), OpenableSource.Type.HUMMINGBIRD).performLongClick();
        // Runs the posted main-looper work so the long tap's activity start has been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());

        // setup() takes the activity through create, start and resume so its views are live.
        Activity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        // The root folder's name is what the screen must show for the device.
        waitUntil(() -> showsText(info.getWindow().getDecorView(), start.root.getName())
                && showsText(info.getWindow().getDecorView(), "100"));
    }
}
