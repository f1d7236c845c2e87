/*
 * Shared presenter logic for viewer screens that show one file. Menu actions on an ExplorerItem
 * become FileOperation objects handed to fileOperations. Share and open-in first load the file
 * into the cache behind a progress dialog, and an existence check can close the screen when a file
 * is gone. Results reach the screen through ViewerView callbacks. Each cache load reports STARTED
 * and then COMPLETED or FAILED to analytics, or CANCELLED when the user cancels. The collaborator
 * fields are set from outside, for example by ViewerPresenterMembersInjector, and must be set
 * before any action method runs.
 */
package com.selnobex.eagle_eye.app.presentation.viewer;

import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.FileAction;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.OperationStatus2;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.event.OpenInClickEvent;
import com.selnobex.eagle_eye.app.domain.model.event.ViewerBackRequestEvent;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.RemoveViewerEvent;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseViewerPresenter<T extends ViewerView> extends BasePresenter<T> {
  /**
   * Read only in removeVirtualFile, to drop the stored record of a file found missing.
   */
  protected VirtualFileDao virtualFileDao;
  protected FileOperationsModel fileOperations;
  protected LocalDeviceStateModel localDeviceState;
  /**
   * Loads files with progress for share and open-in, and cancels a load by the entity's full path.
   */
  protected CacheManager cacheManager;
  protected AppPreferences appPreferences;
  protected FileExplorerModel fileExplorerModel;

  /**
   * The item is shown inside the rotatable media list only when the interactor returns a list; a
   * null list skips that step. Only VIRTUAL sources go on to the existence check.
   */
  public void showItem(ExplorerItem item) {
    final List<ExplorerItem> items = browsingInteractor.getRotatableMediaFiles();
    if (items != null) {
      T view = getView();
      view.showContentWithList(item, items, false);
    }
    if (item.getSource().getType() == OpenableSource.Type.VIRTUAL) {
      checkFileExists(item);
    }
  }

  /**
   * Builds a one-source COPY in SELECT_DESTINATION state, so the destination is chosen after this
   * screen closes.
   */
  public void copy(ExplorerItem item) {
    final FileOperation copy =
        new FileOperation.Builder()
            .addSources(Collections.singletonList(item))
            .operationType(FileOperation.Type.COPY)
            .state(FileOperation.State.SELECT_DESTINATION)
            .build();
    fileOperations.propagateOperation(copy);
    getView().closeScreen();
  }

  /**
   * Same flow as copy, with MOVE as the operation type.
   */
  public void move(ExplorerItem item) {
    final FileOperation move =
        new FileOperation.Builder()
            .addSources(Collections.singletonList(item))
            .operationType(FileOperation.Type.MOVE)
            .state(FileOperation.State.SELECT_DESTINATION)
            .build();
    fileOperations.propagateOperation(move);
    getView().closeScreen();
  }

  /**
   * A locked item is only logged. Otherwise the companion factory builds the offline operation
   * from the device state and system helper.
   */
  public void save(ExplorerItem item) {
    if (!item.isLocked()) {
      FileOperation operation =
          FileOperation.Companion.createMakeForOfflineOperation(
              Collections.singletonList(item), localDeviceState, systemHelper);
      fileOperations.propagateOperation(operation);
    } else {
      logger.warn(
          "Item '{}' is locked, there is way to execute save operation",
          item.getFileEntity().getAbsolutePath());
    }
  }

  /**
   * On success the cached Uri goes to the share dialog. On an error other than out-of-space, only
   * the progress bar is hidden.
   */
  public void share(ExplorerItem item) {
    loadWithProgress(item, FileAction.SHARE, this::showShare, this::hideShareProgress);
  }

  private void showShare(Uri uri) {
    getView().showShareDialog(uri);
    getView().hideProgressBar();
  }

  private void hideShareProgress() {
    T view = getView();
    view.hideProgressBar();
  }

  /**
   * Videos skip caching and pass the entity's full path straight to showImageUri. Every other type
   * is cached first and then offered through the open-in dialog.
   */
  public void openIn(ExplorerItem item) {
    if (item.getFileType() == ExplorerItem.FileType.VIDEO) {
      Uri openInUri = item.getFileEntity().getFullPath();
      getView().showImageUri(openInUri);
    } else {
      loadWithProgress(item, FileAction.OPEN_IN, this::showOpenIn, this::hideOpenInProgress);
    }
  }

  private void showOpenIn(Uri uri) {
    getView().showOpenInDialog(uri);
    getView().hideProgressBar();
  }

  private void hideOpenInProgress() {
    T view = getView();
    view.hideProgressBar();
  }

  /**
   * An item without a parent returns at once with no check. Each boolean result first passes
   * through the cache cleaner, which may drop the stored record, and then reaches onFileChecked.
   */
  public void checkFileExists(ExplorerItem item) {
    final FileEntity fileEntity = item.getFileEntity();
    if (item.getParent() == null) {
      return;
    }
    getHelper()
        .subscribe(
            browsingInteractor
                .checkFileExists(item.getParent(), fileEntity)
                .doOnNext(createCacheCleaner(item.getSource(), fileEntity.getAbsolutePath())),
            this::onFileChecked,
            this::onCheckError);
  }

  /**
   * Pending file requests are cancelled for either result. Only false shows the dialog, and
   * cancelling that dialog closes the screen.
   */
  private void onFileChecked(Boolean fileExists) {
    stopListening();
    if (!fileExists) {
      getView().showFileNotExistsDialog(this::closeScreen);
    }
  }

  /**
   * Errors are only logged at debug level, and the view stays as it is.
   */
  private void onCheckError(Throwable throwable) {
    logger.debug("Error while checking file: ", throwable);
  }

  @Subscribe
  public void onBackRequest(ViewerBackRequestEvent event) {
    getView().closeScreen();
  }

  @Subscribe
  public void onRemoveFile(RemoveViewerEvent event) {
    deleteItem(event.getItemPosition(), event.getItem());
  }

  @Subscribe
  public void onOpenInClick(OpenInClickEvent event) {
    openIn(event.getSelectedItem());
  }

  public void rename(ExplorerItem item, String newName) {
    String newNameWithoutNonBreakingSpaces = newName.replace((char) 160, (char) 32).trim();
    final FileOperation operation =
        new FileOperation.Builder()
            .operationType(FileOperation.Type.RENAME)
            .addSource(item)
            .newName(newNameWithoutNonBreakingSpaces)
            .build();
    fileOperations.propagateOperation(operation);
  }

  public void closeScreen() {
    getView().closeScreen();
  }

  private void stopListening() {
    browsingInteractor.cancelFileRequests();
  }

  /**
   * The DELETE is propagated first, and then finished operations are watched. takeUntil emits the
   * first event equal to this operation and then completes. filter passes that event only if its
   * state is DONE. So onDeleted runs at most once, and not at all for any other outcome.
   */
  private void deleteItem(int item, ExplorerItem itemToDelete) {
    final FileOperation operation =
        new FileOperation.Builder()
            .operationType(FileOperation.Type.DELETE)
            .addSource(itemToDelete)
            .build();
    fileOperations.propagateOperation(operation);
    getHelper()
        .subscribe(
            fileOperations
                .observeAllFinishedOperations()
                .takeUntil(operationFromEvent -> isSameOperation(operation, operationFromEvent))
                .filter(operationFromEvent -> isDoneOperation(operation, operationFromEvent)),
            fileOperation -> onDeleted(item, fileOperation));
  }

  private static Boolean isSameOperation(
      FileOperation operation, FileOperation operationFromEvent) {
    return operationFromEvent.equals(operation);
  }

  private static Boolean isDoneOperation(
      FileOperation operation, FileOperation operationFromEvent) {
    return operationFromEvent.equals(operation)
        && operationFromEvent.getState() == FileOperation.State.DONE;
  }

  /**
   * Only the list position is used; the finished operation is ignored.
   */
  private void onDeleted(int position, FileOperation fileOperation) {
    getView().updateStateAfterRemove(position);
  }

  /**
   * Shows a progress dialog whose cancel action stops this entity's load, and resets progress to 0
   * before subscribing. Progress values go to the view. doOnTerminate hides the bar on both
   * completion and error. Analytics is sent on subscribe, error and completion. successAction
   * receives the cached Uri, and errors go to onLoadError.
   */
  private void loadWithProgress(
      ExplorerItem item,
      FileAction fileAction,
      rx.functions.Action1<Uri> successAction,
      rx.functions.Action0 errorAction) {
    final FileEntity fileEntity = item.getFileEntity();
    final T view = getView();
    view.showProgressBar(false, () -> cancelLoading(fileEntity, fileAction));
    view.updateProgress(0);
    getHelper().subscribe(
        cacheManager
            .loadFileWithProgress(
                item.getSource(), fileEntity, progress -> this.updateProgress(progress))
            .doOnTerminate(this::hideLoading)
            .doOnSubscribe(() -> this.trackStarted(fileAction))
            .doOnError(
                (rx.functions.Action1<Throwable>) throwable -> {
                  this.trackFailed(fileAction, throwable);
                })
            .doOnCompleted(() -> this.trackCompleted(fileAction)),
        successAction,
        throwable -> onLoadError(errorAction, throwable));
  }

  /**
   * Runs when the user cancels the progress dialog. It cancels by the entity's full path, reports
   * CANCELLED and hides the bar.
   */
  private void cancelLoading(FileEntity fileEntity, FileAction fileAction) {
    cacheManager.cancelOperation(fileEntity.getFullPath());
    analytics.sendOperation(fileAction, OperationStatus2.CANCELLED);
    getView().hideProgressBar();
  }

  private void updateProgress(Integer progress) {
    getView().updateProgress(progress);
  }

  private void hideLoading() {
    T view = getView();
    view.hideProgressBar();
  }

  private void trackStarted(FileAction fileAction) {
    analytics.sendOperation(fileAction, OperationStatus2.STARTED);
  }

  private void trackFailed(FileAction fileAction, Throwable throwable) {
    analytics.sendOperation(fileAction, OperationStatus2.FAILED);
  }

  private void trackCompleted(FileAction fileAction) {
    analytics.sendOperation(fileAction, OperationStatus2.COMPLETED);
  }

  /**
   * The caller's errorAction runs for every error except a FileOperationException with
   * NOT_ENOUGH_SPACE; that error is only logged here.
   */
  private void onLoadError(rx.functions.Action0 errorAction, Throwable throwable) {
    logger.warn("Error occurred while cache files: ", throwable);
    if (!isOutOfSpace(throwable)) {
      errorAction.call();
    }
  }

  private boolean isOutOfSpace(Throwable throwable) {
    if (throwable instanceof FileOperationException) {
      FileOperationException exception = (FileOperationException) throwable;
      return exception.getErrorCode() == FileOperationException.NOT_ENOUGH_SPACE;
    }
    return false;
  }

  /**
   * Captures source and path so the doOnNext side effect runs on each check result before the
   * subscriber sees it.
   */
  private rx.functions.Action1<Boolean> createCacheCleaner(
      final OpenableSource source, final String absolutePath) {
    return value -> removeVirtualFile(source, absolutePath, value);
  }

  /**
   * Only a false result for a local source removes the record by absolute path. SQLite errors are
   * logged and not rethrown, so the result still reaches onFileChecked.
   */
  private void removeVirtualFile(OpenableSource source, String fullPath, Boolean isCached) {
    if (!isCached && SourceUtils.isLocalSource(source)) {
      try {
        virtualFileDao.removeByPath(fullPath);
      } catch (SQLiteException e) {
        logger.warn("Error while removing of virtual file: ", e);
      }
    }
  }
}
