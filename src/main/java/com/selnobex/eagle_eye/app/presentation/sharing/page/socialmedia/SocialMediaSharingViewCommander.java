/*
 * Implements SocialMediaSharingView by wrapping each call in a command object and fanning the call
 * out to the views held in the inherited collection b. Every interface method follows one order:
 * build a command from its arguments, pass it to a.a, return early if b is null or empty, call the
 * same method on each view in b, then pass the command to a.b. Each nested command class keeps the
 * arguments in public final fields, and its a(view) makes the same view call again on whatever
 * view it is given. Each constructor passes a string tag and a class token up to b_2. Six pairs of
 * commands share a tag with ReplaceStrategy, and the rest use distinct tags with c_2 or, for one
 * map command, the package-qualified a_2.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.b.a.b.a.c_2;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.SocialMediaErrorDialog;

import java.util.List;
import java.util.Map;

/**
 * Callers see an ordinary SocialMediaSharingView, while every call is forwarded to the views in b.
 * Neither a nor b is declared in this class and there are no static imports, so both must be
 * fields reached through a_2 or its supertypes. b is iterated as a collection of
 * SocialMediaSharingView.
 */
public class SocialMediaSharingViewCommander
        extends a_2<SocialMediaSharingView>
        implements SocialMediaSharingView {

    /**
     * Shows the pattern every method below repeats: capture the arguments, hand the command to
     * a.a, forward the call, then hand the same command to a.b. The map goes into a command built
     * on the package-qualified a_2 class rather than c_2.
     */
    @Override
    public void showSocialMediaInfos(final Map<SocialMediaType, SocialMediaInfo> socialMedia) {
        ShowSocialNetworksCommand command = new ShowSocialNetworksCommand(socialMedia);
        // The command goes to a.a before the view check, so it is handed over even when no view is
        // attached.
        a.a(command);

        // A null or empty b ends the call here. No view is called and a.b is skipped, so only the
        // a.a step has run.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Every attached view gets the same map reference. If one view throws, the views after it
        // and the a.b step are not reached.
        for (SocialMediaSharingView view : b) {
            view.showSocialMediaInfos(socialMedia);
        }

        // a.b runs only after the loop over a non-empty b has finished without an exception.
        a.b(command);
    }

    /**
     * Uses the settings-tagged ReplaceStrategy command, the same tag and class that
     * hideEmptyState's command uses.
     */
    @Override
    public void showEmptyState() {
        ResetSettingsScreenCommand command = new ResetSettingsScreenCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showEmptyState();
        }

        a.b(command);
    }

    /**
     * Counterpart of showEmptyState: its command carries the identical settings tag and strategy
     * class but calls hideEmptyState.
     */
    @Override
    public void hideEmptyState() {
        ShowSettingsScreenCommand command = new ShowSettingsScreenCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.hideEmptyState();
        }

        a.b(command);
    }

    /**
     * All three arguments, including the open mode, are captured in the command before any view is
     * called.
     */
    @Override
    public void openSocialMediaDetails(final SocialMediaType socialMediaType, final SocialMediaInfo socialMediaInfo, final SocialMediaDetailsFragment.OpenMode screenMode) {
        OpenSocialMediaDetailsCommand command = new OpenSocialMediaDetailsCommand(socialMediaType, socialMediaInfo, screenMode);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.openSocialMediaDetails(socialMediaType, socialMediaInfo, screenMode);
        }

        a.b(command);
    }

    /**
     * Builds the command with items first, matching the constructor's parameter order rather than
     * the order in which the fields are declared.
     */
    @Override
    public void showSelectedMedia(List<ExplorerItem> items, SocialMediaType socialMediaType, SocialMediaInfo socialMediaInfo){

        OpenInstagramDetailsCommand command = new OpenInstagramDetailsCommand(items, socialMediaType, socialMediaInfo);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showSelectedMedia(items, socialMediaType, socialMediaInfo);
        }

        a.b(command);
    }

    /**
     * Shares the enabled tag and ReplaceStrategy with removeSocialMedia, so both paths yield
     * commands with the same tag.
     */
    @Override
    public void setSocialMediaType(SocialMediaType type) {
        ShowEnabledStateCommand command = new ShowEnabledStateCommand(type);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.setSocialMediaType(type);
        }

        a.b(command);
    }

    /**
     * Wraps the type in the enabled-tagged command that setSocialMediaType also uses.
     */
    @Override
    public void removeSocialMedia(SocialMediaType type) {
        UpdateEnabledStateCommand command = new UpdateEnabledStateCommand(type);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.removeSocialMedia(type);
        }

        a.b(command);
    }

    /**
     * The user name is stored in the command field called name. This method and showUnlinkDialog
     * both use the subtitle tag.
     */
    @Override
    public void showSocialMediaAccount(SocialMediaType type, String userName) {
        SetSubtitleTextCommand command = new SetSubtitleTextCommand(type, userName);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showSocialMediaAccount(type, userName);
        }

        a.b(command);
    }

    /**
     * Uses the subtitle tag, like showSocialMediaAccount, but captures only the type.
     */
    @Override
    public void showUnlinkDialog(SocialMediaType type) {
        SetSubtitleCommand command = new SetSubtitleCommand(type);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showUnlinkDialog(type);
        }

        a.b(command);
    }

    /**
     * Captures the type and the error type under the error_icon tag, which connectSocialMedia
     * shares.
     */
    @Override
    public void showSocialMediaInfo(SocialMediaType type, SocialMediaInfo.ErrorType errorType) {
        ShowErrorIconWithInfoCommand command = new ShowErrorIconWithInfoCommand(type, errorType);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showSocialMediaInfo(type, errorType);
        }

        a.b(command);
    }

    /**
     * Carries only the type, under the same error_icon tag as showSocialMediaInfo.
     */
    @Override
    public void connectSocialMedia(SocialMediaType type) {
        ShowErrorIconCommand command = new ShowErrorIconCommand(type);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.connectSocialMedia(type);
        }

        a.b(command);
    }

    /**
     * The errors list reference is stored as is, so later changes to the caller's list are visible
     * to the command's a method. The error_texts tag is shared with showProgress.
     */
    @Override
    public void removeMediaItems(List<String> errors) {
        SetErrorTextsCommand command = new SetErrorTextsCommand(errors);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.removeMediaItems(errors);
        }

        a.b(command);
    }

    /**
     * Takes no arguments. Its command shares the error_texts tag with removeMediaItems.
     */
    @Override
    public void showProgress() {
        ShowErrorTextsCommand command = new ShowErrorTextsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showProgress();
        }

        a.b(command);
    }

    /**
     * Takes the same map type as showSocialMediaInfos, but wraps it in a c_2 command with its own
     * tag instead of the qualified a_2 class.
     */
    @Override
    public void updateSocialMediaInfos(Map<SocialMediaType, SocialMediaInfo> socialNetworks) {
        ShowSharingDialogCommand command = new ShowSharingDialogCommand(socialNetworks);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.updateSocialMediaInfos(socialNetworks);
        }

        a.b(command);
    }

    /**
     * Captures the type in a c_2 command tagged showAppRequiredDialog.
     */
    @Override
    public void disconnectSocialMedia(SocialMediaType type) {
        ShowAppRequiredDialogCommand command = new ShowAppRequiredDialogCommand(type);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.disconnectSocialMedia(type);
        }

        a.b(command);
    }

    /**
     * The link is stored in the command's storeUrl field and passed back unchanged to showMessage.
     * A null link is stored and forwarded as null.
     */
    @Override
    public void showMessage(String link) {
        ShowAppPlayStoreCommand command = new ShowAppPlayStoreCommand(link);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showMessage(link);
        }

        a.b(command);
    }

    /**
     * The type goes into a switchOnSocialNetwork-tagged c_2 command.
     */
    @Override
    public void openSocialMediaSettings(SocialMediaType type) {
        SwitchOnSocialNetworkCommand command = new SwitchOnSocialNetworkCommand(type);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.openSocialMediaSettings(type);
        }

        a.b(command);
    }

    /**
     * Mirrors openSocialMediaSettings, using the switchOffSocialNetwork tag.
     */
    @Override
    public void openSocialMediaLogin(SocialMediaType type) {
        SwitchOffSocialNetworkCommand command = new SwitchOffSocialNetworkCommand(type);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.openSocialMediaLogin(type);
        }

        a.b(command);
    }

    /**
     * A call with no arguments, wrapped in a closeScreen-tagged c_2 command.
     */
    @Override
    public void hideProgress() {
        CloseScreenCommand command = new CloseScreenCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.hideProgress();
        }

        a.b(command);
    }

    /**
     * Captures both the per-type file map and the upload flag; the command stores the flag as
     * isUploadActivity.
     */
    @Override
    public void showMediaFiles(Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles, boolean isUploadActivity) {
        ShowFileReduceDialogCommand command = new ShowFileReduceDialogCommand(mediaFiles, isUploadActivity);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showMediaFiles(mediaFiles, isUploadActivity);
        }

        a.b(command);
    }

    /**
     * The int is kept in the command's progress field. Any value, zero or negative included, is
     * passed through without a check.
     */
    @Override
    public void showErrorMessage(int maxProgress) {
        ShowFileReduceProgressDialogCommand command = new ShowFileReduceProgressDialogCommand(maxProgress);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showErrorMessage(maxProgress);
        }

        a.b(command);
    }

    /**
     * A call with no arguments; its command is tagged hideFileReduceProgressDialog.
     */
    @Override
    public void showErrorState() {
        HideFileReduceProgressDialogCommand command = new HideFileReduceProgressDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showErrorState();
        }

        a.b(command);
    }

    /**
     * Captures all four arguments in order. The error type ends up in a field named listener.
     */
    @Override
    public void showShareDialog(List<ExplorerItem> items, SocialMediaErrorDialog.ErrorType listener, Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles, boolean isUpload) {
        ShowFileReduceTryAgainCommand command = new ShowFileReduceTryAgainCommand(items, listener, mediaFiles, isUpload);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showShareDialog(items, listener, mediaFiles, isUpload);
        }

        a.b(command);
    }

    /**
     * The items and the isAll flag are captured in a showFileReduceErrorDialog-tagged command.
     */
    @Override
    public void showExplorerItems(List<ExplorerItem> items, boolean isAll) {
        ShowFileReduceErrorDialogCommand command = new ShowFileReduceErrorDialogCommand(items, isAll);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showExplorerItems(items, isAll);
        }

        a.b(command);
    }

    /**
     * A call with no arguments, wrapped under the showNoInternetConnectionDialog tag.
     */
    @Override
    public void hideErrorState() {
        ShowNoInternetConnectionDialogCommand command = new ShowNoInternetConnectionDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.hideErrorState();
        }

        a.b(command);
    }

    /**
     * A call with no arguments, wrapped under the openSocialNetworksSettings tag.
     */
    @Override
    public void showSharingList() {
        OpenSocialNetworksSettingsCommand command = new OpenSocialNetworksSettingsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showSharingList();
        }

        a.b(command);
    }

    /**
     * Shares the progress_bar tag and ReplaceStrategy with showNoNetwork.
     */
    @Override
    public void hideSharingList() {
        HideProgressBarCommand command = new HideProgressBarCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.hideSharingList();
        }

        a.b(command);
    }

    /**
     * Counterpart of hideSharingList under the same progress_bar tag.
     */
    @Override
    public void showNoNetwork() {
        ShowProgressBarCommand command = new ShowProgressBarCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.showNoNetwork();
        }

        a.b(command);
    }

    /**
     * The last forwarding method; its command is tagged showCheckInstagramDialog and uses c_2.
     */
    @Override
    public void navigateBack() {
        ShowCheckInstagramDialogCommand command = new ShowCheckInstagramDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : b) {
            view.navigateBack();
        }

        a.b(command);
    }

    /**
     * All command classes are non-static inner classes, so each instance keeps a reference to its
     * enclosing commander. This one holds items, type and info by reference, not as copies.
     */
    public class OpenInstagramDetailsCommand extends b_2<SocialMediaSharingView> {
        public final SocialMediaType type;
        public final List<ExplorerItem> items;
        public final SocialMediaInfo info;

        OpenInstagramDetailsCommand(List<ExplorerItem> items, SocialMediaType type, SocialMediaInfo info) {
            super("openInstagramDetails", c_2.class);
            this.items = items;
            this.type = type;
            this.info = info;
        }

        /**
         * This override of a method from the b_2 hierarchy makes the captured call again on the
         * view passed in, with the arguments in the order showSelectedMedia expects.
         */
        @Override
        public void a(SocialMediaSharingView view) {
            view.showSelectedMedia(items, type, info);
        }
    }

    /**
     * Holds the map passed to showSocialMediaInfos, unchanged.
     */
    public class ShowSocialNetworksCommand extends b_2<SocialMediaSharingView> {
        public final Map<SocialMediaType, SocialMediaInfo> socialNetworks;

        ShowSocialNetworksCommand(Map<SocialMediaType, SocialMediaInfo> socialNetworks) {
            // com.b.a.b.a.a_2 is written in full because the simple name a_2 already refers to the
            // imported com.b.a.b.a_2.
            super("showSocialNetworks", com.b.a.b.a.a_2.class);
            this.socialNetworks = socialNetworks;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showSocialMediaInfos(socialNetworks);
        }
    }

    /**
     * Carries no data; a(view) calls showEmptyState.
     */
    public class ResetSettingsScreenCommand extends b_2<SocialMediaSharingView> {

        ResetSettingsScreenCommand() {
            // Same tag string and class as ShowSettingsScreenCommand, so the two commands cannot
            // be told apart by tag alone.
            super("SocialMediaSharingView::settings", ReplaceStrategy.class);
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showEmptyState();
        }
    }

    /**
     * Has no fields; a(view) calls hideEmptyState.
     */
    public class ShowSettingsScreenCommand extends b_2<SocialMediaSharingView> {

        ShowSettingsScreenCommand() {
            super("SocialMediaSharingView::settings", ReplaceStrategy.class);
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.hideEmptyState();
        }
    }

    /**
     * The open mode is stored in a field named listener and passed as the third argument of
     * openSocialMediaDetails.
     */
    public class OpenSocialMediaDetailsCommand extends b_2<SocialMediaSharingView> {
        public final SocialMediaType type;
        public final SocialMediaInfo info;
        public final SocialMediaDetailsFragment.OpenMode listener;

        OpenSocialMediaDetailsCommand(SocialMediaType type, SocialMediaInfo info, SocialMediaDetailsFragment.OpenMode listener) {
            super("openSocialMediaDetails", c_2.class);
            this.type = type;
            this.info = info;
            this.listener = listener;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.openSocialMediaDetails(type, info, listener);
        }
    }

    /**
     * a(view) calls setSocialMediaType with the captured type.
     */
    public class ShowEnabledStateCommand extends b_2<SocialMediaSharingView> {
        public final SocialMediaType type;

        ShowEnabledStateCommand(SocialMediaType type) {
            // The tag matches the one UpdateEnabledStateCommand passes.
            super("SocialMediaSharingView::enabled", ReplaceStrategy.class);
            this.type = type;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.setSocialMediaType(type);
        }
    }

    /**
     * a(view) calls removeSocialMedia with the captured type.
     */
    public class UpdateEnabledStateCommand extends b_2<SocialMediaSharingView> {
        public final SocialMediaType type;

        UpdateEnabledStateCommand(SocialMediaType type) {
            super("SocialMediaSharingView::enabled", ReplaceStrategy.class);
            this.type = type;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.removeSocialMedia(type);
        }
    }

    /**
     * name holds the user name given to showSocialMediaAccount, and type identifies the network it
     * belongs to.
     */
    public class SetSubtitleTextCommand extends b_2<SocialMediaSharingView> {
        public final SocialMediaType type;
        public final String name;

        SetSubtitleTextCommand(SocialMediaType type, String name) {
            super("SocialMediaSharingView::subtitle", ReplaceStrategy.class);
            this.type = type;
            this.name = name;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showSocialMediaAccount(type, name);
        }
    }

    /**
     * Keeps only the type; a(view) calls showUnlinkDialog.
     */
    public class SetSubtitleCommand extends b_2<SocialMediaSharingView> {
        public final SocialMediaType type;

        SetSubtitleCommand(SocialMediaType type) {
            super("SocialMediaSharingView::subtitle", ReplaceStrategy.class);
            this.type = type;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showUnlinkDialog(type);
        }
    }

    /**
     * info holds a SocialMediaInfo.ErrorType, not a SocialMediaInfo.
     */
    public class ShowErrorIconWithInfoCommand extends b_2<SocialMediaSharingView> {
        public final SocialMediaType type;
        public final SocialMediaInfo.ErrorType info;

        ShowErrorIconWithInfoCommand(SocialMediaType type, SocialMediaInfo.ErrorType info) {
            super("SocialMediaSharingView::error_icon", ReplaceStrategy.class);
            this.type = type;
            this.info = info;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showSocialMediaInfo(type, info);
        }
    }

    /**
     * a(view) calls connectSocialMedia with the captured type.
     */
    public class ShowErrorIconCommand extends b_2<SocialMediaSharingView> {
        public final SocialMediaType type;

        ShowErrorIconCommand(SocialMediaType type) {
            super("SocialMediaSharingView::error_icon", ReplaceStrategy.class);
            this.type = type;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.connectSocialMedia(type);
        }
    }

    /**
     * errors is the caller's list itself, not a copy.
     */
    public class SetErrorTextsCommand extends b_2<SocialMediaSharingView> {
        public final List<String> errors;

        SetErrorTextsCommand(List<String> errors) {
            super("SocialMediaSharingView::error_texts", ReplaceStrategy.class);
            this.errors = errors;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.removeMediaItems(errors);
        }
    }

    /**
     * a(view) calls showProgress. The tag is shared with SetErrorTextsCommand.
     */
    public class ShowErrorTextsCommand extends b_2<SocialMediaSharingView> {

        ShowErrorTextsCommand() {
            super("SocialMediaSharingView::error_texts", ReplaceStrategy.class);
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showProgress();
        }
    }


    /**
     * a(view) calls updateSocialMediaInfos with the stored map.
     */
    public class ShowSharingDialogCommand extends b_2<SocialMediaSharingView> {
        public final Map<SocialMediaType, SocialMediaInfo> socialNetworks;

        ShowSharingDialogCommand(Map<SocialMediaType, SocialMediaInfo> socialNetworks) {
            super("showSharingDialog", c_2.class);
            this.socialNetworks = socialNetworks;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.updateSocialMediaInfos(socialNetworks);
        }
    }

    /**
     * a(view) calls disconnectSocialMedia with the captured type.
     */
    public class ShowAppRequiredDialogCommand extends b_2<SocialMediaSharingView> {
        public final SocialMediaType type;

        ShowAppRequiredDialogCommand(SocialMediaType type) {
            super("showAppRequiredDialog", c_2.class);
            this.type = type;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.disconnectSocialMedia(type);
        }
    }

    /**
     * storeUrl is whatever string showMessage received; nothing here parses or checks it.
     */
    public class ShowAppPlayStoreCommand extends b_2<SocialMediaSharingView> {
        public final String storeUrl;

        ShowAppPlayStoreCommand(String storeUrl) {
            super("showAppPlayStore", c_2.class);
            this.storeUrl = storeUrl;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showMessage(storeUrl);
        }
    }

    /**
     * a(view) calls openSocialMediaSettings with the captured type.
     */
    public class SwitchOnSocialNetworkCommand extends b_2<SocialMediaSharingView> {

        public final SocialMediaType type;

        SwitchOnSocialNetworkCommand(SocialMediaType type) {
            super("switchOnSocialNetwork", c_2.class);
            this.type = type;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.openSocialMediaSettings(type);
        }
    }

    /**
     * a(view) calls openSocialMediaLogin with the captured type.
     */
    public class SwitchOffSocialNetworkCommand extends b_2<SocialMediaSharingView> {

        public final SocialMediaType type;

        SwitchOffSocialNetworkCommand(SocialMediaType type) {
            super("switchOffSocialNetwork", c_2.class);
            this.type = type;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.openSocialMediaLogin(type);
        }
    }

    /**
     * Has no fields; a(view) calls hideProgress.
     */
    public class CloseScreenCommand extends b_2<SocialMediaSharingView> {

        CloseScreenCommand() {
            super("closeScreen", c_2.class);
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.hideProgress();
        }
    }

    /**
     * The constructor parameter isUpload is stored as isUploadActivity and given back as the
     * second argument.
     */
    public class ShowFileReduceDialogCommand extends b_2<SocialMediaSharingView> {
        public final Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles;
        public final boolean isUploadActivity;

        ShowFileReduceDialogCommand(Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles, boolean isUpload) {
            super("showFileReduceDialog", c_2.class);
            this.mediaFiles = mediaFiles;
            this.isUploadActivity = isUpload;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showMediaFiles(mediaFiles, isUploadActivity);
        }
    }

    /**
     * progress holds the maxProgress value from showErrorMessage.
     */
    public class ShowFileReduceProgressDialogCommand extends b_2<SocialMediaSharingView> {
        public final int progress;

        ShowFileReduceProgressDialogCommand(int progress) {
            super("showFileReduceProgressDialog", c_2.class);
            this.progress = progress;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showErrorMessage(progress);
        }
    }

    /**
     * Has no fields; a(view) calls showErrorState.
     */
    public class HideFileReduceProgressDialogCommand extends b_2<SocialMediaSharingView> {

        HideFileReduceProgressDialogCommand() {
            super("hideFileReduceProgressDialog", c_2.class);
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showErrorState();
        }
    }

    /**
     * Holds the four arguments of showShareDialog and passes them back in the same order.
     */
    public class ShowFileReduceTryAgainCommand extends b_2<SocialMediaSharingView> {
        public final List<ExplorerItem> items;
        public final SocialMediaErrorDialog.ErrorType listener;
        public final Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles;
        public final boolean isUpload;

        ShowFileReduceTryAgainCommand(List<ExplorerItem> items, SocialMediaErrorDialog.ErrorType listener, Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles, boolean isUpload) {
            super("showFileReduceTryAgain", c_2.class);
            this.items = items;
            this.listener = listener;
            this.mediaFiles = mediaFiles;
            this.isUpload = isUpload;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showShareDialog(items, listener, mediaFiles, isUpload);
        }
    }

    /**
     * a(view) calls showExplorerItems with the stored list and flag.
     */
    public class ShowFileReduceErrorDialogCommand extends b_2<SocialMediaSharingView> {
        public final List<ExplorerItem> items;
        public final boolean isAll;

        ShowFileReduceErrorDialogCommand(List<ExplorerItem> items, boolean isAll) {
            super("showFileReduceErrorDialog", c_2.class);
            this.items = items;
            this.isAll = isAll;
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showExplorerItems(items, isAll);
        }
    }

    /**
     * Has no fields; a(view) calls hideErrorState.
     */
    public class ShowNoInternetConnectionDialogCommand extends b_2<SocialMediaSharingView> {

        ShowNoInternetConnectionDialogCommand() {
            super("showNoInternetConnectionDialog", c_2.class);
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.hideErrorState();
        }
    }

    /**
     * Has no fields; a(view) calls showSharingList.
     */
    public class OpenSocialNetworksSettingsCommand extends b_2<SocialMediaSharingView> {

        OpenSocialNetworksSettingsCommand() {
            super("openSocialNetworksSettings", c_2.class);
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showSharingList();
        }
    }

    /**
     * a(view) calls hideSharingList. It shares the progress_bar tag and ReplaceStrategy with
     * ShowProgressBarCommand.
     */
    public class HideProgressBarCommand extends b_2<SocialMediaSharingView> {

        HideProgressBarCommand() {
            super("SocialMediaSharingView::progress_bar", ReplaceStrategy.class);
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.hideSharingList();
        }
    }

    /**
     * a(view) calls showNoNetwork under the progress_bar tag.
     */
    public class ShowProgressBarCommand extends b_2<SocialMediaSharingView> {

        ShowProgressBarCommand() {
            super("SocialMediaSharingView::progress_bar", ReplaceStrategy.class);
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.showNoNetwork();
        }
    }

    /**
     * Has no fields; a(view) calls navigateBack.
     */
    public class ShowCheckInstagramDialogCommand extends b_2<SocialMediaSharingView> {

        ShowCheckInstagramDialogCommand() {
            super("showCheckInstagramDialog", c_2.class);
        }

        @Override
        public void a(SocialMediaSharingView view) {
            view.navigateBack();
        }
    }
}
