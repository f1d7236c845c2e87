/*
 * Exercises FirmwareDownloader against Robolectric's DownloadManager shadow. The test plays the
 * download itself by writing the file at the request's destination and setting the request's
 * status, then waits on the main looper for the result. setUp records every state the downloader
 * emits, and the two counters record calls of the invalid-hash and cancel callbacks passed to
 * download. md5 formats digests the way the expected hash is passed in, and lastRequest finds the
 * request the downloader queued.
 */
package com.selnobex.eagle_eye.app.domain.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.exception.DownloadManagerException;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import rx.observers.TestSubscriber;

/**
 * The firmware download: a file already downloaded with the right MD5 is reused, otherwise the
 * file is fetched through the DownloadManager and its MD5 is checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirmwareDownloaderTest {

    private static final Uri FIRMWARE_URI = Uri.parse("https://firmware.example/images/fw.bin");
    private static final byte[] CONTENT = "firmware image".getBytes(StandardCharsets.UTF_8);

    private Context context;
    private FirmwareDownloader downloader;
    /**
     * Every state emitted since setUp, in order; tests read the last one.
     */
    private final List<FileOperation.State> states = new ArrayList<>();
    private final AtomicInteger invalidHashCalls = new AtomicInteger();
    private final AtomicInteger cancelCalls = new AtomicInteger();

    @Before
    public void setUp() {
        // JUnit makes a new test instance per test, so the downloader, the states and the counters
        // all start fresh.
        context = RuntimeEnvironment.getApplication();
        downloader = new FirmwareDownloader(context, "firmware");
        downloader.getStateObservable().subscribe(operation -> states.add(operation.getState()));
    }

    @Test
    public void reusesADownloadedFileWhoseMd5MatchesWithoutDownloading() throws Exception {
        File dir = downloader.getDownloadDir();
        assertTrue(dir.mkdirs());
        // The test expects the downloader to look in its download directory for the URI's last
        // segment with a leading dot.
        File existing = new File(dir, ".fw.bin");
        write(existing, CONTENT);

        Uri result = downloader.download(FIRMWARE_URI, md5(CONTENT), invalidHashCalls::incrementAndGet,
                cancelCalls::incrementAndGet).toBlocking().first();

        assertEquals(Uri.fromFile(existing), result);
        // No request was queued: the MD5 match alone ends the download.
        assertEquals(0, shadowDownloads().getRequestCount());
    }

    @Test
    public void downloadsThroughTheDownloadManagerAndChecksTheMd5() throws Exception {
        TestSubscriber<Uri> subscriber = startDownload(md5(CONTENT));
        DownloadManager.Request request = lastRequest();
        assertEquals(FIRMWARE_URI, shadowOf(request).getUri());
        // Firmware downloads are made without a notification.
        assertEquals(DownloadManager.Request.VISIBILITY_HIDDEN, shadowOf(request).getNotificationVisibility());

        // The file is written where the request points, as the DownloadManager would, before the
        // status is set to successful.
        File target = new File(shadowOf(request).getDestination().getPath());
        write(target, CONTENT);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Waits for either outcome, so an unexpected error fails on assertNoErrors rather than
        // timing out.
        waitFor(() -> !subscriber.getOnNextEvents().isEmpty() || !subscriber.getOnErrorEvents().isEmpty());

        subscriber.assertNoErrors();
        // Canonical forms are compared, since the returned URI and the destination may spell the
        // same path differently.
        assertEquals(target.getCanonicalFile(), new File(subscriber.getOnNextEvents().get(0).getPath()).getCanonicalFile());
        assertEquals(FileOperation.State.DONE, states.get(states.size() - 1));
        assertEquals(0, invalidHashCalls.get());
    }

    @Test
    public void aWrongMd5CallsOnErrorAndFailsTheDownload() throws Exception {
        // The expected MD5 is taken from other content, so the written file can never match.
        TestSubscriber<Uri> subscriber = startDownload(md5("other image".getBytes(StandardCharsets.UTF_8)));
        DownloadManager.Request request = lastRequest();
        write(new File(shadowOf(request).getDestination().getPath()), CONTENT);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitFor(() -> !subscriber.getOnErrorEvents().isEmpty() || !subscriber.getOnNextEvents().isEmpty());

        subscriber.assertNoValues();
        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof IllegalStateException);
        // The invalid-hash callback runs exactly once for the mismatch.
        assertEquals(1, invalidHashCalls.get());
    }

    @Test
    public void aFailedDownloadEndsWithTheDownloadManagerErrorAndAnErrorState() throws Exception {
        TestSubscriber<Uri> subscriber = startDownload(md5(CONTENT));
        // No file is written; a failed status alone ends the download.
        shadowOf(lastRequest()).setStatus(DownloadManager.STATUS_FAILED);
        waitFor(() -> !subscriber.getOnErrorEvents().isEmpty());

        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof DownloadManagerException);
        assertEquals(FileOperation.State.ERROR, states.get(states.size() - 1));
        assertEquals(0, invalidHashCalls.get());
    }

    @Test
    public void anUpdateOfTheCurrentDownloadCancelsIt() throws Exception {
        List<FileOperation> operations = new ArrayList<>();
        downloader.getStateObservable().subscribe(operations::add);
        TestSubscriber<Uri> subscriber = startDownload(md5(CONTENT));
        DownloadManager.Request request = lastRequest();
        // The first emitted operation is the current download, which the update below targets.
        FileOperation current = operations.get(0);
        assertTrue(downloader.isCurrentDownload(current));

        // The cancel listener subscribes on the io scheduler, so the update is sent until it is heard.
        waitFor(() -> {
            downloader.emitUpdate(current);
            return cancelCalls.get() > 0;
        });

        // Cancelling marks the downloader cancelled, emits CANCELED and ends the subscriber with
        // no value.
        assertTrue(downloader.isCancelled());
        assertTrue(states.contains(FileOperation.State.CANCELED));
        // The request is removed from the DownloadManager.
        assertNull(shadowDownloads().getRequest(shadowOf(request).getId()));
        subscriber.assertNoValues();
    }

    private TestSubscriber<Uri> startDownload(String md5) {
        TestSubscriber<Uri> subscriber = new TestSubscriber<>();
        downloader.download(FIRMWARE_URI, md5, invalidHashCalls::incrementAndGet, cancelCalls::incrementAndGet)
                .subscribe(subscriber);
        return subscriber;
    }

    private ShadowDownloadManager shadowDownloads() {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private DownloadManager.Request lastRequest() {
        DownloadManager.Request last = null;
        // Scans ids 0 to 999 and keeps the last one that has a request, so it returns the
        // highest-numbered request, or null when none exists below 1000.
        for (long id = 0; id < 1000; id++) {
            DownloadManager.Request request = shadowDownloads().getRequest(id);
            if (request != null) {
                last = request;
            }
        }
        return last;
    }

    /** Results are delivered on the main thread, so the main looper is run while waiting. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds with an AssertionError, checking every 20 ms.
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

    private static void write(File file, byte[] content) throws Exception {
        // Creates missing parent folders first; the result of mkdirs is not checked, so an
        // existing folder is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
    }

    static String md5(byte[] content) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(content);
        // BigInteger drops leading zero digits, so the hex is left-padded with spaces to 32 and
        // the spaces are turned into zeros; a digest starting with byte 0x0a gives 31 digits and
        // gets one zero back.
        return String.format("%32s", new BigInteger(1, digest).toString(16)).replace(' ', '0');
    }
}
