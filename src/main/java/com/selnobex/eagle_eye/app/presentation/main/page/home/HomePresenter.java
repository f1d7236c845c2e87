package com.selnobex.eagle_eye.app.presentation.main.page.home;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import android.net.Uri;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.ItemPosition;
import com.selnobex.eagle_eye.app.domain.model.entities.ViewMode;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.AppendStrategy;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import com.selnobex.eagle_eye.app.presentation.main.page.home.FileExplorerPresenter.ExplorerSourceType;

import android.support.v7.util.DiffUtil;

import java.util.List;

// Records every view call as a command and replays it to the attached views.
public class HomePresenter extends MvpViewState<HomeView> implements HomeView {

    /**
     * Each command's a(HomeView) calls one view method with the stored fields, in their stored
     * order. Class names and tag strings do not match the method called, so go by the body of
     * a(...).
     */
    public class ShowProgressCommand extends ViewCommand<HomeView> {
        ShowProgressCommand() {
            super("HomeView::progress", ReplaceStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showPermissionRationale();
        }
    }

    public class UploadFilesCommand extends ViewCommand<HomeView> {
        /**
         * Only the list reference is stored, not a copy. If the caller changes the list later, the
         * change is visible when a(...) runs on a view.
         */
        public final List<Uri> uris;

        UploadFilesCommand(List<Uri> uris) {
            super("uploadFiles", OneExecutionStateStrategy.class);
            this.uris = uris;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.removeFiles(uris);
        }
    }

    public class UpdateProgressCommand extends ViewCommand<HomeView> {
        public final int progress;

