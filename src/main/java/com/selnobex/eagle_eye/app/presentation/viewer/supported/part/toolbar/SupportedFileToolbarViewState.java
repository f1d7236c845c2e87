/*
 * Implements each SupportedFileToolbarView call by wrapping its arguments in a new command object,
 * passing that object to a.a, calling the same method on every view in b, and then passing the
 * same object to a.b. All twenty-three public methods follow this one sequence. When b is null or
 * empty, a method returns right after a.a, so a.b runs only after the loop has run. Each nested
 * command keeps its arguments in final fields, and its a(mvpView) replays exactly one call onto a
 * given view. Show/hide and enable/disable pairs share a tag with ReplaceStrategy, while value
 * setters use their own tag with a_2.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

/**
 * Forwards toolbar calls to the attached views and records them as commands
 * so that views attached later get the same state.
 */
public class SupportedFileToolbarViewState extends com.b.a.b.a_2<SupportedFileToolbarView> implements SupportedFileToolbarView {


    /**
     * The command is built first so that one instance, holding appBarBackground, goes to both a.a
     * and a.b, and the loop passes that same int straight to each view.
     */
    @Override
    public void setAppBarBackground(int appBarBackground) {
        SetAppBarBackgroundCommand setAppBarBackgroundCommand
                = new SetAppBarBackgroundCommand(appBarBackground);

        // a.a is called before the emptiness check, so it runs on every call, including when b is
        // null or empty.
        a.a(setAppBarBackgroundCommand);

        // Early exit: with b null or empty, no view is called and a.b is skipped, so a.a is the
        // only step taken.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Views are called in b's iteration order with the original argument, not through the
        // command's a method.
        for (SupportedFileToolbarView view : b) {
            view.setAppBarBackground(appBarBackground);
        }

        // a.b is reached only after the loop finishes. If a view throws, the exception leaves the
        // method before a.b is called for this command.
        a.b(setAppBarBackgroundCommand);
    }

    /**
     * Holds the argument of setAppBarBackground. Its tag is the method name and its strategy class
     * is a_2, unlike the visibility and enabled commands below, which use ReplaceStrategy.
     */
    public class SetAppBarBackgroundCommand extends b_2<SupportedFileToolbarView> {
        
        /**
         * Final, so the value replayed later equals the value the live views received at call
         * time.
         */
        public final int appBarBackground;

        SetAppBarBackgroundCommand(int appBarBackground) {
            // The tag string and strategy class go to the b_2 constructor. The setTitle,
            // setBackgroundRes, setLeftToggleState and setWarningState commands pass this same a_2
            // class.
            super("setAppBarBackground", com.b.a.b.a.a_2.class);
            this.appBarBackground = appBarBackground;
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            // Replays the stored int onto whichever single view it is given, which need not be one
            // of the views in b when the command was built.
            mvpView.setAppBarBackground(this.appBarBackground);
        }
    }


    /**
     * Takes no argument, so its command carries only a tag, which it shares with hideMore.
     */
    @Override
    public void showMore() {
        ShowMoreCommand showMoreCommand = new ShowMoreCommand();

        a.a(showMoreCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.showMore();
        }

        a.b(showMoreCommand);
    }

    /**
     * ShowMoreCommand and HideMoreCommand both pass the tag
     * SupportedFileToolbarView::more_visibility with ReplaceStrategy, so the two opposite calls
     * are registered under one key.
     */
    public class ShowMoreCommand extends b_2<SupportedFileToolbarView> {

        ShowMoreCommand() {
            super("SupportedFileToolbarView::more_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.showMore();
        }
    }


    /**
     * Same sequence as showMore, but the command it records calls hideMore when replayed.
     */
    @Override
    public void hideMore() {
        HideMoreCommand showMoreCommand = new HideMoreCommand();

        a.a(showMoreCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.hideMore();
        }

        a.b(showMoreCommand);
    }

    /**
     * Differs from ShowMoreCommand only in which view method a calls; the tag and strategy are
     * identical.
     */
    public class HideMoreCommand extends b_2<SupportedFileToolbarView> {

        HideMoreCommand() {
            super("SupportedFileToolbarView::more_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.hideMore();
        }
    }


