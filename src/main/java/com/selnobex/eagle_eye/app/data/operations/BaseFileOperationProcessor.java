package com.selnobex.eagle_eye.app.data.operations;

import com.selnobex.eagle_eye.app.data.local.error.DataException;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.operations.dto.TotalFilesInfo;
import com.selnobex.eagle_eye.app.domain.interactor.VirtualLoaderInteractor;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Base of the copy and move processors. It runs one operation at a time: each source item is
 * copied or moved into the destination, and the running total of processed bytes is emitted.
 * cancel raises the flag the subclasses check between their steps.
 */
public abstract class BaseFileOperationProcessor extends FileOperationProcessor {

    private static final Logger log = LoggerFactory.getLogger("BaseFileOperationProcessor");

    protected final AtomicBoolean cancelled = new AtomicBoolean(false);

    protected VirtualLoaderInteractor itemSource;

    private FileOperation current;

    protected abstract void copy(ExplorerItem source, ExplorerItem target, FileOperation operation,
                                 Subscriber<? super Long> progress) throws IOException;

    protected abstract void move(ExplorerItem source, ExplorerItem target, FileOperation operation,
                                 Subscriber<? super Long> progress) throws IOException;

    @Override
    public synchronized Observable<Long> execute(FileOperation operation, boolean sourceIsVirtual) throws DataException {
        if (current != null && current != operation) {
            throw new DataException("Operation " + current.getId() + " is still running");
        }
        current = operation;
        cancelled.set(false);
        operation.setState(FileOperation.State.EXECUTING);
        // What the transfer writes on the phone's SD card (the destination, and a move's sources)
        // goes through the card's document tree: its access is checked, and asked for, first.
        return fileRepository.checkAccessCancellable(operation.getModifiedFiles(), cancelled)
                .flatMap(granted -> Observable.<Long>unsafeCreate(subscriber -> run(operation, subscriber))
                        .subscribeOn(Schedulers.io()))
                // Totals only grow, so a slow consumer may skip intermediate values.
                .onBackpressureLatest()
                .doOnTerminate(() -> finish(operation))
                .doOnUnsubscribe(() -> finish(operation));
    }

    private void run(FileOperation operation, Subscriber<? super Long> subscriber) {
        AtomicLong processed = new AtomicLong();
        // Subclasses report byte deltas, also from watcher threads; the subscriber gets the
        // running total, one value at a time.
        Subscriber<Long> progress = new Subscriber<Long>() {
            @Override
            public synchronized void onNext(Long delta) {
                subscriber.onNext(processed.addAndGet(delta));
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        subscriber.add(progress);
        try {
            countTotals(operation);
            for (ExplorerItem item : operation.getSource()) {
                if (cancelled.get() || subscriber.isUnsubscribed()) {
                    break;
                }
                if (operation.getOperationType() == FileOperation.Type.MOVE) {
                    move(item, operation.getDestination(), operation, progress);
                } else {
                    copy(item, operation.getDestination(), operation, progress);
                }
            }
            subscriber.onCompleted();
        } catch (IOException | FileOperationException | RuntimeException e) {
            subscriber.onError(e);
        }
    }

    /**
     * Sums the size and item count of the sources before the transfer, so the progress is the
     * share of the total that is done. A file bigger than the destination's file system takes
     * fails the operation before anything is written.
     */
    private void countTotals(FileOperation operation) throws IOException, FileOperationException {
        long maxFileSize = operation.getDestination().getSource().getFileSystemType().getFileSizeLimit();
        TotalFilesInfo total = new TotalFilesInfo(0, 0);
        for (ExplorerItem item : operation.getSource()) {
            TotalFilesInfo info = getDataSource(item.getSource().getType()).calculateSize(item.getSource().getAbsolutePath(),
                    item.getFileEntity().getAbsolutePath(), maxFileSize, 0, cancelled);
            total.addItems(info.getTotalItems());
            total.addSize(info.getTotalSize());
        }
        operation.setTotalSize(total.getTotalSize());
        operation.setTotalItems(total.getTotalItems());
    }

    private synchronized void finish(FileOperation operation) {
        if (current == operation) {
            current = null;
        }
    }

    @Override
    public synchronized void cancel(int id) {
        if (current != null && current.getId() == id) {
            cancelled.set(true);
        }
    }

    /**
     * A name-conflict skip still counts the skipped bytes, so the progress total reaches the
     * operation size.
     */
    protected void onItemSkipped(FileOperation operation, FileOperations source, FileEntity entity,
                                 Subscriber<? super Long> progress) {
        log.debug("Item skipped by name conflict: {}", entity.getAbsolutePath());
        if (!entity.isDirectory() && entity.getSize() > 0) {
            progress.onNext(entity.getSize());
        }
    }
}
