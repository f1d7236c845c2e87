/*
 * Holds the file explorer's UI state in RxJava subjects. Each update method pushes a value into a
 * subject, each observe method exposes that subject as an Observable, and each getter reads the
 * subject's latest value. The BehaviorSubjects replay their last value to new subscribers, while
 * file-change events go through a PublishSubject and reach only current subscribers. Construction
 * seeds the sort and view modes from preferences and subscribes to device updates. Those updates
 * are forwarded to the two interactors once they are attached through the setters, and release()
 * drops the subscriptions.
 */
package com.selnobex.eagle_eye.app.domain.model.state

import android.support.v7.util.DiffUtil
import android.util.Pair
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor
import com.selnobex.eagle_eye.app.domain.model.dto.CategoryDto
import com.selnobex.eagle_eye.app.domain.model.dto.FileChangeDto
import com.selnobex.eagle_eye.app.domain.model.dto.PreviousExplorerStateDto
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource
import com.selnobex.eagle_eye.app.domain.model.entities.LockItemState
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode
import com.selnobex.eagle_eye.app.domain.model.entities.UpdateExplorerResult
import com.selnobex.eagle_eye.app.domain.model.entities.ViewMode
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils
import org.slf4j.LoggerFactory
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * The device subscription starts during construction, so device updates can arrive before either
 * interactor setter has been called.
 */
class FileExplorerModel(deviceStateModel: HummingBirdDeviceStateModel, preferencesManager: AppPreferences) {

    companion object {
        private val log = LoggerFactory.getLogger("FileExplorerModel")
    }

    /**
     * Subjects created with an initial value let the Boolean getters return a value right away;
     * those created empty return null until something is pushed.
     */
    private val filesLoadingSubject = BehaviorSubject.create(false)
    /**
     * Created empty; init pushes the preference value, so viewMode has a value once construction
     * finishes.
     */
    private val viewModeSubject = BehaviorSubject.create<ViewMode>()
    private val selectModeSubject = BehaviorSubject.create(false)
    private val uploadModeSubject = BehaviorSubject.create(false)
    private val sortingModeSubject = BehaviorSubject.create<SortMode>()
    private val pathListSubject = BehaviorSubject.create<List<ExplorerItem>>()
    /**
     * Carries no data, since onNext(null) is the signal itself; being a BehaviorSubject, it
     * replays the last request to each new subscriber.
     */
    private val bottomSheetRequestSubject = BehaviorSubject.create<Void>()
    /**
     * Holds the pending confirmation, or null after dismissal; observeRemoveConfirmation filters
     * the nulls out.
     */
    private val removeConfirmationSubject = BehaviorSubject.create<List<ExplorerItem>>()
    /**
     * Change events are not replayed, so a subscriber only sees changes pushed after it
     * subscribes.
     */
    private val fileChangedSubject = PublishSubject.create<FileChangeDto>()
    private val updateExplorerSubject = BehaviorSubject.create<Pair<DiffUtil.DiffResult, UpdateExplorerResult>>()
    private val categorySubject = BehaviorSubject.create<CategoryDto>()
    private val allFilesSelectedSubject = BehaviorSubject.create(false)
    private val allFilesLockedSubject = BehaviorSubject.create(false)
    /**
     * Starts with an empty map, so the lock lookups below never read a null map before
     * updateLockReasons is called.
     */
    private val lockFilesStatesSubject = BehaviorSubject.create<Map<String, LockItemState>>(HashMap())
    private val selectDestinationModeSubject = BehaviorSubject.create(false)
    /**
     * Collects the subscriptions made here so that release() can cancel them together.
     */
    private val rxHelper = RxHelper()

    var currentFileList: List<ExplorerItem> = ArrayList()

    var previousFolders: List<ExplorerItem> = ArrayList()

    private lateinit var fileBrowsingInteractor: FileBrowsingInteractor
    private lateinit var explorerAppearanceInteractor: FileExplorerAppearanceInteractor
    var previousExplorerState: PreviousExplorerStateDto? = null
    var isNewLaunch: Boolean = false
    var isHbPreviousConnected: Boolean = false

    /**
     * Each read pops a folder: it swaps in a mutable copy, removes the last element and returns
     * it. For example, [A, B, C] returns C and leaves [A, B]; an empty list returns null.
     */
    val previousExistingFolder: ExplorerItem?
        get() = if (previousFolders.isEmpty())
            null
        else {
            val folders = previousFolders.toMutableList()
            previousFolders = folders
            folders.removeAt(folders.size - 1)
        }

    val isFilesLoading: Boolean
        get() = filesLoadingSubject.value

    val currentCategory: CategoryDto?
        get() = categorySubject.value

