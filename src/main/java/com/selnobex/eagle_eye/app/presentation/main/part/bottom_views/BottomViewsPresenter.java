/*
 * Schedules a prioritized queue of bottom panels for one view and records the panel whose view
 * transition was last started. Subscriptions made in onStart turn explorer selections, operation
 * lists, finished operations, battery alerts, OK clicks and read ingests into requests to
 * initialize or remove a panel. handlePanelStateChangeRequest either starts that work on the view
 * state or queues it. Each view callback (onPanelInitialized, onPanelShown, onPanelHidden,
 * onPanelRemoved) stamps the panel's state and calls onPanelStateChanged, which picks the top
 * queued panel and tells the view to show, hide, initialize or remove it. panelQueue, currentPanel
 * and hideIngestPanels carry these decisions from one call to the next.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.model.entities.BatteryAlert;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.Panel;
import com.selnobex.eagle_eye.app.domain.model.entities.UpdateExplorerResult;
import com.selnobex.eagle_eye.app.domain.model.exception.OperationPartiallyDone;
import com.selnobex.eagle_eye.app.domain.model.state.BottomPanelsModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BottomViewsPresenter extends BasePresenter2<BottomPanelsView> {

    /**
     * These package-private fields are written by BottomViewsPresenterInjector, and onStart
     * dereferences them, so they have to be filled before it runs.
     */
    FileExplorerModel explorerModel;

    FileOperationsModel fileOperationsModel;

    HummingBirdDeviceStateModel deviceStateModel;

    BottomPanelsModel bottomPanelsModel;

    FirmwareUpgradeManager domainModel;

    /**
     * Supplies the stream of battery alerts and, in onOkClicked, the last alert to mark read.
     */
    AlertsDelegate batteryAlertSource;

    /**
     * Pending and visible panels, kept sorted by priorityComparator so that index 0 is the panel
     * onPanelStateChanged tries to display. Lookups use contains and indexOf, so a freshly built
     * Panel finds a queued one only when Panel.equals matches them.
     */
    private final List<Panel> panelQueue = new ArrayList<>();
    /**
     * Non-null means a panel transition is under way, so a new panel request is queued instead of
     * started. onPanelStateChanged clears it on every callback before choosing again.
     */
    private Panel currentPanel = null;

    /**
     * When true in normal mode, the operation list, explorer diff and select-mode subscriptions
     * are skipped, leaving only messages, battery alerts, OK clicks and read ingests.
     */
    private final boolean fileActionsOnly;
    private boolean usesMainComponent;

    /**
     * Puts higher priority first: comparing a priority-3 panel with a priority-5 panel gives 5 - 3
     * = 2, so the priority-5 panel sorts ahead. Equal priorities return -1 rather than 0.
     */
    private static final Comparator<Panel> priorityComparator = (panel1, panel2) ->
            panel2.getPriority() - panel1.getPriority() == 0 ? -1 :
                    panel2.getPriority() - panel1.getPriority();

    private final Logger logger3;
    /**
     * Set by onSelectModeChanged; while true, onPanelStateChanged stops whenever the top panel is
     * an ingest or progress panel.
     */
    private boolean hideIngestPanels;

    /**
     * The tag becomes part of the logger name, so several instances can be told apart in the logs.
     */
    BottomViewsPresenter(final String tag, final boolean fileActionsOnly, boolean usesMainComponent) {
        this.fileActionsOnly = fileActionsOnly;
        this.usesMainComponent = usesMainComponent;
        logger3 = LoggerFactory.getLogger("BottomViewsPresenter[" + tag + "]");
        initialize();
    }

    @Override
    protected boolean isInitDeferred() {
        return true;
    }

    @Override
    protected void injectDependencies() {
        // Chooses which DI component fills the fields, depending on the flag given to the
        // constructor.
        if (usesMainComponent) {
            ComponentHolder.getExplorerComponent().inject(this);
        } else {
            ComponentHolder.getUiComponent().inject(this);
        }
    }

    @Override
    protected void onStart() {
        // In upload mode only explorer diffs and finished UPLOAD operations are watched. Any
        // finished upload removes whatever upload panel is queued, because
        // getPanelForFinishedOperation ignores the operation; when none is queued, the isNotNull
        // filter drops the event.
        if (explorerModel.isUploadMode()) {
            getHelper().subscribe(explorerModel.observeFilesDiffs(), this::onExplorerUpdate);

            getHelper().subscribe(fileOperationsModel.observeAllFinishedOperations()
                    .filter(BottomViewsPresenter::isUploadOperation)
                    .map(this::getPanelForFinishedOperation)
                    .filter(CallbackUtils::isNotNull),
                    this::requestPanelRemoval);
        } else {
            getHelper().subscribeLatest(batteryAlertSource.getBatteryAlerts()
                    .filter(BottomViewsPresenter::isUnreadAlert), this::showLowBatteryWarning);

            // Only unread finished operations that pass shouldHideOperation reach
            // handleOperationMessage.
            getHelper().subscribe(fileOperationsModel.observeAllFinishedOperations()
                    .filter(BottomViewsPresenter::isUnreadOperation)
                    .filter(this::shouldHideOperation), op -> handleOperationMessage((FileOperation) op));
            if (!fileActionsOnly) {
                getHelper().subscribeLatest(fileOperationsModel.getFileOperationsObservable(), this::onOperationsUpdated);
                getHelper().subscribe(explorerModel.observeFilesDiffs(), this::onExplorerUpdate);
                getHelper().subscribe(explorerModel.observeSelectMode(), this::onSelectModeChanged);
            }
            getHelper().subscribe(bottomPanelsModel.observeMessageOkClicks(), this::onOkClicked);
            getHelper().subscribe(fileOperationsModel.observeReadIngests(), this::onReadIngest);
        }
    }

    private static Boolean isUploadOperation(FileOperation op) {
        return op.getOperationType() == FileOperation.Type.UPLOAD;
    }

    private Panel getPanelForFinishedOperation(FileOperation ignored) {
        return findUploadPanel();
    }

    private static Boolean isUnreadAlert(BatteryAlert alert) {
        return !alert.getRead();
    }

    private static Boolean isUnreadOperation(FileOperation operation) {
        return !operation.isRead();
    }

    /**
     * True when the operation is invisible or the session holds at most one operation. For
     * example, a visible operation among three session operations returns false and is filtered
     * out.
     */
    private Boolean shouldHideOperation(FileOperation op) {
        return !op.isVisible() || fileOperationsModel.getSessionFileOperations().size() <= 1;
    }

    /**
     * The view calls these when a transition ends. Each stamps the final state and lets
     * onPanelStateChanged choose the next step.
     */
    void onPanelInitialized(Panel panel) {
        panel.setState(Panel.State.INITIALIZED);
        onPanelStateChanged(panel);
    }

    void onPanelRemoved(Panel panel) {
        panel.setState(Panel.State.REMOVED);
        onPanelStateChanged(panel);
    }

    void onPanelShown(Panel panel) {
        panel.setState(Panel.State.SHOWED);
        onPanelStateChanged(panel);
    }

    private static Boolean isSamePanel(Panel panel1, Panel panel2) {
        return panel2.equals(panel1);
    }

    void onPanelHidden(Panel panel) {
        // The reported panel and the queued one may be different instances that are equal, so the
        // queued instance is looked up to read its pending state.
        final Panel removedPanel = CollectionUtils.findFirst(panelQueue, p -> isSamePanel(panel, p));
        //panel may have been marked for removal while it was being hidden
        if (removedPanel != null && removedPanel.getState() == Panel.State.REMOVE_NEEDED) {
            // Carrying REMOVE_NEEDED over makes onPanelStateChanged hide and remove the panel
            // instead of treating it as merely hidden.
            panel.setState(removedPanel.getState());
        } else {
            panel.setState(Panel.State.HIDED);
        }
        onPanelStateChanged(panel);
    }

    private void requestPanelInitialization(Panel panel) {
        // A second equal singleton is refused while one is queued; non-singleton panels may be
        // queued repeatedly.
        if (panel.isSingleton() && panelQueue.contains(panel)) {
            logger3.warn("Initializing of new singleton panel rejected: {}", panel.getType().name());
            return;
        }
        handlePanelStateChangeRequest(panel, Panel.State.INITIALIZE_NEEDED);
    }

    /**
     * Only INITIALIZE_NEEDED and REMOVE_NEEDED are acted on; any other state falls through the
     * switch without effect.
     */
    private void handlePanelStateChangeRequest(Panel shownPanel, Panel.State state) {
        logger3.debug("panelStateChangeRequest: \n\tbusy: {}\n\tnew: {}", currentPanel, shownPanel);
        switch (state) {
            case INITIALIZE_NEEDED:
                // Sorting after every add keeps index 0 the highest-priority panel.
                panelQueue.add(shownPanel);
                Collections.sort(panelQueue, priorityComparator);

                // While another transition runs, the new panel is marked as waiting.
                // onPanelStateChanged then clears currentPanel and may start whichever panel now
                // tops the queue.
                if (currentPanel != null) {
                    logger3.debug("panelStateChangeRequest: -> setState INITIALIZE_NEEDED");
                    shownPanel.setState(Panel.State.INITIALIZE_NEEDED);
                    onPanelStateChanged(shownPanel);
                } else {
                    logger3.debug("panelStateChangeRequest: -> initializePanelView");
                    // When idle, the new panel is initialized at once, even if another queued
                    // panel outranks it.
                    this.currentPanel = shownPanel;
                    shownPanel.setState(Panel.State.INITIALIZING);
                    getViewState().initializePanelView(shownPanel);
                }
                break;
            case REMOVE_NEEDED:
                // Requests often carry a new Panel, so indexOf resolves it to the queued instance;
                // a panel that is not queued is ignored.
                final int idx = panelQueue.indexOf(shownPanel);
                Panel panelToRemove = idx == -1 ? null : panelQueue.get(idx);
                if (panelToRemove == null) return;

                // isQueueEmpty is true when no views are attached, so there is no transition to
                // wait for. The panel is marked REMOVED at once, and onPanelStateChanged drops it
                // from the queue.
                if (isQueueEmpty()) {
                    getViewState().hideAndRemovePanelView(panelToRemove);
                    if (shownPanel.equals(currentPanel)) currentPanel = null;
                    panelToRemove.setState(Panel.State.REMOVED);
                    onPanelStateChanged(panelToRemove);
                    logger3.debug("panelStateChangeRequest: -> panel removed from queue and from view");

                } else if (panelToRemove.getState() == Panel.State.INITIALIZE_NEEDED) {
                    // The panel never started initializing, so taking it out of the queue is
                    // enough and no view call is made.
                    panelQueue.remove(panelToRemove);
                    if (shownPanel.equals(currentPanel)) currentPanel = null;
                    logger3.debug("panelStateChangeRequest: -> panel removed from queue");

                } else if (currentPanel != null && (currentPanel != panelToRemove ||
                        panelToRemove.getState() == Panel.State.REMOVING)) {
                    // While CHOOSE_DESTINATION is busy, a FILE_ACTIONS panel is removed from the
                    // queue and the view at once, without a state change or re-evaluation.
                    if (currentPanel.getType() == Panel.Type.CHOOSE_DESTINATION
                            && panelToRemove.getType() == Panel.Type.FILE_ACTIONS) {
                        //hide FILE_ACTION immediately
                        logger3.debug("panelStateChangeRequest: -> hide FILE_ACTIONS because " +
                                "CHOOSE_DESTINATION appeared");
                        panelQueue.remove(panelToRemove);
                        getViewState().hideAndRemovePanelView(panelToRemove);
                        return;
                    }
                    logger3.debug("panelStateChangeRequest: -> setState REMOVE_NEEDED");
                    panelToRemove.setState(Panel.State.REMOVE_NEEDED);
                } else {
                    logger3.debug("panelStateChangeRequest: -> hideAndRemovePanelView");
                    // Nothing else is busy, or the panel is itself current but not yet removing,
                    // so hide-and-remove starts now and the panel becomes current.
                    this.currentPanel = panelToRemove;
                    panelToRemove.setState(Panel.State.REMOVING);
                    getViewState().hideAndRemovePanelView(panelToRemove);
                }
                break;
        }
    }

    private void onPanelStateChanged(Panel updatedPanel) {
        logger3.debug("panelStateChanged: handle {} ({})", updatedPanel.getType(),
                updatedPanel.getState().name());
        // Any callback ends the transition recorded in currentPanel, so it is cleared before the
        // next step is chosen.
        currentPanel = null;
        if (updatedPanel.getState() == Panel.State.REMOVED) {
            logger3.debug("panelStateChanged: panel removed: {}", updatedPanel);
            // Only REMOVED panels leave the queue here; HIDED or REMOVE_NEEDED panels stay for a
            // later pass.
            panelQueue.remove(updatedPanel);
        }
        if (panelQueue.size() == 0) {
            logger3.debug("panelStateChanged: panelsQueue.size() == 0 -> return");
            return;
        }
        Panel mostImportantPanel = panelQueue.get(0);
        Panel showedPanel = findShownPanel();

        logger3.debug("panelStateChanged: most important panel: {}", mostImportantPanel);
        logger3.debug("panelStateChanged: showed panel: {}", showedPanel);

        // This returns without trying lower panels, so everything below an ingest or progress
        // panel waits until select mode ends.
        if (hideIngestPanels && isIngestOrProgressPanel(mostImportantPanel)) {
            logger3.debug("panelStateChanged: hideIngestPanels -> {}", mostImportantPanel);
            return;

        } else if (mostImportantPanel == showedPanel) {
            logger3.debug("panelStateChanged: mostImportantPanel == showedPanel");
            currentPanel = mostImportantPanel;
            return;

        } else if (mostImportantPanel.getState() == Panel.State.REMOVED
                || mostImportantPanel.getState() == Panel.State.REMOVING) {
            logger3.debug("panelStateChanged: mostImportantPanel removed, do nothing");
            return;

        }
        // A different panel now tops the queue, so the displayed one is hidden first. The top
        // panel's view call below may then be made in the same pass.
        if (showedPanel != null) {
            logger3.debug("panelStateChanged: mostImportantPanel != showedPanel -> hide showed panel");
            currentPanel = showedPanel;
            showedPanel.setState(Panel.State.HIDING);
            getViewState().hidePanelView(showedPanel);
        }

        // HIDED, INITIALIZED and SHOWING lead to show, REMOVE_NEEDED to removal, and
        // INITIALIZE_NEEDED to initialization. Any other state, such as INITIALIZING, leaves
        // currentPanel as set above.
        switch (mostImportantPanel.getState()) {
            case HIDED:
            case INITIALIZED:
            case SHOWING:
                currentPanel = mostImportantPanel;
                mostImportantPanel.setState(Panel.State.SHOWING);
                getViewState().showPanelView(mostImportantPanel);
                break;
            case REMOVE_NEEDED:
                currentPanel = mostImportantPanel;
                mostImportantPanel.setState(Panel.State.REMOVING);
                getViewState().hideAndRemovePanelView(mostImportantPanel);
                break;
            case INITIALIZE_NEEDED:
                currentPanel = mostImportantPanel;
                mostImportantPanel.setState(Panel.State.INITIALIZING);
                getViewState().initializePanelView(mostImportantPanel);
                break;
        }
    }

    /**
     * Returns the highest-priority SHOWED panel, or null.
     */
    private Panel findShownPanel() {
        for (Panel panel : panelQueue) {
            if (panel.getState() == Panel.State.SHOWED) {
                return panel;
            }
        }
        return null;
    }

    /**
     * Any selected item in the new explorer list decides whether a selection panel should exist.
     */
    private void onExplorerUpdate(Pair<android.support.v7.util.DiffUtil.DiffResult, UpdateExplorerResult> diffsPair) {
        //check for any selections in current explorer
        boolean anySelectionsAdded = false;
        for (ExplorerItem explorerItem : diffsPair.second.getExplorerItemList()) {
            if (explorerItem.isSelected()) {
                anySelectionsAdded = true;
                break;
            }
        }

        // In upload mode a CHOOSE_DESTINATION panel with a new UPLOAD operation is built only when
        // none is queued. It is used only if a selection appeared; removal acts on the queued
        // panel.
        if (explorerModel.isUploadMode()) {
            Panel uploadPanel = findUploadPanel();
            boolean initUploadPanel = anySelectionsAdded && uploadPanel == null;
            boolean removeUploadPanel = !anySelectionsAdded && uploadPanel != null;
            if (uploadPanel == null) {
                final FileOperation fileOperation = createUploadOperation();
                uploadPanel = new Panel(fileOperation, Panel.Type.CHOOSE_DESTINATION);
            }
            if (initUploadPanel) requestPanelInitialization(uploadPanel);
            else if (removeUploadPanel) requestPanelRemoval(uploadPanel);
            return;
        }

        // The FILE_ACTIONS removal passes a new Panel and depends on Panel.equals matching the
        // queued one; without a match, handlePanelStateChangeRequest ignores it.
        boolean initFileActionsPanel = anySelectionsAdded && !hasFileActionsPanel();
        boolean removeFileActionsPanel = !anySelectionsAdded && hasFileActionsPanel();
        if (initFileActionsPanel) requestPanelInitialization(new Panel(Panel.Type.FILE_ACTIONS));
        else if (removeFileActionsPanel) requestPanelRemoval(new Panel(Panel.Type.FILE_ACTIONS));
    }

    /**
     * Re-applying select mode afterwards shows or hides any ingest or progress panels these
     * updates added.
     */
    private void onOperationsUpdated(List<FileOperation> operations) {
        updateDestinationPanel(operations);
        updateProgressPanels(operations);

        onSelectModeChanged(explorerModel.isSelectMode());
    }

    /**
     * Only the first operation waiting for a destination is used.
     */
    private void updateDestinationPanel(List<FileOperation> operations) {
        FileOperation destSelOp = null;
        for (FileOperation operation : operations) {
            if (operation.getState() == FileOperation.State.SELECT_DESTINATION) {
                destSelOp = operation;
                break;
            }
        }

        if (destSelOp != null) {
            final Panel chooseDest = new Panel(destSelOp, Panel.Type.CHOOSE_DESTINATION);
            // Every update carrying such an operation requests a panel. A repeat is refused only
            // when the panel is a singleton that is already queued.
            requestPanelInitialization(chooseDest);
        } else {
            Panel dp = null;
            // With no such operation, only the first queued CHOOSE_DESTINATION panel is removed.
            for (Panel p : panelQueue) {
                if (p.getType() == Panel.Type.CHOOSE_DESTINATION) {
                    dp = p;
                    break;
                }
            }
            if (dp != null) {
                final Panel destinationPanel = dp;
                requestPanelRemoval(destinationPanel);
            }
        }
    }

    private void updateProgressPanels(List<FileOperation> operations) {
        logger3.debug("updateProgressPanels: {}", operations);

        Panel progressPanel = findProgressPanel();
        final boolean hasActiveOperations = hasActiveOperations(operations);

        if (hasActiveOperations) {
            if (progressPanel == null) {
                final Panel allOperationsPanel = new Panel(Panel.Type.OPERATIONS_PROGRESS);
                requestPanelInitialization(allOperationsPanel);
            } else if (progressPanel.getState() == Panel.State.REMOVE_NEEDED) {
                progressPanel.setState(Panel.State.INITIALIZE_NEEDED);
                onPanelStateChanged(progressPanel);
            }
        } else if (progressPanel != null) {
            requestPanelRemoval(progressPanel);
        }
    }

    private void onSelectModeChanged(boolean selectMode) {
        // Ingest and progress panels are hidden while choosing a destination or selecting items.
        hideIngestPanels = explorerModel.isSelectDestinationMode() || selectMode;

        // These view calls bypass the queue logic and leave panel states unchanged.
        for (Panel panel : panelQueue) {
            if (isIngestOrProgressPanel(panel)) {
                if (!hideIngestPanels) getViewState().showPanelView(panel);
                else getViewState().hidePanelView(panel);
            }
        }
    }

    private void handleOperationMessage(FileOperation op) {
        logger3.debug("handleOperationMessagePanelsState: {}", op);

        boolean isJobCanceled = op instanceof JobFileOperation &&
                op.getState() == FileOperation.State.CANCELED;
        // A canceled job with no job id stops here, before any message check.
        if (isJobCanceled && ((JobFileOperation)op).getJobId() == null) {
            //job is canceled because of offer unsuccessful
            logger3.debug("Ingest offer has been cancelled, stop handling of displaying message");
            return;
        }

        // A visible operation gets a message unless an equal MESSAGE panel is already queued. A
        // failed delete always qualifies at this step.
        boolean shouldShowMessage = op.isVisible() && !panelQueue.contains(new Panel(op, Panel.Type.MESSAGE));
        shouldShowMessage = shouldShowMessage || (op.getState() == FileOperation.State.ERROR &&
                op.getOperationType() == FileOperation.Type.DELETE);
        // hide messages in case of firmware upgrade, except we handle an error
        shouldShowMessage = shouldShowMessage & (!domainModel.isFirmwareOperation(op) ||
                op.getState() == FileOperation.State.ERROR);

        // A canceled operation is silenced when its processed count is negative or the device is
        // safe to disconnect. A canceled ingest-verification job is silenced only when the device
        // is safe to disconnect.
        if (op.getState() == FileOperation.State.CANCELED &&
                (op.getProcessedItems().get() < 0 || deviceStateModel.isSafeToDisconnect()) &&
                (!(op instanceof JobFileOperation) ||
                        !((JobFileOperation) op).isIngestVerification() ||
                        deviceStateModel.isSafeToDisconnect())) {
            shouldShowMessage = false;
        }

        // Each later check can only turn the message off, never back on.
        if (isJobCanceled && deviceStateModel.isDisconnected()) {
            logger3.warn("Ingest is cancelled, but HB is disconnected. No need to show message.");
            shouldShowMessage = false;
        }

        // check if ingest is really cancelled on HB
        if (isJobCanceled && !fileOperationsModel.isJobActuallyCancelled(op)) {
            logger3.warn("Ingest is cancelled locally, but still running on HB. No need to show message");
            shouldShowMessage = false;
        }

        // no message for an ingest without items
        if (FileOperationUtils.isIngestOrClone(op) && op.getTotalItems() == 0) {
            shouldShowMessage = false;
        }

        // Operations whose error reason is OperationPartiallyDone get no message.
        shouldShowMessage = shouldShowMessage && !(op.getErrorReason() instanceof OperationPartiallyDone);

        if (shouldShowMessage) requestPanelInitialization(new Panel(op, Panel.Type.MESSAGE));
    }

    private void showLowBatteryWarning(BatteryAlert alert) {
        final Panel warningPanel = new Panel(Panel.Type.LOW_BATTERY_WARNING);
        // Only one warning panel is queued at a time; later alerts are dropped while an equal one
        // is queued. The level travels to the view under the key "battery_level".
        if (!panelQueue.contains(warningPanel)) {
            final Bundle bundle = new Bundle();
            bundle.putInt("battery_level", alert.getLevel());
            warningPanel.setInfoBundle(bundle);
            requestPanelInitialization(warningPanel);
        }
    }

    private void onOkClicked(Panel panel) {
        logger3.debug("OK clicked");

        FileOperation operation = panel.getOperation();
        // Panels without an operation, or whose operation is already read, are removed at once.
        if (operation == null || operation.isRead()) {
            requestPanelRemoval(panel);
        } else {
            logger3.debug("Operation is not read yet...");
            // Ingest and clone jobs are marked read through the device. The panel is removed on
            // success and also on failure, so a failed call never leaves the panel stuck.
            if (operation instanceof JobFileOperation && FileOperationUtils.isIngestOrClone(operation)) {
                String jobId = ((JobFileOperation)operation).getJobId();
                getHelper().subscribe(deviceStateModel.getMarkIngestReadObservable(jobId),
                        aVoid -> onIngestMarkedRead(operation, panel, aVoid),
                        throwable -> onMarkReadFailed(panel, throwable));

            } else {
                operation.setRead(true);
                requestPanelRemoval(panel);
            }
        }

        // The last known alert is marked read, which may not be the alert that built this panel;
        // this happens only for LOW_BATTERY_WARNING panels.
        BatteryAlert alert = batteryAlertSource.getLastBatteryAlert();
        if (panel.getType() == Panel.Type.LOW_BATTERY_WARNING && alert != null) {
            alert.setRead(true);
        }
    }

    private void onIngestMarkedRead(FileOperation operation, Panel panel, Void aVoid) {
        operation.setRead(true);
        logger3.warn("Ingest is marked as read");
        requestPanelRemoval(panel);
    }

    private void onMarkReadFailed(Panel panel, Throwable throwable) {
        logger3.warn("Failed to mark ingest read", throwable);
        requestPanelRemoval(panel);
    }

    private void onReadIngest(JobFileOperation operation) {
        StringBuilder sb = new StringBuilder("OnReadIngest: \n");
        // requestPanelRemoval can remove entries from panelQueue, so a copy is iterated.
        // TextUtils.equals treats two null job ids as equal.
        for (Panel panel : new ArrayList<>(panelQueue)) {
            FileOperation panelOperation = panel.getOperation();
            if (panelOperation instanceof JobFileOperation &&
                    TextUtils.equals(operation.getJobId(),
                            ((JobFileOperation)panelOperation).getJobId())) {
                sb.append("\t").append(panel).append("\n");
                requestPanelRemoval(panel);
            }
        }
        logger3.debug(sb.toString());
    }

    private boolean hasFileActionsPanel() {
        for (Panel panel : panelQueue) {
            if (panel.getType() == Panel.Type.FILE_ACTIONS) return true;
        }
        return false;
    }

    /**
     * Returns the first queued panel whose operation is an UPLOAD, whatever the panel type.
     */
    private Panel findUploadPanel() {
        for (Panel panel : panelQueue) {
            if (panel.getOperation() != null &&
                    panel.getOperation().getOperationType() == FileOperation.Type.UPLOAD) {
                return panel;
            }
        }
        return null;
    }

    /**
     * Gives the upload CHOOSE_DESTINATION panel an operation so findUploadPanel can recognize it.
     */
    private FileOperation createUploadOperation() {
        return new FileOperation.Builder()
                .state(FileOperation.State.READY_TO_BE_QUEUED)
                .operationType(FileOperation.Type.UPLOAD)
                .build();
    }

    private void requestPanelRemoval(Panel panel) {
        handlePanelStateChangeRequest(panel, Panel.State.REMOVE_NEEDED);
    }

    /**
     * Despite the name, this checks for attached views: true when the list is null or empty.
     */
    private boolean isQueueEmpty() {
        return getAttachedViews() == null || getAttachedViews().size() == 0;
    }

    /**
     * Only the first OPERATIONS_PROGRESS panel counts; if it is REMOVING, null is returned even
     * when later progress panels exist, so a new one may be requested.
     */
    private Panel findProgressPanel() {
        for (Panel panel : panelQueue) {
            if (panel.getType() == Panel.Type.OPERATIONS_PROGRESS) {
                // only the first progress panel is considered
                if (panel.getState() != Panel.State.REMOVING) {
                    return panel;
                }
                break;
            }
        }
        return null;
    }

    private boolean hasActiveOperations(List<FileOperation> operations) {
        // A null list counts as no active operations.
        if (operations == null) return false;
        boolean hasActiveOperations = false;
        for (FileOperation operation : operations) {
            if (operation.isActiveAndVisible()) {
                hasActiveOperations = true;
                break;
            }
        }
        return hasActiveOperations;
    }

    /**
     * Panels already marked REMOVE_NEEDED are excluded, so select-mode hiding and showing leave
     * them alone.
     */
    private boolean isIngestOrProgressPanel(Panel panel) {
        return ((panel.getOperation() != null &&
                FileOperationUtils.isIngestOrClone(panel.getOperation())) ||
                panel.getType() == Panel.Type.OPERATIONS_PROGRESS) &&
                (panel.getState() != Panel.State.REMOVE_NEEDED);
    }
}
