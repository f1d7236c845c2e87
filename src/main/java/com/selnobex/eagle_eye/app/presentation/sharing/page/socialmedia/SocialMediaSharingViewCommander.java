package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.SocialMediaErrorDialog;

import java.util.List;
import java.util.Map;

/**
 * Implements SocialMediaSharingView by wrapping every call in a command object. Each method keeps
 * one order: build the command, pass it to a.a, return early if b is null or empty, otherwise call
 * the same method on every element of b, then pass the command to a.b. Arguments are never checked
 * or copied; lists and maps are kept by reference, so later changes by the caller are seen
 * whenever the command's a method runs.
 */
public class SocialMediaSharingViewCommander
        extends MvpViewState<SocialMediaSharingView>
        implements SocialMediaSharingView {

    /**
     * Serves as the template for every method below; keep the same order when adding one.
     */
    @Override
    public void showSocialMediaInfos(final Map<SocialMediaType, SocialMediaInfo> socialMedia) {
        ShowSocialNetworksCommand command = new ShowSocialNetworksCommand(socialMedia);
        // This runs before the null/empty check on purpose: a command issued while b is null or
        // empty still reaches a.a, and moving this line below the check would drop it entirely.
        mViewCommands.beforeApply(command);

        // On this early return the command has gone to a.a but never reaches a.b.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showSocialMediaInfos(socialMedia);
        }

        // Only reached after the loop finishes; if any element of b throws, later elements are
        // skipped and a.b is never called for this command.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        // Shares the tag "SocialMediaSharingView::settings" and ReplaceStrategy with
        // hideEmptyState; the two tags must stay identical for the pair to be grouped.
        ResetSettingsScreenCommand command = new ResetSettingsScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showEmptyState();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideEmptyState() {
        // Uses the same tag and strategy as showEmptyState.
        ShowSettingsScreenCommand command = new ShowSettingsScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.hideEmptyState();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void openSocialMediaDetails(final SocialMediaType socialMediaType, final SocialMediaInfo socialMediaInfo, final SocialMediaDetailsFragment.OpenMode screenMode) {
        OpenSocialMediaDetailsCommand command = new OpenSocialMediaDetailsCommand(socialMediaType, socialMediaInfo, screenMode);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.openSocialMediaDetails(socialMediaType, socialMediaInfo, screenMode);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showSelectedMedia(List<ExplorerItem> items, SocialMediaType socialMediaType, SocialMediaInfo socialMediaInfo){

        OpenInstagramDetailsCommand command = new OpenInstagramDetailsCommand(items, socialMediaType, socialMediaInfo);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showSelectedMedia(items, socialMediaType, socialMediaInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setSocialMediaType(SocialMediaType type) {
        // Shares the tag "SocialMediaSharingView::enabled" with removeSocialMedia.
        ShowEnabledStateCommand command = new ShowEnabledStateCommand(type);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.setSocialMediaType(type);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void removeSocialMedia(SocialMediaType type) {
        // Same tag as setSocialMediaType, although the command name differs from the method.
        UpdateEnabledStateCommand command = new UpdateEnabledStateCommand(type);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.removeSocialMedia(type);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showSocialMediaAccount(SocialMediaType type, String userName) {
        // Shares the tag "SocialMediaSharingView::subtitle" with showUnlinkDialog; userName is
        // stored as given, null included.
        SetSubtitleTextCommand command = new SetSubtitleTextCommand(type, userName);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showSocialMediaAccount(type, userName);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showUnlinkDialog(SocialMediaType type) {
        // Uses the same subtitle tag as showSocialMediaAccount.
        SetSubtitleCommand command = new SetSubtitleCommand(type);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showUnlinkDialog(type);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showSocialMediaInfo(SocialMediaType type, SocialMediaInfo.ErrorType errorType) {
        // Shares the tag "SocialMediaSharingView::error_icon" with connectSocialMedia.
        ShowErrorIconWithInfoCommand command = new ShowErrorIconWithInfoCommand(type, errorType);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showSocialMediaInfo(type, errorType);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void connectSocialMedia(SocialMediaType type) {
        // Uses the same error_icon tag as showSocialMediaInfo.
        ShowErrorIconCommand command = new ShowErrorIconCommand(type);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.connectSocialMedia(type);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void removeMediaItems(List<String> errors) {
        // Shares the tag "SocialMediaSharingView::error_texts" with showProgress; the errors list
        // is kept by reference.
        SetErrorTextsCommand command = new SetErrorTextsCommand(errors);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.removeMediaItems(errors);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Uses the same error_texts tag as removeMediaItems.
        ShowErrorTextsCommand command = new ShowErrorTextsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void updateSocialMediaInfos(Map<SocialMediaType, SocialMediaInfo> socialNetworks) {
        ShowSharingDialogCommand command = new ShowSharingDialogCommand(socialNetworks);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.updateSocialMediaInfos(socialNetworks);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void disconnectSocialMedia(SocialMediaType type) {
        ShowAppRequiredDialogCommand command = new ShowAppRequiredDialogCommand(type);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.disconnectSocialMedia(type);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String link) {
        // The link is stored in the field storeUrl and passed unchanged to showMessage.
        ShowAppPlayStoreCommand command = new ShowAppPlayStoreCommand(link);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showMessage(link);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void openSocialMediaSettings(SocialMediaType type) {
        SwitchOnSocialNetworkCommand command = new SwitchOnSocialNetworkCommand(type);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.openSocialMediaSettings(type);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void openSocialMediaLogin(SocialMediaType type) {
        SwitchOffSocialNetworkCommand command = new SwitchOffSocialNetworkCommand(type);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.openSocialMediaLogin(type);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        CloseScreenCommand command = new CloseScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showMediaFiles(Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles, boolean isUploadActivity) {
        ShowFileReduceDialogCommand command = new ShowFileReduceDialogCommand(mediaFiles, isUploadActivity);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showMediaFiles(mediaFiles, isUploadActivity);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(int maxProgress) {
        // maxProgress is stored in the field progress and passed unchanged to showErrorMessage.
        ShowFileReduceProgressDialogCommand command = new ShowFileReduceProgressDialogCommand(maxProgress);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showErrorMessage(maxProgress);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorState() {
        HideFileReduceProgressDialogCommand command = new HideFileReduceProgressDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showErrorState();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showShareDialog(List<ExplorerItem> items, SocialMediaErrorDialog.ErrorType listener, Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles, boolean isUpload) {
        ShowFileReduceTryAgainCommand command = new ShowFileReduceTryAgainCommand(items, listener, mediaFiles, isUpload);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showShareDialog(items, listener, mediaFiles, isUpload);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showExplorerItems(List<ExplorerItem> items, boolean isAll) {
        ShowFileReduceErrorDialogCommand command = new ShowFileReduceErrorDialogCommand(items, isAll);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showExplorerItems(items, isAll);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideErrorState() {
        ShowNoInternetConnectionDialogCommand command = new ShowNoInternetConnectionDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.hideErrorState();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showSharingList() {
        OpenSocialNetworksSettingsCommand command = new OpenSocialNetworksSettingsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showSharingList();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideSharingList() {
        // Shares the tag "SocialMediaSharingView::progress_bar" with showNoNetwork.
        HideProgressBarCommand command = new HideProgressBarCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.hideSharingList();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showNoNetwork() {
        // Uses the same progress_bar tag as hideSharingList.
        ShowProgressBarCommand command = new ShowProgressBarCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.showNoNetwork();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void navigateBack() {
        ShowCheckInstagramDialogCommand command = new ShowCheckInstagramDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaSharingView view : mViews) {
            view.navigateBack();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Replays showSelectedMedia. The constructor takes items first, then type and info, matching
     * that method's parameter order.
     */
    public class OpenInstagramDetailsCommand extends ViewCommand<SocialMediaSharingView> {
        public final SocialMediaType type;
        public final List<ExplorerItem> items;
        public final SocialMediaInfo info;

        OpenInstagramDetailsCommand(List<ExplorerItem> items, SocialMediaType type, SocialMediaInfo info) {
            super("openInstagramDetails", OneExecutionStateStrategy.class);
            this.items = items;
            this.type = type;
            this.info = info;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showSelectedMedia(items, type, info);
        }
    }

    /**
     * Replays showSocialMediaInfos with the stored map.
     */
    public class ShowSocialNetworksCommand extends ViewCommand<SocialMediaSharingView> {
        public final Map<SocialMediaType, SocialMediaInfo> socialNetworks;

        ShowSocialNetworksCommand(Map<SocialMediaType, SocialMediaInfo> socialNetworks) {
            // This is the only command passing com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy as its strategy class; the other
            // one-off commands pass OneExecutionStateStrategy.
            super("showSocialNetworks", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.socialNetworks = socialNetworks;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showSocialMediaInfos(socialNetworks);
        }
    }

    /**
     * Replays showEmptyState with no arguments, tagged "SocialMediaSharingView::settings".
     */
    public class ResetSettingsScreenCommand extends ViewCommand<SocialMediaSharingView> {

        ResetSettingsScreenCommand() {
            super("SocialMediaSharingView::settings", ReplaceStrategy.class);
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showEmptyState();
        }
    }

    /**
     * Replays hideEmptyState with no arguments, under the same tag as ResetSettingsScreenCommand.
     */
    public class ShowSettingsScreenCommand extends ViewCommand<SocialMediaSharingView> {

        ShowSettingsScreenCommand() {
            super("SocialMediaSharingView::settings", ReplaceStrategy.class);
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.hideEmptyState();
        }
    }

    /**
     * Replays openSocialMediaDetails; the field listener holds the OpenMode argument.
     */
    public class OpenSocialMediaDetailsCommand extends ViewCommand<SocialMediaSharingView> {
        public final SocialMediaType type;
        public final SocialMediaInfo info;
        public final SocialMediaDetailsFragment.OpenMode listener;

        OpenSocialMediaDetailsCommand(SocialMediaType type, SocialMediaInfo info, SocialMediaDetailsFragment.OpenMode listener) {
            super("openSocialMediaDetails", OneExecutionStateStrategy.class);
            this.type = type;
            this.info = info;
            this.listener = listener;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.openSocialMediaDetails(type, info, listener);
        }
    }

    /**
     * Replays setSocialMediaType, tagged "SocialMediaSharingView::enabled".
     */
    public class ShowEnabledStateCommand extends ViewCommand<SocialMediaSharingView> {
        public final SocialMediaType type;

        ShowEnabledStateCommand(SocialMediaType type) {
            super("SocialMediaSharingView::enabled", ReplaceStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.setSocialMediaType(type);
        }
    }

    /**
     * Replays removeSocialMedia under the same enabled tag as ShowEnabledStateCommand.
     */
    public class UpdateEnabledStateCommand extends ViewCommand<SocialMediaSharingView> {
        public final SocialMediaType type;

        UpdateEnabledStateCommand(SocialMediaType type) {
            super("SocialMediaSharingView::enabled", ReplaceStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.removeSocialMedia(type);
        }
    }

    /**
     * Replays showSocialMediaAccount; the field name holds the userName argument.
     */
    public class SetSubtitleTextCommand extends ViewCommand<SocialMediaSharingView> {
        public final SocialMediaType type;
        public final String name;

        SetSubtitleTextCommand(SocialMediaType type, String name) {
            super("SocialMediaSharingView::subtitle", ReplaceStrategy.class);
            this.type = type;
            this.name = name;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showSocialMediaAccount(type, name);
        }
    }

    /**
     * Replays showUnlinkDialog under the subtitle tag shared with SetSubtitleTextCommand.
     */
    public class SetSubtitleCommand extends ViewCommand<SocialMediaSharingView> {
        public final SocialMediaType type;

        SetSubtitleCommand(SocialMediaType type) {
            super("SocialMediaSharingView::subtitle", ReplaceStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showUnlinkDialog(type);
        }
    }

    /**
     * Replays showSocialMediaInfo; the field info holds the ErrorType argument.
     */
    public class ShowErrorIconWithInfoCommand extends ViewCommand<SocialMediaSharingView> {
        public final SocialMediaType type;
        public final SocialMediaInfo.ErrorType info;

        ShowErrorIconWithInfoCommand(SocialMediaType type, SocialMediaInfo.ErrorType info) {
            super("SocialMediaSharingView::error_icon", ReplaceStrategy.class);
            this.type = type;
            this.info = info;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showSocialMediaInfo(type, info);
        }
    }

    /**
     * Replays connectSocialMedia under the error_icon tag shared with
     * ShowErrorIconWithInfoCommand.
     */
    public class ShowErrorIconCommand extends ViewCommand<SocialMediaSharingView> {
        public final SocialMediaType type;

        ShowErrorIconCommand(SocialMediaType type) {
            super("SocialMediaSharingView::error_icon", ReplaceStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.connectSocialMedia(type);
        }
    }

    /**
     * Replays removeMediaItems with the stored errors list.
     */
    public class SetErrorTextsCommand extends ViewCommand<SocialMediaSharingView> {
        public final List<String> errors;

        SetErrorTextsCommand(List<String> errors) {
            super("SocialMediaSharingView::error_texts", ReplaceStrategy.class);
            this.errors = errors;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.removeMediaItems(errors);
        }
    }

    /**
     * Replays showProgress with no arguments, under the error_texts tag shared with
     * SetErrorTextsCommand.
     */
    public class ShowErrorTextsCommand extends ViewCommand<SocialMediaSharingView> {

        ShowErrorTextsCommand() {
            super("SocialMediaSharingView::error_texts", ReplaceStrategy.class);
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showProgress();
        }
    }


    /**
     * Replays updateSocialMediaInfos with the stored map.
     */
    public class ShowSharingDialogCommand extends ViewCommand<SocialMediaSharingView> {
        public final Map<SocialMediaType, SocialMediaInfo> socialNetworks;

        ShowSharingDialogCommand(Map<SocialMediaType, SocialMediaInfo> socialNetworks) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.socialNetworks = socialNetworks;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.updateSocialMediaInfos(socialNetworks);
        }
    }

    /**
     * Replays disconnectSocialMedia for the stored type.
     */
    public class ShowAppRequiredDialogCommand extends ViewCommand<SocialMediaSharingView> {
        public final SocialMediaType type;

        ShowAppRequiredDialogCommand(SocialMediaType type) {
            super("showAppRequiredDialog", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.disconnectSocialMedia(type);
        }
    }

    /**
     * Replays showMessage with storeUrl.
     */
    public class ShowAppPlayStoreCommand extends ViewCommand<SocialMediaSharingView> {
        public final String storeUrl;

        ShowAppPlayStoreCommand(String storeUrl) {
            super("showAppPlayStore", OneExecutionStateStrategy.class);
            this.storeUrl = storeUrl;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showMessage(storeUrl);
        }
    }

    /**
     * Replays openSocialMediaSettings for the stored type.
     */
    public class SwitchOnSocialNetworkCommand extends ViewCommand<SocialMediaSharingView> {

        public final SocialMediaType type;

        SwitchOnSocialNetworkCommand(SocialMediaType type) {
            super("switchOnSocialNetwork", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.openSocialMediaSettings(type);
        }
    }

    /**
     * Replays openSocialMediaLogin for the stored type.
     */
    public class SwitchOffSocialNetworkCommand extends ViewCommand<SocialMediaSharingView> {

        public final SocialMediaType type;

        SwitchOffSocialNetworkCommand(SocialMediaType type) {
            super("switchOffSocialNetwork", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.openSocialMediaLogin(type);
        }
    }

    /**
     * Replays hideProgress with no arguments.
     */
    public class CloseScreenCommand extends ViewCommand<SocialMediaSharingView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.hideProgress();
        }
    }

    /**
     * Replays showMediaFiles with the stored map and flag.
     */
    public class ShowFileReduceDialogCommand extends ViewCommand<SocialMediaSharingView> {
        public final Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles;
        public final boolean isUploadActivity;

        ShowFileReduceDialogCommand(Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles, boolean isUpload) {
            super("showFileReduceDialog", OneExecutionStateStrategy.class);
            this.mediaFiles = mediaFiles;
            // The constructor parameter isUpload is stored as isUploadActivity.
            this.isUploadActivity = isUpload;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showMediaFiles(mediaFiles, isUploadActivity);
        }
    }

    /**
     * Replays showErrorMessage with the stored int.
     */
    public class ShowFileReduceProgressDialogCommand extends ViewCommand<SocialMediaSharingView> {
        public final int progress;

        ShowFileReduceProgressDialogCommand(int progress) {
            super("showFileReduceProgressDialog", OneExecutionStateStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showErrorMessage(progress);
        }
    }

    /**
     * Replays showErrorState with no arguments.
     */
    public class HideFileReduceProgressDialogCommand extends ViewCommand<SocialMediaSharingView> {

        HideFileReduceProgressDialogCommand() {
            super("hideFileReduceProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showErrorState();
        }
    }

    /**
     * Replays showShareDialog. The field listener holds a SocialMediaErrorDialog.ErrorType, and
     * all four arguments keep their order.
     */
    public class ShowFileReduceTryAgainCommand extends ViewCommand<SocialMediaSharingView> {
        public final List<ExplorerItem> items;
        public final SocialMediaErrorDialog.ErrorType listener;
        public final Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles;
        public final boolean isUpload;

        ShowFileReduceTryAgainCommand(List<ExplorerItem> items, SocialMediaErrorDialog.ErrorType listener, Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles, boolean isUpload) {
            super("showFileReduceTryAgain", OneExecutionStateStrategy.class);
            this.items = items;
            this.listener = listener;
            this.mediaFiles = mediaFiles;
            this.isUpload = isUpload;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showShareDialog(items, listener, mediaFiles, isUpload);
        }
    }

    /**
     * Replays showExplorerItems with the stored list and flag.
     */
    public class ShowFileReduceErrorDialogCommand extends ViewCommand<SocialMediaSharingView> {
        public final List<ExplorerItem> items;
        public final boolean isAll;

        ShowFileReduceErrorDialogCommand(List<ExplorerItem> items, boolean isAll) {
            super("showFileReduceErrorDialog", OneExecutionStateStrategy.class);
            this.items = items;
            this.isAll = isAll;
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showExplorerItems(items, isAll);
        }
    }

    /**
     * Replays hideErrorState with no arguments.
     */
    public class ShowNoInternetConnectionDialogCommand extends ViewCommand<SocialMediaSharingView> {

        ShowNoInternetConnectionDialogCommand() {
            super("showNoInternetConnectionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.hideErrorState();
        }
    }

    /**
     * Replays showSharingList with no arguments.
     */
    public class OpenSocialNetworksSettingsCommand extends ViewCommand<SocialMediaSharingView> {

        OpenSocialNetworksSettingsCommand() {
            super("openSocialNetworksSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showSharingList();
        }
    }

    /**
     * Replays hideSharingList, tagged "SocialMediaSharingView::progress_bar".
     */
    public class HideProgressBarCommand extends ViewCommand<SocialMediaSharingView> {

        HideProgressBarCommand() {
            super("SocialMediaSharingView::progress_bar", ReplaceStrategy.class);
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.hideSharingList();
        }
    }

    /**
     * Replays showNoNetwork under the same progress_bar tag as HideProgressBarCommand.
     */
    public class ShowProgressBarCommand extends ViewCommand<SocialMediaSharingView> {

        ShowProgressBarCommand() {
            super("SocialMediaSharingView::progress_bar", ReplaceStrategy.class);
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.showNoNetwork();
        }
    }

    /**
     * Replays navigateBack with no arguments. Like every command here, it is a non-static inner
     * class, so each instance holds a reference to its commander.
     */
    public class ShowCheckInstagramDialogCommand extends ViewCommand<SocialMediaSharingView> {

        ShowCheckInstagramDialogCommand() {
            super("showCheckInstagramDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialMediaSharingView view) {
            view.navigateBack();
        }
    }
}
