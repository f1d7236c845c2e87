/*
 * Records and relays every ToolbarView call. Each override packs its arguments into a matching
 * inner command and hands that command to this.a.a. Then, only when this.b holds at least one
 * view, it makes the same ToolbarView call with the same arguments on each of those views, and
 * after that hands the command to this.a.b. Each inner command extends b_2 and passes a tag string
 * and a strategy class to its super constructor. It keeps the arguments in final fields so that
 * its a(view) can repeat the original call on any view it is given.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode;
import com.selnobex.eagle_eye.app.domain.model.entities.ViewMode;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.List;

/**
 * Implements ToolbarView so it can be passed wherever a ToolbarView is expected; the a and b
 * fields used by every method are not declared here and so come from a_2 or its ancestors.
 */
public class ToolbarViewCommandProxy extends com.b.a.b.a_2<ToolbarView> implements ToolbarView {

    /**
     * Wraps viewMode in a ChangeToggleViewModeIconCommand, whose a(view) calls showViewMode back
     * with the stored value, so the command repeats exactly this call; every other method below
     * follows the same four steps.
     */
    @Override
    public void showViewMode(ViewMode viewMode) {
        final ChangeToggleViewModeIconCommand command = new ChangeToggleViewModeIconCommand(viewMode);
        // The command is handed to this.a.a before any view is touched, so this happens even when
        // b is null or empty.
        this.a.a(command);
        // The null check runs first so isEmpty is never called on a null b; with no views, both
        // the loop and the this.a.b call are skipped.
        if (this.b != null && !this.b.isEmpty()) {
            // Each view gets the call directly with the original argument rather than through
            // command.a, though both reach the same view method.
            for (final ToolbarView v : this.b) {
                v.showViewMode(viewMode);
            }
            // The same command object reaches this.a.b only after every view in b has run the
            // call, and only when at least one view was present.
            this.a.b(command);
        }
    }