    /**
     * Pairs with hideOpenIn through the tag open_in_visibility.
     */
    @Override
    public void showOpenIn() {
        ShowOpenInCommand showOpenInCommand = new ShowOpenInCommand();

        a.a(showOpenInCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.showOpenIn();
        }

        a.b(showOpenInCommand);
    }

    /**
     * Shares open_in_visibility with HideOpenInCommand.
     */
    public class ShowOpenInCommand extends b_2<SupportedFileToolbarView> {

        ShowOpenInCommand() {
            super("SupportedFileToolbarView::open_in_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.showOpenIn();
        }
    }


    /**
     * Each call creates a new HideOpenInCommand, so two hideOpenIn calls in a row hand two
     * separate instances to a.a.
     */
    @Override
    public void hideOpenIn() {
        HideOpenInCommand hideOpenInCommand = new HideOpenInCommand();

        a.a(hideOpenInCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.hideOpenIn();
        }

        a.b(hideOpenInCommand);
    }

    public class HideOpenInCommand extends b_2<SupportedFileToolbarView> {

        HideOpenInCommand() {
            super("SupportedFileToolbarView::open_in_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.hideOpenIn();
        }
    }


    /**
     * Social media state uses two independent tags: social_media_visibility for show/hide and
     * social_media_enabled for enable/disable.
     */
    @Override
    public void showSocialMedia() {
        ShowSocialMediaCommand showSocialMediaCommand = new ShowSocialMediaCommand();

        a.a(showSocialMediaCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.showSocialMedia();
        }

        a.b(showSocialMediaCommand);
    }

    /**
     * For example, showSocialMedia followed by disableSocialMedia produces one command under
     * social_media_visibility and one under social_media_enabled, so they never share a key.
     */
    public class ShowSocialMediaCommand extends b_2<SupportedFileToolbarView> {

        ShowSocialMediaCommand() {
            super("SupportedFileToolbarView::social_media_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.showSocialMedia();
        }
    }


    @Override
    public void hideSocialMedia() {
        HideSocialMediaCommand hideSocialMediaCommand = new HideSocialMediaCommand();

        a.a(hideSocialMediaCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.hideSocialMedia();
        }

        a.b(hideSocialMediaCommand);
    }

    /**
     * Shares social_media_visibility with ShowSocialMediaCommand.
     */
    public class HideSocialMediaCommand extends b_2<SupportedFileToolbarView> {

        HideSocialMediaCommand() {
            super("SupportedFileToolbarView::social_media_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.hideSocialMedia();
        }
    }


    /**
     * Pairs with disableSocialMedia under social_media_enabled, apart from the show/hide tag.
     */
    @Override
    public void enableSocialMedia() {
        EnableSocialMediaCommand enableSocialMediaCommand = new EnableSocialMediaCommand();

        a.a(enableSocialMediaCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.enableSocialMedia();
        }

        a.b(enableSocialMediaCommand);
    }

    /**
     * Tag social_media_enabled, shared with DisableSocialMediaCommand.
     */
    public class EnableSocialMediaCommand extends b_2<SupportedFileToolbarView> {

        EnableSocialMediaCommand() {
            super("SupportedFileToolbarView::social_media_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.enableSocialMedia();
        }
    }

    /**
     * Same sequence as enableSocialMedia, with the opposite view call.
     */
    @Override
    public void disableSocialMedia() {
        DisableSocialMediaCommand disableSocialMediaCommand = new DisableSocialMediaCommand();

        a.a(disableSocialMediaCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.disableSocialMedia();
        }

        a.b(disableSocialMediaCommand);
    }

    public class DisableSocialMediaCommand extends b_2<SupportedFileToolbarView> {

        DisableSocialMediaCommand() {
            super("SupportedFileToolbarView::social_media_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.disableSocialMedia();
        }
    }


    /**
     * Declared before enableCopy. Source order has no effect here, because the pairing comes from
     * the shared copy_enabled tag.
     */
    @Override
    public void disableCopy() {
        DisableCopyCommand disableCopyCommand = new DisableCopyCommand();

        a.a(disableCopyCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.disableCopy();
        }

        a.b(disableCopyCommand);
    }

