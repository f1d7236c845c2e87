package com.selnobex.eagle_eye.app.social.module.pinterest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.module.common.BaseResult;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;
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

/**
 * Sharing to Pinterest with the logged-in user's token: boards are read or created through the
 * Pinterest API and the photo is pinned through the upload service, all on the Pinterest stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PinterestModuleShareTest {

    private Application context;

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field instance = UploadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The manager keeps the modules (and the API base URL they were built with) for the process.
        java.lang.reflect.Field manager = SocialManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        PinterestStandIn.start("user-token", "anna", "Holidays", "Food");

        context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("com.selnobex.eagle_eye.app.social.module.pinterest.APP_ID", "4242");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        context.getSharedPreferences("com.pinterest.android.pdk.PREF_FILE_KEY", 0).edit()
                .putString("PDK_SHARED_PREF_TOKEN_KEY", "user-token").commit();
        SocialManager.getInstance().init(context);
    }

    @After
    public void tearDown() {
        PinterestStandIn.stop();
    }

    private PinterestSharingRequest request(String description) throws Exception {
        File photo = File.createTempFile("sunset", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("JPEG-BYTES".getBytes(StandardCharsets.UTF_8));
        }
        PinterestSharingRequest request = new PinterestSharingRequest(Uri.fromFile(photo), SharingRequest.MediaType.IMAGE);
        request.setDescription(description);
        return request;
    }

    private BaseResult share(List<PinterestSharingRequest> requests) throws Exception {
        AtomicReference<BaseResult> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        SocialManager.getInstance().getPinterest().shareRequests(requests).subscribe(result::set, error::set);

        // The boards are read on the module's own thread; the pin upload then starts the service.
        Intent start = null;
        long deadline = System.currentTimeMillis() + 20000;
        while (start == null && error.get() == null && System.currentTimeMillis() < deadline) {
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
        assertEquals(10, pin.size);
    }

    @Test
    public void aNewGalleryBecomesABoardBeforeThePhotoIsPinnedToIt() throws Exception {
        PinterestSharingRequest request = request(null);
        PinterestSharingRequest.Board board = new PinterestSharingRequest.Board();
        board.setBoardId("local-1");
        board.setBoardName("Trips");
        board.setLocalBoard(true);
        request.setBoard(board);

        share(Collections.singletonList(request));

        assertEquals(java.util.Arrays.asList("Holidays", "Food", "Trips"), PinterestStandIn.boardNames());
        PinterestStandIn.Pin pin = PinterestStandIn.pins().get(0);
        assertEquals(request.getBoardId(), pin.boardId);
        assertTrue(pin.boardId, !"local-1".equals(pin.boardId));
        // Without a description the note is the file's base name.
        assertTrue(pin.note, pin.note.startsWith("sunset"));
    }
}
