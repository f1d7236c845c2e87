/*
 * Runs a periodic media scan through WorkManager. Each run starts a scan unless one is already
 * running, waits ten seconds, and then queues the next run five minutes later. Every request uses
 * the unique name "MediaScannerWorker" with REPLACE, so at most one pending run exists and each
 * new request takes the place of the one before.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.worker;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractor;

import java.util.concurrent.TimeUnit;

public class MediaScannerWorker extends Worker {

    MediaScannerInteractor scanner;

    /**
     * Runs immediately and replaces any pending delayed run, which restarts the five-minute chain
     * from now.
     */
    public static void enqueue() {
        OneTimeWorkRequest task = (OneTimeWorkRequest) (new OneTimeWorkRequest.Builder(MediaScannerWorker.class))
                .build();

        WorkManager.getInstance()
                .enqueueUniqueWork("MediaScannerWorker", ExistingWorkPolicy.REPLACE, task);
    }

    public MediaScannerWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        ComponentHolder
                .getAppComponent()
                .inject(this);
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            if (!scanner.isScanning()) {
                scanner.startScan();
            }

            // The ten-second wait happens on the worker thread and only delays the result; it does
            // not wait for the scan to end.
            Thread.sleep(10 * 1000);

            return ListenableWorker.Result.success();
        } catch (Exception e) {
            return ListenableWorker.Result.failure();
        } finally {
            // Runs after success and after failure alike, so one failed run does not stop the
            // chain.
            reschedule();
        }
    }

    private void reschedule() {
        OneTimeWorkRequest task = (OneTimeWorkRequest) (new OneTimeWorkRequest.Builder(MediaScannerWorker.class))
                .setInitialDelay(5, TimeUnit.MINUTES)
                .build();

        WorkManager.getInstance()
                .enqueueUniqueWork("MediaScannerWorker", ExistingWorkPolicy.REPLACE, task);
    }
}