    /**
     * Tag copy_enabled with ReplaceStrategy, the same as EnableCopyCommand.
     */
    public class DisableCopyCommand extends b_2<SupportedFileToolbarView> {

        DisableCopyCommand() {
            super("SupportedFileToolbarView::copy_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.disableCopy();
        }
    }


    @Override
    public void enableCopy() {
        EnableCopyCommand enableCopyCommand = new EnableCopyCommand();

        a.a(enableCopyCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.enableCopy();
        }

        a.b(enableCopyCommand);
    }

    /**
     * Copy has only an enabled tag and no visibility tag in this class.
     */
    public class EnableCopyCommand extends b_2<SupportedFileToolbarView> {

        EnableCopyCommand() {
            super("SupportedFileToolbarView::copy_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.enableCopy();
        }
    }


    /**
     * Pairs with enableMove through the tag move_enabled.
     */
    @Override
    public void disableMove() {
        DisableMoveCommand disableMoveCommand = new DisableMoveCommand();

        a.a(disableMoveCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.disableMove();
        }

        a.b(disableMoveCommand);
    }

    /**
     * Tag move_enabled, shared with EnableMoveCommand.
     */
    public class DisableMoveCommand extends b_2<SupportedFileToolbarView> {

        DisableMoveCommand() {
            super("SupportedFileToolbarView::move_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.disableMove();
        }
    }


    @Override
    public void enableMove() {
        EnableMoveCommand enableMoveCommand = new EnableMoveCommand();

        a.a(enableMoveCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.enableMove();
        }

        a.b(enableMoveCommand);
    }

    public class EnableMoveCommand extends b_2<SupportedFileToolbarView> {

        EnableMoveCommand() {
            super("SupportedFileToolbarView::move_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.enableMove();
        }
    }


    /**
     * Save uses two tags, like social media: save_visibility for hideSave/showSave and
     * save_enabled for disableSave/enableSave.
     */
    @Override
    public void hideSave() {
        HideSaveCommand hideSaveCommand = new HideSaveCommand();

        a.a(hideSaveCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.hideSave();
        }

        a.b(hideSaveCommand);
    }

    /**
     * For example, showSave, then hideSave, then disableSave yield two commands under
     * save_visibility and one under save_enabled.
     */
    public class HideSaveCommand extends b_2<SupportedFileToolbarView> {

        HideSaveCommand() {
            super("SupportedFileToolbarView::save_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.hideSave();
        }
    }


    @Override
    public void showSave() {
        ShowSaveCommand showSaveCommand = new ShowSaveCommand();

        a.a(showSaveCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.showSave();
        }

        a.b(showSaveCommand);
    }

    /**
     * Shares save_visibility with HideSaveCommand.
     */
    public class ShowSaveCommand extends b_2<SupportedFileToolbarView> {

        ShowSaveCommand() {
            super("SupportedFileToolbarView::save_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.showSave();
        }
    }


    /**
     * Pairs with enableRename through the tag rename_enabled.
     */
    @Override
    public void disableRename() {
        DisableRenameCommand disableRenameCommand = new DisableRenameCommand();

        a.a(disableRenameCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.disableRename();
        }

        a.b(disableRenameCommand);
    }

    /**
     * Tag rename_enabled, shared with EnableRenameCommand.
     */
    public class DisableRenameCommand extends b_2<SupportedFileToolbarView> {

        DisableRenameCommand() {
            super("SupportedFileToolbarView::rename_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.disableRename();
        }
    }


    @Override
    public void enableRename() {
        EnableRenameCommand enableRenameCommand = new EnableRenameCommand();

        a.a(enableRenameCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.enableRename();
        }

        a.b(enableRenameCommand);
    }

    public class EnableRenameCommand extends b_2<SupportedFileToolbarView> {

        EnableRenameCommand() {
            super("SupportedFileToolbarView::rename_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.enableRename();
        }
    }


    /**
     * Separate from hideSave: this call and enableSave share save_enabled, not save_visibility.
     */
    @Override
    public void disableSave() {
        DisableSaveCommand disableSaveCommand = new DisableSaveCommand();

        a.a(disableSaveCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.disableSave();
        }

        a.b(disableSaveCommand);
    }

