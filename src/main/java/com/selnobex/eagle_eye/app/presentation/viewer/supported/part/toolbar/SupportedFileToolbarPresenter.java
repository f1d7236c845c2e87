/*
 * Decides which viewer toolbar actions are visible and enabled for the file being shown. showItem
 * stores the item, asks ExplorerSheetHelper for the bottom-sheet option states of that single item
 * and maps each option to view calls, so an option's visibility becomes the action's visibility
 * and its enabled flag becomes the action's enabled state. Emissions from the file-operations
 * stream, and lock-state changes to the same file, rebuild the options for the stored item.
 * Toolbar appearance events set the toolbar and app bar backgrounds.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.model.dto.FileChangeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.SupportedToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.BottomSheetOptionState;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SupportedFileToolbarPresenter extends BasePresenter2<SupportedFileToolbarView> {

    ExplorerSheetHelper fileHelper;

    FileOperationsModel fileOperations;

    FileExplorerModel fileExplorer;

    /**
     * Null until showItem runs; both update handlers skip their work while it is null.
     */
    private ExplorerItem currentItem;

    /**
     * Subscribes to both streams at once; their handlers have nothing to update until showItem
     * sets currentItem.
     */
    public SupportedFileToolbarPresenter() {
        observeFileOperations();
        observeFileChanges();
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    /**
     * Passes both background ids to the view; in the holder an app bar id of -1 leaves the app bar
     * unchanged.
     */
    @Subscribe
    public void onToolbarAppearance(final SupportedToolbarAppearance appearance) {
        getView().setBackgroundRes(appearance.getBackgroundId());
        getView().setAppBarBackground(appearance.getAppBarBackgroundId());
    }

    /**
     * Open In is the only action decided here instead of from the sheet options: it stays visible
     * for every file type except VIDEO. The update handlers rebuild only the sheet options, so
     * Open In keeps the value set here.
     */
    void showItem(final ExplorerItem item) {
        this.currentItem = item;
        final List<BottomSheetOptionState> options
                = fileHelper.buildSheetItems(Collections.singletonList(item), false);
        applySheetActions(options);
        toggleOpenIn(item.getFileType() != ExplorerItem.FileType.VIDEO);
    }

    private void observeFileOperations() {
        // distinctUntilChanged drops an emission equal to the one before it, so a repeated
        // identical operations list does not rebuild the toolbar.
        getHelper().subscribe(fileOperations.getFileOperationsObservable().distinctUntilChanged(),
                this::onFileOperationsChanged,
                this::onFileOperationsError);
    }

    /**
     * The list itself is ignored; any change just recomputes the options for the current item.
     */
    private void onFileOperationsChanged(final List operations) {
        CallbackUtils.consumeIfNotNull(currentItem, this::onItemUpdated);
    }

    private void onItemUpdated(final ExplorerItem item) {
        final List<BottomSheetOptionState> options
                = fileHelper.buildSheetItems(Collections.singletonList(item), false);
        applySheetActions(options);
    }

    private void onFileOperationsError(final Throwable ex) {
        logger.warn("Error occurred while observing of file operations: ", ex);
    }

    private void observeFileChanges() {
        getHelper().subscribe(fileExplorer.observeFileChanged(),
                this::onFileChanged,
                this::onFileChangeError);
    }

    private void onFileChanged(final FileChangeDto dto) {
        final ExplorerItem changedFile = dto.getChangedFile();
        // Only LOCK_STATE changes to a file equal to the shown one matter. The lock flag and used
        // reason are copied onto currentItem instead of replacing it, so the stored object keeps
        // its other fields and the rebuilt options see the new lock values.
        if (dto.getType() == FileChangeDto.Type.LOCK_STATE) {
            if (currentItem != null && changedFile.equals(currentItem)) {
                currentItem.setLocked(changedFile.isLocked());
                currentItem.setUsedReason(changedFile.getUsedReason());
                final List<BottomSheetOptionState> sheetOptions
                        = fileHelper.buildSheetItems(Collections.singletonList(currentItem), false);
                applySheetActions(sheetOptions);
            }
        }
    }

    private void onFileChangeError(final Throwable ex) {
        logger.error("Error occurred while observe changing file: ", ex);
    }

    /**
     * Options whose name has no case are ignored, and if a name repeats, the last option wins
     * because each call overwrites the view state. For example, a COPY option with enabled false
     * ends in disableCopy, which turns off the enabled flag of the COPY menu item.
     */
    private void applySheetActions(final List<BottomSheetOptionState> actions) {
        for (final BottomSheetOptionState option : actions) {
            switch (option.getOptionName()) {
                case SOCIAL_MEDIA: {
                    toggleSocialMediaEnabled(option.isVisible());
                    toggleSocialMediaItem(option.isEnabled());
                    break;
                }
                case MAKE_FOR_OFFLINE: {
                    toggleSaveItem(option.isEnabled());
                    toggleSave(option.isVisible());
                    break;
                }
                case COPY: {
                    toggleCopy(option.isEnabled());
                    break;
                }
                case MOVE: {
                    toggleMove(option.isEnabled());
                    break;
                }
                case RENAME: {
                    toggleRename(option.isEnabled());
                    break;
                }
                case MORE: {
                    // MORE changes only the enabled state of the overflow action; the individual
                    // actions keep their own flags.
                    toggleAllActions(option.isEnabled());
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    private void toggleAllActions(final boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::showAllActions, this::hideAllActions);
    }

    private void showAllActions() {
        getView().showMore();
    }

    private void hideAllActions() {
        getView().hideMore();
    }

    private void toggleSocialMediaItem(final boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::showSocialMediaItem, this::hideSocialMediaItem);
    }

    private void showSocialMediaItem() {
        getView().showSocialMedia();
    }

    private void hideSocialMediaItem() {
        getView().hideSocialMedia();
    }

    private void toggleSocialMediaEnabled(final boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::enableSocialMedia, this::disableSocialMedia);
    }

    private void enableSocialMedia() {
        getView().enableSocialMedia();
    }

    private void disableSocialMedia() {
        getView().disableSocialMedia();
    }

    private void toggleOpenIn(final boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::enableOpenIn, this::disableOpenIn);
    }

    private void enableOpenIn() {
        getView().showOpenIn();
    }

    private void disableOpenIn() {
        getView().hideOpenIn();
    }

    private void toggleSave(final boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::enableSave, this::disableSave);
    }

    private void enableSave() {
        getView().enableSave();
    }

    private void disableSave() {
        getView().disableSave();
    }

    private void toggleCopy(final boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::showCopyItem, this::hideCopyItem);
    }

    private void showCopyItem() {
        getView().enableCopy();
    }

    private void hideCopyItem() {
        getView().disableCopy();
    }

    private void toggleMove(final boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::showMoveItem, this::hideMoveItem);
    }

    private void showMoveItem() {
        getView().enableMove();
    }

    private void hideMoveItem() {
        getView().disableMove();
    }

    private void toggleRename(final boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::showRenameItem, this::hideRenameItem);
    }

    private void showRenameItem() {
        getView().enableRename();
    }

    private void hideRenameItem() {
        getView().disableRename();
    }

    private void toggleSaveItem(final boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::showSaveItem, this::hideSaveItem);
    }

    private void showSaveItem() {
        getView().showSave();
    }

    private void hideSaveItem() {
        getView().hideSave();
    }
}
