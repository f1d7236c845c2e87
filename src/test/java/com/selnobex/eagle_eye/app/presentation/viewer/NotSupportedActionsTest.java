/*
 * Drives the menu of NotSupportedFileActivity on notes.txt from the test device and checks each
 * action by its effect: the started InfoActivity, the pending destination operation in the shared
 * FileOperationsModel, or the saved copy in external storage. The device is started before and
 * stopped after each test. The viewer is reopened through the explorer for each action because
 * copy and move finish it.
 */
package com.selnobex.eagle_eye.app.presentation.viewer;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens.nextStarted;
import static com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens.openFromExplorer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivity;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedFileActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The menu of the viewer for files the app cannot show: info, copy, move and save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class NotSupportedActionsTest {

    /**
     * One ExplorerStart per test instance; startDevice and stopDevice below bracket each test with
     * it.
     */
    private final ExplorerStart start = new ExplorerStart();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startDevice() throws Exception {
        start.startDevice();
        // The save action writes under external storage, so both storage permissions are granted
        // before any viewer opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    /**
     * Idling the main looper runs the viewer's posted startup work before a menu item is clicked.
     */
    private NotSupportedFileActivity open() throws Exception {
        NotSupportedFileActivity viewer = openFromExplorer("notes.txt", NotSupportedFileActivity.class).get();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    @Test
    public void menuShowsInfoCopiesMovesAndSavesTheFile() throws Exception {
        NotSupportedFileActivity viewer = open();
        shadowOf(viewer).clickMenuItem(R.id.menu_info);
        Intent info = nextStarted();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());

        // Taken from the app-wide UI component, so the test reads the same model the viewer's copy
        // and move write their operation to.
        FileOperationsModel operations = ComponentHolder.getUiComponent().fileOperationsModel();
        shadowOf(viewer).clickMenuItem(R.id.menu_copy);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FileOperation.Type.COPY, operations.getSelectDestinationOperation().getOperationType());
        // Copy hands the file over to the explorer to pick a destination, so the viewer closes
        // itself.
        assertTrue(viewer.isFinishing());
        // The destination bar's cancel, as the explorer offers it
        operations.requestCancelOperation(operations.getSelectDestinationOperation());

        // A new viewer is needed because the previous one is finishing, and the pending copy was
        // cancelled first so the operation read next is the move's.
        viewer = open();
        shadowOf(viewer).clickMenuItem(R.id.menu_move);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FileOperation.Type.MOVE, operations.getSelectDestinationOperation().getOperationType());
        assertTrue(viewer.isFinishing());
        // The destination bar's cancel, as the explorer offers it
        operations.requestCancelOperation(operations.getSelectDestinationOperation());

        viewer = open();
        shadowOf(viewer).clickMenuItem(R.id.menu_save);
        // Expected target of the save: a "For offline" folder inside a folder named after the app,
        // under external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/For offline/notes.txt");
        // Polls because the copy runs asynchronously. It passes only when the file holds the
        // device file's whole content, so a file that exists but is still partly written does not
        // pass.
        waitUntil(() -> {
            // The copy runs in the app's file operation service
            ExplorerStart.runStartedServices();
            return saved.isFile()
                && "field notes".equals(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        });
    }
}
