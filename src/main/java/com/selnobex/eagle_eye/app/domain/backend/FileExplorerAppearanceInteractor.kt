/*
 * Controls how the file explorer list looks and behaves: view and sort mode, select mode, upload
 * mode, destination-selection mode and the lock flags on items. Most methods read
 * explorerModel.currentFileList, set per-item flags, write the list back with
 * updateCurrentFileList and then call fileBrowsingInteractor.publishRefreshState so the change is
 * shown. The constructor registers the instance with both the explorer and operations models.
 * fileBrowsingInteractor must be assigned before any method that uses it is called. Entering
 * destination mode saves a snapshot in previousExplorerState, and restoreListFilesBeforeOperation
 * later rebuilds the list from that snapshot.
 */
package com.selnobex.eagle_eye.app.domain.backend

import android.text.TextUtils
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences
import com.selnobex.eagle_eye.app.domain.model.dto.CategoryDto
import com.selnobex.eagle_eye.app.domain.model.dto.PreviousExplorerStateDto
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode
import com.selnobex.eagle_eye.app.domain.model.entities.ViewMode
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1

/**
 * The explorer and operations models are public so collaborators can read the same state this
 * class writes; the constructor is internal to the module.
 */
class FileExplorerAppearanceInteractor internal constructor(val explorerModel: FileExplorerModel,
                                                            val operationsModel: FileOperationsModel,
                                                            private val deviceStateModel: HummingBirdDeviceStateModel,
                                                            private val fileStateInteractor: FileStateInteractor,
                                                            private val preferencesManager: AppPreferences) {

    /**
     * Being lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException, so sorting, select, upload, restore, destination and
     * language methods all need it set first.
     */
    lateinit var fileBrowsingInteractor: FileBrowsingInteractor

    init {
        // Registration happens in init, so both models hold a reference to this interactor as soon
        // as it is constructed.
        explorerModel.setFileExplorerAppearanceInteractor(this)
        operationsModel.setExplorerAppearanceInteractor(this)
    }

    /**
     * Only this toggle writes the mode to preferences; switchToListView changes the model alone.
     */
    fun toggleViewMode() {
        val mode = if (explorerModel.viewMode === ViewMode.LIST) ViewMode.GRID else ViewMode.LIST
        explorerModel.updateViewMode(mode)
        preferencesManager.setViewMode(mode)
    }

    /**
     * The list mode is not persisted, so the next launch still uses the stored preference.
     */
    fun switchToListView() {
        explorerModel.updateViewMode(ViewMode.LIST)
    }

    /**
     * The model is updated before requestSorting so the sort request sees the new mode.
     */
    fun setSortMode(newSortingMode: SortMode) {
        preferencesManager.setExplorerSortMode(newSortingMode)
        explorerModel.updateSortingMode(newSortingMode)
        fileBrowsingInteractor.requestSorting()
    }

    /**
     * The default (by date, newest first) is set in the model only and is not saved to
     * preferences.
     */
    fun setDefaultSortMode() {
        val mode = SortMode(SortMode.Type.BY_DATE, SortMode.Order.DESCENDING)
        explorerModel.updateSortingMode(mode)
    }

    fun setSelectMode(value: Boolean) {
        applySelectMode(value, null)
    }

    /**
     * Returns early when the mode is unchanged, so calling it twice with the same value neither
     * rebuilds the list nor publishes a refresh. Items are changed in place, not copied. An item
     * is locked when it is a FILE during destination selection, is one of the operation's
     * destination sources, or is locked in the model. When entering select mode, any non-null
     * usedReason other than CLONE also locks it. allSelected counts only FILE and FOLDER items,
     * locked ones included, and stays true for an empty list.
     */
    fun applySelectMode(value: Boolean, preSelectedItems: List<ExplorerItem>?) {
        if (explorerModel.isSelectMode == value) {
            logger.warn("Select mode has not changed")
            return
        }

        var allSelected = true
        val fileList = explorerModel.currentFileList

        // The set gives fast membership tests and relies on ExplorerItem equality.
        val destSources = HashSet(operationsModel.selectDestinationSources)

        for (item in fileList) {
            var locked = (explorerModel.isSelectDestinationMode && item.type === ExplorerItem.Type.FILE)
                    || destSources.contains(item)
                    || explorerModel.isLockedFile(item)
            if (value && item.usedReason != null && item.usedReason !== FileOperation.Type.CLONE) {
                locked = true
            }
            item.isInSelectMode = value
            if (item.isSelected && !value) {
                item.isSelected = false
            }
            if (value && preSelectedItems != null && preSelectedItems.contains(item)) {
                item.isSelected = true
            }
            item.isLocked = locked
            if (item.type === ExplorerItem.Type.FILE || item.type === ExplorerItem.Type.FOLDER) {
                allSelected = allSelected and item.isSelected
            }
        }
        explorerModel.updateCurrentFileList(fileList)
        logger.debug("update list from setSelectMode: {}", value)
        fileBrowsingInteractor.publishRefreshState(false)
        // The select-mode flag is stored after the refresh is published, and the all-selected flag
        // comes last.
        explorerModel.updateSelectMode(value)
        setAllFilesSelected(allSelected)
    }

    /**
     * Despite its name this does not change select mode; it sets the selection of every unlocked
     * FILE or FOLDER already in select mode whose usedReason is null or CLONE. The list is a new
     * ArrayList but holds the same item objects, so they are changed in place. The all-selected
     * flag is set straight to value without rechecking the items.
     */
    fun setSelectModeAndSelectFiles(value: Boolean) {
        val fileList = ArrayList(explorerModel.currentFileList)
        for (item in fileList) {
            if (!item.isLocked && item.isInSelectMode && (item.usedReason == null || item.usedReason === FileOperation.Type.CLONE)) {
                if (item.type === ExplorerItem.Type.FILE || item.type === ExplorerItem.Type.FOLDER) {
                    item.isSelected = value
                }
            }
        }
        explorerModel.updateCurrentFileList(fileList)
        logger.debug("update list from setSelectModeAndSelectFile")
        fileBrowsingInteractor.publishRefreshState(false)
        setAllFilesSelected(value)
    }

    /**
     * indexOf uses equality; an item not in the list does nothing. The item is copied before its
     * selection is flipped, so the object in the old list keeps its previous state.
     */
    fun toggleFileSelection(itemToToggle: ExplorerItem) {
        val fileList = explorerModel.currentFileList.toMutableList()
        val index = fileList.indexOf(itemToToggle)
        if (index == -1) {
            return
        }
        var file = fileList[index]
        file = file.createCopy()
        file.isSelected = !file.isSelected
        fileList[index] = file
        explorerModel.updateCurrentFileList(fileList)
        logger.debug("update list from toggleFileSelection")
        fileBrowsingInteractor.publishRefreshState(false)
        refreshAllFilesSelected()
    }

    /**
     * Locked items are included if they are selected; other item types are never returned.
     */
    val selectedItems: List<ExplorerItem>
        get() {
            val selectedItems = ArrayList<ExplorerItem>()
            for (item in explorerModel.currentFileList) {
                if (item.isSelected && (item.type === ExplorerItem.Type.FILE || item.type === ExplorerItem.Type.FOLDER)) {
                    selectedItems.add(item)
                }
            }
            return selectedItems
        }

    /**
     * Locked items are skipped, so a list whose only selected items are locked still counts as
     * nothing selected; an empty list gives true.
     */
    val isNothingSelected: Boolean
        get() {
            var nothingSelected = true
            for (item in explorerModel.currentFileList) {
                if (item.isLocked) continue
                if (item.type === ExplorerItem.Type.FILE || item.type === ExplorerItem.Type.FOLDER) {
                    nothingSelected = nothingSelected and !item.isSelected
                }
            }
            return nothingSelected
        }

    /**
     * Writes to the model only when the value differs, which avoids redundant model updates.
     */
    fun setAllFilesSelected(selected: Boolean) {
        if (explorerModel.isAllFilesSelected != selected) {
            explorerModel.updateAllFilesSelected(selected)
        }
    }

    /**
     * Only unlocked FILE or FOLDER items in select mode count. Example: one locked unselected file
     * plus one free selected file gives true.
     */
    private fun refreshAllFilesSelected() {
        var allSelected = true
        for (item in explorerModel.currentFileList) {
            if (!item.isLocked && item.isInSelectMode && (item.type === ExplorerItem.Type.FILE || item.type === ExplorerItem.Type.FOLDER)) {
                allSelected = allSelected and item.isSelected
            }
        }
        setAllFilesSelected(allSelected)
    }

    /**
     * Leaves select mode only on a change from connected to disconnected. Example: the previous
     * flag is true and no source of type HUMMINGBIRD is in the list, so setSelectMode(false) runs;
     * otherwise only the flag is stored.
     */
    fun updateHummingbirdConnection(connectedDevices: List<FileSource>) {
        var connected = false
        for (source in connectedDevices) {
            if (source.getType() === OpenableSource.Type.HUMMINGBIRD) {
                connected = true
                break
            }
        }
        if (explorerModel.isHbPreviousConnected && !connected) {
            setSelectMode(false)
        }

        explorerModel.isHbPreviousConnected = connected
    }

    /**
     * Unchanged values return early. The list is rewritten and published before the model's upload
     * flag is updated.
     */
    fun setUploadMode(value: Boolean) {
        if (explorerModel.isUploadMode == value) {
            return
        }
        applyUploadMode(value)
        logger.debug("update list from setUploadMode")
        fileBrowsingInteractor.publishRefreshState(false)
        explorerModel.updateUploadMode(value)
    }

    /**
     * Items are changed in place on a copied list. Leaving upload mode clears a selection only
     * when the explorer is not in select mode.
     */
    fun applyUploadMode(value: Boolean) {
        val fileList = explorerModel.currentFileList.toMutableList()
        for (item in fileList) {
            item.isInUploadMode = value
            // Folders keep their select-mode flag. Other items are forced into select mode while
            // uploading and afterwards follow the explorer's select mode.
            if (item.fileType !== ExplorerItem.FileType.FOLDER) {
                item.isInSelectMode = value || explorerModel.isSelectMode
            }
            if (item.isSelected && !value && !explorerModel.isSelectMode) {
                item.isSelected = false
            }
        }
        explorerModel.updateCurrentFileList(fileList)
    }

    /**
     * Does nothing without a saved snapshot. Pending file requests are cancelled first so their
     * results cannot overwrite the restored list.
     */
    fun restoreListFilesBeforeOperation(fileOperation: FileOperation) {
        val state = explorerModel.previousExplorerState ?: return

        fileBrowsingInteractor.cancelFileRequests()

        val cancelled = fileOperation.isCancelled
        // The category is chosen after the path is restored, with false as its second argument.
        explorerModel.updatePathList(state.path)

        fileBrowsingInteractor.selectCategory(state.categoryDto, false)

        val list = ArrayList<ExplorerItem>()
        // Snapshot items are copied, so the snapshot itself stays unchanged. After a cancel, their
        // select flags are kept; otherwise selection and select mode are cleared.
        for (item in state.files) {
            val file = item.createCopy()
            list.add(file)
            if (!cancelled) {
                file.isInSelectMode = false
                file.isSelected = false
            }
            file.isHighlighted = false
            file.isInSelectDestinationMode = false
        }
        explorerModel.updateCurrentFileList(list)
        // Select mode is restored only for a cancelled operation that was in select mode. Because
        // applySelectMode returns early on an unchanged mode, the item flags may not be
        // recalculated.
        setSelectMode(cancelled && state.isSelectMode)
        fileStateInteractor.handleLockItemStates(explorerModel.lockItemStatesMap, false)
        logger.debug("update list from restoreListFilesBeforeOperation")
        fileBrowsingInteractor.publishRefreshState(true)
    }

    /**
     * The snapshot is taken only when entering destination mode. On both entering and leaving,
     * every item is replaced by a copy carrying the new lock, destination and reason flags.
     */
    fun handleDestinationMode(isDestinationMode: Boolean) {
        explorerModel.updateSelectDestinationMode(isDestinationMode)

        if (isDestinationMode) {
            val copyList = ArrayList<ExplorerItem>()
            for (item in explorerModel.currentFileList) {
                val file = item.createCopy()
                file.isInSelectDestinationMode = false
                file.isSelected = item.isSelected
                file.isInSelectMode = item.isInSelectMode
                copyList.add(file)
            }
            var category: CategoryDto? = explorerModel.currentCategory
            // Without a current category, a CategoryDto built from 1 and the device's default
            // opening source is saved instead.
            if (category == null) {
                category = CategoryDto(1,
                        deviceStateModel.defaultSourceForOpening)
            }
            val state = PreviousExplorerStateDto(explorerModel.pathList, copyList, category, explorerModel.isSelectMode)
            explorerModel.previousExplorerState = state
        }

        val destSources = HashSet(operationsModel.selectDestinationSources)
        val fileList = explorerModel.currentFileList.toMutableList()

        for (i in fileList.indices) {
            val item = fileList[i]
            // Same lock rule as applySelectMode, but without the usedReason check; the reason is
            // copied onto the item instead.
            val locked = (isDestinationMode && item.type === ExplorerItem.Type.FILE)
                    || destSources.contains(item)
                    || explorerModel.isLockedFile(item)

            val copy = item.createCopy()
            copy.isInSelectDestinationMode = isDestinationMode
            copy.isInSelectMode = explorerModel.isSelectMode
            copy.isLocked = locked
            copy.usedReason = explorerModel.getLockReason(item)
            fileList[i] = copy
        }

        explorerModel.updateCurrentFileList(fileList)
        logger.debug("update list from handleDestinationMode")
        fileBrowsingInteractor.publishRefreshState(false)
    }

    /**
     * Acts only when the operation is in SELECT_DESTINATION. If no return is needed, select mode
     * is switched back on when any item is still in select mode, and the list is left as it is;
     * otherwise the saved list is restored.
     */
    fun onOperationStateChanged(requestedToCancelOperation: FileOperation) {
        if (requestedToCancelOperation.state === FileOperation.State.SELECT_DESTINATION) {
            logger.debug("destinationMode disabled")
            if (!requestedToCancelOperation.isNeedReturn) {
                for (item in explorerModel.currentFileList) {
                    if (item.isInSelectMode) {
                        explorerModel.updateSelectMode(true)
                        return
                    }
                }
                return
            }
            restoreListFilesBeforeOperation(requestedToCancelOperation)
        }
    }

    /**
     * The result is true unless some unlocked FILE or FOLDER exists, so an empty list counts as
     * all locked.
     */
    fun refreshAllFilesLocked() {
        var locked = true
        for (item in explorerModel.currentFileList) {
            if (!item.isLocked && (item.type === ExplorerItem.Type.FILE || item.type === ExplorerItem.Type.FOLDER)) {
                locked = false
                break
            }
        }
        setAllFilesLocked(locked)
    }

    private fun setAllFilesLocked(locked: Boolean) {
        if (explorerModel.isAllFilesLocked != locked) {
            explorerModel.updateAllFilesLocked(locked)
        }
    }

    /**
     * Volume names are refreshed for each volume of a LOCAL source. Operation destinations on a
     * volume with the same absolute path get the new name and source. Path entries on that volume
     * get the new source, and the entry at the volume root is renamed. If any path entry matched,
     * the path list is republished and the current folder reopened. Errors in the chain, including
     * a null volumes list, go to the warning handler.
     */
    fun checkLanguageChange(connectedDevices: List<FileSource>) {
        if (explorerModel.pathList.isEmpty()) {
            return
        }

        val path = explorerModel.pathList

        Observable.from(connectedDevices)

                .filter(Func1<FileSource, Boolean> { source -> source.getType() === OpenableSource.Type.LOCAL })

                .flatMap(Func1<FileSource, Observable<VolumeDto>> { source -> Observable.from(source.volumes!!) })

                .doOnNext(Action1<VolumeDto> { volume ->
                    val allOperations = operationsModel.allOperations
                    for (item in allOperations) {
                        if (item.destination != null && TextUtils.equals(item.destination!!.source!!.getAbsolutePath(), volume.getAbsolutePath())) {
                            item.destination!!.fileEntity!!.name = volume.getSourceName()
                            item.destination!!.source = volume as OpenableSource
                        }
                    }
                })

                .flatMap(Func1<VolumeDto, Observable<ExplorerItem>> { volume ->
                    Observable.from(path)
                            .filter(Func1<ExplorerItem, Boolean> { item -> TextUtils.equals(item.source!!.getAbsolutePath(), volume.getAbsolutePath()) })
                            .doOnNext(Action1<ExplorerItem> { item ->
                                item.source = volume as OpenableSource
                                // Only the entry whose path equals the volume root shows the
                                // volume name, and it is renamed only when the name differs.
                                if (TextUtils.equals(item.fileEntity!!.absolutePath, volume.getAbsolutePath()) &&
                                        !TextUtils.equals(item.fileEntity!!.name, volume.getSourceName())) {
                                    item.fileEntity!!.name = volume.getSourceName()
                                }
                            })
                })

                .toList()

                .filter(Func1<List<ExplorerItem>, Boolean> { list -> !list.isEmpty() })

                .subscribe(Action1<List<ExplorerItem>> { items ->
                    logger.debug("Items updated from language check")
                    // The same list object is passed back, so the model gets the entries changed
                    // above.
                    explorerModel.updatePathList(path)
                    fileBrowsingInteractor.openFolder(explorerModel.currentFolder)
                }, Action1<Throwable> { error -> logger.warn("Error while check language: ", error) })
    }

    companion object {

        /**
         * The logger is looked up by a fixed name, not by class.
         */
        val logger: Logger = LoggerFactory.getLogger("FileExplorerAppearanceInteractor")
    }
}
