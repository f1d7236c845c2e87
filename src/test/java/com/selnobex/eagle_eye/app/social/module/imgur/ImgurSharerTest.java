package com.selnobex.eagle_eye.app.social.module.imgur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.selnobex.eagle_eye.app.social.module.common.BaseResult;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;
import com.selnobex.eagle_eye.app.social.module.imgur.entity.ImgurShareResult;
import com.selnobex.eagle_eye.app.social.service.UploadManager;
import com.selnobex.eagle_eye.app.social.service.UploadService;
import com.selnobex.stubs.social.ImgurStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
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
 * A photo shared to Imgur goes from ImgurSharer through the upload service to the Imgur stand-in on
 * this machine, and the link Imgur answers with comes back as the share result.
 */
@RunWith(RobolectricTestRunner.class)
public class ImgurSharerTest {

    @Before
    public void setUp() throws Exception {
        // The upload manager is a process-wide singleton bound to an earlier test's application.
        java.lang.reflect.Field instance = UploadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ImgurStandIn.start();
    }

    @After
    public void tearDown() {
        ImgurStandIn.stop();
    }

    @Test
    public void sharesAPhotoAndReturnsTheLinkImgurAnswers() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        File photo = File.createTempFile("beach", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("JPEG-BYTES".getBytes(StandardCharsets.UTF_8));
        }
        // The build's manifest carries no Imgur client id; the app's own one would be set there.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("com.selnobex.eagle_eye.app.social.module.imgur.CLIENT_ID", "app-client-id");
        ImgurSharer sharer = new ImgurSharer(context, UploadManager.Factory.getInstance(context));

        AtomicReference<BaseResult> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        sharer.shareItem(new SharingRequest(Uri.fromFile(photo), SharingRequest.MediaType.IMAGE))
                .subscribe(result::set, error::set);

        // The sharer starts the upload on its own thread; the service is then started for it.
        Intent start = null;
        long deadline = System.currentTimeMillis() + 20000;
        while (start == null && System.currentTimeMillis() < deadline) {
            start = shadowOf(context).getNextStartedService();
            Thread.sleep(20);
        }
        assertNotNull("the upload service was not started", start);
        Robolectric.buildService(UploadService.class, start).create().startCommand(0, 1);

        deadline = System.currentTimeMillis() + 20000;
        while (result.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(error.get());
        assertNotNull("no share result", result.get());

        List<ImgurStandIn.Image> images = ImgurStandIn.images();
        assertEquals(1, images.size());
        ImgurStandIn.Image image = images.get(0);
        // The part is named after the file without its extension.
        assertEquals(photo.getName().replace(".jpg", ""), image.fileName);
        assertEquals("JPEG-BYTES", new String(image.content, StandardCharsets.UTF_8));
        String link = ((ImgurShareResult) result.get()).getLink();
        assertTrue(link, link.endsWith("/" + image.id + ".jpg"));
        assertTrue(link, link.startsWith(System.getProperty(ImgurStandIn.URL_PROPERTY)));
    }
}