    /**
     * Index 0 of the path list is treated as the current folder; an empty path gives null.
     */
    val currentFolder: ExplorerItem?
        get() {
            val pathList = pathList
            return if (pathList.isEmpty()) null else pathList.get(0)
        }

    /**
     * Returns a fresh copy on every call, or an empty list before any path has been pushed, so
     * callers can change it without touching the subject.
     */
    val pathList: List<ExplorerItem>
        get() = if (pathListSubject.value == null) ArrayList<ExplorerItem>() else ArrayList(pathListSubject.value)

    val viewMode: ViewMode
        get() = viewModeSubject.value

    /**
     * Returns a copy, so callers cannot mutate the map held by the subject.
     */
    val lockItemStatesMap: Map<String, LockItemState>
        get() = HashMap(lockFilesStatesSubject.value)

    val isUploadMode: Boolean
        get() = uploadModeSubject.value

    val isSelectMode: Boolean
        get() = selectModeSubject.value

    val isAllFilesSelected: Boolean
        get() = allFilesSelectedSubject.value

    val isAllFilesLocked: Boolean
        get() = allFilesLockedSubject.value

    val isSelectDestinationMode: Boolean
        get() = selectDestinationModeSubject.value

    val currentSortingMode: SortMode
        get() = sortingModeSubject.value

    init {
        currentFileList = ArrayList()
        previousFolders = ArrayList()

        // Sort mode is pushed from preferences here, so currentSortingMode has a value right after
        // construction.
        val mode = preferencesManager.explorerSortMode
        updateSortingMode(mode)

        val viewMode = preferencesManager.viewMode
        updateViewMode(viewMode)

        // Device list updates are routed to handleDevices for as long as this subscription is held
        // in rxHelper.
        rxHelper.subscribe(deviceStateModel.subscribeToDevicesUpdates(), Action1<List<FileSource>> { this.handleDevices(it) })
    }

    fun setFileBrowsingInteractor(fileBrowsingInteractor: FileBrowsingInteractor) {
        this.fileBrowsingInteractor = fileBrowsingInteractor
    }

    fun setFileExplorerAppearanceInteractor(interactor: FileExplorerAppearanceInteractor) {
        explorerAppearanceInteractor = interactor
    }

    /**
     * Only the subscriptions end; the subjects keep their last values and can still be updated and
     * observed.
     */
    fun release() {
        rxHelper.unsubscribeAll()
    }

    fun requestOpenBottomSheet() {
        bottomSheetRequestSubject.onNext(null)
    }

    private fun handleDevices(list: List<FileSource>) {
        // Interactors are attached after construction; skip those not set yet
        if (this::fileBrowsingInteractor.isInitialized) {
            // Stale back-stack entries are dropped first, then the open folder is checked against
            // the same device list.
            fileBrowsingInteractor.removeDisconnectedPreviousFolders(list)
            fileBrowsingInteractor.closeCurrentFolderIfDisconnected2(list)
        }

        if (this::explorerAppearanceInteractor.isInitialized) {
            explorerAppearanceInteractor.updateHummingbirdConnection(list)
            explorerAppearanceInteractor.checkLanguageChange(list)
        }
    }

    fun notifyFilesLoadingChanged(isLoading: Boolean) {
        filesLoadingSubject.onNext(isLoading)
    }

    /**
     * Clears the back stack so that previousExistingFolder returns null until folders are added
     * again.
     */
    fun newLaunch() {
        previousFolders = ArrayList()
        isNewLaunch = true
    }

    /**
     * Needs setFileExplorerAppearanceInteractor to have been called first, because reading an
     * unset lateinit property throws.
     */
    fun updateCurrentFileList(itemList: List<ExplorerItem>) {
        currentFileList = ArrayList(itemList)
        explorerAppearanceInteractor.refreshAllFilesLocked()
    }

    fun updateCategory(categoryDto: CategoryDto) {
        categorySubject.onNext(categoryDto)
    }

    fun updateViewMode(viewMode: ViewMode) {
        viewModeSubject.onNext(viewMode)
    }

    fun requestRemoveConfirmation(filesToRemove: List<ExplorerItem>) {
        removeConfirmationSubject.onNext(filesToRemove)
    }

    /**
     * Pushing null marks the dialog as dismissed without emitting anything to
     * observeRemoveConfirmation subscribers.
     */
    fun dismissRemoveConfirmation() {
        removeConfirmationSubject.onNext(null)
    }

    /**
     * The diff and its result travel together as one pair, so a subscriber applies the diff with
     * its matching result.
     */
    fun notifyFileChanged(resultPair: Pair<DiffUtil.DiffResult, UpdateExplorerResult>) {
        updateExplorerSubject.onNext(resultPair)
        log.debug("DiffResult passed: {}", resultPair.first)
    }

