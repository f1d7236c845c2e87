/*
 * Drives the file-explorer toolbar. It listens to explorer, file-operation, warning and device
 * streams and turns their state into calls on ToolbarView, and it turns toolbar clicks and menu
 * selections back into calls on the explorer, selection and file-operation models. Most handlers
 * end in refreshMenu or updateMenu. These pick a HomeMenuType, gather the removable, clone-source
 * and clone-target device lists, push the whole toolbar to the view, and then reapply the cancel,
 * progress and folder-action state. menuState and folderSpanCount carry the last menu and grid
 * span from one render to the next, and subscribeAll needs the injected fields in place because
 * every subscription reads them.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

import android.text.TextUtils;
import android.util.Pair;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode;
import com.selnobex.eagle_eye.app.domain.model.entities.UpdateExplorerResult;
import com.selnobex.eagle_eye.app.domain.model.entities.ViewMode;
import com.selnobex.eagle_eye.app.domain.model.event.SpanCountChangedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.ToggleMenuEvent;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CollectionUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * getViewState, getHelper, eventBus and logger, used throughout, are not declared here and come
 * from BasePresenter2.
 */
public class ToolbarPresenter extends BasePresenter2<ToolbarView> {

    /**
     * These are package-private so ToolbarPresenterMembersInjector, in the same package, can
     * assign them directly; they stay null until injected.
     */
    FileExplorerModel explorerModel;
    FileOperationsModel fileOperationsModel;
    WarningIndicatorModel warningIndicatorModel;
    AppPreferences appSettings;
    HummingBirdDeviceStateModel deviceStateModel;
    AnalyticsHelper analyticsTracker;
    ErrorInteractor operationRepository;
    FileExplorerAppearanceInteractor selectionModel;
    FileBrowsingInteractor navigationModel;

    /**
     * Holds the folder grid span count from the latest SpanCountChangedEvent; it is 0 until the
     * first event and is passed unchanged to showToolbar.
     */
    private int folderSpanCount;
    /**
     * Holds the last menu given to updateMenu, or null before the first render and after
     * clearMenuState; span-count and device updates redraw only while it is non-null.
     */
    private HomeMenuType menuState;
    /**
     * Set when SORT_BY is tracked, so that the next OVERFLOW selection skips its analytics click
     * and clears the flag.
     */
    private boolean sortMenuOpened;

    private boolean useDevComponent;

    ToolbarPresenter(boolean useDevComponent) {
        // Assigned before initialize() so the value is already in place for anything that reads it
        // during initialization.
        this.useDevComponent = useDevComponent;
        initialize();
    }

    @Override
    protected boolean isInitDeferred() {
        return true;
    }

    @Override
    protected void injectDependencies() {
        // Only this flag decides which ComponentHolder component fills the nine injected fields.
        if (useDevComponent) {
            ComponentHolder.getExplorerComponent().inject(this);
        } else {
            ComponentHolder.getUiComponent().inject(this);
        }
    }

    void subscribeAll() {
        // The helper's current subscriptions are cleared first, so calling subscribeAll again
        // starts from an empty set rather than adding a second copy of each of the eleven below.
        getHelper().unsubscribeAll();

        subscribePath();
        subscribeSelectMode();
        subscribeUploadMode();
        subscribeViewMode();
        subscribeSelectDestinationMode();
        subscribeFilesDiffs();
        subscribeWarnings();
        subscribeDevicesUpdates();
        subscribeAllFilesLocked();
        subscribeMakeFolderEvents();
        subscribeFileOperations();
    }

    //****************************************************************************
    // Interactions
    //****************************************************************************

