/*
 * Shows posting progress in a dialog with one row per social network, and changes its buttons to
 * stop, retry, cancel or OK as the presenter reports each stage. The presenter calls the
 * SharingDialogView methods, and each button click calls back into the presenter. The map of
 * networks is stored in the fragment arguments and unwrapped when the presenter is created,
 * together with the listener held at that moment, so setListener must run before that. contentView
 * is made in onCreate and dialog in createDialog, and the view methods use both, so they must only
 * run after these. A separate confirmation dialog tagged SHARING_STOP_DIALOG_TAG asks before
 * stopping, and it is dismissed when a retry, failure or success state is shown.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;
import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.module.common.SocialModule;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;

import org.parceler.Parcels;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SharingProgressDialog extends BaseDialogFragment implements SharingDialogView {
    /**
     * Package-private so that SharingProgressPresenterBinder can assign it; the dialog never sets
     * it itself.
     */
    SocialShareDialogPresenter presenter;
    /**
     * Read only in createPresenter, so a listener set after the presenter exists does not reach
     * the presenter.
     */
    private rx.functions.Action0 listener;
    /**
     * Inflated once and kept, so the status rows and error area stay in the same view across
     * updates.
     */
    private ViewGroup contentView;
    /**
     * Set in createDialog; every state method reads it, so calling them earlier fails on null.
     */
    private MaterialDialog dialog;

    public static SharingProgressDialog newInstance(Map<SocialMediaType, SocialMediaInfo> socialNetworkInfoMap) {

        Bundle args = new Bundle();
        // Copies the caller's map into a new HashMap, so later changes to the caller's map do not
        // reach the dialog.
        args.putParcelable("SOCIAL_NETWORKS_KEY", Parcels.wrap(new HashMap<>(socialNetworkInfoMap)));
        SharingProgressDialog dialogFragment = new SharingProgressDialog();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public void setListener(rx.functions.Action0 listener) {
        this.listener = listener;
    }

    /**
     * Called from SharingProgressPresenterBinder; it reads the same key that newInstance wrote.
     */
    public SocialShareDialogPresenter createPresenter() {
        Bundle args = this.getArguments();
        return new SocialShareDialogPresenter(Parcels.unwrap(
                args.getParcelable("SOCIAL_NETWORKS_KEY")
        ), listener);
    }

    @Override
    protected void onInitialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here with no parent, before createDialog, so that the builder can embed the
        // same view.
        contentView = (ViewGroup) View.inflate(getContext(), R.layout.dialog_sharing, null);
    }

    @Override
    public Dialog createDialog() {
        MaterialDialog.Builder dialogBuilder = DialogsHelper.createDialogBuilder(getContext());
        dialogBuilder.title(R.string.social_media_sharing_posting);
        // The true flag asks MaterialDialogs to wrap the custom view in a scroll view, so a long
        // list of networks can scroll.
        dialogBuilder.customView(contentView, true);
        dialogBuilder.positiveText(R.string.social_media_sharing_stop);
        dialogBuilder.positiveColorRes(R.color.red);
        // Together with autoDismiss(false) and setCancelable(false), neither the buttons, the back
        // key nor an outside touch close the dialog; only dismiss calls in this class do.
        dialogBuilder.cancelable(false);
        dialogBuilder.autoDismiss(false);
        // This is only the first stop handler; the state methods later set a click listener on the
        // button directly, and that listener replaces this one.
        dialogBuilder.onPositive(this::onStopConfirmed);
        setCancelable(false);
        dialog = dialogBuilder.build();
        return dialog;
    }

    private void onStopConfirmed(MaterialDialog dialog, DialogAction dialogAction) {
        presenter.onCloseClicked();
    }

    @Override
    public void showStatuses(Map<SocialMediaType, UploadState> statusMap) {
        // Each row is tagged with its network's enum name, so repeated calls update the existing
        // rows instead of adding new ones.
        ViewGroup networksContainer = (ViewGroup) contentView.findViewById(R.id.social_sharing_networks);
        View view;
        for (Map.Entry<SocialMediaType, UploadState> status : statusMap.entrySet()) {
            // Reuse the row already shown for this network, if any
            view = networksContainer.findViewWithTag(status.getKey().name());
            // For example, a first call with INSTAGRAM in PROGRESS inflates a new row; a later
            // call with INSTAGRAM in SUCCESS finds the row tagged "INSTAGRAM" and updates it.
            if (view == null)
                view = View.inflate(getContext(), R.layout.item_dialog_sharing, null);
            view.setTag(status.getKey().name());

            ImageView icon = (ImageView) view.findViewById(R.id.item_dialog_sharing_icon);
            TextView title = (TextView) view.findViewById(R.id.item_dialog_sharing_title);
            View progress = view.findViewById(R.id.item_dialog_sharing_progress);
            ImageView resultIcon = (ImageView) view.findViewById(R.id.item_dialog_sharing_result_icon);
            TextView resultText = (TextView) view.findViewById(R.id.item_dialog_sharing_result_text);
            icon.setImageResource(status.getKey().getIconId());
            title.setText(status.getKey().getTitleId());
            // There is no default branch, so any state not listed here leaves the row's visibility
            // as it was.
            switch (status.getValue()) {
                case PROGRESS:
                    progress.setVisibility(View.VISIBLE);
                    resultIcon.setVisibility(View.GONE);
                    resultText.setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    progress.setVisibility(View.GONE);
                    // A successful Instagram post shows a text telling the user to check the app,
                    // where other networks show a green check icon.
                    if (status.getKey() == SocialMediaType.INSTAGRAM) {
                        resultIcon.setVisibility(View.GONE);
                        resultText.setVisibility(View.VISIBLE);
                        resultText.setText(R.string.social_media_sharing_result_check_app);
                    } else {
                        resultText.setVisibility(View.GONE);
                        resultIcon.setVisibility(View.VISIBLE);
                        resultIcon.setImageResource(R.drawable.ic_check_circle);
                        ImageViewCompat.setImageTintList(resultIcon, ColorStateList.valueOf(
                                ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green)
                                )
                        );
                    }
                    break;
                case FAILED:
                    progress.setVisibility(View.GONE);
                    resultIcon.setVisibility(View.VISIBLE);
                    resultText.setVisibility(View.GONE);
                    resultIcon.setImageResource(R.drawable.ic_error);
                    ImageViewCompat.setImageTintList(resultIcon, ColorStateList.valueOf(
                            ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red)
                            )
                    );
                    break;
            }

            // Only a newly inflated row has no parent; adding a reused row a second time would
            // throw, because it already has a parent.
            if (view.getParent() == null) {
                networksContainer.addView(view);
            }

        }

    }

    @Override
    public void showSuccessMessage(String failedUpload) {
        dialog.setTitle(failedUpload);
        dialog.getTitleView().setTextColor(
                ContextCompat.getColor(getContext(), R.color.text_primary)
        );
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        dialog.setTitle(errorMessage);
        dialog.getTitleView().setTextColor(
                ContextCompat.getColor(getContext(), R.color.red)
        );
    }

    @Override
    public void showProgress() {
        // The builder never set negative text, so the negative button is hidden here and only
        // shown by showRetryPrompt.
        com.afollestad.materialdialogs.internal.MDButton positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        com.afollestad.materialdialogs.internal.MDButton negativeAction = dialog.getActionButton(DialogAction.NEGATIVE);
        positiveAction.setVisibility(View.VISIBLE);
        positiveAction.setText(R.string.social_media_sharing_stop);
        positiveAction.setTextColor(
                ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red)
        );
        // Clicking leads to presenter.onCloseClicked, the same call as onStopConfirmed.
        positiveAction.setOnClickListener(this::onStopButtonClicked);
        negativeAction.setVisibility(View.GONE);
    }

    private void onStopButtonClicked(View view) {
        presenter.onCloseClicked();
    }

    @Override
    public void showRetryPrompt() {
        com.afollestad.materialdialogs.internal.MDButton positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        com.afollestad.materialdialogs.internal.MDButton negativeAction = dialog.getActionButton(DialogAction.NEGATIVE);
        positiveAction.setVisibility(View.VISIBLE);
        positiveAction.setText(R.string.social_media_sharing_try_again);
        positiveAction.setTextColor(
                ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.blue)
        );
        positiveAction.setOnClickListener(this::onRetryClicked);
        // The negative button gets its text and colour here because the builder never defined it.
        negativeAction.setVisibility(View.VISIBLE);
        negativeAction.setText(R.string.cancel);
        negativeAction.setTextColor(
                ContextCompat.getColor(getContext(), R.color.blue)
        );
        negativeAction.setOnClickListener(this::onCancelClicked);
        contentView.findViewById(R.id.social_sharing_error).setVisibility(View.VISIBLE);
        ((TextView) contentView.findViewById(R.id.social_sharing_error_text))
                .setText(R.string.social_media_sharing_try_again_error);
        // Closes any open stop confirmation, since stopping no longer applies once a retry is
        // offered.
        AlertFragmentDialog.dismissTag((AppCompatActivity) getActivity(), "SHARING_STOP_DIALOG_TAG");
    }

    private void onRetryClicked(View view) {
        presenter.retryFailed();
    }

    private void onCancelClicked(View view) {
        presenter.onCancelPosting();
    }

    @Override
    public void showFailedItems(int failedCount) {
        com.afollestad.materialdialogs.internal.MDButton positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        com.afollestad.materialdialogs.internal.MDButton negativeAction = dialog.getActionButton(DialogAction.NEGATIVE);
        positiveAction.setVisibility(View.VISIBLE);
        positiveAction.setText(R.string.ok);
        positiveAction.setTextColor(
                ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.blue)
        );
        positiveAction.setOnClickListener(this::onDismissClicked);
        negativeAction.setVisibility(View.GONE);

        String errorMessage;
        // With 3 failures the text is the multiple-failure string with 3 filled in; with 1, or
        // with 0, it is the single-failure string.
        if (failedCount > 1) {
            errorMessage = getString(R.string.social_media_sharing_error_multiple, failedCount);
        } else {
            errorMessage = getString(R.string.social_media_sharing_error_single);
        }
        contentView.findViewById(R.id.social_sharing_error).setVisibility(View.VISIBLE);
        ((TextView) contentView.findViewById(R.id.social_sharing_error_text))
                .setText(errorMessage);
        AlertFragmentDialog.dismissTag((AppCompatActivity) getActivity(), "SHARING_STOP_DIALOG_TAG");
    }

    private void onDismissClicked(View view) {
        // Closes the dialog without telling the presenter, unlike onSuccessConfirmed.
        dialog.dismiss();
    }

    @Override
    public void showSharingSuccess() {
        com.afollestad.materialdialogs.internal.MDButton positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        com.afollestad.materialdialogs.internal.MDButton negativeAction = dialog.getActionButton(DialogAction.NEGATIVE);
        positiveAction.setVisibility(View.VISIBLE);
        positiveAction.setText(R.string.ok);
        positiveAction.setTextColor(
                ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.blue)
        );
        positiveAction.setOnClickListener(this::onSuccessConfirmed);
        negativeAction.setVisibility(View.GONE);
        // Hides the error area that an earlier retry or failure state may have shown.
        contentView.findViewById(R.id.social_sharing_error).setVisibility(View.GONE);
        AlertFragmentDialog.dismissTag((AppCompatActivity) getActivity(), "SHARING_STOP_DIALOG_TAG");
    }

    private void onSuccessConfirmed(View view) {
        // The presenter is told first, then the dialog is closed.
        presenter.notifyCompletion();
        dialog.dismiss();
    }

    @Override
    public void showSharing(SocialMediaType type, SocialModule module, List<SharingRequest> queue, boolean isRetry) {
        // The module receives this dialog and the queue of requests; its result goes to the
        // presenter with the retry flag.
        presenter.executeShare(type, module.share(this, queue), isRetry);
    }

    @Override
    public void showSharingError(String message) {
        // The message argument is filled into the upload-limit message text.
        AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .tag("UPLOAD_LIMIT_DIALOG_TAG")
                .title(getString(R.string.social_media_upload_limit_title))
                .message(getString(R.string.social_media_upload_limit_message, message))
                .positiveText(getString(R.string.ok))
                .build()).showWithTag((AppCompatActivity) getActivity());
    }

    @Override
    public void showCancelPrompt() {
        String message = getString(R.string.social_media_sharing_stop_message);
        String continueText = getString(R.string.social_media_sharing_stop);

        // The names are swapped: continueText holds the stop string and goes on the positive
        // button, while closeText holds the continue string and goes on the red negative button.
        String closeText = getString(R.string.continue_text);

        Integer negativeButtonColor = ContextCompat.getColor(getContext(), R.color.red);
        AlertFragmentDialog fragmentDialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .tag("SHARING_STOP_DIALOG_TAG")
                .message(message)
                .positiveText(continueText)
                .negativeText(closeText)
                .negativeColor(negativeButtonColor)
                .build());
        fragmentDialog.setPositiveListener(this::onStopDialogConfirmed);
        // The positive button leads to onStopPosting, and the dismiss listener leads to
        // onContinuePosting.
        fragmentDialog.setDismissListener(this::onStopDialogCancelled);
        fragmentDialog.showWithTag((AppCompatActivity) getActivity());
    }

    private void onStopDialogConfirmed() {
        presenter.onStopPosting();
    }

    private void onStopDialogCancelled() {
        presenter.onContinuePosting();
    }

    @Override
    public void closeDialog() {
        // Removes the whole dialog fragment, not just the MaterialDialog it holds.
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Social network SDKs get the result first; only unhandled results go further
        if (!SocialManager.getInstance().onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
