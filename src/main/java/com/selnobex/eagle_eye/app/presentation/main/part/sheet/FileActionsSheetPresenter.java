/*
 * Presenter for a bottom sheet of actions on the explorer items chosen by the caller.
 * setSelectedItems must run before onStart, because onStart, handleAction and the change filter
 * read the list without a null check. onStart builds the option list, watches for rotate changes
 * on the first item, and shows a title and thumbnail for a single selection. handleAction routes
 * each SheetAction to an event-bus post, a FileOperationsModel call or a view call, and most
 * branches end in dismiss. detachView then reads two flags set along the way: it requests delete
 * confirmation, and it keeps or clears the file highlighting.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.model.dto.FileChangeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.event.OpenInClickEvent;
import com.selnobex.eagle_eye.app.domain.model.event.ShareClickEvent;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.ShowAppSettingsPositiveEvent;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.ThumbnailRequest;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleGlideRequestListener;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class FileActionsSheetPresenter extends BasePresenter2<SheetView> {

    @Inject
    FileOperationsModel fileOperationsModel;
    @Inject
    FileExplorerModel fileExplorerModel;
    @Inject
    ExplorerSheetHelper itemsFactory;
    @Inject
    ResourceProvider deviceStorage;
    @Inject
    LocalDeviceStateModel deviceStateModel;
    @Inject
    AppPreferences appSettings;
    @Inject
    ThumbnailManager thumbnailLoader;
    @Inject
    FileStateInteractor fileStateInteractor;
    @Inject
    FileExplorerAppearanceInteractor selectModeController;

    /**
     * Null until setSelectedItems is called; only attachView guards against that.
     */
    private List<ExplorerItem> selectedItems;
    // removal confirmation is requested once the sheet is detached
    private boolean deleteRequested;
    // keeps the file highlighting when the sheet is detached
    private boolean actionTaken;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onStart() {
        // Options depend on the selection and the current select mode. The same build is repeated
        // in refreshSheetItems and after a thumbnail loads, so the sheet reflects later changes.
        getView().setOptions(itemsFactory.buildSheetItems(selectedItems, fileExplorerModel.isSelectMode()));
        observeFileChanges();

        // Title and thumbnail appear only for exactly one item; an empty list or a list of three
        // both reach hideTitle.
        if (selectedItems.size() == 1) {
            final String name = selectedItems.get(0).getFileEntity().getName();
            getView().showTitle(name);
            bindThumbnail(selectedItems.get(0));
        } else {
            getView().hideTitle();
        }
    }

    @Override
    public void attachView(SheetView view) {
        super.attachView(view);
        // The null check allows attachView to run before setSelectedItems. Only a single selection
        // is highlighted.
        if (selectedItems != null && selectedItems.size() == 1) {
            fileStateInteractor.setFileHighlighted(selectedItems.get(0));
        }
    }

    public void setSelectedItems(List<ExplorerItem> selectedItems) {
        this.selectedItems = selectedItems;
    }

    /**
     * OPEN_IN, INFO and RENAME read get(0), so an empty selection throws IndexOutOfBoundsException
     * there.
     */
    void handleAction(SheetAction action) {
        switch (action) {
            case OPEN_IN:
                // Setting actionTaken makes detachView keep the highlight on the file being acted
                // on.
                actionTaken = true;
                eventBus.post(new OpenInClickEvent(selectedItems.get(0)));
                getView().dismiss();
                break;
            case SHARE:
                actionTaken = true;
                eventBus.post(new ShareClickEvent(selectedItems));
                getView().dismiss();
                break;
            // SOCIAL_MEDIA does not set actionTaken, so the highlight is cleared when the sheet
            // detaches.
            case SOCIAL_MEDIA:
                getView().openSharing(selectedItems);
                getView().dismiss();
                break;
            case MAKE_FOR_OFFLINE:
                runOperation(FileOperation.Companion.createMakeForOfflineOperation(selectedItems, deviceStateModel, deviceStorage));
                break;
            case MOVE:
                // The progress timer starts before the move is requested. If onMoveFinished runs
                // within 400 ms, it cancels the timer and no progress is ever shown.
                showDelayedProgress();
                getHelper().subscribe(fileOperationsModel.propagateOperationObservable(new FileOperation.Builder()
                        .addSources(selectedItems)
                        .operationType(FileOperation.Type.MOVE)
                        .state(FileOperation.State.SELECT_DESTINATION)
                        .build()), this::onMoveFinished);
                break;
            case COPY:
                showDelayedProgress();
                getHelper().subscribe(fileOperationsModel.propagateOperationObservable(new FileOperation.Builder()
                                .addSources(selectedItems)
                                .operationType(FileOperation.Type.COPY)
                                .state(FileOperation.State.SELECT_DESTINATION)
                                .build()),
                        this::onCopyFinished);
                break;
            case DELETE:
                // No confirmation is asked here. The flag defers requestRemoveConfirmation to
                // detachView, so it happens only after the sheet is gone.
                deleteRequested = true;
                actionTaken = true;
                getView().dismiss();
                break;
            case INFO:
                selectModeController.setSelectMode(false);
                getView().showInfo(selectedItems.get(0));
                getView().dismiss();
                break;
            case ROTATE:
                // Rotation handles only one item. With several items it only logs, yet it still
                // leaves select mode and dismisses.
                if (selectedItems.size() == 1) {
                    final ExplorerItem fileExplorerItem = selectedItems.get(0);
                    final FileOperation operation = new FileOperation.Builder()
                            .operationType(FileOperation.Type.ROTATE)
                            .addSource(fileExplorerItem)
                            .build();
                    fileOperationsModel.propagateOperation(operation);
                    // Marks the ROTATE option disabled. A later matching rotate change runs
                    // refreshSheetItems, which rebuilds the full list.
                    showSheetItem(SheetAction.ROTATE, false);

                    // The raw-image warning is shown at most once, because the preference is set
                    // right after the first showing.
                    if (fileExplorerItem.getFileType().isRawImage() && !appSettings.isRawRotateWarningShown()) {
                        getView().showRawRotateWarning();
                        appSettings.setRawRotateWarningShown(true);
                    }
                } else {
                    logger.warn("Can't rotate more than one image");
                }

                selectModeController.setSelectMode(false);
                getView().dismiss();
                break;
            case RENAME:
                actionTaken = true;
                fileOperationsModel.sendRenameRequest(selectedItems.get(0));
                getView().dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The result list is ignored. Finishing cancels or hides progress, leaves select mode and
     * dismisses the sheet.
     */
    private void onMoveFinished(List states) {
        dismissProgress();
        selectModeController.setSelectMode(false);
        getView().dismiss();
    }

    private void onCopyFinished(List fileOperationStates) {
        dismissProgress();
        selectModeController.setSelectMode(false);
        getView().dismiss();
    }

    private void postAppSettingsEvent() {
        eventBus.post(new ShowAppSettingsPositiveEvent());
    }

    /**
     * The dialog's positive action posts ShowAppSettingsPositiveEvent through
     * postAppSettingsEvent.
     */
    void askAppSettings() {
        getView().showLocalStorageDeniedDialog(this::postAppSettingsEvent);
    }

    @Override
    public void detachView(SheetView view) {
        // The flags are read after the base detach. Removal confirmation receives the same
        // selectedItems list the sheet was showing.
        super.detachView(view);
        if (deleteRequested) {
            fileExplorerModel.requestRemoveConfirmation(selectedItems);
        }
        if (!actionTaken) {
            fileStateInteractor.clearFilesHighlighting();
        }
    }

    private void observeFileChanges() {
        // Only ROTATE changes for the first selected item reach refreshSheetItems. Errors go to
        // showRotateError, which only logs them.
        getHelper().subscribe(
                fileExplorerModel.observeFileChanged()
                        .filter(FileActionsSheetPresenter::isRotateChange)
                        .filter(this::isSameFileChange),
                this::refreshSheetItems, this::showRotateError);
    }

    private static Boolean isRotateChange(final FileChangeDto fileChangeDto) {
        return fileChangeDto.getType() == FileChangeDto.Type.ROTATE;
    }

    private Boolean isSameFileChange(final FileChangeDto fileChangeDto) {
        // The isEmpty guard keeps get(0) from throwing. With several items selected, only the
        // first one is compared.
        return !selectedItems.isEmpty()
                && ExplorerItem.Companion.equalsEntities(selectedItems.get(0), fileChangeDto.getChangedFile());
    }

    private void refreshSheetItems(final FileChangeDto fileChangeDto) {
        getView().setOptions(itemsFactory.buildSheetItems(selectedItems, fileExplorerModel.isSelectMode()));
    }

    private void showRotateError(final Throwable error) {
        logger.error("Error occurred while obtaining rotating photo: ", error);
    }

    /**
     * Despite its parameter name, this builds a one-element state for whatever action is passed,
     * with the third flag fixed to true.
     */
    private void showSheetItem(final SheetAction rotate, boolean enabled) {
        getView().setOptions(Collections.singletonList(
                new BottomSheetOptionState(rotate, enabled, true))
        );
    }

    // progress appears only if the operation is still running after 400 ms
    private void showDelayedProgress() {
        // The "progress" tag lets dismissProgress cancel this same timer by name. The timer emits
        // once, on the main thread.
        getHelper().subscribe("progress",
                Observable
                        .timer(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()),
                this::onDelayedProgress);
    }

    private void onDelayedProgress(final Long aLong) {
        getView().showProgress();
    }

    private void dismissProgress() {
        // Unsubscribing before hiding stops a pending timer from showing progress after it has
        // been hidden.
        getHelper().unsubscribe("progress");
        getView().hideProgress();
    }

    /**
     * Select mode is reset only when it is active, and the sheet is then dismissed.
     */
    private void runOperation(FileOperation operation) {
        fileOperationsModel.propagateOperation(operation);
        if (fileExplorerModel.isSelectMode()) {
            selectModeController.setSelectMode(false);
        }
        getView().dismiss();
    }

    private void bindThumbnail(final ExplorerItem item) {
        // Loading waits until the view supplies its Glide RequestManager and ImageView through
        // this callback.
        getView().showThumbnail((glide, imageView) -> {
            loadThumbnail(item, glide, imageView);
        });
    }

    private void loadThumbnail(final ExplorerItem item,
                               final RequestManager glide,
                               final ImageView imageView) {
        // Items with a preview go through ThumbnailManager, with the file-type drawable as
        // placeholder and no forced reload. Others load that drawable directly.
        if (item.hasPreview()) {
            ThumbnailRequest.Builder builder = ThumbnailRequest.Companion.builder()
                    .glide(glide)
                    .forceReload(false)
                    .explorerItem(item)
                    .placeholder(item.getFileType().getDrawableId())
                    .imageView(imageView)
                    .isLocal(SourceUtils.isLocalSource(item.getSource()))
                    .requestListener(new SimpleGlideRequestListener<Bitmap>() {
                        @Override
                        protected void onImageReady() {
                            // Options are rebuilt only if the item is still in the current
                            // selection, which setSelectedItems may have replaced in the meantime.
                            if (selectedItems.contains(item)) {
                                getView().setOptions(itemsFactory.buildSheetItems(selectedItems, fileExplorerModel.isSelectMode()));
                            }
                        }
                    });

            thumbnailLoader.bindRequest(builder.build());
        } else {
            // The drawable resource id is boxed to Integer so that Glide loads it as a resource.
            glide.load(Integer.valueOf(item.getFileType().getDrawableId())).into(imageView);
        }
    }

}
