/*
 * Drives the home file list: user actions from the view or the event bus become FileOperation
 * objects handed to the operations model, or file-caching jobs whose progress, outcome and
 * analytics are reported back to the view. The constructor opens one subscription per model stream
 * (explorer, save-files, operations), and each handler pushes the latest state to the view. Scroll
 * positions are kept per folder in a map keyed by the current folder's absolute path. They are
 * written by rememberPosition, removed by forgetPosition, and read when a view attaches or a new
 * listing arrives. Most entry points return early when no view is attached, because they go on to
 * call getView().
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.FileAction;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.OperationStatus2;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.FileChangeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.ItemPosition;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.entities.UpdateExplorerResult;
import com.selnobex.eagle_eye.app.domain.model.entities.ViewMode;
import com.selnobex.eagle_eye.app.domain.model.event.OpenInClickEvent;
import com.selnobex.eagle_eye.app.domain.model.event.ShareClickEvent;
import com.selnobex.eagle_eye.app.domain.model.event.SpanCountChangedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.UploadClickEvent;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.ShowAppSettingsPositiveEvent;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.SaveFilesModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ListingState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter for {@link HomeView}
 */
public class FileExplorerPresenter extends BasePresenter2<HomeView> {

    /**
     * Saved scroll positions, one per folder absolute path. A later rememberPosition for the same
     * folder overwrites the earlier entry.
     */
    private final Map<String, ItemPosition> itemPositions = new HashMap<>();
    /**
     * Read by injectDependencies to choose the injecting component, so the constructor assigns it
     * before anything else.
     */
    private final Boolean testMode;
    /**
     * Last value given to setSpanCount; starts at 1. A value above 1 lets onFilesDiffUpdated
     * animate even when the toolbar state is not NORMAL.
     */
    private int spanCount = 1;

    @Inject FileExplorerModel fileExplorer;
    @Inject LocalDeviceStateModel localDeviceState;
    @Inject HummingBirdDeviceStateModel hummingBirdState;
    @Inject FileExplorerAppearanceInteractor selectionManager;
    @Inject FileBrowsingInteractor navigator;
    @Inject FileStateInteractor jobTracker;
    @Inject FileOperationsModel fileOperations;
    @Inject SaveFilesModel saveFiles;
    @Inject CacheManager fileCache;
    @Inject AnalyticsHelper analytics2;
    @Inject MediaStoreManager systemStorage;
    @Inject MediaScannerInteractor deviceStorage;

    /**
     * Every model subscription is opened here, once per presenter, right after initialize();
     * testMode is set before both because injectDependencies branches on it.
     */
    FileExplorerPresenter(boolean isTestMode) {
        testMode = isTestMode;
        initialize();
        subscribeToFilesDiffs();
        subscribeToPathChanges();
        subscribeToLoading();
        subscribeToViewMode();
        subscribeToSelectMode();
        subscribeToBottomSheet();
        subscribeToRemoveConfirmation();
        subscribeToFileChanges();
        subscribeToFilesForSave();
        subscribeToAllFilesSelected();
        subscribeToRenameRequests();
        subscribeToFileOperations();
    }

    @Override
    protected void injectDependencies() {
        // Test mode takes its dependencies from the explorer component; otherwise they come from
        // the UI component.
        if (testMode) {
            ComponentHolder.getExplorerComponent().inject(this);
        } else {
            ComponentHolder.getUiComponent().inject(this);
        }
    }

    /**
     * Re-opens the current folder's source, if there is one, and then scrolls the view to the
     * position saved for that folder. UNDEFINED means no position was recorded, so nothing is
     * restored.
     */
    @Override
    public void attachView(HomeView view) {
        super.attachView(view);
        final ExplorerItem currentFolder = fileExplorer.getCurrentFolder();
        OpenableSource source = currentFolder != null ? currentFolder.getSource() : null;

        if (source != null) {
            navigator.openSource(source, false);
        }

        ItemPosition position = getSavedPosition();
        if (position != ItemPosition.Companion.getUNDEFINED()) {
            getView().showPosition(position);
        }
    }