        UpdateProgressCommand(int progress) {
            super("updateProgress", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(HomeView mvpView) {
            // The int passes straight through. Nothing here checks its range.
            mvpView.showMessageRes(progress);
        }
    }

    public class OpenFileOpenInDialogCommand extends ViewCommand<HomeView> {
        public final Uri uri;

        OpenFileOpenInDialogCommand(Uri uri) {
            super("openFileOpenInDialog", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.openUri(uri);
        }
    }

    public class OpenShareDialogCommand extends ViewCommand<HomeView> {
        public final List<Uri> uris;
        public final String mimeType;

        OpenShareDialogCommand(List<Uri> uris, String mimeType) {
            super("openShareDialog", OneExecutionStateStrategy.class);
            this.uris = uris;
            this.mimeType = mimeType;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.shareFiles(uris, mimeType);
        }
    }

    public class ShowVideoPlayersDialogCommand extends ViewCommand<HomeView> {
        public final Uri uri;

        ShowVideoPlayersDialogCommand(Uri uri) {
            super("showVideoPlayersDialog", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showImageUri(uri);
        }
    }

    public class ShowDismissDialogCommand extends ViewCommand<HomeView> {
        public final int startPosition;
        public final int endPosition;

        /**
         * Both positions are stored as given, with no ordering or bounds check. start > end or
         * negative values reach updateItemRange unchanged.
         */
        ShowDismissDialogCommand(int startPosition, int endPosition) {
            super("showDismissDialog", OneExecutionStateStrategy.class);
            this.startPosition = startPosition;
            this.endPosition = endPosition;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.updateItemRange(startPosition, endPosition);
        }
    }

    public class ShowRenameDialogCommand extends ViewCommand<HomeView> {
        public final ExplorerItem item;

        ShowRenameDialogCommand(ExplorerItem item) {
            super("showRenameDialog", SkipStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showItem(item);
        }
    }

    public class ShowFileListTrimmedMessageCommand extends ViewCommand<HomeView> {
        ShowFileListTrimmedMessageCommand() {
            super("showFileListTrimmedMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showEmptyState();
        }
    }

    /**
     * This shares the "HomeView::swipe_to_delete" tag and ReplaceStrategy with
     * HideSwipeToDeleteCommand. The two stay paired only while both strings match exactly.
     */
    public class ShowSwipeToDeleteCommand extends ViewCommand<HomeView> {
        ShowSwipeToDeleteCommand() {
            super("HomeView::swipe_to_delete", ReplaceStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * This tag must stay identical to the one in ShowSwipeToDeleteCommand to keep the pairing.
     */
    public class HideSwipeToDeleteCommand extends ViewCommand<HomeView> {
        HideSwipeToDeleteCommand() {
            super("HomeView::swipe_to_delete", ReplaceStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.hideEmptyState();
        }
    }

    public class ShowLocalStorageDeniedDialogCommand extends ViewCommand<HomeView> {
        ShowLocalStorageDeniedDialogCommand() {
            super("showLocalStorageDeniedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.exitSelectionMode();
        }
    }

    /**
     * This is the only command here built with AppendStrategy. Every other command uses
     * ReplaceStrategy or a class from com.b.a.b.a.
     */
    public class UpdateExplorerCommand extends ViewCommand<HomeView> {
        public final DiffUtil.DiffResult diffResult;
        public final List<ExplorerItem> items;
        public final boolean refresh;
        public final ItemPosition position;
        public final boolean animate;

        /**
         * All five arguments are kept as references or values and handed back unchanged, in the
         * same order, to applyDiffResult.
         */
        UpdateExplorerCommand(DiffUtil.DiffResult diffResult, List<ExplorerItem> items, boolean refresh,
                              ItemPosition position, boolean animate) {
            // The tag "updateExplorer" is used by this command only.
            super("updateExplorer", AppendStrategy.class);
            this.diffResult = diffResult;
            this.items = items;
            this.refresh = refresh;
            this.position = position;
            this.animate = animate;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.applyDiffResult(diffResult, items, refresh, position, animate);
        }
    }

    public class ScrollToItemPositionCommand extends ViewCommand<HomeView> {
        public final ItemPosition position;

        ScrollToItemPositionCommand(ItemPosition position) {
            super("scrollToItemPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showPosition(position);
        }
    }

    public class SetCurrentFolderTypeCommand extends ViewCommand<HomeView> {
        public final boolean isCurrentFolder;
        public final ExplorerSourceType folderType;

        SetCurrentFolderTypeCommand(boolean isCurrentFolder, ExplorerSourceType folderType) {
            super("setCurrentFolderType", AddToEndSingleStrategy.class);
            this.isCurrentFolder = isCurrentFolder;
            this.folderType = folderType;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showSortDialog(isCurrentFolder, folderType);
        }
    }

    public class ChangeViewModeCommand extends ViewCommand<HomeView> {
        public final ViewMode viewMode;

        ChangeViewModeCommand(ViewMode viewMode) {
            super("changeViewMode", AddToEndSingleStrategy.class);
            this.viewMode = viewMode;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.setViewMode(viewMode);
        }
    }

    public class ChangeStateSwipeProgressCommand extends ViewCommand<HomeView> {
        public final boolean swiping;

        ChangeStateSwipeProgressCommand(boolean swiping) {
            super("changeStateSwipeProgress", AddToEndSingleStrategy.class);
            this.swiping = swiping;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.setSelectMode(swiping);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<HomeView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.setRefreshing(loading);
        }
    }

    public class ShowBottomSheetForFilesCommand extends ViewCommand<HomeView> {
        public final List<ExplorerItem> items;

        ShowBottomSheetForFilesCommand(List<ExplorerItem> items) {
            super("showBottomSheetForFiles", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showItems(items);
        }
    }

    public class ShowRemoveConfirmationSingleCommand extends ViewCommand<HomeView> {
        public final rx.functions.Action0 first;
        public final rx.functions.Action0 second;

        /**
         * The constructor order is the replay order: first is passed first and second second.
         */
        ShowRemoveConfirmationSingleCommand(rx.functions.Action0 first, rx.functions.Action0 second) {
            super("showRemoveConfirmationSingle", OneExecutionStateStrategy.class);
            this.first = first;
            this.second = second;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showDialogPair(first, second);
        }
    }

    public class ShowRemoveConfirmationMultipleCommand extends ViewCommand<HomeView> {
        public final rx.functions.Action0 first;
        public final rx.functions.Action0 second;

        ShowRemoveConfirmationMultipleCommand(rx.functions.Action0 first, rx.functions.Action0 second) {
            super("showRemoveConfirmationMultiple", OneExecutionStateStrategy.class);
            this.first = first;
            this.second = second;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.confirmAction(first, second);
        }
    }

    public class OpenSupportedFileViewerCommand extends ViewCommand<HomeView> {
        public final ExplorerItem item;

        OpenSupportedFileViewerCommand(ExplorerItem item) {
            super("openSupportedFileViewer", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.addItem(item);
        }
    }

    public class OpenNotSupportedFileViewerCommand extends ViewCommand<HomeView> {
        public final ExplorerItem item;

        OpenNotSupportedFileViewerCommand(ExplorerItem item) {
            super("openNotSupportedFileViewer", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.selectItem(item);
        }
    }

    public class UpdateRenamedFileCommand extends ViewCommand<HomeView> {
        public final ExplorerItem item;
        public final ExplorerItem otherItem;

        /**
         * item and otherItem keep their order. Swapping them here would swap the arguments the
         * view receives.
         */
        UpdateRenamedFileCommand(ExplorerItem item, ExplorerItem otherItem) {
            super("updateRenamedFile", OneExecutionStateStrategy.class);
            this.item = item;
            this.otherItem = otherItem;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.replaceItem(item, otherItem);
        }
    }

    public class UpdateRotatedFileCommand extends ViewCommand<HomeView> {
        public final ExplorerItem item;
        public final ExplorerItem otherItem;

        UpdateRotatedFileCommand(ExplorerItem item, ExplorerItem otherItem) {
            super("updateRotatedFile", OneExecutionStateStrategy.class);
            this.item = item;
            this.otherItem = otherItem;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.moveItem(item, otherItem);
        }
    }

    public class UpdateLockStateFileCommand extends ViewCommand<HomeView> {
        public final ExplorerItem item;
        public final ExplorerItem otherItem;

        UpdateLockStateFileCommand(ExplorerItem item, ExplorerItem otherItem) {
            super("updateLockStateFile", OneExecutionStateStrategy.class);
            this.item = item;
            this.otherItem = otherItem;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.updateItem(item, otherItem);
        }
    }

    public class UpdateSelectedAllFilesCommand extends ViewCommand<HomeView> {
        public final boolean selected;

        UpdateSelectedAllFilesCommand(boolean selected) {
            super("updateSelectedAllFiles", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.setEditable(selected);
        }
    }

    public class TriggerStoragePermissionCheckCommand extends ViewCommand<HomeView> {
        TriggerStoragePermissionCheckCommand() {
            super("triggerStoragePermissionCheck", SkipStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.startSelectionMode();
        }
    }

    public class CheckStoragePermissionCommand extends ViewCommand<HomeView> {
        public final List<ExplorerItem> items;

        CheckStoragePermissionCommand(List<ExplorerItem> items) {
            super("checkStoragePermission", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.setItems(items);
        }
    }

    public class PreventPullRequestCommand extends ViewCommand<HomeView> {
        PreventPullRequestCommand() {
            super("preventPullRequest", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class NotifyItemChangedCommand extends ViewCommand<HomeView> {
        public final ExplorerItem item;

        NotifyItemChangedCommand(ExplorerItem item) {
            super("notifyItemChanged", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.removeItem(item);
        }
    }

    /**
     * This shares the "HomeView::progress" tag and ReplaceStrategy with ShowProgressCommand.
     */
    public class ShowProgressDialogCommand extends ViewCommand<HomeView> {
        public final rx.functions.Action0 state;

        ShowProgressDialogCommand(rx.functions.Action0 state) {
            super("HomeView::progress", ReplaceStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showDialog(state);
        }
    }

    /**
     * Every override below follows this shape. The command is built and passed to a.a before any
     * view is called. Views are called only when b is non-null and non-empty. mViewCommands.afterApply(command) runs
     * only after that loop. With b null or empty, only a.a ever sees the command.
     */
    @Override
    public void applyDiffResult(DiffUtil.DiffResult diffResult, List<ExplorerItem> items, boolean refresh, ItemPosition position, boolean animate) {
        UpdateExplorerCommand command = new UpdateExplorerCommand(diffResult, items, refresh, position, animate);
        // This call comes before the views, so it happens even when no view is present.
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            // Views are called in b's iteration order, and each receives the same argument
            // references.
            for (HomeView v : mViews) {
                v.applyDiffResult(diffResult, items, refresh, position, animate);
            }
            // If a view throws inside the loop, this line is skipped for that call.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showPosition(ItemPosition position) {
        // Same order as applyDiffResult: a.a first, then the views, then a.b only if b had views.
        ScrollToItemPositionCommand command = new ScrollToItemPositionCommand(position);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.showPosition(position);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSortDialog(boolean isCurrentFolder, ExplorerSourceType folderType) {
        // isCurrentFolder and folderType are passed on in this order. Nothing here checks
        // folderType for null.
        SetCurrentFolderTypeCommand command = new SetCurrentFolderTypeCommand(isCurrentFolder, folderType);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.showSortDialog(isCurrentFolder, folderType);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setViewMode(ViewMode viewMode) {
        ChangeViewModeCommand command = new ChangeViewModeCommand(viewMode);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.setViewMode(viewMode);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setSelectMode(boolean selectMode) {
        // selectMode is stored as the command's swiping field and passed back unchanged.
        ChangeStateSwipeProgressCommand command = new ChangeStateSwipeProgressCommand(selectMode);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.setSelectMode(selectMode);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        ShowLoadingCommand command = new ShowLoadingCommand(refreshing);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.setRefreshing(refreshing);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showItems(List<ExplorerItem> items) {
        // The list reference is shared by the command and every view, with no copy made.
        ShowBottomSheetForFilesCommand command = new ShowBottomSheetForFilesCommand(items);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.showItems(items);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showDialogPair(rx.functions.Action0 first, rx.functions.Action0 second) {
        // first and second reach the command and the views in the same order.
        ShowRemoveConfirmationSingleCommand command = new ShowRemoveConfirmationSingleCommand(first, second);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.showDialogPair(first, second);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void confirmAction(rx.functions.Action0 cancelAction, rx.functions.Action0 okAction) {
        // cancelAction is stored as first and okAction as second. The command replays them in that
        // order, so the view gets cancelAction first.
        ShowRemoveConfirmationMultipleCommand command = new ShowRemoveConfirmationMultipleCommand(cancelAction, okAction);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.confirmAction(cancelAction, okAction);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void addItem(ExplorerItem item) {
        OpenSupportedFileViewerCommand command = new OpenSupportedFileViewerCommand(item);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.addItem(item);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void selectItem(ExplorerItem item) {
        OpenNotSupportedFileViewerCommand command = new OpenNotSupportedFileViewerCommand(item);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.selectItem(item);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void replaceItem(ExplorerItem oldItem, ExplorerItem newItem) {
        // oldItem is stored as item and newItem as otherItem. Replay keeps this order.
        UpdateRenamedFileCommand command = new UpdateRenamedFileCommand(oldItem, newItem);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.replaceItem(oldItem, newItem);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void moveItem(ExplorerItem oldItem, ExplorerItem newItem) {
        // oldItem is stored as item and newItem as otherItem. Replay keeps this order.
        UpdateRotatedFileCommand command = new UpdateRotatedFileCommand(oldItem, newItem);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.moveItem(oldItem, newItem);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void updateItem(ExplorerItem item, ExplorerItem diffItem) {
        // item and diffItem keep their order in both the command and the direct view calls.
        UpdateLockStateFileCommand command = new UpdateLockStateFileCommand(item, diffItem);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.updateItem(item, diffItem);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setEditable(boolean enabled) {
        // enabled is stored as the command's selected field.
        UpdateSelectedAllFilesCommand command = new UpdateSelectedAllFilesCommand(enabled);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.setEditable(enabled);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void startSelectionMode() {
        // No arguments are stored, so every instance of this command is built the same way.
        TriggerStoragePermissionCheckCommand command = new TriggerStoragePermissionCheckCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.startSelectionMode();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setItems(List<ExplorerItem> items) {
        // The list reference is shared by the command and every view, with no copy made.
        CheckStoragePermissionCommand command = new CheckStoragePermissionCommand(items);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.setItems(items);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        // Same order as applyDiffResult: a.a first, then the views, then a.b only if b had views.
        PreventPullRequestCommand command = new PreventPullRequestCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.hideProgress();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void removeItem(ExplorerItem item) {
        // The item reference is shared by the command and every view.
        NotifyItemChangedCommand command = new NotifyItemChangedCommand(item);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.removeItem(item);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showDialog(rx.functions.Action0 state) {
        // This builds a command with the "HomeView::progress" tag, the same tag used by
        // showPermissionRationale below.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(state);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.showDialog(state);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showPermissionRationale() {
        // This builds a command with the "HomeView::progress" tag, the same tag used by showDialog
        // above.
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.showPermissionRationale();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessageRes(int progress) {
        // The int is passed through as the command's progress field, with no range check.
        UpdateProgressCommand command = new UpdateProgressCommand(progress);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.showMessageRes(progress);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openUri(Uri uri) {
        OpenFileOpenInDialogCommand command = new OpenFileOpenInDialogCommand(uri);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.openUri(uri);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void shareFiles(List<Uri> uris, String mimeType) {
        // uris and mimeType are stored together and replayed as one pair. Nothing here checks
        // either for null.
        OpenShareDialogCommand command = new OpenShareDialogCommand(uris, mimeType);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.shareFiles(uris, mimeType);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void removeFiles(List<Uri> uris) {
        // The list reference is shared by the command and every view, with no copy made.
        UploadFilesCommand command = new UploadFilesCommand(uris);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.removeFiles(uris);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void updateItemRange(int startPosition, int endPosition) {
        // The positions pass through unchanged, with no ordering check.
        ShowDismissDialogCommand command = new ShowDismissDialogCommand(startPosition, endPosition);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.updateItemRange(startPosition, endPosition);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showEmptyState() {
        // No arguments are stored, so every instance of this command is built the same way.
        ShowFileListTrimmedMessageCommand command = new ShowFileListTrimmedMessageCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.showEmptyState();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showItem(ExplorerItem item) {
        ShowRenameDialogCommand command = new ShowRenameDialogCommand(item);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.showItem(item);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void exitSelectionMode() {
        // No arguments are stored, so every instance of this command is built the same way.
        ShowLocalStorageDeniedDialogCommand command = new ShowLocalStorageDeniedDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.exitSelectionMode();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideEmptyState() {
        // This builds a command with the "HomeView::swipe_to_delete" tag, shared with showProgress
        // below.
        HideSwipeToDeleteCommand command = new HideSwipeToDeleteCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.hideEmptyState();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress() {
        // This builds a command with the "HomeView::swipe_to_delete" tag, shared with
        // hideEmptyState above.
        ShowSwipeToDeleteCommand command = new ShowSwipeToDeleteCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.showProgress();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showImageUri(Uri uri) {
        // The Uri is stored as given and replayed through showImageUri.
        ShowVideoPlayersDialogCommand command = new ShowVideoPlayersDialogCommand(uri);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (HomeView v : mViews) {
                v.showImageUri(uri);
            }
            mViewCommands.afterApply(command);
        }
    }
}
