/*
 * Keeps the file explorer's current folder, file list and navigation history in step with what it
 * opens, sorts and refreshes. Listing and sorting requests run through rxHelper under the keys
 * "REQUEST_FILES" and "REQUEST_SORTING". Their results go through a shared
 * CalculateDiffTransformer, which hands each UpdateExplorerResult to fileStateInteractor. Explorer
 * state lives in explorerModel and is read and written by every method. Two subjects run in the
 * background: refresh requests are handled on one dedicated thread, and folder transitions feed
 * the back-navigation list. The constructor registers this instance with the explorer model and
 * two collaborator interactors.
 */
package com.selnobex.eagle_eye.app.domain.backend

import android.text.TextUtils
import com.selnobex.eagle_eye.app.data.local.model.FileEntity
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor
import com.selnobex.eagle_eye.app.domain.interactor.FilesInteractor
import com.selnobex.eagle_eye.app.domain.model.dto.CategoryDto
import com.selnobex.eagle_eye.app.domain.model.dto.FileListRequestDto
import com.selnobex.eagle_eye.app.domain.model.dto.LocalErrorDto
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource
import com.selnobex.eagle_eye.app.domain.model.entities.FoldersTransition
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource
import com.selnobex.eagle_eye.app.domain.model.entities.UpdateExplorerResult
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel
import com.selnobex.eagle_eye.app.presentation.common.tool.rx.CalculateDiffTransformer
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.LogUtils
import com.selnobex.eagle_eye.app.presentation.main.page.home.ExplorerItemSorter
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import java.io.FileNotFoundException
import java.util.concurrent.Executors
import org.slf4j.LoggerFactory

