package com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

/**
 * Forwards toolbar calls to the attached views and records them as commands
 * so that views attached later get the same state.
 */
public class SupportedFileToolbarViewState extends MvpViewState<SupportedFileToolbarView> implements SupportedFileToolbarView {


    /**
     * The other toolbar methods in this class follow the same order of steps: build the command,
     * call a.a, forward the call to each view, then call a.b only if at least one view was
     * present.
     */
    @Override
    public void setAppBarBackground(int appBarBackground) {
        SetAppBarBackgroundCommand setAppBarBackgroundCommand
                = new SetAppBarBackgroundCommand(appBarBackground);

        // This runs before the check below, so a.a receives the command even when b is null or
        // holds no views.
        mViewCommands.beforeApply(setAppBarBackgroundCommand);

        // When b is null or empty the method returns here, so a.b is never called for this
        // command, although a.a above already has been.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Views are called in b's iteration order, and each one gets the same argument.
        for (SupportedFileToolbarView view : mViews) {
            view.setAppBarBackground(appBarBackground);
        }

        // This is reached only after every view in b has taken the call. An exception thrown by
        // any view skips it.
        mViewCommands.afterApply(setAppBarBackgroundCommand);
    }

    /**
     * This is a non-static inner class, so every instance is created through a
     * SupportedFileToolbarViewState and keeps a reference to it. Unlike the visibility and enabled
     * commands, it is tagged with the method name and com.b.a.b.a.a_2 instead of ReplaceStrategy.
     */
    public class SetAppBarBackgroundCommand extends ViewCommand<SupportedFileToolbarView> {
        
        public final int appBarBackground;

        /**
         * The package-private constructor means only code in this package can build the command.
         * The int is stored exactly as passed.
         */
        SetAppBarBackgroundCommand(int appBarBackground) {
            super("setAppBarBackground", AddToEndSingleStrategy.class);
            this.appBarBackground = appBarBackground;
        }