    /**
     * Runs as the second action of the single-item delete dialogs built in showItemActions and
     * onRemoveConfirmationRequested. It clears highlighting, closes the model's remove
     * confirmation and passes the item to the view's removeItem.
     */
    public void showItemDetails(ExplorerItem item) {
        if (getAttachedViews().isEmpty()) {
            return;
        }

        jobTracker.clearFilesHighlighting();
        dismissRemoveDialog();
        getView().removeItem(item);
    }

    /**
     * Single delete: leaves select mode, clears highlighting and propagates a DELETE with one
     * source in the builder's default state, then closes the remove confirmation.
     */
    public void deleteItem(ExplorerItem item) {
        if (getAttachedViews().isEmpty()) {
            return;
        }

        selectionManager.setSelectMode(false);
        jobTracker.clearFilesHighlighting();

        FileOperation operation = new FileOperation.Builder()
                .operationType(FileOperation.Type.DELETE)
                .addSource(item)
                .build();

        fileOperations.propagateOperation(operation);
        dismissRemoveDialog();
    }

    /**
     * Batch delete: the operation is created already in READY_TO_BE_QUEUED state, and highlighting
     * is not cleared here. Select mode is switched off both before and after propagation.
     */
    public void deleteItems(List<ExplorerItem> items) {
        if (getAttachedViews().isEmpty()) {
            return;
        }

        selectionManager.setSelectMode(false);

        FileOperation operation = new FileOperation.Builder()
                .addSources(items)
                .operationType(FileOperation.Type.DELETE)
                .state(FileOperation.State.READY_TO_BE_QUEUED)
                .build();

        fileOperations.propagateOperation(operation);

        selectionManager.setSelectMode(false);
        dismissRemoveDialog();
    }

    public void cancelRemove() {
        if (getAttachedViews().isEmpty()) {
            return;
        }

        dismissRemoveDialog();
    }

    @Subscribe
    public void onOpenInClick(OpenInClickEvent event) {
        if (getAttachedViews().isEmpty()) {
            return;
        }

        // Only the event's single selected item is used. A VIDEO item skips caching and its full
        // path goes straight to the view; any other type is cached first through
        // startTrackedOperation.
        List<ExplorerItem> selected = Collections.singletonList(event.getSelectedItem());

        if (selected.get(0).getFileType() == ExplorerItem.FileType.VIDEO) {
            FileEntity file = selected.get(0).getFileEntity();
            getView().showImageUri(file.getFullPath());
        } else {
            startTrackedOperation(
                    selected,
                    FileAction.OPEN_IN,
                    selectedUris -> openWithExternalApp(selectedUris),
                    () -> showOpenInError()
            );
        }
    }

    /**
     * Only the first URI is used, which matches the one-item list built in onOpenInClick.
     */
    private void openWithExternalApp(List<Uri> selectedUris) {
        getView().openUri(selectedUris.get(0));
        selectionManager.setSelectMode(false);
    }

    private void showOpenInError() {
        getView().updateItemRange(R.string.error_open_in_title, R.string.error_open_in_message);
    }

    @Subscribe
    public void onShareClick(ShareClickEvent event) {
        if (getAttachedViews().isEmpty()) {
            return;
        }

        // The event's own selection wins. Otherwise the selection manager's items are used, or an
        // empty list when there is no current folder. An empty result ends the call without
        // starting anything.
        final List<ExplorerItem> items = !event.getSelectedItems().isEmpty()
                ? event.getSelectedItems()
                : getSelectedOrEmpty();
        if (items.isEmpty()) return;

        startTrackedOperation(
                items,
                FileAction.SHARE,
                selectedUris -> shareUris(selectedUris),
                () -> showShareError()
        );
    }

    private void shareUris(List<Uri> uris) {
        String mimeType = null;
        for (Uri uri : uris) {
            if (mimeType == null) {
                mimeType = FileUtils.getMimeType(uri);
            }

            if (!TextUtils.equals(mimeType, FileUtils.getMimeType(uri))) {
                mimeType = "*/*";
                break;
            }
        }

        getView().shareFiles(uris, mimeType);
        selectionManager.setSelectMode(false);
    }

    private void showShareError() {
        getView().updateItemRange(R.string.error_share_title, R.string.error_share_message);
    }