class FileBrowsingInteractor(val explorerModel: FileExplorerModel,
                             private val operationsModel: FileOperationsModel,
                             private val deviceStateModel: HummingBirdDeviceStateModel,
                             val fileStateInteractor: FileStateInteractor,
                             val explorerAppearanceInteractor: FileExplorerAppearanceInteractor,
                             // TODO make these fields private
                             val filesInteractor: FilesInteractor,
                             val errorInteractor: ErrorInteractor,
                             private val rxHelper: RxHelper) {

    /**
     * Every listing, sorting and refresh pipeline composes this one transformer, so each
     * UpdateExplorerResult they produce goes to fileStateInteractor.handleFileChangeResult.
     */
    private val resultTransformer: CalculateDiffTransformer = CalculateDiffTransformer {
        fileStateInteractor.handleFileChangeResult(it) }

    /**
     * Each Boolean pushed here through publishRefreshState becomes the newFiles flag of an
     * UpdateExplorerResult built from the current file list.
     */
    private val refreshSubject = PublishSubject.create<Boolean>()
    /**
     * A BehaviorSubject, so a subscriber receives the latest folder transition as soon as it
     * subscribes.
     */
    private val foldersTransitionSubject = BehaviorSubject.create<FoldersTransition>()

    companion object {
        private val logger = LoggerFactory.getLogger("FileBrowsingInteractor")
    }

    /**
     * These back-references must be set before any method of the collaborators calls back into
     * this instance.
     */
    init {
        explorerAppearanceInteractor.fileBrowsingInteractor = this
        fileStateInteractor.fileBrowsingInteractor = this
        explorerModel.setFileBrowsingInteractor(this)

        // A single-thread executor runs refreshes one at a time, in the order they arrive.
        val refreshScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

        // onBackpressureLatest keeps only the newest pending refresh. Refreshes that arrive while
        // explorerModel reports files loading are dropped, not queued. defer reads currentFileList
        // when the refresh runs, not when it is published. An error ends this subscription for
        // good, because nothing resubscribes.
        refreshSubject.asObservable()
                .onBackpressureLatest()
                .subscribeOn(refreshScheduler)
                .observeOn(refreshScheduler)
                .filter { !explorerModel.isFilesLoading }
                .flatMap { newFiles ->
                    Observable.defer { Observable.just(UpdateExplorerResult(explorerModel.currentFileList, newFiles)) }
                            .compose(resultTransformer)
                }
                .subscribe(
                        { logger.debug("update passed successfully") },
                        { logger.error("update failed: ", it) })

        // Each transition except the one skipped below is recorded as a back-navigation entry by
        // saveToPreviousFolders.
        foldersTransitionSubject.asObservable()
                .filter {
                    when {
                        // The first transition after a new launch only clears the flag and is not
                        // recorded, so the folder opened at startup never becomes a "previous"
                        // folder.
                        explorerModel.isNewLaunch -> {
                            explorerModel.isNewLaunch = false
                            false
                        }
                        else -> true
                    }
                }
                .subscribe { saveToPreviousFolders(it) }
    }

    /**
     * Opens the model's default source as a type 1 category and always loads its files.
     */
    fun openDefaultFolder() {
        val source = deviceStateModel.getDefaultSourceForOpening()
        selectCategory(CategoryDto(1, source), true)
    }

    fun openSource(source: OpenableSource, loadFiles: Boolean) {
        val currentSource = explorerModel.currentCategory?.source
        // Does nothing when the source is already current.
        if (currentSource != source) {
            // The category is rebuilt with type 1 whatever type was current before.
            selectCategory(CategoryDto(1, source), loadFiles)
        }
    }

    /**
     * The category is stored in the model even when loadFiles is false, so the selection changes
     * without a listing request.
     */
    fun selectCategory(categoryDto: CategoryDto, loadFiles: Boolean) {
        explorerModel.updateCategory(categoryDto)
        if (loadFiles) {
            // Types 1, 2 and 3 list the category's source. Type 6 only turns off upload mode. Any
            // other type changes the category and nothing more.
            when (categoryDto.type) {
                1,
                2,
                3 -> {
                    // The !! requires types 1 to 3 to carry a source. A LOCAL source's directory
                    // is created before listing so that the listing does not fail on a missing
                    // folder.
                    val source = categoryDto.source!!
                    if (source.getType() == OpenableSource.Type.LOCAL) {
                        FileUtils.createDirectory(categoryDto.source!!.getAbsolutePath())
                    }
                    requestFilesForCategory(categoryDto)
                }
                6 -> {
                    if (explorerModel.isUploadMode) {
                        explorerAppearanceInteractor.setUploadMode(false)
                    }
                }
            }
        }
    }

    /**
     * The root request is keyed by the source's absolute path and flagged as a category selection.
     */
    private fun requestFilesForCategory(dto: CategoryDto) {
        val source = dto.source!!

        requestFiles(FileListRequestDto.Builder()
                .source(source)
                .id(source.getAbsolutePath())
                .requestedFileEntity(FileEntity(source))
                .categorySelected(true)
                .build())
    }

    /**
     * A null item or a non-directory item is ignored.
     */
    fun openFolder(item: ExplorerItem?) {
        if (item != null && item.fileEntity!!.isDirectory) {
            requestFiles(FileListRequestDto.Builder()
                    .source(item.source!!)
                    .id(item.fileEntity!!.id)
                    .requestedFileEntity(item.fileEntity!!)
                    .build())
        }
    }

    /**
     * Same as openFolder except for returningBack(true). That flag stops requestFiles from
     * emitting a folder transition, so going back does not push a new history entry.
     */
    fun returnToFolder(item: ExplorerItem?) {
        if (item != null && item.fileEntity!!.isDirectory) {
            requestFiles(FileListRequestDto.Builder()
                    .source(item.source!!)
                    .id(item.fileEntity!!.id)
                    .requestedFileEntity(item.fileEntity!!)
                    .returningBack(true)
                    .build())
        }
    }

    // reloads the current folder without a loader unless a file request is already running
    fun refreshSilently() {
        // The key matches the one requestFiles runs under, so a silent refresh never overlaps a
        // running listing.
        if (!rxHelper.isRunning("REQUEST_FILES")) {
            reloadCurrentFolder(true)
        } else {
            logger.warn("Refreshing in progress, silent refresh is ignored")
        }
    }

    /**
     * Does nothing when no folder is open or the current folder is not a directory.
     */
    fun reloadCurrentFolder(silent: Boolean) {
        explorerModel.currentFolder?.let {
            if (it.fileEntity!!.isDirectory) {
                logger.debug("requestFilesWithoutLoader, silent: {}, source: {}", silent, it.source)
                // A silent reload shows no loading item list and passes newFiles false. A
                // non-silent reload does both. Either way refresh(true) lets select mode be
                // restored afterwards.
                requestFiles(FileListRequestDto.Builder()
                        .source(it.source!!)
                        .id(it.fileEntity!!.id)
                        .requestedFileEntity(it.fileEntity!!)
                        .useLoader(!silent)
                        .newFiles(!silent)
                        .refresh(true)
                        .build())
            }
        }
    }

    /**
     * The start time is captured before the work is queued, so the logged duration also includes
     * scheduling delay.
     */
    fun requestSorting() {
        val current = System.currentTimeMillis()

        rxHelper.execute("REQUEST_SORTING",
                Observable.fromCallable {
                    val items = explorerModel.currentFileList
                    // Sorting happens in place on the list returned by currentFileList, with the
                    // headers pulled out first so that they are not mixed in with files.
                    if (!items.isEmpty()) {
                        // extract headers before sorting
                        val headers = ExplorerItemSorter.extractHeaders(items)
                        // update the source array with sorted items
                        ExplorerItemSorter.sortItems(items, explorerModel.currentSortingMode)
                        // re-add headers to the sorted list
                        ExplorerItemSorter.addHeaders(items, headers)
                        logger.debug("update list from requestSortingChange")
                    }

                    // The list is stored back and locks are refreshed even when it is empty.
                    explorerModel.updateCurrentFileList(items)
                    explorerAppearanceInteractor.refreshAllFilesLocked()

                    // newFiles is passed as true for a re-sort.
                    UpdateExplorerResult(items, true)
                }
                        .compose(resultTransformer)
                        .doOnSubscribe { explorerModel.notifyFilesLoadingChanged(true) }
                        .doOnCompleted { explorerModel.notifyFilesLoadingChanged(false) }
                        .doOnError { explorerModel.notifyFilesLoadingChanged(false) }
                        .doOnUnsubscribe { explorerModel.notifyFilesLoadingChanged(false) },
                {
                    // Worked example: a start time of 1000 ms and a completion at 1250 ms log
                    // "took 250 ms".
                    val diff = System.currentTimeMillis() - current
                    logger.debug("sorting passed successfully, took $diff ms for ${explorerModel.currentFileList.size} items")
                },
                { logger.error("sorting failed: ", it) })
    }

    /**
     * Builds and runs one listing pipeline under "REQUEST_FILES". It optionally shows a loading
     * list first, records the folder transition on subscribe, and then sorts, adds headers,
     * restores selection and applies locks to the listed items. The result goes through
     * resultTransformer. On failure it falls back to the previous folder or publishes a refresh.
     */
    private fun requestFiles(request: FileListRequestDto) {
        logger.debug("requestFiles, source: {}", request.source)

        // reset previous state unless select, upload or 'select destination' mode enabled
        if (!explorerModel.isSelectMode && !explorerModel.isUploadMode && !explorerModel.isSelectDestinationMode) {
            // previousExplorerState is kept only while a select, upload or select-destination mode
            // is active.
            logger.debug("File list updated, but it is not select or selectDestination mode. So, clear saved state")
             explorerModel.previousExplorerState = null
        }

        // Any "all selected" state is cleared before a new listing in upload mode.
        if (explorerModel.isUploadMode && explorerModel.isAllFilesSelected) {
            explorerAppearanceInteractor.setAllFilesSelected(false)
        }

        // With a loader, a placeholder list of loading items goes through the diff first. Only
        // then does concatMap start the real listing, on the IO scheduler.
        val listFilesFlow = if (request.isUseLoader) {
            Observable.just(UpdateExplorerResult(ExplorerItem.createLoadingItemList(), true))
                    .compose(resultTransformer)
                    .observeOn(Schedulers.io())
                    .concatMap { filesInteractor.listFiles(request) }
        } else {
            filesInteractor.listFiles(request).observeOn(Schedulers.io())
        }

        // The loading flag is tied to subscription, completion, error and unsubscription, so a
        // cancelled loader request still clears it. A silent request never touches the flag.
        val getFilesFlow = if(request.isUseLoader){
                listFilesFlow.doOnSubscribe { explorerModel.notifyFilesLoadingChanged(true) }
                 .doOnCompleted { explorerModel.notifyFilesLoadingChanged(false) }
                 .doOnError { explorerModel.notifyFilesLoadingChanged(false) }
                 .doOnUnsubscribe { explorerModel.notifyFilesLoadingChanged(false) }
        } else {
            listFilesFlow
        }

        // The folder is captured before the request runs. The error handler compares against it,
        // not against whatever folder is current when the failure arrives.
        val oldFolder = explorerModel.currentFolder

        rxHelper.execute("REQUEST_FILES", getFilesFlow
                .doOnSubscribe {
                    // When not returning back, list[0] is read, so tempSourceParents must have at
                    // least one entry in that case. The path list is updated before the listing
                    // finishes, so the path display changes straight away.
                    val list = request.tempSourceParents
                    if (!request.isReturningBack) {
                        foldersTransitionSubject.onNext(FoldersTransition(explorerModel.currentFolder, list[0]))
                    }
                    explorerModel.updatePathList(list)
                }
                .doOnUnsubscribe { request.isObsolete = true }
                .map { (items, pathList, partialListing) ->
                    if (request.isObsolete) {
                        // Unsubscription, for example through cancelFileRequests, marks the
                        // request obsolete. Late results then only republish the existing list
                        // with newFiles false, and nothing in the model is replaced.
                        logger.debug("Got ${items.size} files, but request is obsolete, ignore")
                        return@map UpdateExplorerResult(explorerModel.currentFileList, false)
                    }

                    // The provisional path set on subscribe is replaced by the path list that the
                    // listing reports.
                    explorerModel.updatePathList(pathList)
                    // Sorting and headers are applied to a copy of the delivered items, and the
                    // copy becomes the new current list.
                    val updatedFiles = ArrayList(items)

                    ExplorerItemSorter.sortItems(updatedFiles, explorerModel.currentSortingMode)
                    ExplorerItemSorter.addHeaders(updatedFiles)

                    // restore select mode if it was on before refresh
                    if (request.isRefresh && explorerModel.isSelectMode) {
                        logger.debug("Refresh folder while select mode enabled")
                        // Selection is matched by equality against the items selected before the
                        // refresh. Each item is put in select mode, and only items found in that
                        // set stay selected.
                        val selectedItems = explorerAppearanceInteractor.selectedItems
                        updatedFiles.forEach { updatedItem ->
                            updatedItem.isInSelectMode = true
                            updatedItem.isSelected = selectedItems.contains(updatedItem)
                        }
                        explorerAppearanceInteractor.setSelectMode(true)
                    }

                    // The order matters: the list is stored first, then file locks are refreshed,
                    // then lock states are handled and item locks applied. Upload mode is applied
                    // last, so every step works on the new list.
                    explorerModel.updateCurrentFileList(updatedFiles)
                    explorerAppearanceInteractor.refreshAllFilesLocked()
                    fileStateInteractor.handleLockItemStates(explorerModel.lockItemStatesMap, false)
                    applyItemLocks()
                    explorerAppearanceInteractor.applyUploadMode(explorerModel.isUploadMode)

                    // update category to match the source of the opened path
                    if (pathList.isNotEmpty()) {
                        // The first path entry's source decides the category. Opening a path from
                        // another source therefore switches the selected category to a type 1
                        // category for that source.
                        val source = pathList[0].source
                        val categoryFromSource = CategoryDto(1, source)

                        if (categoryFromSource != explorerModel.currentCategory) {
                            explorerModel.updateCategory(categoryFromSource)
                        }
                    }

                    logger.debug("update list from requestFiles")
                    // The result carries the request's newFiles flag and the listing's
                    // partialListing value into the diff.
                    UpdateExplorerResult(explorerModel.currentFileList, request.isNewFiles, partialListing)
                }
                .compose(resultTransformer),
                {
                    logger.debug("file request passed successfully")
                },
                { error ->
                    logger.error("file request failed: ", error)

                    val previousExistingFolder = explorerModel.previousExistingFolder
                    // When a folder has vanished, the explorer returns to the last folder known to
                    // exist and reports FILE_NOT_FOUND. The checks below still run afterwards.
                    if (error is FileNotFoundException && previousExistingFolder != null) {
                        returnToFolder(previousExistingFolder)
                        errorInteractor.handleLocalError(LocalErrorDto(LocalErrorDto.Type.FILE_NOT_FOUND))
                    }

                    val requestedFileEntity = request.requestedFileEntity
                    val currentFolderEntity = oldFolder?.fileEntity

                    // The paths are compared with TextUtils.equals, so two null paths count as
                    // equal. A failed reload of the same folder keeps its list. Any other failure
                    // empties the list. Both branches publish a refresh with newFiles true.
                    if (requestedFileEntity != null && currentFolderEntity != null &&
                            TextUtils.equals(requestedFileEntity.absolutePath, currentFolderEntity.absolutePath)) {
                        // request for the current folder failed: republish the current list
                        explorerModel.updateCurrentFileList(explorerModel.currentFileList)
                        publishRefreshState(true)
                    } else {
                        // listing of the requested path failed: clear the current file list
                        explorerModel.updateCurrentFileList(emptyList())
                        publishRefreshState(true)
                    }

                })
    }

    /**
     * The value is handled later on the refresh thread. It is dropped if files are loading at that
     * moment.
     */
    fun publishRefreshState(refresh: Boolean) {
        refreshSubject.onNext(refresh)
    }

    /**
     * Cancelling unsubscribes the running listing, which marks its request obsolete and clears the
     * loading flag when a loader was used.
     */
    fun cancelFileRequests() {
        rxHelper.cancel("REQUEST_FILES")
    }

    /**
     * Recomputes each item's lock, lock reason and mode flags from the current model state, then
     * stores the list again.
     */
    private fun applyItemLocks() {
        val items = explorerModel.currentFileList
        // The selected destination sources go into a HashSet for membership tests, so lookups use
        // ExplorerItem equality and hashCode.
        val selectedForDestination = HashSet<ExplorerItem>(operationsModel.selectDestinationSources)

        items.forEach { item ->
            val selectDestinationMode = explorerModel.isSelectDestinationMode
            // An item is locked if it is a plain file in select-destination mode, if it is one of
            // the chosen destination sources, or if the model reports it as locked. For example,
            // in select-destination mode an unlocked folder stays open and every file is locked.
            item.isLocked = (selectDestinationMode && item.type == ExplorerItem.Type.FILE)
                    || selectedForDestination.contains(item)
                    || explorerModel.isLockedFile(item)

            item.usedReason = explorerModel.getLockReason(item)
            item.isInSelectDestinationMode = selectDestinationMode
            item.isInSelectMode = explorerModel.isSelectMode
        }

        explorerModel.updateCurrentFileList(items)
    }

    /**
     * An item with a null fileEntity counts as a directory, and an empty list returns true.
     */
    fun areAllDirectories(): Boolean {
        return explorerModel.currentFileList.all { it.fileEntity?.directory ?: true }
    }

    /**
     * An empty path list also counts as the root.
     */
    fun isRootPath(): Boolean {
        return explorerModel.pathList.size <= 1
    }

    /**
     * Only entries whose source is a FileSource can be removed. Entries with any other source kind
     * are always kept. The filtered copy replaces the whole list.
     */
    fun removeDisconnectedPreviousFolders(connectedDevices: List<FileSource>) {
        val newPreviousFolders = ArrayList(explorerModel.previousFolders)
        val iterator = newPreviousFolders.iterator()

        while (iterator.hasNext()) {
            val next = iterator.next()

            val source = next.source
            if (source is FileSource && !connectedDevices.contains(source)) {
                iterator.remove()
            }
        }

        explorerModel.previousFolders = newPreviousFolders
    }

    /**
     * Keeps the current folder if any connected device of a matching type has a volume whose
     * absolute path equals the current source's path. A VIRTUAL source is matched against LOCAL
     * devices. Otherwise the default folder is opened.
     */
    fun closeCurrentFolderIfDisconnected2(connectedDevices: List<FileSource>) {
        val currentFolder = explorerModel.currentFolder

        if (currentFolder == null) {
            logger.debug("closeCurrentFolderIfDisconnected(): current folder is null")
            return
        }

        // The logs folder stays open whatever devices are connected.
        val logsFolderItem = LogUtils.getLogsFolderItem()
        // Nothing is closed when the logs folder is open.
        if (logsFolderItem != null && currentFolder == logsFolderItem) {
            return
        }

        var hummingbirdSource : FileSource? = null
        var localSource : FileSource? = null

        connectedDevices.forEach { device ->
            if (hummingbirdSource == null && device.getType() == OpenableSource.Type.HUMMINGBIRD) {
                hummingbirdSource = device
            }

            if (localSource == null && device.getType() == OpenableSource.Type.LOCAL) {
                localSource = device
            }

            // Worked example: a VIRTUAL current source whose path equals the path of a LOCAL
            // device's volume matches here and stays open.
            if (device.getType() == currentFolder.source!!.getType() ||
                        (currentFolder.source!!.getType() == OpenableSource.Type.VIRTUAL &&
                        device.getType() == OpenableSource.Type.LOCAL)) {
                device.volumes!!.forEach {
                    if (TextUtils.equals(it.getAbsolutePath(), currentFolder.source!!.getAbsolutePath())) {
                        logger.debug("Opened source is available. Do nothing.")
                        // forEach is inline, so this return leaves the whole method and skips
                        // openDefaultFolder.
                        return
                    }
                }
            }
        }

        // This point is also reached when connectedDevices is empty.
        logger.warn("Opened source is disconnected. Open default one")
        openDefaultFolder()
    }

    /**
     * Appends the folder being left to the back-navigation history.
     */
    private fun saveToPreviousFolders(transition: FoldersTransition) {
        val to = transition.to
        val from = transition.from

        // A transition with no origin, or one that stays in the same folder, records nothing.
        if (from == null || from == to) {
            return
        }

        val newPreviousFolders = ArrayList(explorerModel.previousFolders)

        // only add to the list if the last added folder is not the same as 'from'
        if (newPreviousFolders.size > 0 && newPreviousFolders[newPreviousFolders.size - 1] == from) {
            // Skipping a repeat of the last entry keeps consecutive duplicates out of the history.
            return
        }

        // store a copy of 'from'
        val fromCopy = from.createCopy()
        // A copy is stored, so later changes to the live folder item do not alter the history.
        newPreviousFolders.add(fromCopy)
        explorerModel.previousFolders = newPreviousFolders
        logger.debug("new folder saved to list: {}", fromCopy.fileEntity!!.absolutePath)
    }

    /**
     * Keeps images, raw files, videos and RAW_GOPRO items in sorted order. Locked items are
     * dropped unless they are locked for a ROTATE operation.
     */
    fun getRotatableMediaFiles(): List<ExplorerItem> {
        return filterSortedFiles { it.fileType === ExplorerItem.FileType.IMAGE ||
                it.fileType === ExplorerItem.FileType.RAW ||
                it.fileType === ExplorerItem.FileType.VIDEO ||
                it.fileType === ExplorerItem.FileType.RAW_GOPRO }
                .filterNot { it.isLocked && it.usedReason !== FileOperation.Type.ROTATE }
    }

    fun isCurrentFileListEmpty(): Boolean {
        return explorerModel.currentFileList.isEmpty();
    }

    /**
     * Returns a list of sorted files that match the predicate provided
     */
    private fun filterSortedFiles(predicate: (ExplorerItem) -> Boolean) : List<ExplorerItem> {
        // Sorting a copy leaves the order of the model's current list unchanged.
        val items = ArrayList(explorerModel.currentFileList)
        ExplorerItemSorter.sortItems(items, explorerModel.currentSortingMode)

        return items.filter { predicate(it) }
    }

    /**
     * Index 0 of the path list is the root, so index 1 is the first folder below it. Null is
     * returned when the path list is null or holds no more than the root.
     */
    fun getFirstSubfolder(): ExplorerItem? {
        val pathList = explorerModel.pathList

        return when {
            (pathList != null && pathList.size > 1) -> pathList[1]
            else -> null
        }
    }

    /**
     * A VIRTUAL destination checks the entity's own id. Any other destination checks a path built
     * from folder and name, for example "/sdcard/DCIM" plus "a.jpg" gives "/sdcard/DCIM/a.jpg".
     */
    fun checkFileExists(destinationFolder: ExplorerItem, fileEntity: FileEntity): Observable<Boolean?> {
        val fileId =
            if (destinationFolder.source!!.getType() == OpenableSource.Type.VIRTUAL)
                fileEntity.id
            else (destinationFolder.fileEntity!!.absolutePath + "/" + fileEntity.name)

        return filesInteractor.checkAccess(destinationFolder.source, fileId, fileEntity.isDirectory )
    }
}