        /**
         * Applies the stored value to one view, making the same call that setAppBarBackground
         * forwards to each view in b.
         */
        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.setAppBarBackground(this.appBarBackground);
        }
    }


    @Override
    public void showMore() {
        ShowMoreCommand showMoreCommand = new ShowMoreCommand();

        mViewCommands.beforeApply(showMoreCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.showMore();
        }

        mViewCommands.afterApply(showMoreCommand);
    }

    /**
     * ShowMoreCommand and HideMoreCommand pass the same tag and ReplaceStrategy, so the two share
     * one key. Any further command for this button's visibility must use the identical string.
     */
    public class ShowMoreCommand extends ViewCommand<SupportedFileToolbarView> {

        ShowMoreCommand() {
            // This string must stay equal to the one in HideMoreCommand.
            super("SupportedFileToolbarView::more_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.showMore();
        }
    }


    @Override
    public void hideMore() {
        HideMoreCommand showMoreCommand = new HideMoreCommand();

        mViewCommands.beforeApply(showMoreCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.hideMore();
        }

        mViewCommands.afterApply(showMoreCommand);
    }

    public class HideMoreCommand extends ViewCommand<SupportedFileToolbarView> {

        HideMoreCommand() {
            // This string must stay equal to the one in ShowMoreCommand.
            super("SupportedFileToolbarView::more_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.hideMore();
        }
    }


    @Override
    public void showOpenIn() {
        ShowOpenInCommand showOpenInCommand = new ShowOpenInCommand();

        mViewCommands.beforeApply(showOpenInCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.showOpenIn();
        }

        mViewCommands.afterApply(showOpenInCommand);
    }

    public class ShowOpenInCommand extends ViewCommand<SupportedFileToolbarView> {

        ShowOpenInCommand() {
            // This is shared with HideOpenInCommand, so show and hide of open-in carry one key.
            super("SupportedFileToolbarView::open_in_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.showOpenIn();
        }
    }


    @Override
    public void hideOpenIn() {
        HideOpenInCommand hideOpenInCommand = new HideOpenInCommand();

        mViewCommands.beforeApply(hideOpenInCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.hideOpenIn();
        }

        mViewCommands.afterApply(hideOpenInCommand);
    }

    public class HideOpenInCommand extends ViewCommand<SupportedFileToolbarView> {

        HideOpenInCommand() {
            // This must match the tag in ShowOpenInCommand.
            super("SupportedFileToolbarView::open_in_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.hideOpenIn();
        }
    }


    @Override
    public void showSocialMedia() {
        ShowSocialMediaCommand showSocialMediaCommand = new ShowSocialMediaCommand();

        mViewCommands.beforeApply(showSocialMediaCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.showSocialMedia();
        }

        mViewCommands.afterApply(showSocialMediaCommand);
    }

    public class ShowSocialMediaCommand extends ViewCommand<SupportedFileToolbarView> {

        ShowSocialMediaCommand() {
            // The social media button has two separate keys: this visibility tag and the
            // social_media_enabled tag. Showing and enabling are therefore keyed independently.
            super("SupportedFileToolbarView::social_media_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.showSocialMedia();
        }
    }


    @Override
    public void hideSocialMedia() {
        HideSocialMediaCommand hideSocialMediaCommand = new HideSocialMediaCommand();

        mViewCommands.beforeApply(hideSocialMediaCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.hideSocialMedia();
        }

        mViewCommands.afterApply(hideSocialMediaCommand);
    }

    public class HideSocialMediaCommand extends ViewCommand<SupportedFileToolbarView> {

        HideSocialMediaCommand() {
            // This must match the tag in ShowSocialMediaCommand.
            super("SupportedFileToolbarView::social_media_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.hideSocialMedia();
        }
    }


    @Override
    public void enableSocialMedia() {
        EnableSocialMediaCommand enableSocialMediaCommand = new EnableSocialMediaCommand();

        mViewCommands.beforeApply(enableSocialMediaCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.enableSocialMedia();
        }

        mViewCommands.afterApply(enableSocialMediaCommand);
    }

    public class EnableSocialMediaCommand extends ViewCommand<SupportedFileToolbarView> {

        EnableSocialMediaCommand() {
            // This enabled tag is shared with DisableSocialMediaCommand and is distinct from
            // social_media_visibility.
            super("SupportedFileToolbarView::social_media_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.enableSocialMedia();
        }
    }

    @Override
    public void disableSocialMedia() {
        DisableSocialMediaCommand disableSocialMediaCommand = new DisableSocialMediaCommand();

        mViewCommands.beforeApply(disableSocialMediaCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.disableSocialMedia();
        }

        mViewCommands.afterApply(disableSocialMediaCommand);
    }

    public class DisableSocialMediaCommand extends ViewCommand<SupportedFileToolbarView> {

        DisableSocialMediaCommand() {
            // This must match the tag in EnableSocialMediaCommand.
            super("SupportedFileToolbarView::social_media_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.disableSocialMedia();
        }
    }


    @Override
    public void disableCopy() {
        DisableCopyCommand disableCopyCommand = new DisableCopyCommand();

        mViewCommands.beforeApply(disableCopyCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.disableCopy();
        }

        mViewCommands.afterApply(disableCopyCommand);
    }

    public class DisableCopyCommand extends ViewCommand<SupportedFileToolbarView> {

        DisableCopyCommand() {
            // This is shared with EnableCopyCommand, so disable and enable of copy carry one key.
            super("SupportedFileToolbarView::copy_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.disableCopy();
        }
    }


    @Override
    public void enableCopy() {
        EnableCopyCommand enableCopyCommand = new EnableCopyCommand();

        mViewCommands.beforeApply(enableCopyCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.enableCopy();
        }

        mViewCommands.afterApply(enableCopyCommand);
    }

    public class EnableCopyCommand extends ViewCommand<SupportedFileToolbarView> {

        EnableCopyCommand() {
            // This must match the tag in DisableCopyCommand.
            super("SupportedFileToolbarView::copy_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.enableCopy();
        }
    }


    @Override
    public void disableMove() {
        DisableMoveCommand disableMoveCommand = new DisableMoveCommand();

        mViewCommands.beforeApply(disableMoveCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.disableMove();
        }

        mViewCommands.afterApply(disableMoveCommand);
    }

    public class DisableMoveCommand extends ViewCommand<SupportedFileToolbarView> {

        DisableMoveCommand() {
            // This is shared with EnableMoveCommand.
            super("SupportedFileToolbarView::move_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.disableMove();
        }
    }


    @Override
    public void enableMove() {
        EnableMoveCommand enableMoveCommand = new EnableMoveCommand();

        mViewCommands.beforeApply(enableMoveCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.enableMove();
        }

        mViewCommands.afterApply(enableMoveCommand);
    }

    public class EnableMoveCommand extends ViewCommand<SupportedFileToolbarView> {

        EnableMoveCommand() {
            // This must match the tag in DisableMoveCommand.
            super("SupportedFileToolbarView::move_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.enableMove();
        }
    }


    @Override
    public void hideSave() {
        HideSaveCommand hideSaveCommand = new HideSaveCommand();

        mViewCommands.beforeApply(hideSaveCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.hideSave();
        }

        mViewCommands.afterApply(hideSaveCommand);
    }

    public class HideSaveCommand extends ViewCommand<SupportedFileToolbarView> {

        HideSaveCommand() {
            // Save uses two tags, save_visibility here and save_enabled in the enable and disable
            // commands, so hiding does not share a key with disabling.
            super("SupportedFileToolbarView::save_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.hideSave();
        }
    }


    @Override
    public void showSave() {
        ShowSaveCommand showSaveCommand = new ShowSaveCommand();

        mViewCommands.beforeApply(showSaveCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.showSave();
        }

        mViewCommands.afterApply(showSaveCommand);
    }

    public class ShowSaveCommand extends ViewCommand<SupportedFileToolbarView> {

        ShowSaveCommand() {
            // This must match the tag in HideSaveCommand.
            super("SupportedFileToolbarView::save_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.showSave();
        }
    }


    @Override
    public void disableRename() {
        DisableRenameCommand disableRenameCommand = new DisableRenameCommand();

        mViewCommands.beforeApply(disableRenameCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.disableRename();
        }

        mViewCommands.afterApply(disableRenameCommand);
    }

    public class DisableRenameCommand extends ViewCommand<SupportedFileToolbarView> {

        DisableRenameCommand() {
            // This is shared with EnableRenameCommand.
            super("SupportedFileToolbarView::rename_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.disableRename();
        }
    }


    @Override
    public void enableRename() {
        EnableRenameCommand enableRenameCommand = new EnableRenameCommand();

        mViewCommands.beforeApply(enableRenameCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.enableRename();
        }

        mViewCommands.afterApply(enableRenameCommand);
    }

    public class EnableRenameCommand extends ViewCommand<SupportedFileToolbarView> {

        EnableRenameCommand() {
            // This must match the tag in DisableRenameCommand.
            super("SupportedFileToolbarView::rename_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.enableRename();
        }
    }


    @Override
    public void disableSave() {
        DisableSaveCommand disableSaveCommand = new DisableSaveCommand();

        mViewCommands.beforeApply(disableSaveCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.disableSave();
        }

        mViewCommands.afterApply(disableSaveCommand);
    }

    public class DisableSaveCommand extends ViewCommand<SupportedFileToolbarView> {

        DisableSaveCommand() {
            // This is shared with EnableSaveCommand and is separate from save_visibility.
            super("SupportedFileToolbarView::save_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.disableSave();
        }
    }


    @Override
    public void enableSave() {
        EnableSaveCommand enableSaveCommand = new EnableSaveCommand();

        mViewCommands.beforeApply(enableSaveCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.enableSave();
        }

        mViewCommands.afterApply(enableSaveCommand);
    }

    public class EnableSaveCommand extends ViewCommand<SupportedFileToolbarView> {

        EnableSaveCommand() {
            // This must match the tag in DisableSaveCommand.
            super("SupportedFileToolbarView::save_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.enableSave();
        }
    }


    @Override
    public void setTitle(String name) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(name);

        mViewCommands.beforeApply(setTitleCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.setTitle(name);
        }

        mViewCommands.afterApply(setTitleCommand);
    }

    /**
     * The command holds the title reference as given, null included, and passes that same
     * reference on replay.
     */
    public class SetTitleCommand extends ViewCommand<SupportedFileToolbarView> {

        public final String title;

        SetTitleCommand(String title) {
            // This uses the method name as its tag, like the other value-carrying commands.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.setTitle(this.title);
        }
    }


    @Override
    public void setBackground(int background) {
        SetBackgroundCommand setBackgroundCommand = new SetBackgroundCommand(background);

        mViewCommands.beforeApply(setBackgroundCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.setBackground(background);
        }

        mViewCommands.afterApply(setBackgroundCommand);
    }

    /**
     * This is separate from SetAppBarBackgroundCommand. The two have different tags and call
     * different view methods.
     */
    public class SetBackgroundCommand extends ViewCommand<SupportedFileToolbarView> {

        public final int background;

        SetBackgroundCommand(int background) {
            super("setBackground", AddToEndSingleStrategy.class);
            this.background = background;
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.setBackground(this.background);
        }
    }


    @Override
    public void setLeftToggleState(ToolbarButton leftToggleState) {
        SetLeftToggleStateCommand setLeftToggleStateCommand = new SetLeftToggleStateCommand(leftToggleState);

        mViewCommands.beforeApply(setLeftToggleStateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.setLeftToggleState(leftToggleState);
        }

        mViewCommands.afterApply(setLeftToggleStateCommand);
    }

    public class SetLeftToggleStateCommand extends ViewCommand<SupportedFileToolbarView> {

        /**
         * This stores the ToolbarButton reference that was passed in. If that object changes
         * later, a replay shows it as it is at that time.
         */
        public final ToolbarButton leftToggleState;

        SetLeftToggleStateCommand(ToolbarButton leftToggleState) {
            super("setLeftToggleState", AddToEndSingleStrategy.class);
            this.leftToggleState = leftToggleState;
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.setLeftToggleState(this.leftToggleState);
        }
    }


    @Override
    public void updateMainMenuIcon(WarningType warningType) {
        UpdateMainMenuIconCommand updateMainMenuIconCommand = new UpdateMainMenuIconCommand(warningType);

        mViewCommands.beforeApply(updateMainMenuIconCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : mViews) {
            view.updateMainMenuIcon(warningType);
        }

        mViewCommands.afterApply(updateMainMenuIconCommand);
    }

    public class UpdateMainMenuIconCommand extends ViewCommand<SupportedFileToolbarView> {

        /**
         * This stores the WarningType passed to updateMainMenuIcon, null included, and hands it
         * unchanged to each view on replay.
         */
        public final WarningType warningType;

        UpdateMainMenuIconCommand(WarningType warningType) {
            super("updateMainMenuIcon", AddToEndSingleStrategy.class);
            this.warningType = warningType;
        }

        @Override
        public void apply(SupportedFileToolbarView mvpView) {
            mvpView.updateMainMenuIcon(this.warningType);
        }
    }

}
