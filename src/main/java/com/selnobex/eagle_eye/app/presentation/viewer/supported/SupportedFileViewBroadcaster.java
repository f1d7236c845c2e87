/*
 * Implements each SupportedFileView call by packing its arguments into a small command object
 * whose a(view) method replays that same call on one view. Each forwarding method builds a fresh
 * command, hands it to a.a first, and then checks b. Only when b is non-null and non-empty does it
 * call the same method with the same arguments on every view in b, in iteration order, and
 * afterwards hand the command to a.b. Each command passes its b_2 constructor a tag string and one
 * of the c_2, d_2, a_2 or ReplaceStrategy class objects. The seven enable/disable pairs each share
 * a single tag, while the other commands are tagged by their own name.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported;

import android.net.Uri;

import com.b.a.b.a.c_2;
import com.b.a.b.a.d_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.List;

/**
 * View state for {@link SupportedFileView}: every call is recorded as a command
 * and forwarded to the attached views.
 */
public class SupportedFileViewBroadcaster extends com.b.a.b.a_2<SupportedFileView> implements SupportedFileView {

    /**
     * Carries the ExplorerItem whose lock state changes, and a(view) replays changeLockState on
     * one view with that same item reference. Like every command here it is a non-static inner
     * class, so each instance also holds a reference to the enclosing broadcaster.
     */
    public class ChangeLockState extends b_2<SupportedFileView> {
        public final ExplorerItem item;

        ChangeLockState(ExplorerItem item) {
            // The tag is the view method's name, and c_2.class is the second argument; both go
            // straight to the b_2 constructor, and this class does no further work with them.
            super("changeLockState", c_2.class);
            this.item = item;
        }

        @Override
        public void a(SupportedFileView view) {
            view.changeLockState(item);
        }
    }

    @Override
    public void changeLockState(ExplorerItem item) {
        // A new command object is built on every call, so two calls with the same item yield two
        // distinct commands rather than one reused instance.
        ChangeLockState cmd = new ChangeLockState(item);
        // a.a receives the command first, on every call, including calls where b is null or empty
        // and no view is reached.
        a.a(cmd);
        // The guard covers both a null b and an empty one. In either case the method ends right
        // after a.a, and a.b is not called for this command.
        if (b != null && !b.isEmpty()) {
            // Views are called in b's iteration order with the very argument the caller passed. If
            // one view throws, the loop stops, later views miss the call, and the a.b step below
            // is skipped.
            for (SupportedFileView v : b) {
                v.changeLockState(item);
            }
            // a.b runs once after the whole loop, not once per view; with three attached views the
            // method makes three changeLockState calls and then a single a.b call.
            a.b(cmd);
        }
    }

    /**
     * Same shape as ChangeLockState, holding one item and replaying showRenameDialog, but it
     * passes d_2.class instead of c_2.class as its second constructor argument.
     */
    public class ShowRenameDialog extends b_2<SupportedFileView> {
        public final ExplorerItem item;

        ShowRenameDialog(ExplorerItem item) {
            super("showRenameDialog", d_2.class);
            this.item = item;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showRenameDialog(item);
        }
    }

