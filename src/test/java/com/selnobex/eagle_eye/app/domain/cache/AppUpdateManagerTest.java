/*
 * Tests AppUpdateManager built by hand with Retrofit and AppPreferences, against
 * AppUpdateServerStandIn serving a chosen version code, name and minimum SDK together with a
 * 4096-byte APK. setUp forces the installed versionCode to 100, so each offer is judged against
 * 100: 101 is offered, while 100, 99 and a version that needs SDK 1000 are not. The tests follow
 * the state through getUpdateState or through the observeAppUpdate and observeOperations streams.
 * They read enqueued downloads from the DownloadManager shadow and poll with waitFor, which idles
 * the main looper.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.data.network.api.AppUpdateApi;
import com.selnobex.eagle_eye.app.data.network.api.AppUpdateService;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.model.dto.AppUpdateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.stubs.servers.AppUpdateServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app update: the update description is read from the app update URL (here the vendor web
 * server's stand-in), a newer version that fits this device is offered, and its APK is downloaded
 * on request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpdateManagerTest {

    private Context context;
    private AppPreferences preferences;
    private File apk;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Edits the shadow package manager's own PackageInfo so that the manager reads 100 as the
        // installed version code.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 100;
        preferences = new AppPreferences(context, new Gson());
        // A zero-filled 4096-byte file is served as the APK; its length is the offered update
        // size.
        apk = new File(context.getCacheDir(), "eagle-eye-2.0.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[4096]);
        }
    }

    @After
    public void stopServer() {
        AppUpdateServerStandIn.stop();
    }

    /**
     * Each call restarts the server with the given version code and minimum SDK and names the
     * version 2.0.<code>, so serve(101, 21) offers 2.0.101.
     */
    private void serve(int versionCode, int minSdk) throws Exception {
        // The stand-in points the app's default update URL at itself
        AppUpdateServerStandIn.start(AppUpdateServerStandIn.DEFAULT_APPLICATION_ID, versionCode, "2.0." + versionCode, minSdk, apk);
    }

    private AppUpdateManager manager() {
        // Retrofit needs a base URL to build; the update description itself is fetched from the
        // default update URL, which serve points at the server.
        AppUpdateService service = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(AppUpdateService.class);
        return new AppUpdateManager(context, new AppUpdateApi(service), preferences);
    }

    @Test
    public void aNewerVersionFromTheUpdateUrlIsOffered() throws Exception {
        serve(101, 21);
        AppUpdateManager manager = manager();
        List<AppUpdateDto> seen = new ArrayList<>();
        manager.observeAppUpdate().subscribe(seen::add);

        manager.checkForUpdate(true);
        waitFor(() -> manager.getUpdateState().getState() == AppUpdateDto.State.AVAILABLE);

        AppUpdateDto update = manager.getAppUpdate();
        assertEquals(101, update.getVersionCode());
        assertEquals("2.0.101", update.getVersionName());
        // The size is the APK's content length.
        assertEquals(4096, update.getSize());
        // The last value emitted to observers must equal what getAppUpdate returns.
        assertEquals(update, seen.get(seen.size() - 1));
    }

    @Test
    public void noUpdateForTheInstalledOrAnOlderVersionOrOneNeedingANewerAndroid() throws Exception {
        // Each pair is a version code and a minimum SDK: the installed version, an older one, and
        // a newer one that requires SDK 1000, above the test runtime's.
        int[][] answers = {{100, 21}, {99, 21}, {200, 1000}};
        for (int[] answer : answers) {
            serve(answer[0], answer[1]);
            AppUpdateManager manager = manager();
            List<AppUpdateDto> seen = new ArrayList<>();
            manager.observeAppUpdate().subscribe(seen::add);

            manager.checkForUpdate(true);
            // The check's result is the second emission, read as seen.get(1).
            waitFor(() -> seen.size() == 2);

            assertEquals(AppUpdateDto.State.NO_UPDATE, seen.get(1).getState());
            // Nothing to download: a request for the update checks again instead.
            manager.requestUpdate(true);
            // The new check shows up as a third emission, and no DownloadManager request may
            // appear.
            waitFor(() -> seen.size() == 3);
            assertNull(lastRequest());
        }
    }

    @Test
    public void anUnreachableUpdateServerReportsAnError() throws Exception {
        // The default update URL pointed at a closed port, as the stand-in's property does for its own
        String previous = System.getProperty(AppUpdateServerStandIn.URL_PROPERTY);
        // Nothing listens on loopback port 1, so the check must end in ERROR; finally restores the
        // previous value of the property, or clears it, so later tests keep their URL.
        System.setProperty(AppUpdateServerStandIn.URL_PROPERTY, "http://127.0.0.1:1/support/software/app/app_update.json");
        try {
            AppUpdateManager manager = manager();

            manager.checkForUpdates(true);

            waitFor(() -> manager.getUpdateState().getState() == AppUpdateDto.State.ERROR);
        } finally {
            if (previous == null) {
                System.clearProperty(AppUpdateServerStandIn.URL_PROPERTY);
            } else {
                System.setProperty(AppUpdateServerStandIn.URL_PROPERTY, previous);
            }
        }
    }

    @Test
    public void requestingAnOfferedUpdateDownloadsTheApkAndCancellingReturnsToTheOffer() throws Exception {
        serve(101, 21);
        AppUpdateManager manager = manager();
        List<FileOperation> operations = new ArrayList<>();
        manager.observeOperations().subscribe(operations::add);
        manager.checkForUpdate(true);
        waitFor(() -> manager.getUpdateState().getState() == AppUpdateDto.State.AVAILABLE);

        manager.requestUpdate(true);
        // Waits for both the emitted download operation and the enqueued DownloadManager request
        // before inspecting them.
        waitFor(() -> !operations.isEmpty() && lastRequest() != null);

        assertEquals(AppUpdateDto.State.IN_PROGRESS, manager.getUpdateState().getState());
        FileOperation download = operations.get(0);
        assertEquals(FileOperation.Type.DOWNLOAD, download.getOperationType());
        DownloadManager.Request request = lastRequest();
        assertNotNull(request);
        // The APK is requested under /support/software/app/ by the served file's name.
        assertTrue(shadowOf(request).getUri().toString().endsWith("/support/software/app/eagle-eye-2.0.apk"));

        // Handing the running download back to the manager cancels it: the operation stream must
        // then carry a CANCELED state and the offer returns to AVAILABLE.
        manager.handleFileOperation(download);

        waitFor(() -> manager.getUpdateState().getState() == AppUpdateDto.State.AVAILABLE);
        assertTrue(operations.stream().anyMatch(op -> op.getState() == FileOperation.State.CANCELED));
    }

    @Test
    public void aForcedCheckWhileTheApkDownloadsKeepsTheDownloadShown() throws Exception {
        serve(101, 21);
        AppUpdateManager manager = manager();
        manager.checkForUpdate(true);
        waitFor(() -> manager.getUpdateState().getState() == AppUpdateDto.State.AVAILABLE);
        manager.requestUpdate(true);
        waitFor(() -> lastRequest() != null);

        // A forced check during the download must leave IN_PROGRESS in place; the loop idles a
        // full second without an exit condition, so that any reset would have had time to land.
        manager.checkForUpdate(true);
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(AppUpdateDto.State.IN_PROGRESS, manager.getUpdateState().getState());
    }

    private DownloadManager.Request lastRequest() {
        DownloadManager.Request last = null;
        // Scans ids 0 to 999 and keeps the last present request; null means nothing was enqueued.
        for (long id = 0; id < 1000; id++) {
            DownloadManager.Request request =
                    shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
            if (request != null) {
                last = request;
            }
        }
        return last;
    }

    /**
     * Checks only after idling, returns as soon as the condition holds, and throws after 10 s
     * instead of asserting one more time.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("Condition not met in time");
    }
}