    fun notifyFileChanged(sourceFile: ExplorerItem, changedFile: ExplorerItem, type: FileChangeDto.Type) {
        fileChangedSubject.onNext(FileChangeDto(sourceFile, changedFile, type))
    }

    fun updateLockReasons(lockItemStateMap: Map<String, LockItemState>) {
        lockFilesStatesSubject.onNext(lockItemStateMap)
    }

    fun updateUploadMode(isUpload: Boolean) {
        uploadModeSubject.onNext(isUpload)
    }

    fun updateSelectMode(isSelect: Boolean) {
        selectModeSubject.onNext(isSelect)
    }

    /**
     * An item counts as locked only if it has a file entity and the map entry for its absolute
     * path has isLocked set.
     */
    fun isLockedFile(explorerItem: ExplorerItem): Boolean {
        val fileEntity = explorerItem.fileEntity
        return fileEntity != null && isLockedFile(fileEntity.absolutePath)
    }

    private fun isLockedFile(path: String): Boolean {
        // A missing key or a null state both give false.
        return lockFilesStatesSubject.value.containsKey(path) && (lockFilesStatesSubject.value[path]?.isLocked ?: false)
    }

    fun getLockReason(explorerItem: ExplorerItem): FileOperation.Type? {
        val fileEntity = explorerItem.fileEntity
        return if (fileEntity != null) getLockReason(fileEntity.absolutePath) else null
    }

    /**
     * Returns the entry's reason, or null when the path has no entry or the entry itself is null.
     */
    private fun getLockReason(path: String): FileOperation.Type? {
        return if (lockFilesStatesSubject.value.containsKey(path)) {
            val state = lockFilesStatesSubject.value[path]
            state?.reason
        } else
            null
    }

    fun updateAllFilesSelected(isSelected: Boolean) {
        allFilesSelectedSubject.onNext(isSelected)
    }

    fun updateAllFilesLocked(isLocked: Boolean) {
        allFilesLockedSubject.onNext(isLocked)
    }

    fun updateSelectDestinationMode(isSelected: Boolean) {
        selectDestinationModeSubject.onNext(isSelected)
    }

    fun observeSelectMode(): Observable<Boolean> {
        return selectModeSubject.asObservable()
    }

    fun observeUploadMode(): Observable<Boolean> {
        return uploadModeSubject.asObservable()
    }

    fun observeViewMode(): Observable<ViewMode> {
        return viewModeSubject.asObservable()
    }

    fun updateSortingMode(sortMode: SortMode) {
        sortingModeSubject.onNext(sortMode)
    }

    fun observePath(): Observable<List<ExplorerItem>> {
        // Path lists are buffered under backpressure and delivered on the Android main thread, so
        // subscribers may update views directly.
        return pathListSubject.asObservable().onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Stores a copy, so later changes to the caller's list do not alter the stored path.
     */
    fun updatePathList(pathList: List<ExplorerItem>) {
        pathListSubject.onNext(ArrayList(pathList))
    }

    fun observeBottomSheetRequests(): Observable<Void> {
        return bottomSheetRequestSubject.asObservable()
    }

    fun observeRemoveConfirmation(): Observable<List<ExplorerItem>> {
        // Skips the null pushed by dismissRemoveConfirmation, so subscribers only receive real
        // requests.
        return removeConfirmationSubject.filter { CallbackUtils.isNotNull(it) }.asObservable()
    }

    fun observeFilesLoading(): Observable<Boolean> {
        return filesLoadingSubject.asObservable().onBackpressureBuffer()
    }

    fun observeFileChanged(): Observable<FileChangeDto> {
        // Buffers events under backpressure, so a slow subscriber still receives every change in
        // order.
        return fileChangedSubject.asObservable().onBackpressureBuffer()
    }

    fun observeLeftItem(): Observable<CategoryDto> {
        // A slow subscriber only receives the newest category; intermediate ones are dropped.
        return categorySubject.asObservable().onBackpressureLatest()
    }

    fun observeAllFilesSelected(): Observable<Boolean> {
        return allFilesSelectedSubject.asObservable()
    }

    fun observeAllFilesLocked(): Observable<Boolean> {
        return allFilesLockedSubject.asObservable()
    }

    fun observeFilesDiffs(): Observable<Pair<DiffUtil.DiffResult, UpdateExplorerResult>> {
        // A slow subscriber only receives the newest diff; any skipped diffs are dropped.
        return updateExplorerSubject.asObservable().onBackpressureLatest()
    }

    fun observeSelectDestinationMode(): Observable<Boolean> {
        return selectDestinationModeSubject.asObservable()
    }
}
