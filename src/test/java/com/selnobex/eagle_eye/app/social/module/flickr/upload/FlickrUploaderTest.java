/*
 * Runs a whole upload. FlickrUploader2 builds the request, FlickrUploader sends it through
 * UploadManager and UploadService, and FlickrStandIn records what arrives. Before each test, the
 * UploadManager singleton is reset and FlickrStandIn is started; after each test, FlickrStandIn is
 * stopped. The helper await subscribes to the upload and runs the service that the subscription
 * started. It then waits on the main looper until a result, an error or a 20 second deadline. The
 * assertions compare the emitted id or error with what FlickrStandIn kept.
 */
package com.selnobex.eagle_eye.app.social.module.flickr.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.flickr4java.flickr.FlickrException;
import com.flickr4java.flickr.uploader.UploadMetaData;
import com.flickr4java.flickr.uploader.UploaderResponse;
import com.selnobex.eagle_eye.app.social.service.UploadManager;
import com.selnobex.eagle_eye.app.social.service.UploadService;
import com.selnobex.stubs.social.FlickrStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/**
 * A photo goes from FlickrUploader2 through FlickrUploader (OAuth-signed multipart) and the upload
 * service to the Flickr upload stand-in on this machine; the photo id it answers with comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class FlickrUploaderTest {

    private Application context;

    @Before
    public void setUp() throws Exception {
        // Clears the private static instance field by reflection, so Factory.getInstance below
        // builds a new manager for this test's application.
        java.lang.reflect.Field instance = UploadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FlickrStandIn.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        FlickrStandIn.stop();
    }

    private FlickrUploader2 uploader() {
        // The upload URL is read from the system property named by
        // FlickrStandIn.UPLOAD_URL_PROPERTY when uploader() runs, which is after setUp.
        FlickrUploader transport = new FlickrUploader(UploadManager.Factory.getInstance(context),
                System.getProperty(FlickrStandIn.UPLOAD_URL_PROPERTY));
        // Makes the transport parse the server's answer as an UploaderResponse, which is the type
        // FlickrUploader2 reads ids and errors from.
        transport.setResponseClass(UploaderResponse.class);
        return new FlickrUploader2("app-key", "app-secret", transport);
    }

    /** Runs the upload service for the upload the uploader started, and waits for the outcome. */
    private void await(Observable<String> upload, AtomicReference<String> result, AtomicReference<Throwable> error)
            throws Exception {
        // Subscribing must come first: the started service is looked up only afterwards, and
        // assertNotNull fails if subscribing started none.
        upload.subscribe(result::set, error::set);
        Intent start = shadowOf(context).getNextStartedService();
        assertNotNull("the upload service was not started", start);
        // Robolectric records started services but does not run them, so the service is built from
        // the captured intent and run with start id 1.
        Robolectric.buildService(UploadService.class, start).create().startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 20000;
        while (result.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            // Idling the main looper delivers work posted to it. On timeout the loop just returns
            // and leaves failure to the test's own assertions.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static File photo(String content) throws Exception {
        File photo = File.createTempFile("lake", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Written as UTF-8, so "JPEG-BYTES" is 10 bytes, the size the first test expects
            // FlickrStandIn to record.
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return photo;
    }

    @Test
    public void uploadsAPhotoAndReturnsThePhotoIdFlickrAnswers() throws Exception {
        UploadMetaData metaData = new UploadMetaData();
        metaData.setTitle("Lake");
        metaData.setFilename("lake.jpg");
        AtomicReference<String> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();

        await(uploader().uploadFile(photo("JPEG-BYTES"), metaData), result, error);

        assertNull(error.get());
        assertEquals(1, FlickrStandIn.photos().size());
        FlickrStandIn.Photo kept = FlickrStandIn.photos().get(0);
        assertEquals(kept.id, result.get());
        assertEquals("lake.jpg", kept.fileName);
        assertEquals("Lake", kept.title);
        assertEquals(10, kept.size);
    }

    @Test
    public void anEmptyPhotoIsRefusedWithFlickrsError() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();

        await(uploader().uploadFile(photo(""), new UploadMetaData()), result, error);

        assertNull(result.get());
        assertTrue(String.valueOf(error.get()), error.get() instanceof FlickrException);
        assertEquals("2", ((FlickrException) error.get()).getErrorCode());
        assertTrue(FlickrStandIn.photos().isEmpty());
    }
}