    /**
     * Tag save_enabled, shared with EnableSaveCommand.
     */
    public class DisableSaveCommand extends b_2<SupportedFileToolbarView> {

        DisableSaveCommand() {
            super("SupportedFileToolbarView::save_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.disableSave();
        }
    }


    @Override
    public void enableSave() {
        EnableSaveCommand enableSaveCommand = new EnableSaveCommand();

        a.a(enableSaveCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.enableSave();
        }

        a.b(enableSaveCommand);
    }

    public class EnableSaveCommand extends b_2<SupportedFileToolbarView> {

        EnableSaveCommand() {
            super("SupportedFileToolbarView::save_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.enableSave();
        }
    }


    /**
     * No null check is made, so a null name is stored in the command and passed as null to every
     * view in b.
     */
    @Override
    public void setTitle(String name) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(name);

        a.a(setTitleCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.setTitle(name);
        }

        a.b(setTitleCommand);
    }

    /**
     * Its tag is the method name setTitle with a_2. Each call builds a fresh instance holding its
     * own title.
     */
    public class SetTitleCommand extends b_2<SupportedFileToolbarView> {

        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", com.b.a.b.a.a_2.class);
            this.title = title;
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.setTitle(this.title);
        }
    }


    /**
     * The command class is SetBackgroundCommand and its tag is setBackground, not the method name
     * setBackgroundRes.
     */
    @Override
    public void setBackgroundRes(int background) {
        SetBackgroundCommand setBackgroundCommand = new SetBackgroundCommand(background);

        a.a(setBackgroundCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.setBackgroundRes(background);
        }

        a.b(setBackgroundCommand);
    }

    /**
     * Keeps the int passed to setBackgroundRes and replays it through setBackgroundRes.
     */
    public class SetBackgroundCommand extends b_2<SupportedFileToolbarView> {

        public final int background;

        SetBackgroundCommand(int background) {
            super("setBackground", com.b.a.b.a.a_2.class);
            this.background = background;
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.setBackgroundRes(this.background);
        }
    }


    /**
     * The ToolbarButton reference is stored as given, so the command and the views all receive the
     * same object.
     */
    @Override
    public void setLeftToggleState(ToolbarButton leftToggleState) {
        SetLeftToggleStateCommand setLeftToggleStateCommand = new SetLeftToggleStateCommand(leftToggleState);

        a.a(setLeftToggleStateCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.setLeftToggleState(leftToggleState);
        }

        a.b(setLeftToggleStateCommand);
    }

    public class SetLeftToggleStateCommand extends b_2<SupportedFileToolbarView> {

        /**
         * Final reference. The field cannot be reassigned, but it points to the same ToolbarButton
         * the caller passed.
         */
        public final ToolbarButton leftToggleState;

        SetLeftToggleStateCommand(ToolbarButton leftToggleState) {
            super("setLeftToggleState", com.b.a.b.a.a_2.class);
            this.leftToggleState = leftToggleState;
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            mvpView.setLeftToggleState(this.leftToggleState);
        }
    }


    /**
     * Records an UpdateMainMenuIconCommand, whose tag updateMainMenuIcon differs from this
     * method's name, while the views still receive setWarningState.
     */
    @Override
    public void setWarningState(WarningType warningType) {
        UpdateMainMenuIconCommand updateMainMenuIconCommand = new UpdateMainMenuIconCommand(warningType);

        a.a(updateMainMenuIconCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SupportedFileToolbarView view : b) {
            view.setWarningState(warningType);
        }

        a.b(updateMainMenuIconCommand);
    }

    public class UpdateMainMenuIconCommand extends b_2<SupportedFileToolbarView> {

        public final WarningType warningType;

        UpdateMainMenuIconCommand(WarningType warningType) {
            // Tag updateMainMenuIcon with a_2. Its a method calls setWarningState, so replay goes
            // through the same view method as the live call.
            super("updateMainMenuIcon", com.b.a.b.a.a_2.class);
            this.warningType = warningType;
        }

        @Override
        public void a(SupportedFileToolbarView mvpView) {
            // Replays the stored WarningType, which may be null, since setWarningState passes its
            // argument through unchecked.
            mvpView.setWarningState(this.warningType);
        }
    }

}
