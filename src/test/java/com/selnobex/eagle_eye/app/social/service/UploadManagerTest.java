/*
 * Sends real uploads through UploadManager and UploadService to a one-shot HTTP server on the
 * loopback address. startServer clears the manager singleton and starts a thread that accepts one
 * connection and stores the request text. Once the answer latch opens, that thread replies 200
 * with ANSWER. The first test checks the multipart body, the foreground notification at 100%, the
 * answer on the manager's stream and the broadcasts sent; the second checks that a missing file
 * ends the stream with an error. The latches let the test hold back the reply while it inspects
 * the service mid-upload.
 */
package com.selnobex.eagle_eye.app.social.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selnobex.eagle_eye.app.social.service.model.UploadInfo;
import com.selnobex.eagle_eye.app.social.service.model.UploadRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An upload goes from UploadManager through UploadService (multipart POST) to a server on this
 * machine, and its answer comes back to the manager's stream through the in-app broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

    /**
     * The JSON the server returns; the first test compares the delivered body with it.
     */
    private static final String ANSWER = "{\"data\":{\"link\":\"https://i.imgur.com/abc.jpg\"},\"success\":true}";

    private ServerSocket server;

    /**
     * Headers and body of the one request; the server thread writes it and the test reads it after
     * requestRead opens.
     */
    private final AtomicReference<String> received = new AtomicReference<>();

    /**
     * Opens once the server has read a whole request.
     */
    private final CountDownLatch requestRead = new CountDownLatch(1);

    /**
     * Kept closed until the test has checked the progress notification; the server waits on it for
     * up to 20 seconds before replying.
     */
    private final CountDownLatch answer = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        // The manager is a process-wide singleton; an earlier test's one listens on that test's application.
        java.lang.reflect.Field instance = UploadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        // Port 0 picks a free port, read later with getLocalPort; a backlog of 1 fits the single
        // connection served.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serveOne, "upload-test-server");
        // As a daemon thread, it cannot keep the JVM alive if no request ever comes.
        thread.setDaemon(true);
        thread.start();
    }

    @After
    public void stopServer() throws Exception {
        // Closing the socket also ends an accept still blocked on the server thread; the exception
        // that follows is swallowed there.
        server.close();
    }

    /** Reads one request (headers, then Content-Length bytes) and answers 200 with ANSWER. */
    private void serveOne() {
        try (Socket socket = server.accept()) {
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            // Reads one byte at a time until the blank line that ends the headers; ISO-8859-1 maps
            // each byte to exactly one char.
            while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                head.write(in.read());
            }
            String headers = head.toString("ISO-8859-1");
            int length = 0;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-length:")) {
                    // 15 is the length of "content-length:", so the rest of the line is the
                    // number; for "Content-Length: 10" the body is 10 bytes.
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            byte[] body = new byte[length];
            int read = 0;
            // read may return fewer bytes than asked for, so the loop runs until the whole body is
            // in.
            while (read < length) {
                read += in.read(body, read, length - read);
            }
            received.set(headers + new String(body, StandardCharsets.ISO_8859_1));
            requestRead.countDown();
            answer.await(20, TimeUnit.SECONDS);
            byte[] answer = ANSWER.getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            // Connection: close and an exact Content-Length let the client read the whole body and
            // then finish.
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + answer.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(answer);
            out.flush();
        } catch (Exception ignored) {
            // the test fails on the missing request
        }
    }

    @Test
    public void uploadsTheFileAsMultipartAndDeliversTheAnswer() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("JPEG-BYTES".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Client-ID 1234");
        Map<String, String> fields = new HashMap<>();
        fields.put("title", "holiday");
        // The URL points at this test's server; the file part gives the form field, the path on
        // disk, the file name sent and its type.
        UploadRequest request = new UploadRequest("http://127.0.0.1:" + server.getLocalPort() + "/3/image",
                headers, fields, new UploadRequest.FilePart("image", photo.getAbsolutePath(), "holiday.jpg", "image/jpeg"));

        UploadManager manager = UploadManager.Factory.getInstance(context);
        // startUpload returns the id under which getUpload gives the stream of that upload.
        String id = manager.startUpload(request);
        AtomicReference<UploadInfo> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        manager.getUpload(id).subscribe(result::set, error::set);

        // Robolectric only records the start intent, so the test runs UploadService with it by
        // hand.
        Intent start = shadowOf(context).getNextStartedService();
        assertEquals("UPLOAD_SERVICE_START_ACTION", start.getAction());
        UploadService service = Robolectric.buildService(UploadService.class, start).create().startCommand(0, 1).get();

        assertTrue("the server got no request", requestRead.await(20, TimeUnit.SECONDS));
        String http = received.get();
        assertTrue(http, http.startsWith("POST /3/image HTTP/1.1"));
        assertTrue(http, http.contains("Authorization: Client-ID 1234"));
        assertTrue(http, http.contains("Content-Type: multipart/form-data; boundary="));
        // 7 is the length of "holiday"; each part carries its own Content-Length header.
        assertTrue(http, http.contains("Content-Disposition: form-data; name=\"title\"\r\nContent-Length: 7\r\n\r\nholiday"));
        assertTrue(http, http.contains("Content-Disposition: form-data; name=\"image\"; filename=\"holiday.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\nContent-Length: 10\r\n\r\nJPEG-BYTES"));

        // While it runs, the service is in the foreground with the posting notification, at 100%
        // once the whole body is sent.
        long deadline = System.currentTimeMillis() + 20000;
        // The server is still holding its reply, so the upload is in flight; the loop waits for
        // the notification's progress to reach 100.
        while ((shadowOf(service).getLastForegroundNotification() == null || shadowOf(service).getLastForegroundNotification()
                .extras.getInt(android.app.Notification.EXTRA_PROGRESS) != 100) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        android.app.Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(100, notification.extras.getInt(android.app.Notification.EXTRA_PROGRESS));
        assertEquals(context.getString(com.selnobex.eagle_eye.app.social.SocialProgressTitle.INSTANCE.getPostingProgressTitle()),
                notification.extras.getString(android.app.Notification.EXTRA_TITLE));
        // Lets the server send ANSWER.
        answer.countDown();

        deadline = System.currentTimeMillis() + 20000;
        // The COMPLETED event reaches the stream through a broadcast on the main looper, so the
        // loop idles that looper.
        while (result.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(null, error.get());
        assertNotNull("no COMPLETED event", result.get());
        assertEquals(200, result.get().getServerResponse().getResponseCode());
        assertEquals(ANSWER, new String(result.get().getServerResponse().getBody(), StandardCharsets.UTF_8));
        // Once the upload has completed, the manager no longer knows it and getUpload returns
        // null.
        assertEquals(null, manager.getUpload(id));

        // Done: out of the foreground; the app was told the upload started, then its answer
        assertTrue(shadowOf(service).isForegroundStopped());
        java.util.List<com.selnobex.eagle_eye.app.social.service.model.UploadStatus> sent = new java.util.ArrayList<>();
        // Robolectric keeps every broadcast sent, so only those with the upload action are read.
        for (Intent broadcast : shadowOf(context).getBroadcastIntents()) {
            if ("BROADCAST_ACTION".equals(broadcast.getAction())) sent.add(broadcast.<com.selnobex.eagle_eye.app.social.service.model.UploadBroadcastData>getParcelableExtra("BROADCAST_DATA_KEY").getUploadStatus());
        }
        assertEquals(java.util.Arrays.asList(com.selnobex.eagle_eye.app.social.service.model.UploadStatus.IN_PROGRESS,
                com.selnobex.eagle_eye.app.social.service.model.UploadStatus.COMPLETED), sent);
    }

    @Test
    public void aFileThatIsGoneFailsTheUploadInsteadOfPostingWithoutIt() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        File photo = File.createTempFile("photo", ".jpg");
        // Leaves the path of a file that no longer exists.
        assertTrue(photo.delete());
        Map<String, String> fields = new HashMap<>();
        fields.put("title", "holiday");
        UploadRequest request = new UploadRequest("http://127.0.0.1:" + server.getLocalPort() + "/3/image",
                new HashMap<>(), fields, new UploadRequest.FilePart("image", photo.getAbsolutePath(), "holiday.jpg", "image/jpeg"));

        UploadManager manager = UploadManager.Factory.getInstance(context);
        String id = manager.startUpload(request);
        AtomicReference<UploadInfo> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        manager.getUpload(id).subscribe(result::set, error::set);
        Robolectric.buildService(UploadService.class, shadowOf(context).getNextStartedService()).create().startCommand(0, 1);
        // Released at once so that any request that does arrive gets its answer without waiting.
        answer.countDown();

        long deadline = System.currentTimeMillis() + 20000;
        while (result.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The stream has to end with an error and deliver no result.
        assertNotNull("no ERROR event", error.get());
        assertEquals(null, result.get());
    }
}
