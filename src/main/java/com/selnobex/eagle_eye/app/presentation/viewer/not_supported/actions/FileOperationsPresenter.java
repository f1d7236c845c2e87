/*
 * Keeps the move, copy and save toolbar actions in step with the item being viewed. The view
 * passes an item in through updateItem. The presenter stores that item, asks operationsHelper for
 * option states for it alone, and turns the relevant states into enable/disable or show/hide calls
 * on the view. The constructor subscribes to the file-operations observable, and each new value
 * from that stream repeats the same rebuild for the stored item. As a result, the flags follow
 * model changes as well as item changes.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.event.ViewerBackRequestEvent;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.BottomSheetOptionState;

import java.util.Collections;
import java.util.List;

public class FileOperationsPresenter extends BasePresenter2<ToolbarView> {

    /**
     * operationsHelper and fileOperationsModel are package-private and not set in this class;
     * FileOperationsPresenterInjector assigns them.
     */
    ExplorerSheetHelper operationsHelper;

    FileOperationsModel fileOperationsModel;

    /**
     * Last item given to updateItem. It stays null until the first call, which lets
     * onOperationsUpdated skip any rebuild before an item is known.
     */
    private ExplorerItem currentItem;

    public FileOperationsPresenter() {
        super();
        // This runs during construction, so fileOperationsModel must already be non-null here,
        // because subscribeToOperations dereferences it right away.
        subscribeToOperations();
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        // Puts the back button on the left toggle when the first view attaches.
        getView().setLeftToggleState(ToolbarButton.BACK);
    }

    /**
     * Posts a ViewerBackRequestEvent on the event bus. The toolbar calls this when its left toggle
     * changes.
     */
    void postBackRequest(final ToolbarButton toggle) {
        eventBus.post(new ViewerBackRequestEvent());
    }

    void updateItem(ExplorerItem item) {
        // The item is stored before the rebuild so that later emissions from the operations stream
        // rebuild for this same item.
        this.currentItem = item;
        applyOperations(operationsHelper.buildSheetItems(Collections.singletonList(item), false));
    }

    private void subscribeToOperations() {
        // distinctUntilChanged drops an emission equal to the one before it, so a repeated
        // identical value does not rebuild the toolbar. Errors go to onObserveError, which only
        // logs them.
        getHelper().subscribe(
                fileOperationsModel.getFileOperationsObservable().distinctUntilChanged(),
                this::onOperationsUpdated,
                this::onObserveError
        );
    }

    /**
     * The emitted list is not read. The emission only triggers a recompute of the states for
     * currentItem.
     */
    private void onOperationsUpdated(List<?> operations) {
        CallbackUtils.consumeIfNotNull(currentItem, this::processItem);
    }

    private void processItem(ExplorerItem item) {
        applyOperations(operationsHelper.buildSheetItems(Collections.singletonList(item), false));
    }

    private void onObserveError(Throwable throwable) {
        logger.warn("Error occurred while observing of job file operations: ", throwable);
    }

    /**
     * Only MOVE, COPY and MAKE_FOR_OFFLINE reach the view; any other option falls to default and
     * is ignored. MAKE_FOR_OFFLINE drives the save action and is the only case that also sets
     * visibility. For example, a MOVE state with isEnabled false goes to setMoveEnabled(false),
     * which picks disableMove and calls getView().disableMove().
     */
    private void applyOperations(List<BottomSheetOptionState> operations) {
        for (BottomSheetOptionState state : operations) {
            switch (state.getOptionName()) {
                case MOVE:
                    setMoveEnabled(state.isEnabled());
                    break;
                case COPY:
                    setCopyEnabled(state.isEnabled());
                    break;
                case MAKE_FOR_OFFLINE:
                    setSaveEnabled(state.isEnabled());
                    setSaveVisible(state.isVisible());
                    break;
                default:
                    break;
            }
        }
    }

    private void setMoveEnabled(boolean on) {
        // runIfElse receives the flag plus the enable and disable callbacks. Copy, save-enabled
        // and save-visibility below follow the same pattern.
        CallbackUtils.runIfElse(on, this::enableMove, this::disableMove);
    }

    private void enableMove() {
        getView().enableMove();
    }

    private void disableMove() {
        getView().disableMove();
    }

    private void setCopyEnabled(boolean on) {
        CallbackUtils.runIfElse(on, this::enableCopy, this::disableCopy);
    }

    private void enableCopy() {
        getView().enableCopy();
    }

    private void disableCopy() {
        getView().disableCopy();
    }

    private void setSaveEnabled(boolean on) {
        CallbackUtils.runIfElse(on, this::enableSave, this::disableSave);
    }

    private void enableSave() {
        getView().enableSave();
    }

    private void disableSave() {
        getView().disableSave();
    }

    private void setSaveVisible(boolean on) {
        CallbackUtils.runIfElse(on, this::showSave, this::hideSave);
    }

    private void showSave() {
        getView().showSave();
    }

    private void hideSave() {
        getView().hideSave();
    }
}
