/*
 * Drives four bottom-sheet actions on files in the device's internal folder from the main screen.
 * Info and social media must each start a given activity. Make-for-offline must put a copy under
 * the phone's external storage, and move must carry a file into the device's DCIM folder. Storage
 * permissions are granted on the application's shadow before the device starts and the screen
 * opens.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.sheetAction;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivity;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SheetTransfersTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void theSheetShowsInfoOpensSocialMediaMakesForOfflineAndMovesADeviceFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The offline copy below is written into the phone's external storage, which these
        // permissions cover.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        start.startDevice();
        MainActivity activity = ExplorerStart.openMain();
        RecyclerView recycler = ExplorerStart.browseInternal(activity, "notes.txt");

        // Info and social media open their screens on the file
        sheetAction(recycler, "beach.jpg", R.id.bottom_sheet_info);
        // getNextStartedActivity takes the oldest recorded launch, so each assert follows its own
        // action directly. Swapping the actions would compare each launch against the other
        // screen.
        assertEquals(InfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        sheetAction(recycler, "beach.jpg", R.id.bottom_social_media);
        assertEquals(SharingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Made for offline, a copy lands among the phone's files for offline use
        sheetAction(recycler, "beach.jpg", R.id.bottom_sheet_make_for_offline);
        // The expected folder is the app's name under external storage with a For offline
        // subfolder. For an app named X, the copy is looked for at <external>/X/For
        // offline/beach.jpg.
        File offline = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/For offline");
        waitUntil(() -> new File(offline, "beach.jpg").isFile());

        // Moved into DCIM once the destination is confirmed
        sheetAction(recycler, "notes.txt", R.id.bottom_sheet_move);
        // Picks DCIM as the destination and confirms it, which is what starts the move.
        ExplorerStart.confirmInDcim(activity, recycler);
        // Both checks are polled together, so the move counts as done only once the source is
        // gone, not merely when the copy has appeared.
        waitUntil(() -> new File(start.root, "internal/DCIM/notes.txt").isFile()
                && !new File(start.root, "internal/notes.txt").exists());
    }
}