    /**
     * Follows the same sequence of a.a, guarded fan-out, then a.b. Moving a.a below the loop would
     * let views see the rename call before a does.
     */
    @Override
    public void showRenameDialog(ExplorerItem item) {
        ShowRenameDialog cmd = new ShowRenameDialog(item);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showRenameDialog(item);
            }
            a.b(cmd);
        }
    }

    /**
     * Holds both Action0 callbacks, so a replay hands the view the same confirm and cancel actions
     * the caller supplied. No code in this class invokes either action; they are only passed
     * along.
     */
    public class ShowDeleteDialog extends b_2<SupportedFileView> {
        public final rx.functions.Action0 onConfirm, onCancel;

        ShowDeleteDialog(rx.functions.Action0 onConfirm, rx.functions.Action0 onCancel) {
            super("showDeleteDialog", c_2.class);
            this.onConfirm = onConfirm;
            this.onCancel = onCancel;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showDeleteDialog(onConfirm, onCancel);
        }
    }

    /**
     * Null callbacks are neither checked nor replaced here, so whatever the caller passes, null
     * included, reaches every attached view and is stored in the command.
     */
    @Override
    public void showDeleteDialog(rx.functions.Action0 onConfirm, rx.functions.Action0 onCancel) {
        ShowDeleteDialog cmd = new ShowDeleteDialog(onConfirm, onCancel);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showDeleteDialog(onConfirm, onCancel);
            }
            a.b(cmd);
        }
    }

    /**
     * Has no fields, so every instance replays an identical showRawRotateWarning call and differs
     * from the others only as an object.
     */
    public class ShowRawRotateWarning extends b_2<SupportedFileView> {

        ShowRawRotateWarning() {
            super("showRawRotateWarning", c_2.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.showRawRotateWarning();
        }
    }

    /**
     * With no arguments to forward, the only variation between calls is whether b currently holds
     * views; with b empty the warning reaches a.a alone.
     */
    @Override
    public void showRawRotateWarning() {
        ShowRawRotateWarning cmd = new ShowRawRotateWarning();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showRawRotateWarning();
            }
            a.b(cmd);
        }
    }

    /**
     * Stores a position together with the old and new items. None of them is checked here, so a
     * negative or out-of-range position, or null items, reach the views exactly as given.
     */
    public class UpdateFile extends b_2<SupportedFileView> {
        public final int position;
        public final ExplorerItem oldItem;
        public final ExplorerItem newItem;

        UpdateFile(int position, ExplorerItem oldItem, ExplorerItem newItem) {
            super("updateFile", c_2.class);
            this.position = position;
            this.oldItem = oldItem;
            this.newItem = newItem;
        }

        @Override
        public void a(SupportedFileView view) {
            view.updateFile(position, oldItem, newItem);
        }
    }

    /**
     * The three arguments are forwarded in the same order the command stores them; swapping
     * oldItem and newItem in either place would make live calls and replays disagree.
     */
    @Override
    public void updateFile(int position, ExplorerItem oldItem, ExplorerItem newItem) {
        UpdateFile cmd = new UpdateFile(position, oldItem, newItem);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.updateFile(position, oldItem, newItem);
            }
            a.b(cmd);
        }
    }

    /**
     * Keeps the FileEntity reference without copying it, so a later replay shows the entity's
     * fields as they are at replay time, not as they were at the original call.
     */
    public class UpdateMetadata extends b_2<SupportedFileView> {
        public final FileEntity entity;

        UpdateMetadata(FileEntity entity) {
            super("updateMetadata", c_2.class);
            this.entity = entity;
        }

        @Override
        public void a(SupportedFileView view) {
            view.updateMetadata(entity);
        }
    }

    /**
     * Forwards one entity to all attached views; each view gets the same object, so a change one
     * view makes to it is visible to the views called after it.
     */
    @Override
    public void updateMetadata(FileEntity entity) {
        UpdateMetadata cmd = new UpdateMetadata(entity);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.updateMetadata(entity);
            }
            a.b(cmd);
        }
    }

    /**
     * Uses the tag SupportedFileView::share_enabled, the same tag EnableShare uses, and passes
     * ReplaceStrategy rather than c_2 or d_2. The toggle commands below pair up the same way, one
     * shared tag per pair of opposite calls.
     */
    public class DisableShare extends b_2<SupportedFileView> {

        DisableShare() {
            super("SupportedFileView::share_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.disableShare();
        }
    }

    /**
     * Calling enableShare and then disableShare gives a.a an EnableShare and then a DisableShare,
     * both tagged share_enabled, while each attached view receives enableShare and then
     * disableShare and ends up disabled.
     */
    @Override
    public void disableShare() {
        DisableShare cmd = new DisableShare();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.disableShare();
            }
            a.b(cmd);
        }
    }

    /**
     * Mirrors DisableShare with an identical tag and strategy class; the two differ only in which
     * view method a(view) calls.
     */
    public class EnableShare extends b_2<SupportedFileView> {

        EnableShare() {
            super("SupportedFileView::share_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.enableShare();
        }
    }

    /**
     * Same guarded fan-out as the other toggles; nothing here compares the new state with the
     * previous one, so repeated enableShare calls each produce a new command and new view calls.
     */
    @Override
    public void enableShare() {
        EnableShare cmd = new EnableShare();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.enableShare();
            }
            a.b(cmd);
        }
    }

    /**
     * Pairs with DisableCopy under the tag SupportedFileView::copy_enabled; a tag typo in either
     * class would split the pair into two separate keys.
     */
    public class EnableCopy extends b_2<SupportedFileView> {

        EnableCopy() {
            super("SupportedFileView::copy_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.enableCopy();
        }
    }

    /**
     * Forwards enableCopy with no arguments; the effect on views depends only on which of
     * enableCopy or disableCopy they received last.
     */
    @Override
    public void enableCopy() {
        EnableCopy cmd = new EnableCopy();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.enableCopy();
            }
            a.b(cmd);
        }
    }

    /**
     * Opposite of EnableCopy, sharing its copy_enabled tag and ReplaceStrategy class.
     */
    public class DisableCopy extends b_2<SupportedFileView> {

        DisableCopy() {
            super("SupportedFileView::copy_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.disableCopy();
        }
    }

    /**
     * Same sequence as enableCopy; with b null, only a.a sees the DisableCopy command.
     */
    @Override
    public void disableCopy() {
        DisableCopy cmd = new DisableCopy();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.disableCopy();
            }
            a.b(cmd);
        }
    }

    /**
     * Pairs with DisableMove under the tag SupportedFileView::move_enabled.
     */
    public class EnableMove extends b_2<SupportedFileView> {

        EnableMove() {
            super("SupportedFileView::move_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.enableMove();
        }
    }

    /**
     * Forwards enableMove to each attached view after a.a has received the command.
     */
    @Override
    public void enableMove() {
        EnableMove cmd = new EnableMove();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.enableMove();
            }
            a.b(cmd);
        }
    }

    /**
     * Opposite of EnableMove, sharing the move_enabled tag and ReplaceStrategy class.
     */
    public class DisableMove extends b_2<SupportedFileView> {

        DisableMove() {
            super("SupportedFileView::move_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.disableMove();
        }
    }

    /**
     * Same guarded fan-out; a.b is reached only when at least one view was called.
     */
    @Override
    public void disableMove() {
        DisableMove cmd = new DisableMove();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.disableMove();
            }
            a.b(cmd);
        }
    }

    /**
     * Pairs with DisableOpenIn under the tag SupportedFileView::open_in_enabled.
     */
    public class EnableOpenIn extends b_2<SupportedFileView> {

        EnableOpenIn() {
            super("SupportedFileView::open_in_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.enableOpenIn();
        }
    }

    /**
     * Forwards enableOpenIn to every attached view in b's order.
     */
    @Override
    public void enableOpenIn() {
        EnableOpenIn cmd = new EnableOpenIn();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.enableOpenIn();
            }
            a.b(cmd);
        }
    }

    /**
     * Opposite of EnableOpenIn, sharing the open_in_enabled tag and ReplaceStrategy class.
     */
    public class DisableOpenIn extends b_2<SupportedFileView> {

        DisableOpenIn() {
            super("SupportedFileView::open_in_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.disableOpenIn();
        }
    }

    /**
     * Same sequence as enableOpenIn, differing only in the command built and the view method
     * called.
     */
    @Override
    public void disableOpenIn() {
        DisableOpenIn cmd = new DisableOpenIn();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.disableOpenIn();
            }
            a.b(cmd);
        }
    }

    /**
     * Pairs with DisableRotate under the tag SupportedFileView::rotate_enabled.
     */
    public class EnableRotate extends b_2<SupportedFileView> {

        EnableRotate() {
            super("SupportedFileView::rotate_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.enableRotate();
        }
    }

    /**
     * Forwards enableRotate with no arguments after a.a receives the command.
     */
    @Override
    public void enableRotate() {
        EnableRotate cmd = new EnableRotate();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.enableRotate();
            }
            a.b(cmd);
        }
    }

    /**
     * Opposite of EnableRotate, sharing the rotate_enabled tag and ReplaceStrategy class.
     */
    public class DisableRotate extends b_2<SupportedFileView> {

        DisableRotate() {
            super("SupportedFileView::rotate_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.disableRotate();
        }
    }

    /**
     * Same guarded fan-out; a.b follows only once the whole loop has finished.
     */
    @Override
    public void disableRotate() {
        DisableRotate cmd = new DisableRotate();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.disableRotate();
            }
            a.b(cmd);
        }
    }

    /**
     * Pairs with EnableInfo under the tag SupportedFileView::info_enabled; in this pair the
     * disable command is declared first, which changes nothing about how either works.
     */
    public class DisableInfo extends b_2<SupportedFileView> {

        DisableInfo() {
            super("SupportedFileView::info_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.disableInfo();
        }
    }

    /**
     * Forwards disableInfo to each attached view after a.a receives the command.
     */
    @Override
    public void disableInfo() {
        DisableInfo cmd = new DisableInfo();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.disableInfo();
            }
            a.b(cmd);
        }
    }

    /**
     * Opposite of DisableInfo, sharing the info_enabled tag and ReplaceStrategy class.
     */
    public class EnableInfo extends b_2<SupportedFileView> {

        EnableInfo() {
            super("SupportedFileView::info_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.enableInfo();
        }
    }

    /**
     * Same sequence as disableInfo with the opposite view call.
     */
    @Override
    public void enableInfo() {
        EnableInfo cmd = new EnableInfo();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.enableInfo();
            }
            a.b(cmd);
        }
    }

    /**
     * Pairs with DisableRemove under the tag SupportedFileView::remove_enabled, the last of the
     * seven toggle pairs.
     */
    public class EnableRemove extends b_2<SupportedFileView> {

        EnableRemove() {
            super("SupportedFileView::remove_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.enableRemove();
        }
    }

    /**
     * Forwards enableRemove to each attached view in iteration order.
     */
    @Override
    public void enableRemove() {
        EnableRemove cmd = new EnableRemove();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.enableRemove();
            }
            a.b(cmd);
        }
    }

    /**
     * Opposite of EnableRemove, sharing the remove_enabled tag and ReplaceStrategy class.
     */
    public class DisableRemove extends b_2<SupportedFileView> {

        DisableRemove() {
            super("SupportedFileView::remove_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.disableRemove();
        }
    }

    /**
     * Same guarded fan-out; with no views attached it ends after a.a.
     */
    @Override
    public void disableRemove() {
        DisableRemove cmd = new DisableRemove();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.disableRemove();
            }
            a.b(cmd);
        }
    }

    /**
     * The class name and tag say showContent, while a(view) calls showContentWithList with the
     * stored item, list and selectAll flag. The constructor keeps the caller's list reference
     * without copying, so later changes to that list are what a replay passes on.
     */
    public class ShowContent extends b_2<SupportedFileView> {
        public final ExplorerItem item;
        public final List<ExplorerItem> items;
        public final boolean selectAll;

        ShowContent(ExplorerItem item, List<ExplorerItem> items, boolean selectAll) {
            // Passes the a_2 class object, as do ShowProgressBar and HideProgressBar; no other
            // command here uses it.
            super("showContent", com.b.a.b.a.a_2.class);
            this.item = item;
            this.items = items;
            this.selectAll = selectAll;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showContentWithList(item, items, selectAll);
        }
    }

    /**
     * The method name differs from the tag, so a search for showContentWithList will not find the
     * string used as this command's tag.
     */
    @Override
    public void showContentWithList(ExplorerItem item, List<ExplorerItem> items, boolean selectAll) {
        ShowContent cmd = new ShowContent(item, items, selectAll);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showContentWithList(item, items, selectAll);
            }
            a.b(cmd);
        }
    }

    /**
     * Stores a visibility flag and a cancel action. A showProgressBar(false, action) call still
     * travels as a ShowProgressBar command under its own tag, separate from the HideProgressBar
     * command.
     */
    public class ShowProgressBar extends b_2<SupportedFileView> {
        public final boolean visible;
        public final rx.functions.Action0 onCancel;

        ShowProgressBar(boolean visible, rx.functions.Action0 onCancel) {
            super("showProgressBar", com.b.a.b.a.a_2.class);
            this.visible = visible;
            this.onCancel = onCancel;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showProgressBar(visible, onCancel);
        }
    }

    /**
     * Forwards both arguments unchanged, so a null onCancel reaches the views as null.
     */
    @Override
    public void showProgressBar(boolean visible, rx.functions.Action0 onCancel) {
        ShowProgressBar cmd = new ShowProgressBar(visible, onCancel);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showProgressBar(visible, onCancel);
            }
            a.b(cmd);
        }
    }

    /**
     * Has no fields and replays hideProgressBar; its tag hideProgressBar differs from
     * ShowProgressBar's, so the two are never keyed alike.
     */
    public class HideProgressBar extends b_2<SupportedFileView> {

        HideProgressBar() {
            super("hideProgressBar", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.hideProgressBar();
        }
    }

    /**
     * Same guarded fan-out as showProgressBar, with no arguments to pass.
     */
    @Override
    public void hideProgressBar() {
        HideProgressBar cmd = new HideProgressBar();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.hideProgressBar();
            }
            a.b(cmd);
        }
    }

    /**
     * Carries the progress value as an int with no clamping. For example, 150 or -1 passes through
     * unchanged, and the range, if any, is left to the views. Unlike the progress bar commands, it
     * uses c_2 instead of a_2.
     */
    public class UpdateProgress extends b_2<SupportedFileView> {
        public final int progress;

        UpdateProgress(int progress) {
            super("updateProgress", c_2.class);
            this.progress = progress;
        }

        @Override
        public void a(SupportedFileView view) {
            view.updateProgress(progress);
        }
    }

    /**
     * Every progress update creates its own command. Fifty updates with two views attached mean
     * fifty commands for a.a, a hundred view calls and fifty a.b calls.
     */
    @Override
    public void updateProgress(int progress) {
        UpdateProgress cmd = new UpdateProgress(progress);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.updateProgress(progress);
            }
            a.b(cmd);
        }
    }

    /**
     * Holds the Uri to share; the command neither builds nor checks it, and replays
     * showShareDialog with the same reference.
     */
    public class ShowShareDialog extends b_2<SupportedFileView> {
        public final Uri uri;

        ShowShareDialog(Uri uri) {
            super("showShareDialog", c_2.class);
            this.uri = uri;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showShareDialog(uri);
        }
    }

    /**
     * Forwards the Uri to every attached view, each receiving the same object.
     */
    @Override
    public void showShareDialog(Uri uri) {
        ShowShareDialog cmd = new ShowShareDialog(uri);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showShareDialog(uri);
            }
            a.b(cmd);
        }
    }

    /**
     * Same shape as ShowShareDialog, with its own tag, and replays showOpenInDialog with the
     * stored Uri.
     */
    public class ShowOpenInDialog extends b_2<SupportedFileView> {
        public final Uri uri;

        ShowOpenInDialog(Uri uri) {
            super("showOpenInDialog", c_2.class);
            this.uri = uri;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showOpenInDialog(uri);
        }
    }

    /**
     * Same guarded fan-out; a null Uri is forwarded as is.
     */
    @Override
    public void showOpenInDialog(Uri uri) {
        ShowOpenInDialog cmd = new ShowOpenInDialog(uri);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showOpenInDialog(uri);
            }
            a.b(cmd);
        }
    }

    /**
     * Stores only the position of the removed entry, with no bounds check, and replays
     * updateStateAfterRemove with it.
     */
    public class UpdateStateAfterRemove extends b_2<SupportedFileView> {
        public final int position;

        UpdateStateAfterRemove(int position) {
            super("updateStateAfterRemove", c_2.class);
            this.position = position;
        }

        @Override
        public void a(SupportedFileView view) {
            view.updateStateAfterRemove(position);
        }
    }

    /**
     * Position values reach the views exactly as passed, so a caller that has already shifted its
     * indices must pass the index the views expect.
     */
    @Override
    public void updateStateAfterRemove(int position) {
        UpdateStateAfterRemove cmd = new UpdateStateAfterRemove(position);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.updateStateAfterRemove(position);
            }
            a.b(cmd);
        }
    }

    /**
     * Holds one Action0 that the view receives along with the dialog; the command stores and
     * forwards it without calling it.
     */
    public class ShowFileNotExistsDialog extends b_2<SupportedFileView> {
        public final rx.functions.Action0 callback;

        ShowFileNotExistsDialog(rx.functions.Action0 callback) {
            super("showFileNotExistsDialog", c_2.class);
            this.callback = callback;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showFileNotExistsDialog(callback);
        }
    }

    /**
     * Forwards the callback to each attached view, so with two views the same action object can be
     * wired into two dialogs.
     */
    @Override
    public void showFileNotExistsDialog(rx.functions.Action0 callback) {
        ShowFileNotExistsDialog cmd = new ShowFileNotExistsDialog(callback);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showFileNotExistsDialog(callback);
            }
            a.b(cmd);
        }
    }

    /**
     * Carries the ExplorerItem to open the info screen for, and replays startFileInfoScreen with
     * it.
     */
    public class StartFileInfoScreen extends b_2<SupportedFileView> {
        public final ExplorerItem item;

        StartFileInfoScreen(ExplorerItem item) {
            super("startFileInfoScreen", c_2.class);
            this.item = item;
        }

        @Override
        public void a(SupportedFileView view) {
            view.startFileInfoScreen(item);
        }
    }

    /**
     * Same sequence of a.a, guarded fan-out, then a.b; with several views attached, each one is
     * asked to start the screen.
     */
    @Override
    public void startFileInfoScreen(ExplorerItem item) {
        StartFileInfoScreen cmd = new StartFileInfoScreen(item);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.startFileInfoScreen(item);
            }
            a.b(cmd);
        }
    }

    /**
     * Same shape as StartFileInfoScreen, but with its own tag and the startSharingScreen call.
     */
    public class StartSharingScreen extends b_2<SupportedFileView> {
        public final ExplorerItem item;

        StartSharingScreen(ExplorerItem item) {
            super("startSharingScreen", c_2.class);
            this.item = item;
        }

        @Override
        public void a(SupportedFileView view) {
            view.startSharingScreen(item);
        }
    }

    /**
     * Forwards the item to each attached view after a.a has received the command.
     */
    @Override
    public void startSharingScreen(ExplorerItem item) {
        StartSharingScreen cmd = new StartSharingScreen(item);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.startSharingScreen(item);
            }
            a.b(cmd);
        }
    }

    /**
     * Stores the url string as given, with no parsing or null check, and replays openStore with
     * it.
     */
    public class OpenStore extends b_2<SupportedFileView> {
        public final String url;

        OpenStore(String url) {
            super("openStore", c_2.class);
            this.url = url;
        }

        @Override
        public void a(SupportedFileView view) {
            view.openStore(url);
        }
    }

    /**
     * An empty or null url is forwarded unchanged to every attached view.
     */
    @Override
    public void openStore(String url) {
        OpenStore cmd = new OpenStore(url);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.openStore(url);
            }
            a.b(cmd);
        }
    }

    /**
     * Holds confirm and cancel actions for the version dialog and forwards both in the same order
     * to showIncorrectVersionDialog.
     */
    public class ShowIncorrectVersionDialog extends b_2<SupportedFileView> {
        public final rx.functions.Action0 onConfirm, onCancel;

        ShowIncorrectVersionDialog(rx.functions.Action0 onConfirm, rx.functions.Action0 onCancel) {
            super("showIncorrectVersionDialog", c_2.class);
            this.onConfirm = onConfirm;
            this.onCancel = onCancel;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showIncorrectVersionDialog(onConfirm, onCancel);
        }
    }

    /**
     * Same guarded fan-out; both callbacks reach each view untouched.
     */
    @Override
    public void showIncorrectVersionDialog(rx.functions.Action0 onConfirm, rx.functions.Action0 onCancel) {
        ShowIncorrectVersionDialog cmd = new ShowIncorrectVersionDialog(onConfirm, onCancel);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showIncorrectVersionDialog(onConfirm, onCancel);
            }
            a.b(cmd);
        }
    }

    /**
     * Has its own tag, disableIncorrectVersionDialog, unlike the toggles, so it is not keyed
     * together with ShowIncorrectVersionDialog.
     */
    public class DisableIncorrectVersionDialog extends b_2<SupportedFileView> {

        DisableIncorrectVersionDialog() {
            super("disableIncorrectVersionDialog", c_2.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.disableIncorrectVersionDialog();
        }
    }

    /**
     * Forwards the no-argument call to each attached view.
     */
    @Override
    public void disableIncorrectVersionDialog() {
        DisableIncorrectVersionDialog cmd = new DisableIncorrectVersionDialog();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.disableIncorrectVersionDialog();
            }
            a.b(cmd);
        }
    }

    /**
     * Holds one callback for the date dialog, which is stored and forwarded but not invoked here.
     */
    public class ShowIncorrectDateDialog extends b_2<SupportedFileView> {
        public final rx.functions.Action0 callback;

        ShowIncorrectDateDialog(rx.functions.Action0 callback) {
            super("showIncorrectDateDialog", c_2.class);
            this.callback = callback;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showIncorrectDateDialog(callback);
        }
    }

    /**
     * Same sequence as the other dialog methods; with b empty only a.a sees it.
     */
    @Override
    public void showIncorrectDateDialog(rx.functions.Action0 callback) {
        ShowIncorrectDateDialog cmd = new ShowIncorrectDateDialog(callback);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showIncorrectDateDialog(callback);
            }
            a.b(cmd);
        }
    }

    /**
     * Tagged separately from ShowIncorrectDateDialog, so the show and disable commands carry
     * different keys.
     */
    public class DisableIncorrectDateDialog extends b_2<SupportedFileView> {

        DisableIncorrectDateDialog() {
            super("disableIncorrectDateDialog", c_2.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.disableIncorrectDateDialog();
        }
    }

    /**
     * Forwards disableIncorrectDateDialog to every attached view.
     */
    @Override
    public void disableIncorrectDateDialog() {
        DisableIncorrectDateDialog cmd = new DisableIncorrectDateDialog();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.disableIncorrectDateDialog();
            }
            a.b(cmd);
        }
    }

    /**
     * No fields; replays disableConnectionFailedDialog under its own tag with c_2.class.
     */
    public class DisableConnectionFailedDialog extends b_2<SupportedFileView> {

        DisableConnectionFailedDialog() {
            super("disableConnectionFailedDialog", c_2.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.disableConnectionFailedDialog();
        }
    }

    /**
     * Same guarded fan-out with no arguments.
     */
    @Override
    public void disableConnectionFailedDialog() {
        DisableConnectionFailedDialog cmd = new DisableConnectionFailedDialog();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.disableConnectionFailedDialog();
            }
            a.b(cmd);
        }
    }

    /**
     * No fields; replays openWelcomeScreen on one view.
     */
    public class OpenWelcomeScreen extends b_2<SupportedFileView> {

        OpenWelcomeScreen() {
            super("openWelcomeScreen", c_2.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.openWelcomeScreen();
        }
    }

    /**
     * With several views attached, each receives openWelcomeScreen in b's order.
     */
    @Override
    public void openWelcomeScreen() {
        OpenWelcomeScreen cmd = new OpenWelcomeScreen();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.openWelcomeScreen();
            }
            a.b(cmd);
        }
    }

    /**
     * No fields; replays tryOpenLauncherScreen. Whatever the view does when it cannot open the
     * screen happens in the view, not in this command.
     */
    public class TryOpenLauncherScreen extends b_2<SupportedFileView> {

        TryOpenLauncherScreen() {
            super("tryOpenLauncherScreen", c_2.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.tryOpenLauncherScreen();
        }
    }

    /**
     * Forwards the call unchanged to every attached view.
     */
    @Override
    public void tryOpenLauncherScreen() {
        TryOpenLauncherScreen cmd = new TryOpenLauncherScreen();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.tryOpenLauncherScreen();
            }
            a.b(cmd);
        }
    }

    /**
     * No fields, and unlike most navigation commands here it passes d_2.class rather than
     * c_2.class.
     */
    public class CloseScreen extends b_2<SupportedFileView> {

        CloseScreen() {
            super("closeScreen", d_2.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.closeScreen();
        }
    }

    /**
     * Same sequence; a.b sees the command only after every attached view has handled closeScreen.
     */
    @Override
    public void closeScreen() {
        CloseScreen cmd = new CloseScreen();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.closeScreen();
            }
            a.b(cmd);
        }
    }

    /**
     * Pairs an UpgradeStatus with a message string, both forwarded as given; it passes d_2.class.
     */
    public class UpdateUpgradeStatus extends b_2<SupportedFileView> {
        public final UpgradeStatus status;
        public final String message;

        UpdateUpgradeStatus(UpgradeStatus status, String message) {
            super("updateUpgradeStatus", d_2.class);
            this.status = status;
            this.message = message;
        }

        @Override
        public void a(SupportedFileView view) {
            view.updateUpgradeStatus(status, message);
        }
    }

    /**
     * Forwards status and message together, so a view never receives one without the other through
     * this path.
     */
    @Override
    public void updateUpgradeStatus(UpgradeStatus status, String message) {
        UpdateUpgradeStatus cmd = new UpdateUpgradeStatus(status, message);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.updateUpgradeStatus(status, message);
            }
            a.b(cmd);
        }
    }

    /**
     * Carries the chosen LanguageItem and replays updateLanguage with the same reference.
     */
    public class UpdateLanguage extends b_2<SupportedFileView> {
        public final LanguageItem language;

        UpdateLanguage(LanguageItem language) {
            super("updateLanguage", c_2.class);
            this.language = language;
        }

        @Override
        public void a(SupportedFileView view) {
            view.updateLanguage(language);
        }
    }

    /**
     * Same guarded fan-out; a null language is passed on unchecked.
     */
    @Override
    public void updateLanguage(LanguageItem language) {
        UpdateLanguage cmd = new UpdateLanguage(language);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.updateLanguage(language);
            }
            a.b(cmd);
        }
    }

    /**
     * No fields; replays closeApp on one view.
     */
    public class CloseApp extends b_2<SupportedFileView> {

        CloseApp() {
            super("closeApp", c_2.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.closeApp();
        }
    }

    /**
     * Each attached view receives closeApp; a.b is called after the last one returns.
     */
    @Override
    public void closeApp() {
        CloseApp cmd = new CloseApp();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.closeApp();
            }
            a.b(cmd);
        }
    }

    /**
     * Holds a DialogError and a dismiss action, forwarded together to showErrorDialog.
     */
    public class ShowErrorDialog extends b_2<SupportedFileView> {
        public final DialogError error;
        public final rx.functions.Action0 onDismiss;

        ShowErrorDialog(DialogError error, rx.functions.Action0 onDismiss) {
            super("showErrorDialog", c_2.class);
            this.error = error;
            this.onDismiss = onDismiss;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showErrorDialog(error, onDismiss);
        }
    }

    /**
     * Same sequence as the other dialog methods, with both arguments passed unchanged.
     */
    @Override
    public void showErrorDialog(DialogError error, rx.functions.Action0 onDismiss) {
        ShowErrorDialog cmd = new ShowErrorDialog(error, onDismiss);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showErrorDialog(error, onDismiss);
            }
            a.b(cmd);
        }
    }

    /**
     * Has the same two fields as ShowErrorDialog but a different tag and view method, so the two
     * kinds of error dialog stay distinct.
     */
    public class ShowNoDataAccessDialog extends b_2<SupportedFileView> {
        public final DialogError error;
        public final rx.functions.Action0 onDismiss;

        ShowNoDataAccessDialog(DialogError error, rx.functions.Action0 onDismiss) {
            super("showNoDataAccessDialog", c_2.class);
            this.error = error;
            this.onDismiss = onDismiss;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showNoDataAccessDialog(error, onDismiss);
        }
    }

    /**
     * Forwards the error and dismiss action to showNoDataAccessDialog on each attached view.
     */
    @Override
    public void showNoDataAccessDialog(DialogError error, rx.functions.Action0 onDismiss) {
        ShowNoDataAccessDialog cmd = new ShowNoDataAccessDialog(error, onDismiss);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showNoDataAccessDialog(error, onDismiss);
            }
            a.b(cmd);
        }
    }

    /**
     * Stores the granted flag and both callbacks, replaying them in the order granted, onGranted,
     * onDenied; this class does not use the flag to pick between the callbacks.
     */
    public class ShowUsbPermissionDialog extends b_2<SupportedFileView> {
        public final boolean granted;
        public final rx.functions.Action0 onGranted, onDenied;

        ShowUsbPermissionDialog(boolean granted, rx.functions.Action0 onGranted, rx.functions.Action0 onDenied) {
            super("showUsbPermissionDialog", d_2.class);
            this.granted = granted;
            this.onGranted = onGranted;
            this.onDenied = onDenied;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showUsbPermissionDialog(granted, onGranted, onDenied);
        }
    }

    /**
     * Passes all three arguments to each view unchanged; reordering them here or in a(view) would
     * make live calls and replays disagree.
     */
    @Override
    public void showUsbPermissionDialog(boolean granted, rx.functions.Action0 onGranted, rx.functions.Action0 onDenied) {
        ShowUsbPermissionDialog cmd = new ShowUsbPermissionDialog(granted, onGranted, onDenied);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showUsbPermissionDialog(granted, onGranted, onDenied);
            }
            a.b(cmd);
        }
    }

    /**
     * No fields; replays hideUsbPermissionDialog under its own tag with d_2.class, separate from
     * the show command.
     */
    public class HideUsbPermissionDialog extends b_2<SupportedFileView> {

        HideUsbPermissionDialog() {
            super("hideUsbPermissionDialog", d_2.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.hideUsbPermissionDialog();
        }
    }

    /**
     * Same guarded fan-out with no arguments.
     */
    @Override
    public void hideUsbPermissionDialog() {
        HideUsbPermissionDialog cmd = new HideUsbPermissionDialog();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.hideUsbPermissionDialog();
            }
            a.b(cmd);
        }
    }

    /**
     * Holds a title and message, both forwarded as given, with d_2.class.
     */
    public class ShowDismissDialog extends b_2<SupportedFileView> {
        public final String title;
        public final String message;

        ShowDismissDialog(String title, String message) {
            super("showDismissDialog", d_2.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showDismissDialog(title, message);
        }
    }

    /**
     * Forwards both strings to every attached view; null or empty strings are not filtered.
     */
    @Override
    public void showDismissDialog(String title, String message) {
        ShowDismissDialog cmd = new ShowDismissDialog(title, message);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showDismissDialog(title, message);
            }
            a.b(cmd);
        }
    }

    /**
     * Same fields as ShowDismissDialog but a separate tag and the showErrorDismissDialog call.
     */
    public class ShowErrorDismissDialog extends b_2<SupportedFileView> {
        public final String title;
        public final String message;

        ShowErrorDismissDialog(String title, String message) {
            super("showErrorDismissDialog", d_2.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showErrorDismissDialog(title, message);
        }
    }

    /**
     * Same sequence, forwarding title and message unchanged.
     */
    @Override
    public void showErrorDismissDialog(String title, String message) {
        ShowErrorDismissDialog cmd = new ShowErrorDismissDialog(title, message);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showErrorDismissDialog(title, message);
            }
            a.b(cmd);
        }
    }

    /**
     * Holds one callback for the hash dialog, stored and forwarded without being called; it uses
     * d_2.class.
     */
    public class ShowInvalidHashSumDialog extends b_2<SupportedFileView> {
        public final rx.functions.Action0 callback;

        ShowInvalidHashSumDialog(rx.functions.Action0 callback) {
            super("showInvalidHashSumDialog", d_2.class);
            this.callback = callback;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showInvalidHashSumDialog(callback);
        }
    }

    /**
     * Forwards the callback to each attached view after a.a has received the command.
     */
    @Override
    public void showInvalidHashSumDialog(rx.functions.Action0 callback) {
        ShowInvalidHashSumDialog cmd = new ShowInvalidHashSumDialog(callback);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showInvalidHashSumDialog(callback);
            }
            a.b(cmd);
        }
    }

    /**
     * Bundles the UpgradeTrigger with a file name and a long file size, which lets sizes above the
     * int range pass through; none of the values is checked.
     */
    public class ShowUpdateDialog extends b_2<SupportedFileView> {
        public final FirmwareUpgradeManager.UpgradeTrigger updateInfo;
        public final String fileName;
        public final long fileSize;

        ShowUpdateDialog(FirmwareUpgradeManager.UpgradeTrigger updateInfo, String fileName, long fileSize) {
            super("showUpdateDialog", d_2.class);
            this.updateInfo = updateInfo;
            this.fileName = fileName;
            this.fileSize = fileSize;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showUpdateDialog(updateInfo, fileName, fileSize);
        }
    }

    /**
     * Passes the three arguments to each view in the order the command stores them.
     */
    @Override
    public void showUpdateDialog(FirmwareUpgradeManager.UpgradeTrigger updateInfo, String fileName, long fileSize) {
        ShowUpdateDialog cmd = new ShowUpdateDialog(updateInfo, fileName, fileSize);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showUpdateDialog(updateInfo, fileName, fileSize);
            }
            a.b(cmd);
        }
    }

    /**
     * Stores a version string plus confirm and cancel actions, replayed in that order.
     */
    public class ShowFirmwareUpdateReadyDialog extends b_2<SupportedFileView> {
        public final String version;
        public final rx.functions.Action0 onConfirm, onCancel;

        ShowFirmwareUpdateReadyDialog(String version, rx.functions.Action0 onConfirm, rx.functions.Action0 onCancel) {
            super("showFirmwareUpdateReadyDialog", d_2.class);
            this.version = version;
            this.onConfirm = onConfirm;
            this.onCancel = onCancel;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showFirmwareUpdateReadyDialog(version, onConfirm, onCancel);
        }
    }

    /**
     * Same guarded fan-out; the actions are handed on and not run here.
     */
    @Override
    public void showFirmwareUpdateReadyDialog(String version, rx.functions.Action0 onConfirm, rx.functions.Action0 onCancel) {
        ShowFirmwareUpdateReadyDialog cmd = new ShowFirmwareUpdateReadyDialog(version, onConfirm, onCancel);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showFirmwareUpdateReadyDialog(version, onConfirm, onCancel);
            }
            a.b(cmd);
        }
    }

    /**
     * Holds a version name, a long file size and two actions, forwarded in that order to
     * showAppUpdateReadyDialog.
     */
    public class ShowAppUpdateReadyDialog extends b_2<SupportedFileView> {
        public final String versionName;
        public final long fileSize;
        public final rx.functions.Action0 onConfirm, onCancel;

        ShowAppUpdateReadyDialog(String versionName, long fileSize, rx.functions.Action0 onConfirm, rx.functions.Action0 onCancel) {
            super("showAppUpdateReadyDialog", d_2.class);
            this.versionName = versionName;
            this.fileSize = fileSize;
            this.onConfirm = onConfirm;
            this.onCancel = onCancel;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showAppUpdateReadyDialog(versionName, fileSize, onConfirm, onCancel);
        }
    }

    /**
     * Same sequence as the firmware variant, with the extra fileSize argument in second place.
     */
    @Override
    public void showAppUpdateReadyDialog(String versionName, long fileSize, rx.functions.Action0 onConfirm, rx.functions.Action0 onCancel) {
        ShowAppUpdateReadyDialog cmd = new ShowAppUpdateReadyDialog(versionName, fileSize, onConfirm, onCancel);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showAppUpdateReadyDialog(versionName, fileSize, onConfirm, onCancel);
            }
            a.b(cmd);
        }
    }

    /**
     * No fields; replays showRateAppDialog with c_2.class.
     */
    public class ShowRateAppDialog extends b_2<SupportedFileView> {

        ShowRateAppDialog() {
            super("showRateAppDialog", c_2.class);
        }

        @Override
        public void a(SupportedFileView view) {
            view.showRateAppDialog();
        }
    }

    /**
     * Forwards the call to every attached view.
     */
    @Override
    public void showRateAppDialog() {
        ShowRateAppDialog cmd = new ShowRateAppDialog();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showRateAppDialog();
            }
            a.b(cmd);
        }
    }

    /**
     * Carries the MergeFilesRequest reference as given, with d_2.class.
     */
    public class ShowMergeFilesDialog extends b_2<SupportedFileView> {
        public final MergeFilesRequest request;

        ShowMergeFilesDialog(MergeFilesRequest request) {
            super("showMergeFilesDialog", d_2.class);
            this.request = request;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showMergeFilesDialog(request);
        }
    }

    /**
     * Forwards the same request object to each attached view.
     */
    @Override
    public void showMergeFilesDialog(MergeFilesRequest request) {
        ShowMergeFilesDialog cmd = new ShowMergeFilesDialog(request);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showMergeFilesDialog(request);
            }
            a.b(cmd);
        }
    }

    /**
     * Holds the message for the battery-save dialog and replays it with d_2.class.
     */
    public class ShowHuaweiBatterySaveDialog extends b_2<SupportedFileView> {
        public final String message;

        ShowHuaweiBatterySaveDialog(String message) {
            super("showHuaweiBatterySaveDialog", d_2.class);
            this.message = message;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showHuaweiBatterySaveDialog(message);
        }
    }

    /**
     * Same guarded fan-out; the message is not checked.
     */
    @Override
    public void showHuaweiBatterySaveDialog(String message) {
        ShowHuaweiBatterySaveDialog cmd = new ShowHuaweiBatterySaveDialog(message);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showHuaweiBatterySaveDialog(message);
            }
            a.b(cmd);
        }
    }

    /**
     * Carries free text for the toast and uses the tag showToast, the same tag ShowToastWithArgs
     * uses, so both toast forms share one key.
     */
    public class ShowToastText extends b_2<SupportedFileView> {
        public final CharSequence text;

        ShowToastText(CharSequence text) {
            super("showToast", c_2.class);
            this.text = text;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showToast(text);
        }
    }

    /**
     * Forwards the CharSequence reference to every view; a mutable text changed later would show
     * the new content on replay.
     */
    @Override
    public void showToast(CharSequence text) {
        ShowToastText cmd = new ShowToastText(text);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showToast(text);
            }
            a.b(cmd);
        }
    }

    /**
     * Stores a message id and its format arguments; the array reference is kept without copying.
     */
    public class ShowToastWithArgs extends b_2<SupportedFileView> {
        public final int messageId;
        public final Object[] args;

        ShowToastWithArgs(int messageId, Object args[]) {
            super("showToast", c_2.class);
            this.messageId = messageId;
            this.args = args;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showToast(messageId, args);
        }
    }

    /**
     * Called as showToast(id) with no extra arguments, args is an empty array, not null, and that
     * empty array is what gets stored and forwarded.
     */
    @Override
    public void showToast(int messageId, Object... args) {
        ShowToastWithArgs cmd = new ShowToastWithArgs(messageId, args);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showToast(messageId, args);
            }
            a.b(cmd);
        }
    }

    /**
     * Tagged showVideoPlayersDialog, yet a(view) replays showImageUri with the stored Uri.
     */
    public class ShowVideoPlayersDialog extends b_2<SupportedFileView> {
        public final Uri uri;

        ShowVideoPlayersDialog(Uri uri) {
            super("showVideoPlayersDialog", c_2.class);
            this.uri = uri;
        }

        @Override
        public void a(SupportedFileView view) {
            view.showImageUri(uri);
        }
    }

    /**
     * Builds a ShowVideoPlayersDialog command for showImageUri and follows the same sequence of
     * a.a, fan-out, then a.b.
     */
    @Override
    public void showImageUri(Uri uri) {
        ShowVideoPlayersDialog cmd = new ShowVideoPlayersDialog(uri);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            for (SupportedFileView v : b) {
                v.showImageUri(uri);
            }
            a.b(cmd);
        }
    }
}