    /**
     * All eight arguments go into SetMenuStateCommand in the same order. The command keeps the
     * same List objects it was given and copies none of them, so a list changed after this call is
     * seen in its changed form when the command's a(view) runs later.
     */
    @Override
    public void showToolbar(final HomeMenuType menuType, final boolean disableSelectionMenu, final List<FileSource> selectedItems, final ListingState sortMode, final boolean allowAcquisition, final int selectedItemsCount, final List<FileSource> canClone, final List<FileSource> canIngest) {
        final SetMenuStateCommand command = new SetMenuStateCommand(menuType, disableSelectionMenu, selectedItems, sortMode, allowAcquisition, selectedItemsCount, canClone, canIngest);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.showToolbar(menuType, disableSelectionMenu, selectedItems, sortMode, allowAcquisition, selectedItemsCount, canClone, canIngest);
            }
            this.a.b(command);
        }
    }

    /**
     * SetPathCommand keeps the explorerItems list by reference under the field name items and
     * passes it back to showPath on replay.
     */
    @Override
    public void showPath(final List<ExplorerItem> explorerItems) {
        final SetPathCommand command = new SetPathCommand(explorerItems);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.showPath(explorerItems);
            }
            this.a.b(command);
        }
    }

    /**
     * Built as ChangeBreadCrumbsAppearingCommand, whose a(view) calls setSelectionMenuEnabled with
     * the stored flag, so the direct call and the replay reach the same view method despite the
     * differing name.
     */
    @Override
    public void setSelectionMenuEnabled(boolean enabled) {
        final ChangeBreadCrumbsAppearingCommand command = new ChangeBreadCrumbsAppearingCommand(enabled);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.setSelectionMenuEnabled(enabled);
            }
            this.a.b(command);
        }
    }

    /**
     * ShowCreateFolderDialogCommand carries no arguments, so each command instance differs from
     * another only by identity.
     */
    @Override
    public void showCreateFolderDialog() {
        final ShowCreateFolderDialogCommand command = new ShowCreateFolderDialogCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.showCreateFolderDialog();
            }
            this.a.b(command);
        }
    }

    /**
     * Paired with ChangeToolbarThemeCommand, which stores the flag as visible and replays it
     * through setToolbarVisible.
     */
    @Override
    public void setToolbarVisible(boolean visible) {
        final ChangeToolbarThemeCommand command = new ChangeToolbarThemeCommand(visible);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.setToolbarVisible(visible);
            }
            this.a.b(command);
        }
    }

    /**
     * Paired with ShowAppBarCommand, which takes no arguments and calls scrollToTop on replay.
     */
    @Override
    public void scrollToTop() {
        final ShowAppBarCommand command = new ShowAppBarCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.scrollToTop();
            }
            this.a.b(command);
        }
    }

    /**
     * Showing and hiding each get their own command class and tag, so a show followed by a hide
     * produces two distinct commands rather than one command with a flag.
     */
    @Override
    public void showSelectDestination() {
        final ShowSelectDestinationSubtitleCommand command = new ShowSelectDestinationSubtitleCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.showSelectDestination();
            }
            this.a.b(command);
        }
    }

    @Override
    public void hideSelectDestination() {
        final HideSelectDestinationSubtitleCommand command = new HideSelectDestinationSubtitleCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.hideSelectDestination();
            }
            this.a.b(command);
        }
    }

    /**
     * Paired with SetOverflowItemsVisibleCommand, which replays setOverflowState; its tag is the
     * same string used by setLoadingVisible's command.
     */
    @Override
    public void setOverflowState(boolean visible) {
        final SetOverflowItemsVisibleCommand command = new SetOverflowItemsVisibleCommand(visible);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.setOverflowState(visible);
            }
            this.a.b(command);
        }
    }

    /**
     * Paired with SetOverflowItemsEnabledCommand, which replays setLoadingVisible and shares its
     * tag string with the command built in setOverflowState.
     */
    @Override
    public void setLoadingVisible(boolean enabled) {
        final SetOverflowItemsEnabledCommand command = new SetOverflowItemsEnabledCommand(enabled);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.setLoadingVisible(enabled);
            }
            this.a.b(command);
        }
    }

    /**
     * Paired with ChangeEnabledSelectOptionCommand, whose a(view) calls setWritable with the
     * stored flag.
     */
    @Override
    public void setWritable(boolean enabled) {
        final ChangeEnabledSelectOptionCommand command = new ChangeEnabledSelectOptionCommand(enabled);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.setWritable(enabled);
            }
            this.a.b(command);
        }
    }

    /**
     * Paired with ChangeEnabledMakeFolderOptionCommand, whose a(view) calls
     * setFolderActionsEnabled with the stored flag.
     */
    @Override
    public void setFolderActionsEnabled(boolean enabled) {
        final ChangeEnabledMakeFolderOptionCommand command = new ChangeEnabledMakeFolderOptionCommand(enabled);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.setFolderActionsEnabled(enabled);
            }
            this.a.b(command);
        }
    }

    /**
     * Paired with ChangeEnabledIngestOptionsCommand, whose a(view) calls setCancelEnabled with the
     * stored flag.
     */
    @Override
    public void setCancelEnabled(boolean enabled) {
        final ChangeEnabledIngestOptionsCommand command = new ChangeEnabledIngestOptionsCommand(enabled);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.setCancelEnabled(enabled);
            }
            this.a.b(command);
        }
    }

    /**
     * Paired with ChangeEnabledCloneOptionsCommand, whose a(view) calls setProgressVisible with
     * the stored flag.
     */
    @Override
    public void setProgressVisible(boolean enabled) {
        final ChangeEnabledCloneOptionsCommand command = new ChangeEnabledCloneOptionsCommand(enabled);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.setProgressVisible(enabled);
            }
            this.a.b(command);
        }
    }

    /**
     * The same Action0 instance goes to every view in b and into ShowPinchHintCommand, so each
     * replay hands views that very callback object again.
     */
    @Override
    public void detachToggleListener(rx.functions.Action0 hint) {
        final ShowPinchHintCommand command = new ShowPinchHintCommand(hint);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.detachToggleListener(hint);
            }
            this.a.b(command);
        }
    }

    /**
     * ShowSortDialogCommand stores the sort type under the field name sortType and passes it to
     * showSortMode on replay.
     */
    @Override
    public void showSortMode(SortMode.Type sortMode) {
        final ShowSortDialogCommand command = new ShowSortDialogCommand(sortMode);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.showSortMode(sortMode);
            }
            this.a.b(command);
        }
    }

    /**
     * Paired with ShowIngestDialogCommand, which holds the single FileSource and replays it
     * through showFileSource.
     */
    @Override
    public void showFileSource(FileSource fileSource) {
        final ShowIngestDialogCommand command = new ShowIngestDialogCommand(fileSource);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.showFileSource(fileSource);
            }
            this.a.b(command);
        }
    }

    /**
     * Paired with ShowCloneDialogCommand, which holds the list by reference and replays it through
     * showFileSources.
     */
    @Override
    public void showFileSources(List<FileSource> fileSources) {
        final ShowCloneDialogCommand command = new ShowCloneDialogCommand(fileSources);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.showFileSources(fileSources);
            }
            this.a.b(command);
        }
    }

    /**
     * The single-source form; showDisableCloneDevices below is the list form with its own command
     * class and tag.
     */
    @Override
    public void showDisableCloneDevice(FileSource fileSource) {
        final ShowDisableCloneSingleDialogCommand command = new ShowDisableCloneSingleDialogCommand(fileSource);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.showDisableCloneDevice(fileSource);
            }
            this.a.b(command);
        }
    }

    @Override
    public void showDisableCloneDevices(List<FileSource> fileSources) {
        final ShowDisableCloneMultipleDialogCommand command = new ShowDisableCloneMultipleDialogCommand(fileSources);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.showDisableCloneDevices(fileSources);
            }
            this.a.b(command);
        }
    }

    /**
     * Nothing here checks title, so a null title is stored and forwarded as is.
     */
    @Override
    public void setTitle(final String title) {
        final SetTitleCommand command = new SetTitleCommand(title);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.setTitle(title);
            }
            this.a.b(command);
        }
    }

    /**
     * The int resource id is stored unchanged; SetBackgroundCommand's tag is "setBackground"
     * rather than the method name.
     */
    @Override
    public void setBackgroundRes(int resourceId) {
        final SetBackgroundCommand command = new SetBackgroundCommand(resourceId);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.setBackgroundRes(resourceId);
            }
            this.a.b(command);
        }
    }

    /**
     * Paired with SetLeftToggleStateCommand, which replays the ToolbarButton state through
     * setLeftToggleState.
     */
    @Override
    public void setLeftToggleState(ToolbarButton state) {
        final SetLeftToggleStateCommand command = new SetLeftToggleStateCommand(state);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.setLeftToggleState(state);
            }
            this.a.b(command);
        }
    }

    /**
     * Paired with UpdateMainMenuIconCommand, which replays the WarningType through
     * setWarningState.
     */
    @Override
    public void setWarningState(WarningType type) {
        final UpdateMainMenuIconCommand command = new UpdateMainMenuIconCommand(type);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (final ToolbarView v : this.b) {
                v.setWarningState(type);
            }
            this.a.b(command);
        }
    }

    /**
     * Uses strategy class a_2, as do twelve other commands here: background, path, left toggle,
     * toolbar theme, both destination subtitles, the four enable options, bread crumbs and main
     * menu icon.
     */
    public class SetTitleCommand extends com.b.a.b.b_2<ToolbarView> {
        public final String title;

        SetTitleCommand(final String title) {
            super("setTitle", com.b.a.b.a.a_2.class);
            this.title = title;
        }

        @Override
        public void a(final ToolbarView view) {
            view.setTitle(this.title);
        }
    }

    /**
     * Replays setBackgroundRes with the same int that was passed to the proxy.
     */
    public class SetBackgroundCommand extends com.b.a.b.b_2<ToolbarView> {
        public final int resourceId;

        SetBackgroundCommand(final int resourceId) {
            super("setBackground", com.b.a.b.a.a_2.class);
            this.resourceId = resourceId;
        }

        @Override
        public void a(final ToolbarView view) {
            view.setBackgroundRes(this.resourceId);
        }
    }

    /**
     * One of four commands built with d_2, alongside ShowAppBarCommand,
     * ShowCreateFolderDialogCommand and ChangeToggleViewModeIconCommand.
     */
    public class SetMenuStateCommand extends com.b.a.b.b_2<ToolbarView> {
        public final HomeMenuType menuType;
        public final boolean disableSelectionMenu;
        public final List<FileSource> selectedItems;
        public final ListingState sortMode;
        public final boolean allowAcquisition;
        public final int selectedItemsCount;
        public final List<FileSource> canClone;
        public final List<FileSource> canIngest;

        SetMenuStateCommand(final HomeMenuType menuType, final boolean disableSelectionMenu, final List<FileSource> selectedItems, final ListingState sortMode, final boolean allowAcquisition, final int selectedItemsCount, final List<FileSource> canClone, final List<FileSource> canIngest) {
            super("setMenuState", com.b.a.b.a.d_2.class);
            this.menuType = menuType;
            this.disableSelectionMenu = disableSelectionMenu;
            this.selectedItems = selectedItems;
            this.sortMode = sortMode;
            this.allowAcquisition = allowAcquisition;
            this.selectedItemsCount = selectedItemsCount;
            this.canClone = canClone;
            this.canIngest = canIngest;
        }

        @Override
        public void a(final ToolbarView view) {
            // Arguments are passed back in the constructor's order, so any change to the
            // showToolbar signature must be made in the constructor, the fields and this call
            // together.
            view.showToolbar(this.menuType, this.disableSelectionMenu, this.selectedItems, this.sortMode, this.allowAcquisition, this.selectedItemsCount, this.canClone, this.canIngest);
        }
    }

    /**
     * Stores the breadcrumb list under items and replays showPath with it.
     */
    public class SetPathCommand extends com.b.a.b.b_2<ToolbarView> {
        public final List<ExplorerItem> items;

        SetPathCommand(final List<ExplorerItem> items) {
            super("setPath", com.b.a.b.a.a_2.class);
            this.items = items;
        }

        @Override
        public void a(final ToolbarView view) {
            view.showPath(this.items);
        }
    }

    /**
     * One of six commands built with c_2: this one, clone, disable clone single, ingest, sort and
     * pinch hint.
     */
    public class ShowDisableCloneMultipleDialogCommand extends com.b.a.b.b_2<ToolbarView> {
        public final List<FileSource> fileSources;

        ShowDisableCloneMultipleDialogCommand(final List<FileSource> fileSources) {
            super("showDisableCloneMultipleDialog", com.b.a.b.a.c_2.class);
            this.fileSources = fileSources;
        }

        @Override
        public void a(final ToolbarView view) {
            view.showDisableCloneDevices(this.fileSources);
        }
    }

    /**
     * Replays setLeftToggleState with the stored ToolbarButton.
     */
    public class SetLeftToggleStateCommand extends com.b.a.b.b_2<ToolbarView> {
        public final ToolbarButton state;

        SetLeftToggleStateCommand(final ToolbarButton state) {
            super("setLeftToggleState", com.b.a.b.a.a_2.class);
            this.state = state;
        }

        @Override
        public void a(final ToolbarView view) {
            view.setLeftToggleState(this.state);
        }
    }

    /**
     * Despite its name, a(view) calls setToolbarVisible with the stored visible flag.
     */
    public class ChangeToolbarThemeCommand extends com.b.a.b.b_2<ToolbarView> {
        public final boolean visible;

        ChangeToolbarThemeCommand(final boolean visible) {
            super("changeToolbarTheme", com.b.a.b.a.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(final ToolbarView view) {
            view.setToolbarVisible(this.visible);
        }
    }

    /**
     * Has no fields; a(view) calls scrollToTop, and the tag is "showAppBar".
     */
    public class ShowAppBarCommand extends com.b.a.b.b_2<ToolbarView> {
        ShowAppBarCommand() {
            super("showAppBar", com.b.a.b.a.d_2.class);
        }

        @Override
        public void a(final ToolbarView view) {
            view.scrollToTop();
        }
    }

    /**
     * Has no fields; tag and strategy are its only data, and a(view) calls hideSelectDestination.
     */
    public class HideSelectDestinationSubtitleCommand extends com.b.a.b.b_2<ToolbarView> {
        HideSelectDestinationSubtitleCommand() {
            super("hideSelectDestinationSubtitle", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(final ToolbarView view) {
            view.hideSelectDestination();
        }
    }

    /**
     * Counterpart of the hide command with its own tag, and a(view) calls showSelectDestination.
     */
    public class ShowSelectDestinationSubtitleCommand extends com.b.a.b.b_2<ToolbarView> {
        ShowSelectDestinationSubtitleCommand() {
            super("showSelectDestinationSubtitle", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(final ToolbarView view) {
            view.showSelectDestination();
        }
    }

    /**
     * Replays setWritable with the stored flag.
     */
    public class ChangeEnabledSelectOptionCommand extends com.b.a.b.b_2<ToolbarView> {
        public final boolean enabled;

        ChangeEnabledSelectOptionCommand(final boolean enabled) {
            super("changeEnabledSelectOption", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(final ToolbarView view) {
            view.setWritable(this.enabled);
        }
    }

    /**
     * Replays setFolderActionsEnabled with the stored flag.
     */
    public class ChangeEnabledMakeFolderOptionCommand extends com.b.a.b.b_2<ToolbarView> {
        public final boolean enabled;

        ChangeEnabledMakeFolderOptionCommand(final boolean enabled) {
            super("changeEnabledMakeFolderOption", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(final ToolbarView view) {
            view.setFolderActionsEnabled(this.enabled);
        }
    }

    /**
     * Replays setCancelEnabled with the stored flag.
     */
    public class ChangeEnabledIngestOptionsCommand extends com.b.a.b.b_2<ToolbarView> {
        public final boolean enabled;

        ChangeEnabledIngestOptionsCommand(final boolean enabled) {
            super("changeEnabledIngestOptions", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(final ToolbarView view) {
            view.setCancelEnabled(this.enabled);
        }
    }

    /**
     * Replays setProgressVisible with the stored flag.
     */
    public class ChangeEnabledCloneOptionsCommand extends com.b.a.b.b_2<ToolbarView> {
        public final boolean enabled;

        ChangeEnabledCloneOptionsCommand(final boolean enabled) {
            super("changeEnabledCloneOptions", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(final ToolbarView view) {
            view.setProgressVisible(this.enabled);
        }
    }

    /**
     * Replays showFileSources with the list it was given, not a copy.
     */
    public class ShowCloneDialogCommand extends com.b.a.b.b_2<ToolbarView> {
        public final List<FileSource> fileSources;

        ShowCloneDialogCommand(final List<FileSource> fileSources) {
            super("showCloneDialog", com.b.a.b.a.c_2.class);
            this.fileSources = fileSources;
        }

        @Override
        public void a(final ToolbarView view) {
            view.showFileSources(this.fileSources);
        }
    }

    /**
     * Replays showDisableCloneDevice with the one FileSource it holds.
     */
    public class ShowDisableCloneSingleDialogCommand extends com.b.a.b.b_2<ToolbarView> {
        public final FileSource fileSource;

        ShowDisableCloneSingleDialogCommand(final FileSource fileSource) {
            super("showDisableCloneSingleDialog", com.b.a.b.a.c_2.class);
            this.fileSource = fileSource;
        }

        @Override
        public void a(final ToolbarView view) {
            view.showDisableCloneDevice(this.fileSource);
        }
    }

    /**
     * Replays showFileSource with the one FileSource it holds.
     */
    public class ShowIngestDialogCommand extends com.b.a.b.b_2<ToolbarView> {
        public final FileSource fileSource;

        ShowIngestDialogCommand(final FileSource fileSource) {
            super("showIngestDialog", com.b.a.b.a.c_2.class);
            this.fileSource = fileSource;
        }

        @Override
        public void a(final ToolbarView view) {
            view.showFileSource(this.fileSource);
        }
    }

    /**
     * Replays showSortMode with the stored sort type.
     */
    public class ShowSortDialogCommand extends com.b.a.b.b_2<ToolbarView> {
        public final SortMode.Type sortType;

        ShowSortDialogCommand(final SortMode.Type sortType) {
            super("showSortDialog", com.b.a.b.a.c_2.class);
            this.sortType = sortType;
        }

        @Override
        public void a(final ToolbarView view) {
            view.showSortMode(this.sortType);
        }
    }

    /**
     * Replays detachToggleListener with the stored Action0.
     */
    public class ShowPinchHintCommand extends com.b.a.b.b_2<ToolbarView> {
        public final rx.functions.Action0 hint;

        ShowPinchHintCommand(final rx.functions.Action0 hint) {
            super("showPinchHint", com.b.a.b.a.c_2.class);
            this.hint = hint;
        }

        @Override
        public void a(final ToolbarView view) {
            view.detachToggleListener(this.hint);
        }
    }

    /**
     * One of only two commands here built with ReplaceStrategy instead of a_2, c_2 or d_2.
     */
    public class SetOverflowItemsEnabledCommand extends com.b.a.b.b_2<ToolbarView> {
        public final boolean enabled;

        SetOverflowItemsEnabledCommand(final boolean enabled) {
            // This tag string is the only one here used by two commands;
            // SetOverflowItemsVisibleCommand passes the same string.
            super("ExplorerToolbarView :: overflow_items_enabled", ReplaceStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void a(final ToolbarView view) {
            view.setLoadingVisible(this.enabled);
        }
    }

    /**
     * Built with the same tag and ReplaceStrategy as SetOverflowItemsEnabledCommand, but a(view)
     * calls setOverflowState rather than setLoadingVisible.
     */
    public class SetOverflowItemsVisibleCommand extends com.b.a.b.b_2<ToolbarView> {
        public final boolean visible;

        SetOverflowItemsVisibleCommand(final boolean visible) {
            super("ExplorerToolbarView :: overflow_items_enabled", ReplaceStrategy.class);
            this.visible = visible;
        }

        @Override
        public void a(final ToolbarView view) {
            view.setOverflowState(this.visible);
        }
    }

    /**
     * Replays setSelectionMenuEnabled with the stored flag.
     */
    public class ChangeBreadCrumbsAppearingCommand extends com.b.a.b.b_2<ToolbarView> {
        public final boolean enabled;

        ChangeBreadCrumbsAppearingCommand(final boolean enabled) {
            super("changeBreadCrumbsAppearing", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(final ToolbarView view) {
            view.setSelectionMenuEnabled(this.enabled);
        }
    }

    /**
     * Has no fields; a(view) calls showCreateFolderDialog.
     */
    public class ShowCreateFolderDialogCommand extends com.b.a.b.b_2<ToolbarView> {
        ShowCreateFolderDialogCommand() {
            super("showCreateFolderDialog", com.b.a.b.a.d_2.class);
        }

        @Override
        public void a(final ToolbarView view) {
            view.showCreateFolderDialog();
        }
    }

    /**
     * Replays showViewMode with the stored ViewMode.
     */
    public class ChangeToggleViewModeIconCommand extends com.b.a.b.b_2<ToolbarView> {
        public final ViewMode viewMode;

        ChangeToggleViewModeIconCommand(final ViewMode viewMode) {
            super("changeToggleViewModeIcon", com.b.a.b.a.d_2.class);
            this.viewMode = viewMode;
        }

        @Override
        public void a(final ToolbarView view) {
            view.showViewMode(this.viewMode);
        }
    }

    /**
     * Replays setWarningState with the stored WarningType.
     */
    public class UpdateMainMenuIconCommand extends com.b.a.b.b_2<ToolbarView> {
        public final WarningType type;

        UpdateMainMenuIconCommand(final WarningType type) {
            super("updateMainMenuIcon", com.b.a.b.a.a_2.class);
            this.type = type;
        }

        @Override
        public void a(final ToolbarView view) {
            view.setWarningState(this.type);
        }
    }
}
