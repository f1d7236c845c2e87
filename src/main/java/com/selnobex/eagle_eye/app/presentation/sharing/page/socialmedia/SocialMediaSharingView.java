/*
 * Defines the calls the social media sharing presenter makes on its view. Extending MvpView lets
 * Moxy route these calls through a view state, such as SocialMediaSharingViewCommander. The calls
 * cover content (media files, per-platform info and explorer items), paired show and hide switches
 * for the empty, list, progress and error states, account linking and unlinking, dialogs, and
 * navigation.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.SocialMediaErrorDialog;

import java.util.List;
import java.util.Map;

interface SocialMediaSharingView extends MvpView {

    void setSocialMediaType(SocialMediaType socialMedia);

    /**
     * Media files are grouped per social media type; the flag tells the view whether the
     * HummingBird link is active.
     */
    void showMediaFiles(Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles,
                        boolean linkedWithHummingBird);

    /**
     * Both this call and updateSocialMediaInfos take the same per-type info map; the view decides
     * how a full show differs from an update.
     */
    void showSocialMediaInfos(Map<SocialMediaType, SocialMediaInfo> socialMediaInfos);

    void updateSocialMediaInfos(Map<SocialMediaType, SocialMediaInfo> socialMediaInfos);

    void showExplorerItems(List<ExplorerItem> items, boolean allowShare);

    /**
     * The empty state, sharing list, progress and error state each have a show and a hide call, so
     * the presenter turns each one on and off explicitly.
     */
    void showEmptyState();

    void hideEmptyState();

    void showSharingList();

    void hideSharingList();

    void showProgress();

    void hideProgress();

    void showErrorState();

    void hideErrorState();

    /**
     * Reports a single platform together with the error type that applies to it.
     */
    void showSocialMediaInfo(SocialMediaType socialMedia, SocialMediaInfo.ErrorType errorType);

    void connectSocialMedia(SocialMediaType socialMedia);

    void disconnectSocialMedia(SocialMediaType socialMedia);

    void showUnlinkDialog(SocialMediaType socialMedia);

    void showMessage(String message);

    void showNoNetwork();

    void navigateBack();

    void openSocialMediaLogin(SocialMediaType socialMedia);

    void showSelectedMedia(List<ExplorerItem> explorerItems, SocialMediaType socialMedia,
                           SocialMediaInfo info);

    void openSocialMediaSettings(SocialMediaType socialMedia);

    void showSocialMediaAccount(SocialMediaType socialMedia, String accountName);

    void removeSocialMedia(SocialMediaType socialMedia);

    void showErrorMessage(int errorMessage);

    void openSocialMediaDetails(SocialMediaType socialMedia, SocialMediaInfo mediaInfo,
                                SocialMediaDetailsFragment.OpenMode postingMode);

    /**
     * Carries the items to share, the dialog error type, the per-type files to upload, and whether
     * other files should be removed.
     */
    void showShareDialog(List<ExplorerItem> shareItems, SocialMediaErrorDialog.ErrorType errorType,
                         Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> filesToUpload,
                         boolean removeOtherFiles);

    /**
     * Receives the list of strings identifying the media items to drop from the view.
     */
    void removeMediaItems(List<String> shareList);
}