    @Subscribe
    public void onUploadClick(UploadClickEvent event) {
        if (getAttachedViews().isEmpty()) {
            return;
        }

        // Copied into a new ArrayList so that the list used for caching and for the cancel
        // callback does not follow later selection changes.
        final List<ExplorerItem> items = selectionManager.getSelectedItems();
        if (items.isEmpty()) return;

        startTrackedOperation(
                new ArrayList<>(items),
                FileAction.UPLOAD,
                selectedUris -> uploadFiles(event, selectedUris),
                () -> showUploadError()
        );
    }

    /**
     * After caching succeeds, the cached URIs go to the view's removeFiles and the upload
     * operation carried by the event is cancelled in the operations model.
     */
    private void uploadFiles(UploadClickEvent event, List<Uri> selectedUris) {
        getView().removeFiles(selectedUris);
        fileOperations.requestCancelOperation(event.getUploadOperation());
    }

    private void showUploadError() {
        getView().updateItemRange(R.string.error_upload_title, R.string.error_upload_message);
    }

    /**
     * Leaves select mode and clears highlighting, then propagates a RENAME with the cleaned name.
     * For example, a name with a no-break space and a trailing blank, such as "clip", no-break
     * space, ".mp4", blank, becomes "clip .mp4". A name that is blank after trimming is still
     * propagated as an empty string.
     */
    void renameItem(ExplorerItem item, String newName) {
        selectionManager.setSelectMode(false);
        jobTracker.clearFilesHighlighting();

        // Replace 'No-Break Space' with a regular space.
        final String finalName = newName
                .replace('\u00A0', ' ')
                .trim();

        FileOperation operation = new FileOperation.Builder()
                .operationType(FileOperation.Type.RENAME)
                .addSource(item)
                .newName(finalName)
                .build();

        fileOperations.propagateOperation(operation);
    }

    void clearJobState() {
        jobTracker.clearFilesHighlighting();
    }

    /**
     * Does nothing when there is no current folder; otherwise it stores the position under that
     * folder's absolute path for getSavedPosition.
     */
    void rememberPosition(ItemPosition itemPosition) {
        final ExplorerItem currentFolder = fileExplorer.getCurrentFolder();
        if (currentFolder != null) {
            final String path = currentFolder.getFileEntity().getAbsolutePath();
            itemPositions.put(path, itemPosition);
        }
    }

    /**
     * Drops the current folder's entry, so the next new listing of that folder does not scroll to
     * an old position.
     */
    void forgetPosition() {
        final ExplorerItem currentFolder = fileExplorer.getCurrentFolder();
        if (currentFolder != null) {
            final String path = currentFolder.getFileEntity().getAbsolutePath();
            itemPositions.remove(path);
        }
    }

    void exitSelectMode() {
        selectionManager.setUploadMode(false);
    }

    /**
     * Starts a media scan over the system storage, then reloads the current folder through
     * closeExplorer.
     */
    void refreshDeviceSelection() {
        deviceStorage.startScan(systemStorage);
        closeExplorer();
    }

    void showDeviceList() {
        getView().exitSelectionMode();
    }

    void closeExplorer() {
        navigator.reloadCurrentFolder(false);
    }

    /**
     * Returns true when the back press is consumed. In select mode it only leaves select mode;
     * otherwise it goes back to the nearest previous folder, and returns false when there is none.
     */
    boolean handleBackPress() {
        if (fileExplorer.isSelectMode()) {
            selectionManager.setSelectMode(false);
            return true;
        }

        // Pulls candidates from the model until one is null or differs from the current folder.
        // Null means there is no history left, so the press is not consumed.
        ExplorerItem previousExistingFolder;
        do {
            previousExistingFolder = fileExplorer.getPreviousExistingFolder();
            logger.debug("Get previous folder: {}", previousExistingFolder);
            if (previousExistingFolder == null) {
                return false;
            }
        }
        //Prevent cycling: folder1 -> folder2 -> folder1.
        while (previousExistingFolder.equals(fileExplorer.getCurrentFolder()));

        navigator.returnToFolder(previousExistingFolder);
        return true;
    }

    void openAppSettings() {
        eventBus.post(new ShowAppSettingsPositiveEvent());
    }

