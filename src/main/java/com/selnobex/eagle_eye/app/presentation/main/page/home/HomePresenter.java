/*
 * Turns each HomeView call made on this object into a command object and forwards the call to the
 * views held in b. Each of the 32 view methods runs the same steps in order. It builds the
 * matching nested command from its arguments and passes it to a.a. Then, only when b is non-null
 * and non-empty, it calls the same method with the same arguments on every element of b and passes
 * the command to a.b. Each nested command keeps its arguments in public final fields, and its
 * a(HomeView) method calls one HomeView method with them in constructor order. The call inside a,
 * not the class name, tells which view method a command replays.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import android.net.Uri;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.ItemPosition;
import com.selnobex.eagle_eye.app.domain.model.entities.ViewMode;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.AppendStrategy;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import com.selnobex.eagle_eye.app.presentation.main.page.home.FileExplorerPresenter.ExplorerSourceType;

import android.support.v7.util.DiffUtil;

import java.util.List;

// Records every view call as a command and replays it to the attached views.
public class HomePresenter extends a_2<HomeView> implements HomeView {

    /**
     * Replays showPermissionRationale with no arguments. Its tag "HomeView::progress" and its
     * ReplaceStrategy class are the same pair that ShowProgressDialogCommand gives to the super
     * constructor, so a change to one tag should be checked against the other.
     */
    public class ShowProgressCommand extends b_2<HomeView> {
        ShowProgressCommand() {
            super("HomeView::progress", ReplaceStrategy.class);
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.showPermissionRationale();
        }
    }

    /**
     * Replays removeFiles with the stored list. The field holds the caller's list reference, not a
     * copy, so changes made to that list after the call are what a later replay passes on.
     */
    public class UploadFilesCommand extends b_2<HomeView> {
        public final List<Uri> uris;

        UploadFilesCommand(List<Uri> uris) {
            super("uploadFiles", com.b.a.b.a.c_2.class);
            this.uris = uris;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.removeFiles(uris);
        }
    }

    /**
     * Carries an int that a passes to showMessageRes unchanged; for example, a stored 42 replays
     * as showMessageRes(42), and zero or negative values are not checked here.
     */
    public class UpdateProgressCommand extends b_2<HomeView> {
        public final int progress;

        UpdateProgressCommand(int progress) {
            super("updateProgress", com.b.a.b.a.a_2.class);
            this.progress = progress;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.showMessageRes(progress);
        }
    }

    /**
     * Replays openUri with the single Uri given to the constructor; nothing here checks it, so a
     * null Uri is stored and passed on as it is.
     */
    public class OpenFileOpenInDialogCommand extends b_2<HomeView> {
        public final Uri uri;

        OpenFileOpenInDialogCommand(Uri uri) {
            super("openFileOpenInDialog", com.b.a.b.a.c_2.class);
            this.uri = uri;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.openUri(uri);
        }
    }

    /**
     * Keeps the Uri list and the mime type string together, so replay calls shareFiles with both
     * in the original order, list first and type second.
     */
    public class OpenShareDialogCommand extends b_2<HomeView> {
        public final List<Uri> uris;
        public final String mimeType;

        OpenShareDialogCommand(List<Uri> uris, String mimeType) {
            super("openShareDialog", com.b.a.b.a.c_2.class);
            this.uris = uris;
            this.mimeType = mimeType;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.shareFiles(uris, mimeType);
        }
    }

    /**
     * Replays showImageUri with the stored Uri, which is kept by reference and not checked for
     * null.
     */
    public class ShowVideoPlayersDialogCommand extends b_2<HomeView> {
        public final Uri uri;

        ShowVideoPlayersDialogCommand(Uri uri) {
            super("showVideoPlayersDialog", com.b.a.b.a.c_2.class);
            this.uri = uri;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.showImageUri(uri);
        }
    }

    /**
     * Stores both ints as given, with no order or range check. A start of 3 and an end of 7 replay
     * as updateItemRange(3, 7), and a start above the end is passed on unchanged.
     */
    public class ShowDismissDialogCommand extends b_2<HomeView> {
        public final int startPosition;
        public final int endPosition;

        ShowDismissDialogCommand(int startPosition, int endPosition) {
            super("showDismissDialog", com.b.a.b.a.c_2.class);
            this.startPosition = startPosition;
            this.endPosition = endPosition;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.updateItemRange(startPosition, endPosition);
        }
    }

    /**
     * Replays showItem with the stored ExplorerItem. It is one of two commands, along with
     * TriggerStoragePermissionCheckCommand, that pass com.b.a.b.a.d_2 as the strategy class.
     */
    public class ShowRenameDialogCommand extends b_2<HomeView> {
        public final ExplorerItem item;

        ShowRenameDialogCommand(ExplorerItem item) {
            super("showRenameDialog", com.b.a.b.a.d_2.class);
            this.item = item;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.showItem(item);
        }
    }

    /**
     * Has no fields, so every instance replays the same argument-free showEmptyState call.
     */
    public class ShowFileListTrimmedMessageCommand extends b_2<HomeView> {
        ShowFileListTrimmedMessageCommand() {
            super("showFileListTrimmedMessage", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.showEmptyState();
        }
    }

    /**
     * Replays showProgress. It gives the super constructor the tag "HomeView::swipe_to_delete" and
     * ReplaceStrategy, the same pair HideSwipeToDeleteCommand uses, so the two stay tied by that
     * shared tag.
     */
    public class ShowSwipeToDeleteCommand extends b_2<HomeView> {
        ShowSwipeToDeleteCommand() {
            super("HomeView::swipe_to_delete", ReplaceStrategy.class);
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Replays hideEmptyState; the command built by showProgress uses the identical tag and
     * strategy, so editing one tag string separates the pair.
     */
    public class HideSwipeToDeleteCommand extends b_2<HomeView> {
        HideSwipeToDeleteCommand() {
            super("HomeView::swipe_to_delete", ReplaceStrategy.class);
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.hideEmptyState();
        }
    }

    /**
     * Has no fields; a replays exitSelectionMode with no arguments.
     */
    public class ShowLocalStorageDeniedDialogCommand extends b_2<HomeView> {
        ShowLocalStorageDeniedDialogCommand() {
            super("showLocalStorageDeniedDialog", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.exitSelectionMode();
        }
    }

    /**
     * The only command here built with AppendStrategy. It carries all five applyDiffResult
     * arguments and replays them in the same order they were received.
     */
    public class UpdateExplorerCommand extends b_2<HomeView> {
        /**
         * Passed through untouched: nothing in this class dispatches or inspects the diff, it is
         * only handed to applyDiffResult along with the item list.
         */
        public final DiffUtil.DiffResult diffResult;
        public final List<ExplorerItem> items;
        public final boolean refresh;
        public final ItemPosition position;
        public final boolean animate;

        UpdateExplorerCommand(DiffUtil.DiffResult diffResult, List<ExplorerItem> items, boolean refresh,
                              ItemPosition position, boolean animate) {
            super("updateExplorer", AppendStrategy.class);
            this.diffResult = diffResult;
            this.items = items;
            this.refresh = refresh;
            this.position = position;
            this.animate = animate;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.applyDiffResult(diffResult, items, refresh, position, animate);
        }
    }

    /**
     * Replays showPosition with the stored ItemPosition reference; a null position is kept and
     * passed on without a check.
     */
    public class ScrollToItemPositionCommand extends b_2<HomeView> {
        public final ItemPosition position;

        ScrollToItemPositionCommand(ItemPosition position) {
            super("scrollToItemPosition", com.b.a.b.a.c_2.class);
            this.position = position;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.showPosition(position);
        }
    }

    /**
     * Holds a flag and an ExplorerSourceType from FileExplorerPresenter; a calls
     * showSortDialog(isCurrentFolder, folderType) with them in that order.
     */
    public class SetCurrentFolderTypeCommand extends b_2<HomeView> {
        public final boolean isCurrentFolder;
        public final ExplorerSourceType folderType;

        SetCurrentFolderTypeCommand(boolean isCurrentFolder, ExplorerSourceType folderType) {
            super("setCurrentFolderType", com.b.a.b.a.a_2.class);
            this.isCurrentFolder = isCurrentFolder;
            this.folderType = folderType;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.showSortDialog(isCurrentFolder, folderType);
        }
    }

    /**
     * Replays setViewMode with the stored ViewMode value exactly as it was passed in.
     */
    public class ChangeViewModeCommand extends b_2<HomeView> {
        public final ViewMode viewMode;

        ChangeViewModeCommand(ViewMode viewMode) {
            super("changeViewMode", com.b.a.b.a.a_2.class);
            this.viewMode = viewMode;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.setViewMode(viewMode);
        }
    }

    /**
     * The boolean given to setSelectMode is stored in swiping and replayed as is: true in gives
     * setSelectMode(true) out.
     */
    public class ChangeStateSwipeProgressCommand extends b_2<HomeView> {
        public final boolean swiping;

        ChangeStateSwipeProgressCommand(boolean swiping) {
            super("changeStateSwipeProgress", com.b.a.b.a.a_2.class);
            this.swiping = swiping;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.setSelectMode(swiping);
        }
    }

    /**
     * Replays setRefreshing with the stored flag; a call with false is recorded the same way as
     * one with true, so both states produce a command.
     */
    public class ShowLoadingCommand extends b_2<HomeView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", com.b.a.b.a.a_2.class);
            this.loading = loading;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.setRefreshing(loading);
        }
    }

    /**
     * Replays showItems with the stored list reference, so the view receives the same list object
     * the caller passed, including any later changes to it.
     */
    public class ShowBottomSheetForFilesCommand extends b_2<HomeView> {
        public final List<ExplorerItem> items;

        ShowBottomSheetForFilesCommand(List<ExplorerItem> items) {
            super("showBottomSheetForFiles", com.b.a.b.a.c_2.class);
            this.items = items;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.showItems(items);
        }
    }

    /**
     * Keeps two Action0 callbacks in call order. Replay hands first and then second to
     * showDialogPair, and neither callback is run by this class.
     */
    public class ShowRemoveConfirmationSingleCommand extends b_2<HomeView> {
        public final rx.functions.Action0 first;
        public final rx.functions.Action0 second;

        ShowRemoveConfirmationSingleCommand(rx.functions.Action0 first, rx.functions.Action0 second) {
            super("showRemoveConfirmationSingle", com.b.a.b.a.c_2.class);
            this.first = first;
            this.second = second;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.showDialogPair(first, second);
        }
    }

    /**
     * Replays confirmAction. A call of confirmAction(cancel, ok) stores cancel in first and ok in
     * second, so replay passes them back in that same order.
     */
    public class ShowRemoveConfirmationMultipleCommand extends b_2<HomeView> {
        public final rx.functions.Action0 first;
        public final rx.functions.Action0 second;

        ShowRemoveConfirmationMultipleCommand(rx.functions.Action0 first, rx.functions.Action0 second) {
            super("showRemoveConfirmationMultiple", com.b.a.b.a.c_2.class);
            this.first = first;
            this.second = second;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.confirmAction(first, second);
        }
    }

    /**
     * Replays addItem with the stored ExplorerItem reference, unchecked for null.
     */
    public class OpenSupportedFileViewerCommand extends b_2<HomeView> {
        public final ExplorerItem item;

        OpenSupportedFileViewerCommand(ExplorerItem item) {
            super("openSupportedFileViewer", com.b.a.b.a.c_2.class);
            this.item = item;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.addItem(item);
        }
    }

    /**
     * Replays selectItem with the stored ExplorerItem; nothing here inspects the item before it is
     * passed on.
     */
    public class OpenNotSupportedFileViewerCommand extends b_2<HomeView> {
        public final ExplorerItem item;

        OpenNotSupportedFileViewerCommand(ExplorerItem item) {
            super("openNotSupportedFileViewer", com.b.a.b.a.c_2.class);
            this.item = item;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.selectItem(item);
        }
    }

    /**
     * Stores the old item in item and the new one in otherItem, and replays replaceItem(item,
     * otherItem) in that order.
     */
    public class UpdateRenamedFileCommand extends b_2<HomeView> {
        public final ExplorerItem item;
        public final ExplorerItem otherItem;

        UpdateRenamedFileCommand(ExplorerItem item, ExplorerItem otherItem) {
            super("updateRenamedFile", com.b.a.b.a.c_2.class);
            this.item = item;
            this.otherItem = otherItem;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.replaceItem(item, otherItem);
        }
    }

    /**
     * Uses the same two-item layout as UpdateRenamedFileCommand, but a calls moveItem instead,
     * with item first and otherItem second.
     */
    public class UpdateRotatedFileCommand extends b_2<HomeView> {
        public final ExplorerItem item;
        public final ExplorerItem otherItem;

        UpdateRotatedFileCommand(ExplorerItem item, ExplorerItem otherItem) {
            super("updateRotatedFile", com.b.a.b.a.c_2.class);
            this.item = item;
            this.otherItem = otherItem;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.moveItem(item, otherItem);
        }
    }

    /**
     * Replays updateItem; the second argument of updateItem, diffItem, is kept in otherItem and
     * passed back second.
     */
    public class UpdateLockStateFileCommand extends b_2<HomeView> {
        public final ExplorerItem item;
        public final ExplorerItem otherItem;

        UpdateLockStateFileCommand(ExplorerItem item, ExplorerItem otherItem) {
            super("updateLockStateFile", com.b.a.b.a.c_2.class);
            this.item = item;
            this.otherItem = otherItem;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.updateItem(item, otherItem);
        }
    }

    /**
     * Replays setEditable; the enabled value reaches this command as selected and is replayed
     * unchanged.
     */
    public class UpdateSelectedAllFilesCommand extends b_2<HomeView> {
        public final boolean selected;

        UpdateSelectedAllFilesCommand(boolean selected) {
            super("updateSelectedAllFiles", com.b.a.b.a.a_2.class);
            this.selected = selected;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.setEditable(selected);
        }
    }

    /**
     * Has no fields; it replays startSelectionMode and passes com.b.a.b.a.d_2 as its strategy
     * class.
     */
    public class TriggerStoragePermissionCheckCommand extends b_2<HomeView> {
        TriggerStoragePermissionCheckCommand() {
            super("triggerStoragePermissionCheck", com.b.a.b.a.d_2.class);
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.startSelectionMode();
        }
    }

    /**
     * Replays setItems with the stored list reference rather than a copy of its contents.
     */
    public class CheckStoragePermissionCommand extends b_2<HomeView> {
        public final List<ExplorerItem> items;

        CheckStoragePermissionCommand(List<ExplorerItem> items) {
            super("checkStoragePermission", com.b.a.b.a.c_2.class);
            this.items = items;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.setItems(items);
        }
    }

    /**
     * Has no fields; a replays hideProgress with no arguments, so all instances behave alike.
     */
    public class PreventPullRequestCommand extends b_2<HomeView> {
        PreventPullRequestCommand() {
            super("preventPullRequest", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays removeItem with the stored ExplorerItem, passed by reference.
     */
    public class NotifyItemChangedCommand extends b_2<HomeView> {
        public final ExplorerItem item;

        NotifyItemChangedCommand(ExplorerItem item) {
            super("notifyItemChanged", com.b.a.b.a.c_2.class);
            this.item = item;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.removeItem(item);
        }
    }

    /**
     * Replays showDialog with one Action0, which is stored and not run here. It shares the
     * "HomeView::progress" tag and ReplaceStrategy with ShowProgressCommand.
     */
    public class ShowProgressDialogCommand extends b_2<HomeView> {
        public final rx.functions.Action0 state;

        ShowProgressDialogCommand(rx.functions.Action0 state) {
            super("HomeView::progress", ReplaceStrategy.class);
            this.state = state;
        }

        @Override
        public void a(HomeView mvpView) {
            mvpView.showDialog(state);
        }
    }

    /**
     * The command is built and passed to a.a before b is checked, so it is handed over even when
     * no view is attached.
     */
    @Override
    public void applyDiffResult(DiffUtil.DiffResult diffResult, List<ExplorerItem> items, boolean refresh, ItemPosition position, boolean animate) {
        UpdateExplorerCommand command = new UpdateExplorerCommand(diffResult, items, refresh, position, animate);
        a.a(command);

        // When b is null or empty, both the loop and the a.b call are skipped, so the command has
        // reached only a.a.
        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.applyDiffResult(diffResult, items, refresh, position, animate);
            }
            // a.b receives the same command object only after every view in b has been called
            // without throwing.
            a.b(command);
        }
    }

    /**
     * Uses the same steps as applyDiffResult. The one ItemPosition object goes into the command
     * and to every view in b, without copying.
     */
    @Override
    public void showPosition(ItemPosition position) {
        ScrollToItemPositionCommand command = new ScrollToItemPositionCommand(position);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.showPosition(position);
            }
            a.b(command);
        }
    }

    /**
     * Both arguments reach each view in the order given; for example, (true, type) becomes
     * showSortDialog(true, type) on every element of b.
     */
    @Override
    public void showSortDialog(boolean isCurrentFolder, ExplorerSourceType folderType) {
        SetCurrentFolderTypeCommand command = new SetCurrentFolderTypeCommand(isCurrentFolder, folderType);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.showSortDialog(isCurrentFolder, folderType);
            }
            a.b(command);
        }
    }

    /**
     * Each call builds a new command, so two calls in a row create two separate commands, and both
     * go to a.a.
     */
    @Override
    public void setViewMode(ViewMode viewMode) {
        ChangeViewModeCommand command = new ChangeViewModeCommand(viewMode);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.setViewMode(viewMode);
            }
            a.b(command);
        }
    }

    /**
     * Views are called in the iteration order of b, and each one sees selectMode before a.b gets
     * the command.
     */
    @Override
    public void setSelectMode(boolean selectMode) {
        ChangeStateSwipeProgressCommand command = new ChangeStateSwipeProgressCommand(selectMode);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.setSelectMode(selectMode);
            }
            a.b(command);
        }
    }

    /**
     * If a view throws during the loop, the views after it are not called and a.b is skipped,
     * although a.a already holds the command.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        ShowLoadingCommand command = new ShowLoadingCommand(refreshing);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.setRefreshing(refreshing);
            }
            a.b(command);
        }
    }

    /**
     * The same list reference goes to the command and to each view, so a view that changes the
     * list also changes what the command holds.
     */
    @Override
    public void showItems(List<ExplorerItem> items) {
        ShowBottomSheetForFilesCommand command = new ShowBottomSheetForFilesCommand(items);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.showItems(items);
            }
            a.b(command);
        }
    }

    /**
     * Neither callback is run here; both are only stored and handed on, first before second.
     */
    @Override
    public void showDialogPair(rx.functions.Action0 first, rx.functions.Action0 second) {
        ShowRemoveConfirmationSingleCommand command = new ShowRemoveConfirmationSingleCommand(first, second);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.showDialogPair(first, second);
            }
            a.b(command);
        }
    }

    /**
     * cancelAction and okAction keep their order both in the command fields and in each view call.
     */
    @Override
    public void confirmAction(rx.functions.Action0 cancelAction, rx.functions.Action0 okAction) {
        ShowRemoveConfirmationMultipleCommand command = new ShowRemoveConfirmationMultipleCommand(cancelAction, okAction);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.confirmAction(cancelAction, okAction);
            }
            a.b(command);
        }
    }

    /**
     * Builds OpenSupportedFileViewerCommand, whose a calls addItem, so the recorded call matches
     * the live one.
     */
    @Override
    public void addItem(ExplorerItem item) {
        OpenSupportedFileViewerCommand command = new OpenSupportedFileViewerCommand(item);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.addItem(item);
            }
            a.b(command);
        }
    }

    /**
     * Builds OpenNotSupportedFileViewerCommand, whose a calls selectItem; nothing here inspects
     * the item.
     */
    @Override
    public void selectItem(ExplorerItem item) {
        OpenNotSupportedFileViewerCommand command = new OpenNotSupportedFileViewerCommand(item);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.selectItem(item);
            }
            a.b(command);
        }
    }

    /**
     * oldItem and then newItem go, unchanged and in that order, into UpdateRenamedFileCommand and
     * to each view.
     */
    @Override
    public void replaceItem(ExplorerItem oldItem, ExplorerItem newItem) {
        UpdateRenamedFileCommand command = new UpdateRenamedFileCommand(oldItem, newItem);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.replaceItem(oldItem, newItem);
            }
            a.b(command);
        }
    }

    /**
     * Builds UpdateRotatedFileCommand, whose a calls moveItem with the same two items in the same
     * order.
     */
    @Override
    public void moveItem(ExplorerItem oldItem, ExplorerItem newItem) {
        UpdateRotatedFileCommand command = new UpdateRotatedFileCommand(oldItem, newItem);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.moveItem(oldItem, newItem);
            }
            a.b(command);
        }
    }

    /**
     * Builds UpdateLockStateFileCommand; diffItem travels in its otherItem field and comes back as
     * the second argument.
     */
    @Override
    public void updateItem(ExplorerItem item, ExplorerItem diffItem) {
        UpdateLockStateFileCommand command = new UpdateLockStateFileCommand(item, diffItem);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.updateItem(item, diffItem);
            }
            a.b(command);
        }
    }

    /**
     * Builds UpdateSelectedAllFilesCommand, whose a calls setEditable with the enabled value given
     * here.
     */
    @Override
    public void setEditable(boolean enabled) {
        UpdateSelectedAllFilesCommand command = new UpdateSelectedAllFilesCommand(enabled);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.setEditable(enabled);
            }
            a.b(command);
        }
    }

    /**
     * Takes no arguments, so the TriggerStoragePermissionCheckCommand it builds carries no state
     * and every call records an identical command.
     */
    @Override
    public void startSelectionMode() {
        TriggerStoragePermissionCheckCommand command = new TriggerStoragePermissionCheckCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.startSelectionMode();
            }
            a.b(command);
        }
    }

    /**
     * Builds CheckStoragePermissionCommand, whose a calls setItems with the same list reference
     * passed here.
     */
    @Override
    public void setItems(List<ExplorerItem> items) {
        CheckStoragePermissionCommand command = new CheckStoragePermissionCommand(items);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.setItems(items);
            }
            a.b(command);
        }
    }

    /**
     * Builds PreventPullRequestCommand, whose a calls hideProgress, so the live and replayed calls
     * agree.
     */
    @Override
    public void hideProgress() {
        PreventPullRequestCommand command = new PreventPullRequestCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.hideProgress();
            }
            a.b(command);
        }
    }

    /**
     * Builds NotifyItemChangedCommand, whose a calls removeItem with the item given here.
     */
    @Override
    public void removeItem(ExplorerItem item) {
        NotifyItemChangedCommand command = new NotifyItemChangedCommand(item);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.removeItem(item);
            }
            a.b(command);
        }
    }

    /**
     * The one Action0 goes, unrun, into ShowProgressDialogCommand and to each view, which receive
     * the same object.
     */
    @Override
    public void showDialog(rx.functions.Action0 state) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(state);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.showDialog(state);
            }
            a.b(command);
        }
    }

    /**
     * Builds ShowProgressCommand, whose a calls showPermissionRationale, so replay repeats this
     * call.
     */
    @Override
    public void showPermissionRationale() {
        ShowProgressCommand command = new ShowProgressCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.showPermissionRationale();
            }
            a.b(command);
        }
    }

    /**
     * The int goes through unchanged; showMessageRes(5) is recorded as UpdateProgressCommand with
     * 5 and sent as 5 to each view.
     */
    @Override
    public void showMessageRes(int progress) {
        UpdateProgressCommand command = new UpdateProgressCommand(progress);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.showMessageRes(progress);
            }
            a.b(command);
        }
    }

    /**
     * Builds OpenFileOpenInDialogCommand, whose a calls openUri with the Uri given here.
     */
    @Override
    public void openUri(Uri uri) {
        OpenFileOpenInDialogCommand command = new OpenFileOpenInDialogCommand(uri);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.openUri(uri);
            }
            a.b(command);
        }
    }

    /**
     * Builds OpenShareDialogCommand, keeping the list and the mime type in the same order for the
     * command and for each view.
     */
    @Override
    public void shareFiles(List<Uri> uris, String mimeType) {
        OpenShareDialogCommand command = new OpenShareDialogCommand(uris, mimeType);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.shareFiles(uris, mimeType);
            }
            a.b(command);
        }
    }

    /**
     * Builds UploadFilesCommand, whose a calls removeFiles, so the recorded and live calls agree.
     */
    @Override
    public void removeFiles(List<Uri> uris) {
        UploadFilesCommand command = new UploadFilesCommand(uris);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.removeFiles(uris);
            }
            a.b(command);
        }
    }

    /**
     * A call of updateItemRange(3, 7) reaches each view as (3, 7), and the command stores the same
     * pair for replay.
     */
    @Override
    public void updateItemRange(int startPosition, int endPosition) {
        ShowDismissDialogCommand command = new ShowDismissDialogCommand(startPosition, endPosition);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.updateItemRange(startPosition, endPosition);
            }
            a.b(command);
        }
    }

    /**
     * Builds ShowFileListTrimmedMessageCommand, whose a calls showEmptyState with no arguments.
     */
    @Override
    public void showEmptyState() {
        ShowFileListTrimmedMessageCommand command = new ShowFileListTrimmedMessageCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.showEmptyState();
            }
            a.b(command);
        }
    }

    /**
     * Builds ShowRenameDialogCommand, whose a calls showItem with the item given here.
     */
    @Override
    public void showItem(ExplorerItem item) {
        ShowRenameDialogCommand command = new ShowRenameDialogCommand(item);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.showItem(item);
            }
            a.b(command);
        }
    }

    /**
     * Builds ShowLocalStorageDeniedDialogCommand, whose a calls exitSelectionMode.
     */
    @Override
    public void exitSelectionMode() {
        ShowLocalStorageDeniedDialogCommand command = new ShowLocalStorageDeniedDialogCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.exitSelectionMode();
            }
            a.b(command);
        }
    }

    /**
     * Builds HideSwipeToDeleteCommand, which uses the same tag and strategy as the command built
     * by showProgress.
     */
    @Override
    public void hideEmptyState() {
        HideSwipeToDeleteCommand command = new HideSwipeToDeleteCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.hideEmptyState();
            }
            a.b(command);
        }
    }

    /**
     * Builds ShowSwipeToDeleteCommand, whose a calls showProgress and whose tag it shares with the
     * command built by hideEmptyState.
     */
    @Override
    public void showProgress() {
        ShowSwipeToDeleteCommand command = new ShowSwipeToDeleteCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.showProgress();
            }
            a.b(command);
        }
    }

    /**
     * Builds ShowVideoPlayersDialogCommand, whose a calls showImageUri with the Uri given here,
     * passed on without a null check.
     */
    @Override
    public void showImageUri(Uri uri) {
        ShowVideoPlayersDialogCommand command = new ShowVideoPlayersDialogCommand(uri);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (HomeView v : b) {
                v.showImageUri(uri);
            }
            a.b(command);
        }
    }
}
