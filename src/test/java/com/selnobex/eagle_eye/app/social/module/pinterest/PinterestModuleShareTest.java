/*
 * Runs a full Pinterest share through SocialManager's Pinterest module against PinterestStandIn.
 * setUp works in a fixed order: it clears the UploadManager and SocialManager singletons, starts
 * PinterestStandIn with a token, a user and two boards, and writes the app id into the
 * application's meta-data. It then initialises the manager and logs in. share subscribes to the
 * module's stream, waits for the start intent of UploadService, runs the service by hand, and
 * pumps the main looper until the stream emits. The tests then check the pins PinterestStandIn
 * recorded.
 */
package com.selnobex.eagle_eye.app.social.module.pinterest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.selnobex.eagle_eye.app.social.SocialException;
import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;
import com.selnobex.eagle_eye.app.social.module.common.BaseResult;
import com.selnobex.eagle_eye.app.social.module.common.LoginActivity;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.PinterestLoginResult;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.PinterestShareResult;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.PinterestSharingRequest;
import com.selnobex.eagle_eye.app.social.service.UploadManager;
import com.selnobex.eagle_eye.app.social.service.UploadService;
import com.selnobex.stubs.social.PinterestStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Sharing to Pinterest once logged in through the module's browser login: boards are read or created
 * through the Pinterest API and the photo is pinned through the upload service, all on the Pinterest
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PinterestModuleShareTest {

    /**
     * The application whose recorded service starts share reads.
     */
    private Application context;

    @Before
    public void setUp() throws Exception {
        // Cleared by reflection so that the upload manager is built again for this test's
        // application, not reused from an earlier test in the same process.
        java.lang.reflect.Field instance = UploadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The manager keeps the modules (and the API base URL they were built with) for the process.
        java.lang.reflect.Field manager = SocialManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        // The boards are listed in this order, and the second test expects the created board to
        // come after them.
        PinterestStandIn.start("user-token", "anna", "Holidays", "Food");

        context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("com.selnobex.eagle_eye.app.social.module.pinterest.APP_ID", "4242");
        // The APP_ID meta-data is written into the package info Robolectric keeps for the app,
        // before init runs.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        SocialManager.getInstance().init(context);
        logIn(context);
    }

    /**
     * Logs in with the module as the settings screen does: the login screen opens Pinterest's OAuth
     * page in Chrome, and Pinterest redirects back to the app's pdk scheme with the stand-in user's token.
     */
    public static void logIn(Application context) throws Exception {
        // Chrome is registered with Robolectric's package manager so that the login screen finds a
        // browser to open the page in.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(context.getPackageManager()).installPackage(chrome);
        // A started host activity with a headless fragment; commitNow attaches the fragment at
        // once, so login can start activities through it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "login").commitNow();
        // The callback fires on the main looper, so its values are kept in atomic references that
        // the wait loop below reads.
        AtomicReference<BaseResult> result = new AtomicReference<>();
        AtomicReference<SocialException> error = new AtomicReference<>();
        SocialManager.getInstance().getPinterest().login(fragment, new SocialShareCallback() {
            @Override
            public void onProviderSelected(BaseResult socialNetwork) {
                result.set(socialNetwork);
            }

            @Override
            public void onFailure(SocialException exception) {
                error.set(exception);
            }
        });
        // The module starts the login screen for result through the fragment, and Robolectric
        // records that intent instead of launching it.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the login page was not opened", login);
        // Setting up LoginActivity with the recorded intent makes it start the browser page for
        // result; that intent's data is the OAuth URL.
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        Uri page = shadowOf(loginScreen).getNextStartedActivityForResult().intent.getData();
        // Builds the redirect Pinterest would send: the page's redirect_uri plus
        // PinterestStandIn.token(), encoded so that a token such as "to ken" keeps its space.
        Uri redirect = Uri.parse(page.getQueryParameter("redirect_uri") + "?access_token=" + Uri.encode(PinterestStandIn.token()));
        // What the fragment that asked is handed back
        assertTrue(SocialManager.getInstance().onActivityResult(login.requestCode & 0xffff, Activity.RESULT_OK, new Intent().setData(redirect)));
        // Polls for up to 20 seconds, idling the main looper where the callback is posted and
        // sleeping so background work can go on; on timeout both references stay null and the
        // asserts below fail.
        long deadline = System.currentTimeMillis() + 20000;
        while (result.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(error.get());
        // The result's text is the failure message, so a wrong result type shows what came back
        // instead.
        assertTrue(String.valueOf(result.get()), result.get() instanceof PinterestLoginResult);
    }

    @After
    public void tearDown() {
        // Stopped after each test so that the next setUp can start it again.
        PinterestStandIn.stop();
    }

    /**
     * Writes a 10-byte temp file whose name starts with sunset; a null description is passed on as
     * it is, which the second test relies on.
     */
    private PinterestSharingRequest request(String description) throws Exception {
        File photo = File.createTempFile("sunset", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("JPEG-BYTES".getBytes(StandardCharsets.UTF_8));
        }
        PinterestSharingRequest request = new PinterestSharingRequest(Uri.fromFile(photo), SharingRequest.MediaType.IMAGE);
        request.setDescription(description);
        return request;
    }

    /**
     * One deadline covers both waits, so the board lookup, the service start and the upload share
     * 20 seconds in total.
     */
    private BaseResult share(List<PinterestSharingRequest> requests) throws Exception {
        AtomicReference<BaseResult> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        SocialManager.getInstance().getPinterest().shareRequests(requests).subscribe(result::set, error::set);

        // The boards are read on the module's own thread; the pin upload then starts the service.
        Intent start = null;
        long deadline = System.currentTimeMillis() + 20000;
        while (start == null && error.get() == null && System.currentTimeMillis() < deadline) {
            // Robolectric only records startService calls, so the test polls for the intent and
            // then builds and runs UploadService itself, with flags 0 and start id 1.
            start = shadowOf(context).getNextStartedService();
            Thread.sleep(20);
        }
        assertNull(error.get());
        assertNotNull("the upload service was not started", start);
        Robolectric.buildService(UploadService.class, start).create().startCommand(0, 1);
        while (result.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(error.get());
        return result.get();
    }

    @Test
    public void aPhotoWithoutABoardIsPinnedToTheUsersFirstBoard() throws Exception {
        BaseResult result = share(Collections.singletonList(request("Sunset at the lake")));

        assertTrue(String.valueOf(result), result instanceof PinterestShareResult);
        assertEquals(1, PinterestStandIn.pins().size());
        PinterestStandIn.Pin pin = PinterestStandIn.pins().get(0);
        assertEquals("4001", pin.boardId);
        assertEquals("Sunset at the lake", pin.note);
        // 10 is the byte length of "JPEG-BYTES", so the whole file reached the pin.
        assertEquals(10, pin.size);
    }

    @Test
    public void aNewGalleryBecomesABoardBeforeThePhotoIsPinnedToIt() throws Exception {
        // A board flagged as local has only an app-side id, so the share has to create it on
        // Pinterest first.
        PinterestSharingRequest request = request(null);
        PinterestSharingRequest.Board board = new PinterestSharingRequest.Board();
        board.setBoardId("local-1");
        board.setBoardName("Trips");
        board.setLocalBoard(true);
        request.setBoard(board);

        share(Collections.singletonList(request));

        // The created board follows the two boards PinterestStandIn was started with.
        assertEquals(java.util.Arrays.asList("Holidays", "Food", "Trips"), PinterestStandIn.boardNames());
        PinterestStandIn.Pin pin = PinterestStandIn.pins().get(0);
        // The module replaced the request's board id with the id the created board got, and the
        // pin used that id, not local-1.
        assertEquals(request.getBoardId(), pin.boardId);
        assertTrue(pin.boardId, !"local-1".equals(pin.boardId));
        // Without a description the note is the file's base name.
        assertTrue(pin.note, pin.note.startsWith("sunset"));
    }
}