    /**
     * Any operation still waiting for a destination is cancelled before a new SAVE is propagated
     * in SELECT_DESTINATION state with needReturn false. The save-files model is then reset.
     */
    void startFileSave(List<ExplorerItem> items) {
        logger.debug("Started saving files");

        final FileOperation previousOperation = fileOperations.getSelectDestinationOperation();
        if (previousOperation != null) {
            fileOperations.requestCancelOperation(previousOperation);
        }

        final FileOperation operation = new FileOperation.Builder()
                .addSources(items)
                .operationType(FileOperation.Type.SAVE)
                .state(FileOperation.State.SELECT_DESTINATION)
                .needReturn(false)
                .build();

        fileOperations.propagateOperation(operation);
        saveFiles.reset();

        /* Change source if we're on a virtual source folder */
        final ExplorerItem currentFolder = fileExplorer.getCurrentFolder();
        if (currentFolder != null
                && currentFolder.getSource() != null
                && currentFolder.getSource().getType() == OpenableSource.Type.VIRTUAL) {
            // Opens the source of the first item. The list must therefore be non-empty when the
            // current folder is virtual, or get(0) throws.
            final OpenableSource source = items.get(0).getSource();
            navigator.openSource(source, true);
        }
    }

    void toggleSelectAll() {
        // Inverts the model's all-selected flag. Analytics records select-all when selecting and
        // clear-selection when deselecting.
        final boolean shouldSelectAll = !fileExplorer.isAllFilesSelected();
        selectionManager.setSelectModeAndSelectFiles(shouldSelectAll);

        //Tracking
        if (shouldSelectAll) {
            analytics2.trackClick(UiElement.MAIN_SELECT_ALL);
        } else {
            analytics2.trackClick(UiElement.MAIN_CLEAR_SELECTION);
        }
    }

