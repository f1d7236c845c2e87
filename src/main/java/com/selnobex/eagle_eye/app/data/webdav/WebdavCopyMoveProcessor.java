/*
 * Copies and moves files and folders on a WebDAV source, reporting transferred bytes to a progress
 * subscriber and a processed-item count on the operation. copy always goes through copyItem, which
 * recurses through copyFolder and copyFile. move takes the server-side moveItem path when both
 * items share a source; otherwise it copies with move=true, deleting each source entry after it is
 * written. copyFile writes to a hidden temporary path while watchProgress polls that path's size
 * on a shared scheduler and turns growth into byte deltas. Most steps check the inherited
 * cancelled flag, and usage state is set before a transfer and cleared in finally blocks.
 */
package com.selnobex.eagle_eye.app.data.webdav;

import android.net.Uri;
import android.os.AsyncTask;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.operations.BaseFileOperationProcessor;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.exception.NameConflictSkippedException;
import com.selnobex.eagle_eye.app.domain.model.exception.OperationPartiallyDone;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebdavCopyMoveProcessor extends BaseFileOperationProcessor {
	/**
	 * One scheduler over AsyncTask's thread pool is shared by all instances and runs the
	 * size-polling chains off the transfer thread.
	 */
	private static final Scheduler scheduler = Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR);
	protected final Logger logger = LoggerFactory.getLogger("WebdavCopyMoveFileOperationProcessor");

	/**
	 * Package-private: instances are built by WebdavCopyMoveProcessorFactory, which fills the
	 * inherited dependencies after construction.
	 */
	WebdavCopyMoveProcessor() {
	}

	@Override
	protected void copy(ExplorerItem source, ExplorerItem target, FileOperation operation, Subscriber<? super Long> progress) throws IOException {
		copyItem(source, target, operation, progress, false, operation.getProcessedItems());
	}

	@Override
	protected void move(ExplorerItem source, ExplorerItem target, FileOperation operation, Subscriber<? super Long> progress) throws IOException {
		// On the same source the server moves entries directly; otherwise the data is copied and
		// each source entry is deleted after its copy.
		if (SourceUtils.isSameSource(source.getSource(), target.getSource())) {
			moveItem(source, target, progress, operation);
		} else {
			copyItem(source, target, operation, progress, true, operation.getProcessedItems());
		}
	}

	/**
	 * Recursive copy entry point: it dispatches on directory versus file, then counts the item
	 * after its children. A folder with two visible files therefore adds 3 to processedItems.
	 */
	private void copyItem(ExplorerItem source, ExplorerItem target, FileOperation operation,
						  Subscriber<? super Long> progress, boolean move,
						  AtomicInteger processedItems) throws IOException {

		// A cancelled operation returns without touching the target or the counter.
		if (cancelled.get()) {
			return;
		}

		FileEntity fileEntity = source.getFileEntity();

		if (fileEntity.isDirectory()) {
			copyFolder(source, target, operation, progress, move, processedItems);
		} else {
			copyFile(source, target, operation, progress, move);
		}

		// Hidden entries are not counted as processed items
		if (!cancelled.get() && !source.getFileEntity().getAbsolutePath().contains("/.")) {
			processedItems.addAndGet(1);
		}

		logger.debug("Copy processed items: {}", processedItems.get());
	}

	/**
	 * Creates or reuses the target folder and copies each child through copyItem. Child
	 * IOExceptions are logged and collected so the remaining children still run, then surface
	 * afterwards as OperationPartiallyDone.
	 */
	private void copyFolder(ExplorerItem source, ExplorerItem target, FileOperation operation,
							Subscriber<? super Long> progress, boolean move,
							AtomicInteger processedItems) throws IOException {

		FileEntity fileEntity = source.getFileEntity();

		FileOperation.Type operationType = move ? FileOperation.Type.MOVE : FileOperation.Type.COPY;
		ExplorerItem targetFolder = null;
		boolean exceptionsOccurred = false;

		try {
			targetFolder = createFolder(operation, target, source);
			// The folder stays marked as used for the whole recursion and is released in finally.
			fileStateInteractor.
					changeFileUsedReason(targetFolder, true, operationType);

			List<FileEntity> childEntities = webdavManager.listFiles(fileEntity.getAbsolutePath(), true, cancelled)
					.getFileEntities();

			for (FileEntity childEntity : childEntities) {

				ExplorerItem folderEntry = new ExplorerItem(
						childEntity.isDirectory() ? ExplorerItem.Type.FOLDER : ExplorerItem.Type.FILE,
						childEntity, source.getSource(), source);

				try {
					copyItem(folderEntry, targetFolder, operation, progress, move, processedItems);
				} catch (IOException e) {
					exceptionsOccurred = true;
					logger.warn("Cannot copy/move file '{}': {}", childEntity.getAbsolutePath(), e.getMessage());
				}
			}

			// The folder is listed again because moved children were deleted; any child that
			// failed or was skipped keeps the source folder in place.
			List<FileEntity> list = webdavManager.listFiles(fileEntity.getAbsolutePath(), true, cancelled).getFileEntities();
			if (move && list.isEmpty()){
				removeSource(source);
			}
		} catch (NameConflictSkippedException e) {
			onItemSkipped(operation, webdavManager, fileEntity, progress);
		} finally {
			if (targetFolder != null) {
				fileStateInteractor.
						changeFileUsedReason(targetFolder, false, operationType);
			}
		}

		// Thrown only after the usage mark is cleared, so a partial failure does not leave the
		// folder marked.
		if (exceptionsOccurred) {
			throw new OperationPartiallyDone();
		}
	}

	private void copyFile(ExplorerItem source, ExplorerItem target, FileOperation operation,
						  Subscriber<? super Long> progress, boolean move) throws IOException {
		FileEntity fileEntity = source.getFileEntity();
		String targetFolderPath = target.getFileEntity().getAbsolutePath();

		String newName;
		try {
			// resolveConflict returns the name to write under; a skip is reported through
			// onItemSkipped and leaves the file alone.
			newName = fileEntityRepository.resolveConflict(operation, target, source);
		} catch (NameConflictSkippedException e) {
			onItemSkipped(operation, webdavManager, fileEntity, progress);
			return;
		}

		if (cancelled.get()) {
			return;
		}

		String targetPath = new File(targetFolderPath, newName).getAbsolutePath();
		// The watcher polls this temp path, which is passed to webdavManager.copyFile, not
		// targetPath.
		String tempPath = createTempPath(targetFolderPath);

		// Unsubscribed in finally, which fires reportFinalProgress and tops progress up to the
		// full file size even when the copy throws.
		Subscription sub = watchProgress(tempPath, targetPath, progress, operation, fileEntity);

		ExplorerItem itemWithNewName = new ExplorerItem(target, source, newName);

		FileOperation.Type operationType = move ? FileOperation.Type.MOVE : FileOperation.Type.COPY;
		fileStateInteractor.
				changeFilesLockAndUsedStateWithParents(Collections.singletonList(itemWithNewName),
						true, operationType, true);

		try {
			webdavManager.copyFile(fileEntity.getAbsolutePath(), tempPath, targetPath, cancelled);

			if (move) {
				removeSource(source);
			}
		} finally {
			sub.unsubscribe();
			fileStateInteractor.
					changeFileLockAndUsedState(itemWithNewName, false, operationType);
		}

	}

	/**
	 * Server-side move; unlike copyItem, it reads the counter from the operation itself.
	 */
	private void moveItem(ExplorerItem source, ExplorerItem target, Subscriber<? super Long> progress,
			FileOperation operation) throws IOException {

		if (cancelled.get()) {
			return;
		}

		AtomicInteger processedItems = operation.getProcessedItems();

		FileEntity fileEntity = source.getFileEntity();
		File targetFile = new File(target.getFileEntity().getAbsolutePath(), fileEntity.getName());
		boolean targetFileExists = webdavManager.exists(targetFile.getAbsolutePath());

		// An existing target folder is merged entry by entry
		if (fileEntity.isDirectory() && targetFileExists) {
			moveFolder(source, target, progress, operation);
		} else {
			// A folder with no counterpart at the target is moved whole by one moveResource call
			// and counted as one item.
			moveFile(source, target, progress, operation);
		}

		if (!cancelled.get() && ! source.getFileEntity().getAbsolutePath().contains("/.")) {
			processedItems.addAndGet(1);
		}
		logger.debug("Move processed items: {}", processedItems.get());
	}

	/**
	 * Each child moves through moveItem, so nested folders that also exist are merged recursively.
	 * The source folder is deleted only when a fresh listing is empty.
	 */
	private void moveFolder(ExplorerItem source, ExplorerItem target, Subscriber<? super Long> progress,
			FileOperation operation) throws IOException {

		FileEntity fileEntity = source.getFileEntity();
		ExplorerItem targetFolder = null;
		boolean exceptionsOccurred = false;

		try {
			targetFolder = createFolder(operation, target, source);
			fileStateInteractor.
					changeFileUsedReason(targetFolder, true, FileOperation.Type.MOVE);

			List<FileEntity> childEntities = webdavManager.listFiles(fileEntity.getAbsolutePath(), true, cancelled)
					.getFileEntities();

			for (FileEntity childEntity : childEntities) {

				ExplorerItem folderEntry = new ExplorerItem(
						childEntity.isDirectory() ? ExplorerItem.Type.FOLDER : ExplorerItem.Type.FILE,
						childEntity, source.getSource(), source);

				try {
					moveItem(folderEntry, targetFolder, progress, operation);
				} catch (IOException e) {
					exceptionsOccurred = true;
					logger.warn("Cannot move file '{}': {}", fileEntity.getAbsolutePath(), e.getMessage());
				}
			}

			if (webdavManager.listFiles(fileEntity.getAbsolutePath(), true, cancelled).getFileEntities().isEmpty()) {
				removeSource(source);
			}
		} catch (NameConflictSkippedException e) {
			onItemSkipped(operation, webdavManager, fileEntity, progress);
		} finally {
			if (targetFolder != null) {
				fileStateInteractor.changeFileUsedReason(targetFolder, false, FileOperation.Type.MOVE);
			}
		}
		if (exceptionsOccurred) {
			throw new OperationPartiallyDone();
		}
	}

	private void moveFile(ExplorerItem source, ExplorerItem target, Subscriber<? super Long> progress,
						  FileOperation operation) throws IOException {
		FileEntity fileEntity = source.getFileEntity();
		String targetFolderPath = target.getFileEntity().getAbsolutePath();

		String newName;
		try {
			newName = fileEntityRepository.resolveConflict(operation, target, source);
		} catch (NameConflictSkippedException e) {
			onItemSkipped(operation, webdavManager, fileEntity, progress);
			return;
		}

		if (cancelled.get()) {
			return;
		}

		String targetPath = new File(targetFolderPath, newName).getAbsolutePath();
		ExplorerItem itemWithNewName = new ExplorerItem(target, source, newName);

		fileStateInteractor.
				changeFilesLockAndUsedStateWithParents(Collections.singletonList(itemWithNewName),
						true, FileOperation.Type.MOVE, true);

		try {
			webdavManager.moveResource(fileEntity.getAbsolutePath(), targetPath, cancelled);
		} finally {
			// Progress is reported even if moveResource throws; a size of -1 is counted as 0
			// bytes.
			progress.onNext((fileEntity.getSize() != -1) ? fileEntity.getSize() : 0);

			fileStateInteractor.
					changeFileLockAndUsedState(itemWithNewName, false, FileOperation.Type.MOVE);
		}
	}

	/**
	 * Resolves the folder name, refuses to nest the copy inside its own source, and returns the
	 * folder's item whether it already existed or was just created. Only a newly created folder is
	 * announced through notifyFileAdded.
	 */
	private ExplorerItem createFolder(FileOperation operation, ExplorerItem target,
									  ExplorerItem source)
			throws NameConflictSkippedException, IOException {
		FileEntity fileEntity = source.getFileEntity();
		String targetPath = target.getFileEntity().getAbsolutePath();

		String newName = fileEntityRepository.resolveConflict(operation, target, source);

		File folder = new File(targetPath, newName);
		// Checked before any directory is made, so a rejected destination leaves the server
		// untouched.
		if (FileUtils.isPathPrefix(fileEntity.getFullPath(), Uri.fromFile(folder))) {
			throw new IOException("Destination folder is a subfolder of source folder");
		}

		ExplorerItem targetFolder = new ExplorerItem(target, source, newName);
		if (webdavManager.exists(folder.getPath())) {
			logger.debug("Folder already created");
		} else if (webdavManager.ensureDirectory(folder.getAbsolutePath())) {
			logger.debug("Successfully created folder: {}", folder.getAbsolutePath());
			fileActionListener.notifyFileAdded(targetFolder);
		} else {
			logger.warn("Could not create folder: {}", folder.getAbsolutePath());
			throw new IOException("Could not create folder: " + folder.getAbsolutePath());
		}

		return targetFolder;
	}

	private void removeItem(ExplorerItem removingItem) {
		fileActionListener.notifyFileRemoved(removingItem);
	}

	// Polls the size of the temporary file to report copy progress
	private Subscription watchProgress(String tempPath, String targetPath, Subscriber<? super Long> progress,
							FileOperation operation, FileEntity fileEntity) {
		// copied lives outside the Rx chain so it survives retryWhen resubscriptions, which
		// restart scan at its seed of 0; deltas therefore never re-report bytes already sent.
		AtomicLong copied = new AtomicLong();

		// Each pass fetches the temp size once. repeatWhen re-polls one second after each success
		// and retryWhen re-polls after errors. takeUntil ends the loop when the count reaches the
		// file size or the subscriber or operation is finished.
		return observeFileSize(tempPath)
				.repeatWhen(sizeFlow -> debounceProgress(sizeFlow))
				.scan(0L, (Long copiedBytes, Long size) ->
						reportProgress(fileEntity, progress, copied, copiedBytes, size))
				.retryWhen(sizeFlow -> retryWithDelay(sizeFlow))
				.takeUntil(copiedBytes -> isTransferDone(fileEntity, progress, operation, copiedBytes))
				.doOnCompleted(() -> logWatchEnd(targetPath))
				.doOnUnsubscribe(() -> reportFinalProgress(copied, fileEntity, progress, targetPath))
				.subscribeOn(scheduler)
				.subscribe(value -> logCopied(fileEntity, targetPath, value),
						error -> logWatchError(error));
	}

	private static Observable<?> debounceProgress(Observable<? extends Void> sizeFlow) {
		return sizeFlow.delay(1000L, TimeUnit.MILLISECONDS);
	}

	/**
	 * Turns a polled size into a delta against the bytes already reported. With copied=100 and
	 * size=250 it emits 150, sets copied to 250 and returns 250; a smaller later size such as 80
	 * emits 0 and still returns 250.
	 */
	private Long reportProgress(FileEntity fileEntity, Subscriber<? super Long> progress,
								AtomicLong copied, Long copiedBytes, Long size) {
		long copiedDelta = Math.max(0, size - copied.get());

		logger.debug("Progress: {} bytes copied, file: {}",
				copiedDelta, fileEntity.getName());

		progress.onNext(copiedDelta);
		copied.addAndGet(copiedDelta);

		return Math.max(copied.get(), size);
	}

	/**
	 * Each error is paired with 1..5, so at most five retries run, each 500 ms after the failure.
	 * Once the range is exhausted the handler completes and the watch ends without an error.
	 */
	private static Observable<?> retryWithDelay(Observable<? extends Throwable> sizeFlow) {
		return sizeFlow
				.zipWith(Observable.range(1, 5), (Func2<Throwable, Integer, Integer>) WebdavCopyMoveProcessor::passThroughInteger)
				.flatMap(attempt -> Observable.timer(500L, TimeUnit.MILLISECONDS));
	}

	/**
	 * scan emits its seed 0 first, so a file whose size is 0 or negative ends the watch before any
	 * poll result.
	 */
	private static Boolean isTransferDone(FileEntity fileEntity, Subscriber<? super Long> progress,
										  FileOperation operation, Long copiedBytes) {

		return copiedBytes >= fileEntity.getSize() || progress.isUnsubscribed() ||
				operation.getState() == FileOperation.State.DONE ||
				operation.getState() == FileOperation.State.ERROR ||
				operation.getState() == FileOperation.State.CANCELED;
	}

	private void logWatchEnd(String targetPath) {
		logger.debug("Finish watching file progress: {}", targetPath);
	}

	/**
	 * Runs on unsubscribe: with size 1000 and copied 600 it emits the missing 400, so the total
	 * reaches the file size even if polling lagged or stopped early.
	 */
	private void reportFinalProgress(AtomicLong copied, FileEntity fileEntity,
									 Subscriber<? super Long> progress, String targetPath) {
		if (copied.get() < fileEntity.getSize()) {
			long remainingDelta = fileEntity.getSize() - copied.get();

			progress.onNext(remainingDelta);

			logger.debug("Progress: {} bytes copied, file: {}",
					remainingDelta, fileEntity.getName());

			logger.debug("{} copied of {}, {}",
					fileEntity.getSize(), fileEntity.getSize(), targetPath);
		}
	}

	private void logCopied(FileEntity fileEntity, String targetPath, Long value) {
		logger.debug("{} copied of {}, {}",
				value, fileEntity.getSize(), targetPath);
	}

	private void logWatchError(Throwable error) {
		logger.warn("Error while getting file size");
	}

	private Observable<Long> observeFileSize(String tempPath) {
		// A single size request bounded to three seconds; a timeout becomes an error that
		// retryWhen handles.
		return Observable.fromCallable((Callable<Long>) () -> fetchSize(tempPath)).timeout(3L, TimeUnit.SECONDS);
	}

	private Long fetchSize(String tempPath) throws IOException {
		return webdavManager.getFileSize(tempPath);
	}

	// Hidden temporary file inside the target folder
	private String createTempPath(String targetFolderPath) {
		return new File(targetFolderPath, "." + UUID.randomUUID().toString()).getAbsolutePath();
	}

	/**
	 * Skipped after cancellation so an unfinished item keeps its source; otherwise the entry is
	 * deleted on the server and listeners are notified through removeItem.
	 */
	private void removeSource(ExplorerItem source) {
		if (cancelled.get()) {
			return;
		}

		FileEntity fileEntity = source.getFileEntity();

		logger.debug("Remove source: {}", fileEntity.getAbsolutePath());
		webdavManager.deleteFile(fileEntity.getAbsolutePath());
		removeItem(source);
	}

	private static Integer passThroughInteger(Throwable throwable, Integer integer){
		return integer;
	}
}
