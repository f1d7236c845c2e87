/*
 * Feeds LauncherActivity a share-in intent holding one URI item and one text item. It checks the
 * list its presenter queues for saving, then that the splash screen is the next started activity.
 * The list is read with a blocking first(), after the main looper has idled.
 */
package com.selnobex.eagle_eye.app.presentation.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * LauncherActivity's share-in, from the intent another app sends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class LauncherActivityTest {

    /** SEND_MULTIPLE with a photo URI and a shared text: the URI is kept, the text becomes a file, the splash opens. */
    @Test
    public void shareInKeepsUrisAndSavesTextThenOpensTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri photo = Uri.parse("file:///sdcard/DCIM/beach.jpg");
        // Item order matters: the URI comes first and the text second, and the assertions index
        // the saved list in that same order.
        ClipData clip = new ClipData(new ClipDescription("shared", new String[]{"*/*"}), new ClipData.Item(photo));
        clip.addItem(new ClipData.Item("field notes"));
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, LauncherActivity.class)
                .putExtra(Intent.EXTRA_SUBJECT, "trip/day 1");
        intent.setClipData(clip);

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Runs the work the activity posted to the main looper before the model is queried.
        shadowOf(Looper.getMainLooper()).idle();

        // toBlocking().first() returns the first list the model emits.
        List<FileEntity> files = activity.presenter.saveFilesModel.subscribeToFilesForSave()
                .toBlocking().first();
        assertEquals(2, files.size());
        assertEquals("beach.jpg", files.get(0).getName());
        // The text went to a file in the app's cache, named after the subject
        FileEntity text = files.get(1);
        assertEquals(new File(activity.presenter.fileRepository.getCacheDir(), "trip_day 1.txt").getPath(),
                text.getAbsolutePath());
        // The text is ASCII, so its 11 characters are also 11 bytes in the saved file.
        assertEquals("field notes".length(), text.getSize());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
