/*
 * Turns a DownloadManager download into an Observable and reports its progress on demand. download
 * enqueues on subscription and records the id and a first progress sample under the URL. It then
 * polls the download's row every 500 ms until the row reaches an end state, and finish clears both
 * maps and turns the row into a value or an error. getProgress and cancel look the id up by URL in
 * the same maps, so they only see downloads that have been subscribed and have not yet finished.
 * Both maps are concurrent because polling runs on the interval's scheduler while callers may
 * query from another thread.
 */
package com.selnobex.eagle_eye.app.domain.common.helper;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import com.selnobex.eagle_eye.app.domain.model.exception.DownloadManagerException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Downloads files through the system DownloadManager. Downloads are keyed by their URL: the same
 * string is used to read progress and to cancel.
 */
public class DownloadHelper {

    /**
     * Half a second between status queries; a finished download is noticed up to this long after
     * it ends.
     */
    private static final long POLL_INTERVAL_MS = 500L;

    private final Context context;
    /**
     * URL to DownloadManager id; a second download of the same URL overwrites the entry, so
     * progress and cancel then reach only the newer one.
     */
    private final Map<String, Long> downloadIds = new ConcurrentHashMap<>();
    /**
     * Per URL, the last sample used for speed: index 0 holds bytes downloaded, index 1 the
     * elapsedRealtime in milliseconds when it was taken.
     */
    private final Map<String, long[]> lastProgress = new ConcurrentHashMap<>();
    private boolean notificationVisible = true;

    public DownloadHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNotificationVisible(boolean visible) {
        this.notificationVisible = visible;
    }

    /**
     * Enqueues the download on subscription and emits the local URI of the finished file. The
     * destination is a path under the app's external files directory. A failed download ends with
     * a DownloadManagerException carrying the DownloadManager reason code.
     */
    public Observable<String> download(String url, String destFile, String userAgent) {
        // Deferred so nothing is enqueued until subscription, and each new subscriber enqueues its
        // own download.
        return Observable.defer(() -> {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setDestinationInExternalFilesDir(context, null, destFile)
                    .setNotificationVisibility(notificationVisible
                            ? DownloadManager.Request.VISIBILITY_VISIBLE
                            : DownloadManager.Request.VISIBILITY_HIDDEN);
            if (userAgent != null) {
                request.addRequestHeader("User-Agent", userAgent);
            }
            long id = getManager().enqueue(request);
            downloadIds.put(url, id);
            // Seeds the speed baseline at zero bytes and the enqueue time, so the first
            // getProgress reports the average speed since enqueue.
            lastProgress.put(url, new long[]{0L, SystemClock.elapsedRealtime()});
            // Only the first end status passes: successful, failed, or -1 when the row is gone
            // (for example after cancel). Pending, running and paused rows are dropped, so nothing
            // is emitted before then, and take(1) stops the interval.
            return Observable.interval(POLL_INTERVAL_MS, TimeUnit.MILLISECONDS)
                    .map(tick -> queryStatus(id))
                    .filter(status -> status[0] == DownloadManager.STATUS_SUCCESSFUL
                            || status[0] == DownloadManager.STATUS_FAILED || status[0] < 0)
                    .take(1)
                    .flatMap(status -> finish(url, id, status));
        });
    }

    private Observable<String> finish(String url, long id, int[] status) {
        // Cleared before emitting, so later getProgress calls for this URL report (0, 0).
        downloadIds.remove(url);
        lastProgress.remove(url);
        if (status[0] == DownloadManager.STATUS_SUCCESSFUL) {
            // String.valueOf turns a missing local URI into the text "null" rather than a null
            // emission.
            return Observable.just(String.valueOf(queryLocalUri(id)));
        }
        if (status[0] < 0) {
            return Observable.error(new DownloadManagerException(DownloadManager.ERROR_UNKNOWN,
                    "Download " + id + " has been removed"));
        }
        // For a failed row, status[1] holds the COLUMN_REASON value read by queryStatus.
        return Observable.error(new DownloadManagerException(status[1], "Download failed, reason " + status[1]));
    }

    /**
     * Returns the percent done and the speed in bytes per second since the previous call.
     */
    public Pair<Integer, Long> getProgress(String url) {
        Long id = downloadIds.get(url);
        if (id == null) {
            return new Pair<>(0, 0L);
        }
        long downloaded = 0;
        long total = 0;
        try (Cursor cursor = getManager().query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()) {
                downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
        }
        long now = SystemClock.elapsedRealtime();
        long[] previous = lastProgress.get(url);
        long speed = 0;
        // The time check avoids dividing by zero when two calls fall in the same millisecond.
        if (previous != null && now > previous[1]) {
            // Example: a previous sample of 1,000,000 bytes at 10,000 ms and now 1,500,000 bytes
            // at 10,500 ms give 500,000 * 1000 / 500 = 1,000,000 bytes/s. The max keeps a count
            // that went down, such as 0 from a query that found no row, from giving a negative
            // speed.
            speed = Math.max(0, (downloaded - previous[0]) * 1000 / (now - previous[1]));
        }
        lastProgress.put(url, new long[]{downloaded, now});
        // Integer division truncates: 999 of 1000 bytes gives 99. A total of 0 or less, such as
        // when the size is not yet known, gives 0.
        int percent = total > 0 ? (int) (downloaded * 100 / total) : 0;
        return new Pair<>(percent, speed);
    }

    public void cancel(String url) {
        // Removing the row makes a still-subscribed download's polling see status -1 and end with
        // the "removed" error.
        Long id = downloadIds.remove(url);
        lastProgress.remove(url);
        if (id != null) {
            getManager().remove(id);
        }
    }

    /** Status and reason of a download; status -1 when the download no longer exists. */
    private int[] queryStatus(long id) {
        try (Cursor cursor = getManager().query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor == null || !cursor.moveToFirst()) {
                // DownloadManager's status values are positive, so -1 cannot clash with them.
                return new int[]{-1, 0};
            }
            return new int[]{cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)),
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))};
        }
    }

    private String queryLocalUri(long id) {
        try (Cursor cursor = getManager().query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
        }
        // Reached when no row matches the id.
        return null;
    }

    private DownloadManager getManager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
