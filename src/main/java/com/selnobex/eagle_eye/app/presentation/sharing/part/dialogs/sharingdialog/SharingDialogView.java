/*
 * Defines what the sharing dialog presenter can ask its screen to do. It can start a network's own
 * share flow with prepared requests, or show per-network upload states, progress, and success or
 * error messages. It can also show retry and cancel prompts, show the number of failed items, or
 * close the dialog.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;
import com.selnobex.eagle_eye.app.social.module.common.SocialModule;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;

import java.util.List;
import java.util.Map;

interface SharingDialogView extends MvpView {

    void showSharing(SocialMediaType type, SocialModule module, List<SharingRequest> files, boolean isFirstTry);

    void showProgress();

    void showRetryPrompt();

    void showSharingSuccess();

    void showCancelPrompt();

    void closeDialog();

    void showSuccessMessage(String message);

    void showStatuses(Map<SocialMediaType, UploadState> statuses);

    void showErrorMessage(String message);

    void showFailedItems(int total);

    void showSharingError(String moduleName);
}
