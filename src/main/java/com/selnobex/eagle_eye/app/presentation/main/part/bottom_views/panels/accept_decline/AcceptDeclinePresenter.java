/*
 * Decides what confirm and cancel do for the panel's operations, and keeps the confirm button in
 * step with the explorer state. attach subscribes to path and loading changes, and in upload mode
 * to selection diffs; detach drops those subscriptions. approve sends a single upload to the event
 * bus, checks a move for a read-only source, then requestConfirmation either queues the operation
 * or has the panel show a slow-source dialog, whose answer comes back through propagateOperation
 * or cancelOperations. setOperations must run before attach or approve, because operations is read
 * without a null check.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline;

import android.text.TextUtils;
import android.util.Pair;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.entities.UpdateExplorerResult;
import com.selnobex.eagle_eye.app.domain.model.event.UploadClickEvent;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import rx.Observable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AcceptDeclinePresenter {
    protected static final Logger LOG = LoggerFactory.getLogger("AcceptDeclinePresenter");

    AppPreferences repository;
    FileOperationsModel operationsModel;
    FileExplorerModel explorerModel;
    EventBus eventBus;
    RxHelper taskRunner;
    FileExplorerAppearanceInteractor uploadSession;

    /**
     * Holds only the subscriptions made in attach, so detach can clear them without touching work
     * run through the injected taskRunner.
     */
    private final RxHelper subscriptions = new RxHelper();
    private AcceptDeclinePanel panel;
    /**
     * approve and cancelOperations both branch on whether this list holds exactly one entry.
     */
    private List<FileOperation> operations;

    AcceptDeclinePresenter() {}

    public void setOperations(List<FileOperation> operations) {
        this.operations = operations;
    }

    void attach(AcceptDeclinePanel panel) {
        this.panel = panel;
        // track current path
        subscriptions.subscribe(explorerModel.observePath()
                .filter(pathEntries -> isSelectDestinationOnPath(pathEntries)), pathEntries -> onPathChanged(pathEntries));
        // track current loading state
        subscriptions.subscribe(explorerModel.observeFilesLoading()
                .filter(loadingState -> isSelectDestinationOnLoading(loadingState)), loadingState -> onFilesLoaded(loadingState));
        // track selections
        if (explorerModel.isUploadMode()) {
            subscriptions.subscribe(explorerModel.observeFilesDiffs(), diffs -> updateSelectedCount(panel, diffs));
        }
    }

    private Boolean isSelectDestinationOnPath(List o) {
        return explorerModel.isSelectDestinationMode();
    }

    private void onPathChanged(List selectedPath) {
        updateAcceptButton();
    }

    private Boolean isSelectDestinationOnLoading(Boolean aBoolean) {
        return explorerModel.isSelectDestinationMode();
    }

    private void onFilesLoaded(Boolean isLoading) {
        updateAcceptButton();
    }

    /**
     * entry.second must be an UpdateExplorerResult; with 5 items of which 2 are selected, the
     * title is set for a count of 2.
     */
    private static void updateSelectedCount(AcceptDeclinePanel panel, Pair entry) {
        int count = 0;
        for (ExplorerItem item : ((UpdateExplorerResult) entry.second).getExplorerItemList()) {
            if (item.isSelected()) {
                count++;
            }
        }
        panel.updateSelectedTitle(count);
    }

    void detach() {
        subscriptions.unsubscribeAll();
    }

    void approve() {
        // Any size other than one, including an empty list, opens the operations screen instead.
        if (operations.size() == 1) {
            FileOperation operation = operations.get(0);
            LOG.debug("approve operation " + operation.getOperationType().name());
            if (operation.getOperationType() == FileOperation.Type.UPLOAD) {
                eventBus.post(new UploadClickEvent(operation));
            } else {
                // The destination is set before the checks because requestConfirmation reads it.
                operation.setDestination(explorerModel.getCurrentFolder());
                if (operation.getOperationType() == FileOperation.Type.MOVE) {
                    if (operation.getSource() != null && !operation.getSource().isEmpty()) {
                        try {
                            // Only the first source item's source is checked; if it is read-only,
                            // the copy dialog is shown and nothing is queued.
                            SourceUtils.checkNotReadOnly(operation.getSource().get(0).getSource());
                        } catch (FileOperationException e) {
                            panel.showReadOnlyMoveDialog(operation);
                            return;
                        }
                    }
                }
                requestConfirmation(operation);
            }
        } else {
            panel.showDetails();
        }
    }

    /**
     * A single upload only leaves select mode. Otherwise every operation is cancelled through the
     * model, with loading shown first and hidden again in onCancelFinished.
     */
    void cancelOperations() {
        if (operations.size() == 1 && operations.get(0).getOperationType() == FileOperation.Type.UPLOAD) {
            uploadSession.setSelectModeAndSelectFiles(false);
        } else {
            panel.showLoading();

            // flatMap merges the cancel request of each operation; every cancelled operation is
            // logged, an error is logged as a warning, and the last callback hides the loading
            // mask.
            taskRunner.subscribeWithCallbacks(Observable.from(operations)
                            .doOnNext((rx.functions.Action1<FileOperation>) AcceptDeclinePresenter::logCancelOperation)
                            .flatMap(o -> requestCancel(o)),
                    AcceptDeclinePresenter::logCanceled,
                    AcceptDeclinePresenter::logCancelError,
                    this::onCancelFinished);
        }
    }

    private static void logCancelOperation(FileOperation operation) {
        LOG.debug("cancel operation " + operation.getOperationType().name());
    }

    private Observable requestCancel(FileOperation operation) {
        return operationsModel.requestCancelOperationObservable(operation);
    }

    private static void logCanceled(FileOperation operation) {
        LOG.debug("Operation canceled: {}", operation);
    }

    private static void logCancelError(Throwable e) {
        LOG.warn("Error while canceling operations: ", e);
    }

    private void onCancelFinished() {
        panel.hideLoading();
    }

    /**
     * The move is cancelled first, then a COPY with the same sources and destination goes through
     * requestConfirmation, so a slow source still gets its dialog.
     */
    void cancelAndCopy(FileOperation operation) {
        operationsModel.requestCancelOperation(operation);
        FileOperation copy = new FileOperation.Builder()
                .addSources(operation.getSource())
                .destination(operation.getDestination())
                .operationType(FileOperation.Type.COPY)
                .build();
        requestConfirmation(copy);
    }

    void cancelAll() {
        cancelOperations();
    }

    private void requestConfirmation(FileOperation operation) {
        String slowSourceName = null;
        // The destination is checked first, so when both ends are slow, the dialog names the
        // destination; the source list must be non-empty for the second check.
        if (SourceUtils.isSlowSource(operation.getDestination().getSource())) {
            slowSourceName = operation.getDestination().getSource().getSourceName();
        } else if (SourceUtils.isSlowSource(operation.getSource().get(0).getSource())) {
            slowSourceName = operation.getSource().get(0).getSource().getSourceName();
        }
        // A null or empty name means neither end is slow, and the operation is queued without
        // asking.
        if (TextUtils.isEmpty(slowSourceName)) {
            propagateOperation(operation);
        } else {
            panel.showSlowOperationDialog(operation, slowSourceName);
        }
    }

    void propagateOperation(FileOperation operation) {
        operation.setState(FileOperation.State.READY_TO_BE_QUEUED);
        operationsModel.propagateOperation(operation);
    }

    /**
     * Enabling happens at once and cancels any pending disable, while disabling waits 150 ms; an
     * invalid state that turns valid again within that time never dims the button.
     */
    private void updateAcceptButton() {
        if (isAcceptEnabled()) {
            taskRunner.unsubscribeTag("ACCEPT_ENABLED_TAG");
            panel.setAgreeButtonEnabled(true);
        } else {
            taskRunner.subscribeTagged("ACCEPT_ENABLED_TAG", Observable.timer(150L, TimeUnit.MILLISECONDS), aLong -> disableAccept(aLong));
        }
    }

    private void disableAccept(Long aLong) {
        panel.setAgreeButtonEnabled(false);
    }

    /**
     * The destination is valid only when a current folder exists, and a virtual folder is accepted
     * only if its path exists and the first operation contains an image. The folder must not be
     * marked as used for CLONE, an external source is refused while an ingest or clone is running,
     * and loading must be finished.
     */
    private boolean isAcceptEnabled() {
        boolean isValid = true;
        ExplorerItem selectDestinationSourceParent = operationsModel.getSelectDestinationSourceParent();
        ExplorerItem folder = explorerModel.getCurrentFolder();
        FileEntity currentFolderEntity = folder == null ? null : folder.getFileEntity();
        // if current path is virtual and point to one of file then it is valid for image
        isValid = isValid && (folder != null
                && (folder.getSource().getType() != OpenableSource.Type.VIRTUAL || (isVirtualSourceAvailable(folder.getSource(), currentFolderEntity) && hasImageSource(operations.get(0)))));
        isValid = isValid && (folder != null && folder.getUsedReason() != FileOperation.Type.CLONE);
        isValid = isValid && (folder != null && (!SourceUtils.isExternalSource(folder.getSource()) || !hasRunningOperation()));
        // loading is finished
        isValid = isValid && !explorerModel.isFilesLoading();
        if (operationsModel.isSelectDestinationForMove()) {
            // check if user try to select source as destination for "move to another location"
            FileEntity destinationFileEntity = selectDestinationSourceParent == null ? null : selectDestinationSourceParent.getFileEntity();
            // For a move, choosing the source's parent as destination is refused: moving from /a
            // while /a is open disables the button, and if either entity is null this check
            // passes.
            isValid = isValid && ((destinationFileEntity == null || currentFolderEntity == null) || !destinationFileEntity.getAbsolutePath().equals(currentFolderEntity.getAbsolutePath()));
        }
        return isValid;
    }

    private boolean hasImageSource(FileOperation operation) {
        boolean res = false;
        for (ExplorerItem item : operation.getSource()) {
            // Raw image types count as images as well.
            if (item.getFileType() == ExplorerItem.FileType.IMAGE || item.getFileType().isRawImage()) {
                res = true;
                break;
            }
        }
        return res;
    }

    private boolean isVirtualSourceAvailable(OpenableSource source, FileEntity entity) {
        // A virtual source counts as available only when its entity has a non-empty path that
        // exists on disk.
        String absolutePath = entity != null ? entity.getAbsolutePath() : null;
        return source.getType() == OpenableSource.Type.VIRTUAL
                && !TextUtils.isEmpty(absolutePath)
                && new File(absolutePath).exists();
    }

    private boolean hasRunningOperation() {
        boolean hasRunningOperation = false;
        // Any executing ingest or clone operation is enough to refuse an external destination.
        for (FileOperation operation : operationsModel.getExecutingOperations()) {
            if (FileOperationUtils.isIngestOrClone(operation)) {
                hasRunningOperation = true;
                break;
            }
        }
        return hasRunningOperation;
    }
}
