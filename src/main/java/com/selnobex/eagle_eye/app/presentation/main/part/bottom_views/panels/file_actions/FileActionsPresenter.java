/*
 * Turns explorer selection changes into panel updates, and panel taps into actions on the
 * explorer, operations and selection models. attach subscribes to file diffs, filters each result
 * down to the selected items, builds option states and calls the panel's updateSelection; detach
 * hands the subscriptions back to the helper. Copy and move show the host's progress mask and
 * submit a FileOperation in the SELECT_DESTINATION state, built from the current selection. On
 * each emission of that operation, they remove the mask and leave select mode. Share posts an
 * event on the bus, delete asks the explorer model for confirmation, and more asks it to open the
 * bottom sheet.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions;

import android.util.Pair;

import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.UpdateExplorerResult;
import com.selnobex.eagle_eye.app.domain.model.event.ShareClickEvent;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.BottomSheetOptionState;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FileActionsPresenter {
    private FileActionsPanel panel;

    FileExplorerModel explorerModel;

    FileOperationsModel operationsModel;

    RxHelper subscriptions;

    ExplorerSheetHelper selectionMapper;

    EventBus eventBus;

    FileExplorerAppearanceInteractor selectionModel;

    /**
     * Runs component injection at construction, so the dependency fields are expected to be set
     * before attach is called.
     */
    FileActionsPresenter() {
        ComponentHolder.getUiComponent().inject(this);
    }

    /**
     * Must be called before any method that touches panel, since panel stays null until then.
     */
    void attach(FileActionsPanel panel) {
        this.panel = panel;

        subscriptions.subscribe(explorerModel.observeFilesDiffs().map(updateResult -> collectSelectedItems(updateResult)),
                this::renderSelection);
    }

    /**
     * The pair's second element is cast to UpdateExplorerResult, and any other type there throws
     * ClassCastException. Items keep their list order, and an empty list means nothing is
     * selected.
     */
    private static List<ExplorerItem> collectSelectedItems(Pair updateResult) {
        List<ExplorerItem> selectedItems = new ArrayList<>();
        for (ExplorerItem item : ((UpdateExplorerResult) updateResult.second).getExplorerItemList()) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * A null or empty list gives a count of 0, which the panel ignores, but the option states are
     * still built from the list and from the model's current select mode.
     */
    private void renderSelection(List<ExplorerItem> selectedItems) {
        int count = selectedItems == null ? 0 : selectedItems.size();
        List<BottomSheetOptionState> optionStates = selectionMapper.buildSheetItems(selectedItems, explorerModel.isSelectMode());
        panel.updateSelection(count, optionStates);
    }

    /**
     * Asks the helper to drop the subscriptions made through it, which include the diff
     * subscription from attach and any copy or move subscription.
     */
    void detach() {
        subscriptions.unsubscribeAll();
    }

    void startCopy() {
        panel.hideHostPanel();

        FileOperation operation = new FileOperation.Builder()
                .operationType(FileOperation.Type.COPY)
                .addSources(selectionModel.getSelectedItems())
                .state(FileOperation.State.SELECT_DESTINATION)
                .build();
        // The callback runs on each emission of the operation observable, restoring the host and
        // ending select mode.
        subscriptions.subscribe(operationsModel.propagateOperationObservable(operation), items -> finishCopy(items));
    }

    /**
     * items is not read; only the emission itself matters.
     */
    private void finishCopy(List<?> items) {
        panel.showHostPanel();
        selectionModel.setSelectMode(false);
    }

    void startMove() {
        panel.hideHostPanel();

        FileOperation operation = new FileOperation.Builder()
                .operationType(FileOperation.Type.MOVE)
                .addSources(selectionModel.getSelectedItems())
                .state(FileOperation.State.SELECT_DESTINATION)
                .build();
        // Same flow as startCopy, but with Type.MOVE.
        subscriptions.subscribe(operationsModel.propagateOperationObservable(operation), items -> finishMove(items));
    }

    private void finishMove(List<?> items) {
        panel.showHostPanel();
        selectionModel.setSelectMode(false);
    }

    void openMoreSheet() {
        explorerModel.requestOpenBottomSheet();
    }

    /**
     * The event carries no data from this presenter, not even the selection.
     */
    void shareSelection() {
        eventBus.post(new ShareClickEvent());
    }

    void requestDelete() {
        List<ExplorerItem> items = selectionModel.getSelectedItems();
        explorerModel.requestRemoveConfirmation(items);
    }
}