    /**
     * In select mode a click toggles the item's selection. Otherwise folders are opened, and files
     * go to addItem for RAW, RAW_GOPRO, IMAGE and VIDEO types or to selectItem for any other type.
     * Item types other than FOLDER and FILE are ignored.
     */
    void onItemClicked(ExplorerItem item) {
        logger.debug("Item clicked: {}", item);
        if (item.isInSelectMode()) {
            selectionManager.toggleFileSelection(item);
        } else {
            switch (item.getType()) {
                case FOLDER: navigator.openFolder(item); break;

                case FILE:
                    //Handle file click
                    switch (item.getFileType()) {
                        case RAW:
                        case RAW_GOPRO:
                        case IMAGE:
                        case VIDEO:
                            getView().addItem(item);
                        break;

                        //Open any other files
                        default:
                            getView().selectItem(item);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Hides progress first in every case. Select mode with only this item starts when none of
     * select, destination-select or upload mode is active, the item is unused or used only by
     * CLONE, and it is not a folder on a virtual source.
     */
    void onItemLongClicked(ExplorerItem item) {
        logger.debug("Item long clicked: {}", item);

        //Prevent long click for "protected" modes
        getView().hideProgress();
        final boolean isVirtual = item.getFileType() == ExplorerItem.FileType.FOLDER
                && item.getSource() != null
                && item.getSource().getType() == OpenableSource.Type.VIRTUAL;

        final boolean isNotProtectedMode = !fileExplorer.isSelectMode()
                && !fileExplorer.isSelectDestinationMode()
                && !fileExplorer.isUploadMode()
                && (item.getUsedReason() == null || item.getUsedReason() == FileOperation.Type.CLONE)
                && !isVirtual;

        if (isNotProtectedMode) {
            selectionManager.applySelectMode(true, Collections.singletonList(item));
        }
    }

    /**
     * Outside select mode the view gets a one-item list for this item. In select mode the call
     * acts as a click, unless destination selection is showing, in which case nothing happens.
     */
    void onItemMoreClicked(ExplorerItem item) {
        logger.debug("Item more clicked: {}", item);
        final boolean isSelectDestination = fileOperations.isSelectDestinationOperationShowed();

        if (!fileExplorer.isSelectMode()) {
            final List<ExplorerItem> singleItem = new ArrayList<>();
            singleItem.add(item);
            getView().showItems(singleItem);
        } else if (!isSelectDestination) {
            onItemClicked(item);
        }
    }

    /**
     * Stores the count for the animation check in onFilesDiffUpdated and broadcasts it on the
     * event bus.
     */
    void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        eventBus.post(new SpanCountChangedEvent(spanCount));
    }

    /**
     * A positive factor requests a toggle only when the mode is not LIST, and a negative one only
     * when it is not GRID. Zero does nothing.
     */
    void onPinchZoom(int scaleFactor) {
        if (scaleFactor > 0 && fileExplorer.getViewMode() != ViewMode.LIST) {
            selectionManager.toggleViewMode();
        } else if (scaleFactor < 0 && fileExplorer.getViewMode() != ViewMode.GRID) {
            selectionManager.toggleViewMode();
        }
    }

    private void confirmDeleteItem(ExplorerItem item) {
        deleteItem(item);
    }

    void showItemActions(ExplorerItem item) {
        // The first dialog action deletes the item and the second hands it to showItemDetails.
        getView().showDialogPair(() -> confirmDeleteItem(item), () -> showItemDetailsOnDismiss(item));
    }

    private void showItemDetailsOnDismiss(ExplorerItem item) {
        showItemDetails(item);
    }

    private void dismissRemoveDialog() {
        fileExplorer.dismissRemoveConfirmation();
    }

    /**
     * Handles bottom-sheet requests and ignores the Void payload. The view is updated only when
     * something is selected.
     */
    private void onSelectionChanged(Void aVoid) {
        final List<ExplorerItem> items = selectionManager.getSelectedItems();

        if (items.size() > 0) {
            getView().showItems(items);
        }
    }

    private List<FileEntity> toFileEntities(List<ExplorerItem> items) {
        final List<FileEntity> result = new ArrayList<>();

        for (ExplorerItem item : items) {
            result.add(item.getFileEntity());
        }
        return result;
    }

    private List<Uri> toUris(List<ExplorerItem> items) {
        final List<Uri> result = new ArrayList<>();

        for (ExplorerItem option : items) {
            result.add(option.getFileEntity().getFullPath());
        }
        return result;
    }

    /**
     * Returns the selection manager's list as it is, without a copy, or a new empty list (with an
     * error logged) when there is no current folder.
     */
    private List<ExplorerItem> getSelectedOrEmpty() {
        final ExplorerItem currentFolder = fileExplorer.getCurrentFolder();
        final List<ExplorerItem> items = selectionManager.getSelectedItems();

        if (currentFolder == null) {
            logger.error("Current folder is not available");
            return new ArrayList<>();
        }

        return items;
    }

    private void subscribeToFilesDiffs() {
        getHelper().subscribe(fileExplorer.observeFilesDiffs(), this::onFilesDiffUpdated);
    }

    /**
     * Animation needs the toolbar state to be NORMAL or spanCount above 1, a non-empty listing and
     * no loading in progress. For example, ONLY_FOLDERS with spanCount 1 never animates, while
     * with spanCount 3 it animates once loading ends.
     */
    private void onFilesDiffUpdated(Pair<android.support.v7.util.DiffUtil.DiffResult, UpdateExplorerResult> explorerResult) {
        final List<ExplorerItem> items = explorerResult.second.getExplorerItemList();
        final ListingState toolbarState = resolveToolbarMode(fileExplorer);
        final boolean isNormalMode = toolbarState == ListingState.NORMAL || spanCount > 1;
        final boolean shouldAnimate = isNormalMode
                && toolbarState != ListingState.EMPTY && !explorerResult.second.isLoading();

        getView().applyDiffResult(
                explorerResult.first,
                items,
                explorerResult.second.isNewFileList(),
                null,
                shouldAnimate
        );

        final ItemPosition possibleItemPosition = getSavedPosition();

        //If we loaded a new folder and we have previous scroll position - restore it,
        // unless only the loading item is shown.
        if (explorerResult.second.isNewFileList()
                && possibleItemPosition != ItemPosition.Companion.getUNDEFINED()
                && !(items.size() == 1 && items.get(0).getType() == ExplorerItem.Type.LOADING)
                ) {
            getView().showPosition(possibleItemPosition);
        }

        if (explorerResult.second.isFileListTrimmed()) {
            getView().showEmptyState();
        }
    }

    private void subscribeToPathChanges() {
        // distinctUntilChanged stops a repeated identical path from re-running updateSourceType.
        getHelper().subscribe(fileExplorer.observePath().distinctUntilChanged(), this::updateSourceType);
    }

    /**
     * isTheSource is true when the current folder is the source's root path. The source type is
     * checked in this order: an offline directory gives FOR_OFFLINE, then an external source with
     * no parent folder gives HB, and everything else is LOCAL.
     */
    private void updateSourceType(List<ExplorerItem> items) {
        final ExplorerItem currentFolder = fileExplorer.getCurrentFolder();
        if (currentFolder == null) return;

        final OpenableSource source = currentFolder.getSource();
        final FileEntity currentFolderFileEntity = currentFolder.getFileEntity();
        final boolean isTheSource = currentFolderFileEntity != null && source != null
                && TextUtils.equals(source.getAbsolutePath(), currentFolderFileEntity.getAbsolutePath());

        ExplorerSourceType sourceType;

        if (currentFolderFileEntity != null
                && localDeviceState.isForOfflineDirectory(currentFolderFileEntity.getAbsolutePath())) {

            sourceType = ExplorerSourceType.FOR_OFFLINE;
        } else if (source != null && SourceUtils.isExternalSource(source) && currentFolder.getParent() == null) {
            sourceType = ExplorerSourceType.HB;
        } else {
            sourceType = ExplorerSourceType.LOCAL;
        }

        getView().showSortDialog(isTheSource, sourceType);

        // Only local sources call the view's startSelectionMode after the sort dialog update.
        if (source != null && SourceUtils.isLocalSource(source)) {
            getView().startSelectionMode();
        }
    }

    private void subscribeToLoading() {
        getHelper().subscribe(fileExplorer.observeFilesLoading(), this::onLoadingChanged);
    }

    private void onLoadingChanged(Boolean status) {
        getView().setRefreshing(status);
    }

    private void subscribeToViewMode() {
        getHelper().subscribe(fileExplorer.observeViewMode(), this::onViewModeChanged);
    }

    private void onViewModeChanged(ViewMode mode) {
        getView().setViewMode(mode);
    }

    private void subscribeToSelectMode() {
        getHelper().subscribe(fileExplorer.observeSelectMode(), this::onSelectModeChanged);
    }

    private void onSelectModeChanged(Boolean selectMode) {
        // The view receives the negation of the model's select-mode flag.
        getView().setSelectMode(!selectMode);
    }

    private void subscribeToRemoveConfirmation() {
        getHelper().subscribe(fileExplorer.observeRemoveConfirmation(),
                this::onRemoveConfirmationRequested,
                this::onRemoveConfirmationError);
    }

    /**
     * One item gets the delete/details dialog pair; more than one gets a batch confirmation that
     * either deletes all of them or cancels. An empty list shows nothing.
     */
    private void onRemoveConfirmationRequested(List<ExplorerItem> items) {
        if (items.size() == 1) {
            final ExplorerItem item = items.get(0);
            getView().showDialogPair(() -> removeItemConfirmed(item), () -> showItemDetailsOnCancel(item));
        } else if (items.size() > 1) {
            getView().confirmAction(() -> removeItemsConfirmed(items), this::cancelRemove);
        }
    }

    private void removeItemConfirmed(ExplorerItem item) {
        deleteItem(item);
    }

    private void showItemDetailsOnCancel(ExplorerItem item) {
        showItemDetails(item);
    }

    private void removeItemsConfirmed(List<ExplorerItem> items) {
        deleteItems(items);
    }

    private void onRemoveConfirmationError(Throwable throwable) {
        logger.warn("Error while getting remove confirmation", throwable);
    }

    private void subscribeToBottomSheet() {
        getHelper().subscribe(fileExplorer.observeBottomSheetRequests(), this::onSelectionChanged);
    }

    private void subscribeToFileChanges() {
        helper.subscribe(fileExplorer.observeFileChanged(), this::onFileChanged);
    }

    private void onFileChanged(FileChangeDto fileChangeDto) {
        // RENAME maps to replaceItem, ROTATE to moveItem and LOCK_STATE to updateItem. Any other
        // change type is ignored.
        switch (fileChangeDto.getType()) {
            case RENAME:
                getView().replaceItem(fileChangeDto.getSourceFile(), fileChangeDto.getChangedFile());
                break;
            case ROTATE:
                getView().moveItem(fileChangeDto.getSourceFile(), fileChangeDto.getChangedFile());
                break;
            case LOCK_STATE:
                getView().updateItem(fileChangeDto.getSourceFile(), fileChangeDto.getChangedFile());
                break;
        }
    }

    private void subscribeToFilesForSave() {
        // Each emitted list of saved FileEntity objects becomes a list of FILE items on local
        // storage and replaces the view's items. An error ends this stream and is only logged.
        getHelper().subscribe(saveFiles.subscribeToFilesForSave()
                        .flatMap(this::toExplorerItemsObservable),
                this::onFilesSaved,
                this::onSaveFilesError);

    }

    private rx.Observable<List<ExplorerItem>> toExplorerItemsObservable(List<FileEntity> list) {
        // Emits a single list of the same length and order as the input, one ExplorerItem per
        // FileEntity.
        return rx.Observable.from(list)
                .map(this::toExplorerItem)
                .toList();
    }

    private ExplorerItem toExplorerItem(FileEntity fileEntity) {
        return new ExplorerItem(ExplorerItem.Type.FILE, fileEntity, localDeviceState.getLocalFileStorage());
    }

    private void onFilesSaved(List<ExplorerItem> items) {
        getView().setItems(items);
    }

    private void onSaveFilesError(Throwable throwable) {
        logger.warn("Error occurred while save files: ", throwable);
    }

    private void subscribeToAllFilesSelected() {
        getHelper().subscribe(fileExplorer.observeAllFilesSelected(), this::onAllFilesSelectedChanged);
    }

    private void onAllFilesSelectedChanged(Boolean isAllFilesSelected) {
        getView().setEditable(isAllFilesSelected);
    }

    private void subscribeToRenameRequests() {
        getHelper().subscribe(fileOperations.observeRenameRequests(), this::onRenameRequested, this::onRenameRequestError);
    }

    private void onRenameRequested(ExplorerItem explorerItem) {
        getView().showItem(explorerItem);
    }

    private void onRenameRequestError(Throwable throwable) {
        logger.warn("Error while observing rename requests");
    }

    private void subscribeToFileOperations() {
        getHelper().subscribe(fileOperations.getFileOperationsObservable().flatMap(FileExplorerPresenter::filterOperations),
                this::onFileOperationsChanged,
                this::onFileOperationsError);
    }

    private static rx.Observable<List<FileOperation>> filterOperations(List<FileOperation> list) {
        // Keeps only ingest or clone operations and emits them as one list per upstream emission.
        // An empty list still passes through, which lets onFileOperationsChanged take its else
        // branch.
        return rx.Observable.from(list)
                .filter((rx.functions.Func1<FileOperation, Boolean>) FileOperationUtils::isIngestOrClone)
                .toList();
    }

    /**
     * Progress is shown only when the current folder belongs to an external source and at least
     * one ingest or clone operation remains. Every other case, including no current folder, calls
     * hideEmptyState.
     */
    private void onFileOperationsChanged(List<FileOperation> operations) {
        final ExplorerItem currentFolder = fileExplorer.getCurrentFolder();
        if (currentFolder != null
                && SourceUtils.isExternalSource(currentFolder.getSource())
                && !operations.isEmpty()) {
            getView().showProgress();
        } else {
            getView().hideEmptyState();
        }
    }

    private void onFileOperationsError(Throwable throwable) {
        logger.warn("Error while observing job operations: ", throwable);
    }

    /**
     * Returns UNDEFINED when there is no current folder or no entry was saved under its absolute
     * path.
     */
    private ItemPosition getSavedPosition() {
        ItemPosition result = ItemPosition.Companion.getUNDEFINED();
        final ExplorerItem currentFolder = fileExplorer.getCurrentFolder();

        if (currentFolder != null) {
            final String path = currentFolder.getFileEntity().getAbsolutePath();

            if (itemPositions.containsKey(path)) {
                result = itemPositions.get(path);
            }
        }
        return result;
    }

    /**
     * Shows a cancellable dialog at progress 0, then caches the items using the first item's
     * source for all of them, so the list must be non-empty. Progress ticks update the dialog.
     * Analytics gets STARTED on subscribe, FAILED on a non-cancellation error and COMPLETED on
     * success. On success the callback receives the cached URIs, and errors go through
     * onOperationCacheError.
     */
    private void startTrackedOperation(List<ExplorerItem> items, FileAction action,
                                       rx.functions.Action1<List<Uri>> operation, rx.functions.Action0 errorCallback) {
        getView().showDialog(() -> onOperationCancelled(items, action));
        getView().showMessageRes(0);

        helper.subscribe(fileCache.loadFiles(items.get(0).getSource(), toFileEntities(items),
                    progress -> onOperationProgress(progress))
                .doOnTerminate(() -> onOperationDone())
                .doOnSubscribe(() -> trackOperationStarted(action))
                .doOnError((rx.functions.Action1<Throwable>) error -> trackOperationFailed(action, error))
                .doOnCompleted(() -> trackOperationCompleted(action)),
                operation, error -> onOperationCacheError(errorCallback, error));
    }

    /**
     * Cancels caching by URI, reports CANCELLED, clears highlighting and makes the same closing
     * view call as onOperationDone.
     */
    private void onOperationCancelled(List<ExplorerItem> files, FileAction action) {
        if (!files.isEmpty()) {
            fileCache.cancelOperations(toUris(files));
        }

        analytics2.sendOperation(action, OperationStatus2.CANCELLED);
        jobTracker.clearFilesHighlighting();
        getView().showPermissionRationale();
    }

    private void onOperationProgress(Integer progress) {
        getView().showMessageRes(progress);
    }

    /**
     * Attached with doOnTerminate, so it runs after both completion and error.
     */
    private void onOperationDone() {
        getView().showPermissionRationale();
    }

    private void trackOperationStarted(FileAction action) {
        analytics2.sendOperation(action, OperationStatus2.STARTED);
    }

    private void trackOperationFailed(FileAction action, Throwable error) {
        // A CancellationException is not reported as FAILED; CANCELLED is sent from
        // onOperationCancelled instead.
        if (!(error instanceof CancellationException)) {
            analytics2.sendOperation(action, OperationStatus2.FAILED);
        }
    }

    private void trackOperationCompleted(FileAction action) {
        analytics2.sendOperation(action, OperationStatus2.COMPLETED);
    }

    /**
     * Highlighting is cleared for every error. The caller's error callback is skipped when
     * isStorageFullError matches or the user cancelled the caching.
     */
    private void onOperationCacheError(rx.functions.Action0 callback, Throwable error) {
        logger.warn("Error occurred while cache files: ", error);
        jobTracker.clearFilesHighlighting();

        if (!isStorageFullError(error) && !(error instanceof CancellationException)) {
            callback.call();
        }
    }

    /**
     * True only for a FileOperationException with NOT_ENOUGH_SPACE. Other error codes still reach
     * the caller's error callback.
     */
    private boolean isStorageFullError(Throwable error) {
        return error instanceof FileOperationException
                && ((FileOperationException) error).getErrorCode() == FileOperationException.NOT_ENOUGH_SPACE;
    }

    /**
     * EMPTY takes precedence over the folder check. An empty listing is EMPTY, three folders give
     * ONLY_FOLDERS, and a folder plus a file give NORMAL.
     */
    private ListingState resolveToolbarMode(FileExplorerModel model) {
        final boolean isEmpty = navigator.isCurrentFileListEmpty();
        final boolean hasFolders = navigator.areAllDirectories();
        final ListingState folders = hasFolders ? ListingState.ONLY_FOLDERS : ListingState.NORMAL;

        return isEmpty ? ListingState.EMPTY : folders;
    }

    @Override
    protected boolean isInitDeferred() {
        return true;
    }

    /**
     * Chosen by updateSourceType and passed to the view's showSortDialog together with
     * isTheSource.
     */
    enum ExplorerSourceType {
        HB,
        LOCAL,
        FOR_OFFLINE
    }
}
