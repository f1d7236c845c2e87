/*
 * Buffers file paths for the media scanner and submits them only while its MediaScannerConnection
 * is set and connected. Enqueuing, the connect callback and each scan-completed callback all call
 * the same synchronized drain. Paths added before the connection is up wait in the thread-safe
 * queue until one of those events fires. Each completion goes to the optional listener before the
 * next drain.
 */
package com.selnobex.eagle_eye.app.data.android.system.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MediaScanQueue implements MediaScannerConnection.MediaScannerConnectionClient {

    private final Queue<ScanRequest> pendingRequests = new ConcurrentLinkedQueue<>();

    private MediaScannerConnection scanner;
    private final MediaScannerConnection.OnScanCompletedListener listener;

    MediaScanQueue(MediaScannerConnection.OnScanCompletedListener listener) {
        this.listener = listener;
    }

    public void setConnection(MediaScannerConnection connection) {
        this.scanner = connection;
    }

    @Override
    public void onMediaScannerConnected() {
        scanPending();
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (listener != null) {
            listener.onScanCompleted(path, uri);
        }
        // continue scanning files from queue
        scanPending();
    }

    public void enqueue(String scanRequest) {
        pendingRequests.add(new ScanRequest(scanRequest, null));
        scanPending();
    }

    /**
     * Synchronized so two callers cannot drain at once. A null or disconnected scanner leaves
     * every request queued for a later call.
     */
    private synchronized void scanPending() {
        if (scanner == null || !scanner.isConnected()) {
            return;
        }
        while (pendingRequests.size() > 0) {
            ScanRequest pendingScan = pendingRequests.poll();
            // mimeType is always null here because enqueue never sets one, so the scanner is given
            // no MIME type.
            scanner.scanFile(pendingScan.path, pendingScan.mimeType);
        }
    }

    public static class ScanRequest {
        private String path;
        private String mimeType;

        ScanRequest(String path, String mimeType) {
            this.path = path;
            this.mimeType = mimeType;
        }
    }
}
