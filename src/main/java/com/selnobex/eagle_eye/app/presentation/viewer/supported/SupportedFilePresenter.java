/*
 * Acts as the presenter for the supported-file viewer: it tracks the currently selected item and
 * turns its actions into view calls and event-bus posts. setSelection stores the position and
 * item, may start a metadata load, and enables or disables each toolbar action. Three
 * subscriptions start on the first view attach: file changes, rename requests and file operations.
 * Each of them updates the view or re-evaluates the actions for the current selection. The shared
 * selection and currentEntity fields let late callbacks check whether their result still belongs
 * to the shown item.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.model.dto.FileChangeDto;
import com.selnobex.eagle_eye.app.domain.model.dto.MetadataDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.event.ViewerDialogClosedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.ViewerDialogOpenedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.RemoveViewerEvent;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.BottomSheetOptionState;
import com.selnobex.eagle_eye.app.presentation.viewer.BaseViewerPresenter;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SupportedFilePresenter
    extends BaseViewerPresenter<SupportedFileView> {

  /**
   * Set through SupportedFilePresenterInjector; showActions reads it to build the option states.
   */
  ExplorerSheetHelper helper;
  /**
   * Null until the first setSelection, so every request method goes through consumeIfNotNull and
   * does nothing before that.
   */
  private Selection selection;
  /**
   * Entity whose metadata load was started most recently, so the next loadThumbnail can cancel it
   * first.
   */
  private FileEntity currentEntity;

  @Override
  protected void injectDependencies() {
    ComponentHolder.getUiComponent().inject(this);
  }

  @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();
    observeFileChanges();
    observeRenameRequests();
    observeFileOperations();
  }

  void setSelection(int position, ExplorerItem item) {
    // Stored before the thumbnail load so onThumbnailLoaded can compare its item against this
    // selection.
    this.selection = new Selection(position, item);
    loadThumbnailIfNeeded(item);
    showActions(item);
  }

  void requestRemove() {
    // Opens the delete dialog directly, without posting ViewerDialogOpenedEvent as
    // requestConfirmRemove does.
    CallbackUtils.consumeIfNotNull(selection, this::removeSelection);
  }

  private void removeSelection(Selection selection) {
    confirmRemove(selection);
  }

  void requestRotate() {
    CallbackUtils.consumeIfNotNull(selection, this::rotateSelection);
  }

  private void rotateSelection(Selection selection) {
    rotateItem(selection);
  }

  void requestCopy() {
    CallbackUtils.consumeIfNotNull(selection, this::copySelection);
  }

  private void copySelection(Selection selection) {
    copy(selection.item);
  }

  void requestMove() {
    CallbackUtils.consumeIfNotNull(selection, this::confirmRemoveItem);
  }

  private void confirmRemoveItem(Selection selection) {
    move(selection.item);
  }

  void requestRename() {
    CallbackUtils.consumeIfNotNull(selection, this::renameSelection);
  }

  private void renameSelection(Selection selection) {
    onRenameRequested(selection.item);
  }

  void requestItemAction() {
    CallbackUtils.consumeIfNotNull(selection, this::applyItemAction);
  }

  private void applyItemAction(Selection selection) {
    getViewState().startSharingScreen(selection.item);
  }

  void requestSendRename() {
    CallbackUtils.consumeIfNotNull(selection, this::renameItem);
  }

  private void renameItem(Selection selection) {
    fileOperations.sendRenameRequest(selection.item);
  }

  void requestConfirmRemove() {
    // Posted before the null check, so the opened event goes out even when nothing is selected.
    eventBus.post(new ViewerDialogOpenedEvent());
    CallbackUtils.consumeIfNotNull(selection, this::confirmRemove);
  }

  private void confirmRemove(Selection selection) {
    // The confirm callback captures this selection, so the remove event names the item and
    // position shown when the dialog opened, even if the selection changes later.
    getViewState().showDeleteDialog(
        () -> postRemoveEvent(selection),
        this::postDialogClosed
    );
  }

  private void postRemoveEvent(Selection selection) {
    // Carries the position so listeners can drop the right page.
    eventBus.post(new RemoveViewerEvent(selection.item, selection.position));
  }

  private void postDialogClosed() {
    eventBus.post(new ViewerDialogClosedEvent());
  }

  void requestCopyItem() {
    CallbackUtils.consumeIfNotNull(selection, this::copyItem);
  }

  private void copyItem(Selection selection) {
    getViewState().startFileInfoScreen(selection.item);
  }

  void requestRotateItem() {
    CallbackUtils.consumeIfNotNull(selection, this::rotateItem);
  }

  private void rotateItem(Selection selection) {
    FileOperation operation = new FileOperation.Builder()
        .operationType(FileOperation.Type.ROTATE)
        .addSource(selection.item)
        .build();
    // The operation is propagated before the warning check, so the rotation runs whether or not
    // the warning appears.
    fileOperations.propagateOperation(operation);

    // Raw images get a one-time warning when rotated
    if (selection.item.getFileType().isRawImage() && !appPreferences.isRawRotateWarningShown()) {
      getViewState().showRawRotateWarning();
      // Set right after showing, so later rotations of any raw image skip the warning.
      appPreferences.setRawRotateWarningShown(true);
    }
  }

  void postDialogClosedEvent() {
    eventBus.post(new ViewerDialogClosedEvent());
  }

  private void loadThumbnailIfNeeded(ExplorerItem item) {
    FileEntity entity = item.getFileEntity();
    if (entity == null) {
      return;
    }

    // Locale.ROOT keeps the case folding independent of the device language; for example
    // "Photo.WEBP" becomes "photo.webp" and matches.
    String lcName = entity.getName().toLowerCase(Locale.ROOT);
    // Only PNG and WebP files whose metadata lacks an image size trigger a load; other files and
    // already-measured ones are left alone.
    if ((lcName.endsWith(".png") || lcName.endsWith(".webp"))
        && !entity.getFileEntityMeta().hasImageSize()) {
      loadThumbnail(item, entity);
    }
  }

  private void observeFileChanges() {
    getHelper().subscribe(
        fileExplorerModel.observeFileChanged(),
        this::onFileChanged,
        this::onFileChangeError
    );
  }

  private void onFileChanged(FileChangeDto dto) {
    ExplorerItem sourceFile = dto.getSourceFile();
    ExplorerItem changedFile = dto.getChangedFile();

    FileEntity oldEntity = sourceFile.getFileEntity();
    FileEntity newEntity = changedFile.getFileEntity();
    switch (dto.getType()) {
      // There is no break here, so a rotation hides the progress bar and then runs the same change
      // check as RENAME and OTHER.
      case ROTATE: {
        getViewState().hideProgressBar();
      }
      case RENAME:
      case OTHER: {
        // The expression groups as "items differ OR (old entity present AND (dates differ OR sizes
        // differ))". For example, equal items with sizes 100 and 120 count as changed, while a
        // null old entity with equal items does not.
        boolean changed = !sourceFile.equals(changedFile)
            || oldEntity != null
            && (!oldEntity.getDate().equals(newEntity.getDate())
            || oldEntity.getSize() != newEntity.getSize());
        if (changed) {
          // -1 is passed when nothing is selected.
          int position = selection != null ? selection.position : -1;
          getViewState().updateFile(position, sourceFile, changedFile);
          loadThumbnail(changedFile, newEntity);
        }
        break;
      }
      case LOCK_STATE: {
        getViewState().changeLockState(changedFile);
        // The actions are only rebuilt when the locked file is the one on screen, since the lock
        // state can change which options are enabled.
        if (selection != null && changedFile.equals(selection.item)) {
          showActions(selection.item);
        }
        break;
      }
    }
  }

  private void onFileChangeError(Throwable throwable) {
    logger.error("Error occurred while observe changing file: ", throwable);
  }

  private void observeRenameRequests() {
    getHelper().subscribe(
        fileOperations.observeRenameRequests(),
        this::onRenameRequested,
        this::onRenameError
    );
  }

  private void onRenameRequested(ExplorerItem item) {
    eventBus.post(new ViewerDialogOpenedEvent());
    getViewState().showRenameDialog(item);
  }

  private void onRenameError(Throwable throwable) {
    logger.warn("Error while observing rename requests");
  }

  private void observeFileOperations() {
    // distinctUntilChanged drops a list equal to the previous one, so repeated identical emissions
    // do not rebuild the actions.
    getHelper().subscribe(
        fileOperations.getFileOperationsObservable().distinctUntilChanged(),
        this::onFileOperations,
        this::onFileOperationError
    );
  }

  private void refreshActions(Selection selection) {
    showActions(selection.item);
  }

  private void onFileOperations(List files) {
    // The list contents are ignored; any new operation list only triggers a re-evaluation of the
    // current selection's actions.
    CallbackUtils.consumeIfNotNull(selection, this::refreshActions);
  }

  private void onFileOperationError(Throwable throwable) {
    logger.warn("Error occurred while observing of file operations: ", throwable);
  }

  private void loadThumbnail(ExplorerItem item, FileEntity entity) {
    // Cancels the previous request so a slow load for an earlier page does not keep running after
    // the page changes.
    if (currentEntity != null) {
      deviceState.cancelThumbnail(currentEntity);
    }

    currentEntity = entity;
    getHelper().subscribe(
        "METADATA_TAG",
        deviceState.loadMetadata(entity, FileEntityMeta.ThumbnailSize.BIG),
        dto -> onThumbnailLoaded(entity, item, dto),
        this::onThumbnailError
    );
  }

  private void onThumbnailLoaded(FileEntity entity, ExplorerItem item, MetadataDto dto) {
    FileEntityMeta currentMeta = entity.getFileEntityMeta();
    FileEntityMeta loadedMeta = dto.getFileEntityMeta();
    // Merges the loaded metadata into the entity's own meta object in place, so every holder of
    // that entity sees the new values.
    currentMeta.replace(loadedMeta);
    getViewState().updateMetadata(entity);
    // The load may finish after the user moved on; actions are refreshed only if this item is
    // still selected.
    if (selection != null && item.equals(selection.item)) {
      showActions(selection.item);
    }
  }

  private void onThumbnailError(Throwable throwable) {
    logger.warn("Error while observing thumbnail updated");
  }

  private void showActions(ExplorerItem item) {
    // Builds states for a one-item list; each handled option maps to an enable or disable call on
    // the view, and any other option name is skipped.
    for (BottomSheetOptionState state : helper.buildSheetItems(Collections.singletonList(item), false)) {
      switch (state.getOptionName()) {
        case OPEN_IN: {
          CallbackUtils.runIfElse(state.isEnabled(), this::openIn, this::cancelOpenIn);
          break;
        }
        case SHARE: {
          CallbackUtils.runIfElse(state.isEnabled(), this::share, this::cancelShare);
          break;
        }
        case MOVE: {
          CallbackUtils.runIfElse(state.isEnabled(), this::move, this::cancelMove);
          break;
        }
        case COPY: {
          CallbackUtils.runIfElse(state.isEnabled(), this::copy, this::cancelCopy);
          break;
        }
        case INFO: {
          CallbackUtils.runIfElse(state.isEnabled(), this::showInfo, this::hideInfo);
          break;
        }
        case ROTATE: {
          if (!state.isEnabled()) {
            Runtime runtime = Runtime.getRuntime();
            // Logs the heap still available to the app as max minus (total minus free); for
            // example max 256 MB, total 100 MB and free 20 MB give 176 MB.
            long allocatedMemory = runtime.totalMemory() - runtime.freeMemory();
            long freeSize = runtime.maxMemory() - allocatedMemory;
            logger.warn("Rotate option disabled, available memory: {} bytes", freeSize);
          }
          CallbackUtils.runIfElse(state.isEnabled(), this::rotate, this::cancelRotate);
          break;
        }
        case DELETE: {
          CallbackUtils.runIfElse(state.isEnabled(), this::delete, this::cancelDelete);
          break;
        }
      }
    }
  }

  private void openIn() {
    getViewState().enableOpenIn();
  }

  private void cancelOpenIn() {
    getViewState().disableOpenIn();
  }

  private void share() {
    getViewState().enableShare();
  }

  private void cancelShare() {
    getViewState().disableShare();
  }

  private void move() {
    getViewState().enableMove();
  }

  private void cancelMove() {
    getViewState().disableMove();
  }

  private void copy() {
    getViewState().enableCopy();
  }

  private void cancelCopy() {
    getViewState().disableCopy();
  }

  private void showInfo() {
    getViewState().enableInfo();
  }

  private void hideInfo() {
    getViewState().disableInfo();
  }

  private void rotate() {
    getViewState().enableRotate();
  }

  private void cancelRotate() {
    getViewState().disableRotate();
  }

  private void delete() {
    getViewState().enableRemove();
  }

  private void cancelDelete() {
    getViewState().disableRemove();
  }

  /**
   * Immutable pair of the pager position and the item shown there.
   */
  private static class Selection {

    private final int position;
    private final ExplorerItem item;

    Selection(int position, ExplorerItem item) {
      this.position = position;
      this.item = item;
    }
  }
}