    void onToolbarClick(ToolbarButton button) {
        // updateNavigationButton decides which button is shown: CROSS in select mode, MENU at the
        // root path, BACK elsewhere.
        switch (button) {
            case MENU:
                eventBus.post(new ToggleMenuEvent());
                break;
            case BACK:
                navigationModel.openFolder(navigationModel.getFirstSubfolder());
                break;
            case CROSS:
                selectionModel.setSelectMode(false);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * Every item, handled or not, goes to trackMenuAnalytics after its action, and true is always
     * returned so the selection counts as consumed.
     */
    boolean onToolbarItemSelected(ToolbarMenuItem item) {
        switch (item) {
            case TOGGLE_VIEW_MODE:
            case SELECT_TOGGLE_VIEW_MODE:
                // Both toggle items switch the view mode, but only TOGGLE_VIEW_MODE is counted in
                // analytics.
                selectionModel.toggleViewMode();

                // While the pinch hint is still unshown, the view gets setCloneHintShown as a
                // callback; once that callback runs, later toggles stop passing it.
                if (!appSettings.isPinchHintShown()) {
                    getViewState().detachToggleListener(this::setCloneHintShown);
                }
                break;
            case OVERFLOW:
                // Rebuilds the menu from the current mode and selection so the overflow matches
                // them.
                refreshMenu();
                break;
            case SELECT:
                selectionModel.setSelectMode(true);
                break;
            case SELECT_ALL:
                selectionModel.setSelectModeAndSelectFiles(true);
                break;
            case CLEAR_SELECTION:
                selectionModel.setSelectModeAndSelectFiles(false);
                break;
            case SORT_BY:
                getViewState().showSortMode(explorerModel.getCurrentSortingMode().getType());
                break;
            case NEW_FOLDER:
            case SELECTION_NEW_FOLDER:
                // Both new-folder items only send a request for the current folder. The folder
                // itself is built later in makeFolder, reached through onNewFolderNameEntered.
                fileOperationsModel.sendMakeFolderRequest(explorerModel.getCurrentFolder());
                break;
            case SELECTION_MODE_ENABLE:
                selectionModel.setSelectMode(true);
                break;
            default:
                // do nothing
                break;
        }

        trackMenuAnalytics(item);
        return true;
    }

    private void setCloneHintShown() {
        // Despite the method's name, this stores the pinch-hint flag.
        appSettings.setPinchHintShown(true);
    }

    void clearMenuState() {
        // Stops span-count and device updates from redrawing until the next updateMenu sets a menu
        // again.
        menuState = null;
    }

    void showFileSource(FileSource source) {
        getViewState().showFileSource(source);
    }

    void showFileSources(List<FileSource> sources) {
        getViewState().showFileSources(sources);
    }

    void applySortMode(SortMode mode) {
        selectionModel.setSortMode(mode);
    }

    void disableCloneDevices(List<FileSource> targets) {
        logger.debug("handleDisableCloneDeviceClicked");

        // One target shows the single-device prompt; zero or several targets show the list prompt
        // with the whole list.
        if (targets.size() == 1) {
            getViewState().showDisableCloneDevice(targets.get(0));
        } else {
            getViewState().showDisableCloneDevices(targets);
        }
    }

    void disableCloneDevice(FileSource target) {
        disableFirstCloneDevice(Collections.singletonList(target));
    }

    void disableFirstCloneDevice(List<FileSource> targets) {
        logger.debug("handleDisableCloneDevice");

        // Only the first target's device is disabled; an empty list throws
        // IndexOutOfBoundsException here.
        FileSource target = targets.get(0);
        deviceStateModel.disableCloneDevice(target.getDeviceId());
    }

    void onNewFolderNameEntered(String name) {
        // Surrounding whitespace is trimmed, so "  Trips " becomes "Trips"; a blank name becomes
        // an empty string and is still passed on.
        makeFolder(name.trim());
    }

    // Event Listeners

    @Subscribe
    public void onSpanCountChanged(final SpanCountChangedEvent event) {
        // The count is stored even when no menu exists yet, so the next updateMenu uses it.
        folderSpanCount = event.getFolderSpanCount();

        // Update menu with new state
        if (menuState != null) {
            // Redraws the same menu type so showToolbar receives the new span count.
            updateMenu(menuState);
        }
    }

    //****************************************************************************
    // Logic
    //****************************************************************************

    private void makeFolder(String name) {
        // The source folder is read from explorerModel when the name is submitted, not taken from
        // the anchor that opened the dialog.
        FileOperation op = new FileOperation.Builder()
                .operationType(FileOperation.Type.MAKE_FOLDER)
                .addSource(explorerModel.getCurrentFolder())
                .newName(name)
                .build();
        // The operation is handed to fileOperationsModel; nothing here waits for or checks its
        // result.
        fileOperationsModel.propagateOperation(op);
    }

    //****************************************************************************
    // Widget state updates
    //****************************************************************************

    private void subscribeViewMode() {
        rx.Observable<ViewMode> modeObservable = explorerModel.observeViewMode();
        getHelper().subscribeOnUi(modeObservable, this::applyViewMode);
    }

    private void applyViewMode(ViewMode mode) {
        getViewState().showViewMode(mode);
    }

    private void subscribeSelectMode() {
        rx.Observable<Boolean> observable = explorerModel.observeSelectMode();
        getHelper().subscribeOnUi(observable, this::onSelectModeChanged);
    }

    private void subscribeUploadMode() {
        rx.Observable<Boolean> observable = explorerModel.observeUploadMode();
        getHelper().subscribe(observable, this::onUploadModeChanged);
    }

    private void onUploadModeChanged(Boolean status) {
        updateToolbarVisibility();
    }

    private void subscribePath() {
        // Empty paths are dropped so onPathItemsChanged can read items.get(0), and consecutive
        // equal lists are skipped so they don't cause repeat renders.
        rx.Observable<List<ExplorerItem>> observable =
                explorerModel.observePath()
                        .filter(items -> !items.isEmpty())
                        .distinctUntilChanged();

        getHelper().subscribeOnUi(observable, this::onPathItemsChanged);
    }

    private void onPathItemsChanged(List<ExplorerItem> items) {
        // The first path item is the current folder, and its name becomes the title.
        ExplorerItem currentFolder = items.get(0);
        String currentFolderName = currentFolder.getFileEntity().getName();

        boolean selectMode = explorerModel.isSelectMode();
        getViewState().showPath(items);

        // With more than one path item, the selection menu is enabled only in select mode. For
        // example, three items outside select mode disable it, while a one-item path always
        // enables it.
        boolean selectionMenuShowed = items.size() > 1;
        getViewState().setSelectionMenuEnabled(!selectionMenuShowed || selectMode);
        getViewState().setTitle(currentFolderName);

        // At the root path the left button becomes MENU instead of BACK, unless select mode forces
        // CROSS.
        boolean virtualSourceMode = navigationModel.isRootPath();
        updateNavigationButton(explorerModel.isSelectMode(), virtualSourceMode);
    }

    private void subscribeFilesDiffs() {
        // Only the second element of each pair, cast to UpdateExplorerResult, is compared, so a
        // new pair with an equal result is not delivered.
        rx.Observable<? extends Pair> observable =
                explorerModel.observeFilesDiffs().distinctUntilChanged(
                        (v1, v2) -> ((UpdateExplorerResult) v1.second).equals(v2.second)
                );

        getHelper().subscribe(observable, this::onFilesUpdated);
    }

    private void onFilesUpdated(Pair transaction) {
        UpdateExplorerResult result = (UpdateExplorerResult) transaction.second;

        if (result.isNewFileList()) {
            // Reset scroll position if new files list was introduced
            getViewState().scrollToTop();
        }

        // The overflow is enabled only when the listing is not loading and not every file is
        // locked.
        boolean menuEnabled = !explorerModel.isAllFilesLocked() && !result.isLoading();

        if (result.isLoading()) {
            getViewState().setLoadingVisible(menuEnabled);
        } else {
            getViewState().setOverflowState(menuEnabled);
        }

        ExplorerItem folder = explorerModel.getCurrentFolder();
        // Folder actions are disabled while loading or when the current folder fails
        // isFolderEditable.
        boolean actionsEnabled = !result.isLoading() && isFolderEditable(folder);
        getViewState().setFolderActionsEnabled(actionsEnabled);
        // Rebuilds the menu; through updateMenu this also reapplies folder actions from the
        // operation state.
        refreshMenu();
    }

    private void subscribeSelectDestinationMode() {
        rx.Observable<Boolean> observable = explorerModel.observeSelectDestinationMode();
        getHelper().subscribeOnUi(observable, this::onSelectDestinationModeChanged);
    }

    private void onSelectModeChanged(Boolean status) {
        boolean virtualSourceMode = navigationModel.isRootPath();
        updateNavigationButton(status, virtualSourceMode);
        // Here the selection menu is enabled in select mode or at the root path, a different rule
        // from the path-length check in onPathItemsChanged; whichever handler runs last decides
        // it.
        getViewState().setSelectionMenuEnabled(status || virtualSourceMode);

        updateToolbarVisibility();
        // The menu changes with select mode, because refreshMenu picks a selection menu type only
        // when select or upload mode is on.
        refreshMenu();
    }

    private void onSelectDestinationModeChanged(Boolean status) {
        // Picks the menu directly rather than through refreshMenu, so leaving destination mode
        // always renders HOME_MENU_DEFAULT, even while select or upload mode is on.
        updateMenu(
                status
                        ? HomeMenuType.HOME_MENU_SELECT_DESTINATION
                        : HomeMenuType.HOME_MENU_DEFAULT
        );

        updateToolbarVisibility();

        if (status) {
            getViewState().showSelectDestination();
        } else {
            getViewState().hideSelectDestination();
        }
    }

    private void subscribeWarnings() {
        rx.Observable<WarningType> observable = warningIndicatorModel.subscribeToWarnings();

        // Each warning type goes to the view as is; stream errors are only logged.
        getHelper().subscribe(observable,
                this::showWarning,
                this::onWarningError
        );
    }

    private void showWarning(WarningType warningType) {
        getViewState().setWarningState(warningType);
    }

    private void onWarningError(Throwable throwable) {
        logger.error("Error occurred while listening warnings: ", throwable);
    }

    private void subscribeDevicesUpdates() {
        // Device lists are ignored until a menu has been rendered, because updateMenu needs a menu
        // type to redraw.
        rx.Observable<List<FileSource>> observable =
                deviceStateModel.subscribeToDevicesUpdates()
                        .filter(devices -> menuState != null);

        getHelper().subscribe(observable,
                this::onDevicesUpdated,
                this::onDeviceError
        );
    }

    private void onDevicesUpdated(List<FileSource> devices) {
        // The emitted list is not used: updateMenu reads the devices from deviceStateModel again
        // when it rebuilds the source lists.
        updateMenu(menuState);
    }

    private void onDeviceError(Throwable throwable) {
        logger.error("Error occurred while listening devices: ", throwable);
    }

    private void subscribeAllFilesLocked() {
        getHelper().subscribe(explorerModel.observeAllFilesLocked(), this::onAllFilesLockedChanged);
    }

    private void onAllFilesLockedChanged(Boolean locked) {
        // The view is writable exactly when not all files are locked.
        getViewState().setWritable(!locked);
    }

    private void subscribeMakeFolderEvents() {
        logger.debug("Subscribe to make folder events");
        getHelper().subscribeOnUi("make_folder_subscription",
                fileOperationsModel.observeMakeFolderRequests(),
                this::onMakeFolderRequested,
                this::onMakeFolderError
        );
    }

    /**
     * The anchor is ignored; the folder is created in whichever folder is current when the name is
     * submitted.
     */
    private void onMakeFolderRequested(ExplorerItem anchor) {
        logger.debug("showCreateFolderDialog()");
        getViewState().showCreateFolderDialog();
    }

    private void onMakeFolderError(Throwable throwable) {
        // The throwable is not passed to the logger, so only the message is recorded.
        logger.warn("Error while observing make folder requests");
    }

    private void subscribeFileOperations() {
        rx.Observable<List<FileOperation>> observable =
                fileOperationsModel.getFileOperationsObservable();

        // Each emitted list of operations refreshes the cancel, progress and folder-action state.
        getHelper().subscribeOnUi(observable,
                operations -> onExecutingOperationsChanged(operations),
                throwable -> onFileOperationError(throwable)
        );
    }

    private void onFileOperationError(Throwable throwable) {
        logger.warn("Error while observing internal operations: ", throwable);
    }

    //****************************************************************************
    // Utility
    //****************************************************************************

    private void updateNavigationButton(boolean selectMode, boolean virtual) {
        // Select mode takes priority, so select mode at the root path still gives CROSS; otherwise
        // the root path gives MENU and any other path gives BACK.
        getViewState().setLeftToggleState(
                selectMode
                        ? ToolbarButton.CROSS
                        : virtual
                            ? ToolbarButton.MENU
                            : ToolbarButton.BACK
                );
    }

    private void updateMenu(HomeMenuType menuState) {
        // Recorded before rendering so later span-count and device updates redraw this menu type.
        this.menuState = menuState;

        List<FileSource> sources = collectVisibleSources();
        ListingState listingState = getToolbarMode();
        ExplorerItem folder = explorerModel.getCurrentFolder();
        // A null current folder counts as not virtual.
        boolean isVirtualFolder = folder != null && folder.getSource().getType() == OpenableSource.Type.VIRTUAL;
        List<FileSource> cloneSources = collectCloneSources();
        List<FileSource> cloneTargets = collectCloneTargets();

        getViewState().showToolbar(menuState,
                explorerModel.isUploadMode(),
                sources,
                listingState,
                isVirtualFolder,
                folderSpanCount,
                cloneSources,
                cloneTargets
        );

        // Reapplies the operation-driven controls after every rebuild, using the operations
        // executing now rather than the last emitted list.
        onExecutingOperationsChanged(fileOperationsModel.getExecutingOperations());
    }

    private void updateToolbarVisibility() {
        boolean destination = explorerModel.isSelectDestinationMode();
        boolean selectMode = explorerModel.isSelectMode();
        boolean uploadMode = explorerModel.isUploadMode();

        // The bar is shown whenever any of destination, select or upload mode is on, and hidden
        // only when all three are off.
        getViewState().setToolbarVisible(destination || selectMode || uploadMode);
    }

    private List<FileSource> collectVisibleSources() {
        List<FileSource> result = new ArrayList<>();

        // Observable.from over a list with no scheduler emits synchronously on subscribe, so
        // result is filled before the return. The sources kept are removable, not clone targets,
        // without an active INGEST operation and without a SHOW ingest job for their device.
        rx.Observable.from(deviceStateModel.getFileSources())
                .filter(SourceUtils::isRemovableSource)
                .filter(source -> !source.isCloneTarget())
                .filter(this::isNotIngesting)
                .filter(this::isNotShowingIngest)
                .toList()
                .subscribe(result::addAll);

        return result;
    }

    private Boolean isNotIngesting(FileSource source) {
        return !FileOperationUtils.hasActiveOperation(
                fileOperationsModel,
                source,
                FileOperation.Type.INGEST
        );
    }

    private Boolean isNotShowingIngest(FileSource source) {
        // A source is hidden when any active ingest job with the same device id is in SHOW state;
        // TextUtils.equals treats two null ids as equal.
        for (JobState state : deviceStateModel.getCurrentActiveIngestStates()) {
            if (TextUtils.equals(state.getDeviceId(), source.getDeviceId())
                    && state.getState() == JobState.State.SHOW) {
                return false;
            }
        }

        return true;
    }

    /**
     * Collects all external devices available as clone sources.
     * <br>
     * Requirements:
     * <ul>
     *     <li>Feature should be enabled</li>
     *     <li>There should be a Hummingbird storage</li>
     *     <li>Device should not have running clone operation for it</li>
     * </ul>
     */
    private List<FileSource> collectCloneSources() {
        List<FileSource> result = new ArrayList<>();

        List<FileSource> sources = deviceStateModel.getFileSources();

        // With the backup feature off, the view gets an empty clone-source list.
        if (!appSettings.isBackupFeatureEnabled()) {
            return result;
        }

        // Without a HUMMINGBIRD-type source, no clone sources are collected; only the first such
        // source is used as the second argument to hasUsbVolumeFor.
        FileSource hbSource = CollectionUtils.findFirst(
                sources,
                source -> source.getType() == OpenableSource.Type.HUMMINGBIRD);

        if (hbSource != null) {
            for (FileSource source : sources) {
                if (FileOperationUtils.hasUsbVolumeFor(source, hbSource)
                        && source.getTotalUsed() != -1
                        && !FileOperationUtils.hasActiveOperation(
                                fileOperationsModel,
                                source,
                                FileOperation.Type.CLONE
                        )
                ) {
                    result.add(source);
                }
            }
        }

        return result;
    }

    /**
     * Clone targets pass the same feature and HUMMINGBIRD-source checks as collectCloneSources.
     * The loop then keeps USB sources flagged as clone targets with no active CLONE operation,
     * which are exactly the kind collectVisibleSources excludes.
     */
    private List<FileSource> collectCloneTargets() {
        List<FileSource> result = new ArrayList<>();

        List<FileSource> sources = deviceStateModel.getFileSources();

        if (!appSettings.isBackupFeatureEnabled()) {
            return result;
        }

        FileSource hbSource = CollectionUtils.findFirst(
                sources,
                source -> source.getType() == OpenableSource.Type.HUMMINGBIRD);

        if (hbSource == null) {
            return result;
        }

        for (FileSource source : sources) {
            if (source.getType() == OpenableSource.Type.USB
                    && source.isCloneTarget()
                    && !FileOperationUtils.hasActiveOperation(
                    fileOperationsModel,
                    source,
                    FileOperation.Type.CLONE
            )
                    ) {
                result.add(source);
            }
        }

        return result;
    }

    /**
     * @return {@link ListingState#EMPTY} if file list is empty or
     * {@link ListingState#ONLY_FOLDERS} if all items are folders
     * or {@link ListingState#NORMAL} otherwise.
     */
    private ListingState getToolbarMode() {
        boolean empty = navigationModel.isCurrentFileListEmpty();
        boolean onlyFolders = navigationModel.areAllDirectories();

        // Later assignments win, so EMPTY beats ONLY_FOLDERS: a list that is both empty and
        // all-directories yields EMPTY.
        ListingState mode = ListingState.NORMAL;
        mode = onlyFolders ? ListingState.ONLY_FOLDERS : mode;
        mode = empty ? ListingState.EMPTY : mode;

        return mode;
    }

    private void refreshMenu() {
        // The menu type is chosen in priority order: destination mode first, then select or upload
        // mode, then the default.
        boolean selectMode = explorerModel.isSelectMode();
        boolean uploadMode = explorerModel.isUploadMode();
        boolean selectionEnabled = selectMode || uploadMode;

        if (explorerModel.isSelectDestinationMode()) {
            updateMenu(HomeMenuType.HOME_MENU_SELECT_DESTINATION);
        } else if (selectionEnabled) {
            boolean allSelected = explorerModel.isAllFilesSelected();
            boolean noneSelected = selectionModel.isNothingSelected();

            // All-selected is checked first, so if both all-selected and nothing-selected report
            // true, HOME_MENU_SELECTION_ALL is shown.
            if (allSelected) {
                updateMenu(HomeMenuType.HOME_MENU_SELECTION_ALL);
            } else if (noneSelected) {
                updateMenu(HomeMenuType.HOME_MENU_SELECTION_NO_ONE);
            } else {
                updateMenu(HomeMenuType.HOME_MENU_SELECTION);
            }
        } else {
            updateMenu(HomeMenuType.HOME_MENU_DEFAULT);
        }
    }

    private void trackMenuAnalytics(ToolbarMenuItem item) {
        switch (item) {
            case TOGGLE_VIEW_MODE:
                analyticsTracker.trackClick(UiElement.TOP_BAR_CHANGE_VIEW_MODE);
                break;
            case OVERFLOW:
                // The overflow click is not counted when it follows SORT_BY, and the flag is then
                // cleared so the next overflow is counted again.
                if (!sortMenuOpened) {
                    analyticsTracker.trackClick(UiElement.TOP_BAR_MORE_ICON);
                }

                sortMenuOpened = false;
                break;
            case SELECT:
                // fallthrough
            case SELECTION_MODE_ENABLE:
                analyticsTracker.trackClick(UiElement.TOP_BAR_SELECT);
                break;
            case SELECT_ALL:
                analyticsTracker.trackClick(UiElement.TOP_BAR_SELECT_ALL);
                break;
            case CLEAR_SELECTION:
                analyticsTracker.trackClick(UiElement.TOP_BAR_CLEAR_SELECTION);
                break;
            case SORT_BY:
                analyticsTracker.trackClick(UiElement.TOP_BAR_CONTEXT_MENU_SORT_BY);
                sortMenuOpened = true;
                break;
            case NEW_FOLDER:
                analyticsTracker.trackClick(UiElement.TOP_BAR_CREATE_FOLDER);
                break;
            // CLONE is only tracked here; onToolbarItemSelected performs no action for it.
            case CLONE:
                analyticsTracker.trackClick(UiElement.TOP_BAR_BACKUP);
                break;
            default:
                // do nothing
                break;
        }
    }

    private void onExecutingOperationsChanged(List<FileOperation> operations) {
        // A pending operation disables cancel and hides progress; otherwise both are enabled and
        // shown.
        if (FileOperationUtils.hasPendingOperation(operations)) {
            getViewState().setCancelEnabled(false);
            getViewState().setProgressVisible(false);
        } else {
            getViewState().setCancelEnabled(true);
            getViewState().setProgressVisible(true);
        }

        // Folder actions are recomputed from isFolderEditable alone, without the loading check
        // that onFilesUpdated applies.
        getViewState().setFolderActionsEnabled(isFolderEditable(explorerModel.getCurrentFolder()));
    }

    /**
     * Folder is editable if it's not used by a clone operation and folder is not external
     * or external folders without running ingest or clone operations.
     */
    private boolean isFolderEditable(final ExplorerItem folder) {
        // A folder used by CLONE is never editable. An external folder is editable only while no
        // ingest or clone is executing anywhere, and any other folder not used by clone is
        // editable regardless of running operations.
        return folder != null &&
                (folder.getUsedReason() != FileOperation.Type.CLONE) &&
                (!SourceUtils.isExternalSource(folder.getSource()) || !hasRunningOperation());
    }

    private boolean hasRunningOperation() {
        // All executing operations are checked, not only those on the current folder's source, so
        // any ingest or clone blocks editing of every external folder.
        List<FileOperation> operations = fileOperationsModel.getExecutingOperations();

        for (FileOperation operation : operations) {
            if (FileOperationUtils.isIngestOrClone(operation)) {
                return true;
            }
        }

        return false;
    }
}
