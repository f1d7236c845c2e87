/*
 * Shows a non-cancelable dialog saying how many jobs are active and whether they are clone jobs,
 * ingest jobs or both. newInstance reduces the job list to a message id and a count held in the
 * arguments. createDialog formats these into the content and keeps the content TextView. Later
 * showJobs calls rewrite that text, details opens the operations screen, and cancel makes the
 * presenter dismiss the offers of its cached jobs.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import java.util.List;

public class MultipleJobsDialog extends BaseDialogFragment implements ActiveJobsView {

    /**
     * Argument keys; the job list itself is not stored, only its derived message id and size.
     */
    private static final String DIALOG_TAG          = "DIALOG_TAG";
    private static final String CONTENT_TEXT_ID_TAG = "CONTENT_TEXT_ID_TAG";
    private static final String JOB_AMOUNT_TAG      = "JOB_AMOUNT_TAG";

    //#region Dependencies

    ActiveJobsPresenter presenter;

    //#endregion

    //#region Initialization

    public static MultipleJobsDialog newInstance(String dialogTag, List<JobState> jobs) {

        Bundle args = new Bundle();
        args.putString(DIALOG_TAG, dialogTag);
        args.putInt(CONTENT_TEXT_ID_TAG, getContentTextId(jobs));
        args.putInt(JOB_AMOUNT_TAG, jobs.size());

        MultipleJobsDialog fragment = new MultipleJobsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public String getDialogName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // createDialog reads contentTextId and jobAmount, so these must be restored before it
        // runs.
        contentTextId = arguments.getInt(CONTENT_TEXT_ID_TAG);
        jobAmount = arguments.getInt(JOB_AMOUNT_TAG);
    }

    //#endregion

    //#region Dialog Handling

    @Override
    public Dialog createDialog() {
        MaterialDialog.Builder builder = DialogsHelper.createDialogBuilder(getContext());

        builder.title(R.string.dialog_job_multiple_title);
        // Formats the job count into the chosen message, e.g. three clone jobs give the clone
        // message with 3.
        builder.content(getString(contentTextId, jobAmount));
        builder.onPositive(this::onDetailsClicked);
        builder.positiveText(R.string.bottom_panel_details);
        builder.negativeText(R.string.cancel);
        // Back press and outside touch cannot cancel this dialog, so the negative button calls
        // onCancel itself to keep job offers dismissed.
        builder.onNegative((materialDialog, dialogAction) -> onCancel(materialDialog));
        builder.cancelable(false);
        setCancelable(false);

        MaterialDialog dialog = builder.build();

        // Retrieve content text view in order to update the job count dynamically.
        this.contentView = dialog.getContentView();

        return dialog;
    }

    /**
     * Opens the operations screen.
     *
     * @param materialDialog A materialDialog.
     * @param dialogAction   A dialogAction.
     */
    private void onDetailsClicked(MaterialDialog materialDialog,
                                  DialogAction dialogAction) {

        // Only navigates; unlike cancel, it does not ask the presenter to dismiss job offers.
        ActivityNavigator.startOperations(getActivity());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // presenter is set by the factory's bind, so it can still be null here.
        CallbackUtils.consumeIfNotNull(presenter, ActiveJobsPresenter::dismissJobOffers);
    }

    //#endregion

    //#region Content Handling

    private int       contentTextId;
    private int       jobAmount;
    /**
     * Stays null until createDialog runs; showJobs skips the update while it is null.
     */
    private TextView  contentView;


    @Override
    public void showJobs(List<JobState> jobs) {

        // Recomputes the message id from the new list, so the wording can switch between clone,
        // ingest and mixed as jobs change.
        final String contentText = getString(getContentTextId(jobs), jobs.size());

        CallbackUtils.consumeIfNotNull(contentView, view -> setContentText(contentText, view));
    }

    private static void setContentText(final String text, final TextView view) {
        view.setText(text);
    }

    //#endregion

    //#region Dialog Tag Identification

    @Override
    public String getDialogTag() {
        final Bundle arguments = getArguments();

        // Falls back to the superclass tag when there are no arguments or no DIALOG_TAG entry.
        if (arguments == null || !arguments.containsKey(DIALOG_TAG)) {
            // Use the class name as dialog tag.
            return super.getDialogTag();
        }

        // Retrieve the saved dialog tag
        return arguments.getString(DIALOG_TAG);
    }

    //#endregion

    //#region Helpers

    private static int getContentTextId(List<JobState> jobs) {
        // -1 means no known job type seen yet; an empty list, or one with only other types,
        // returns -1.
        int tag = -1;

        for (JobState job : jobs) {
            int s;
            switch (job.getJobType()) {
                case CLONE: {
                    s = R.string.dialog_job_multiple_clone_message;
                    break;
                }
                case INGEST: {
                    s = R.string.dialog_job_multiple_ingest_message;
                    break;
                }
                default:
                    // Other job types reuse the current result, so they never change it or trigger
                    // the mixed case.
                    s = tag;
            }

            // E.g. [INGEST, other, CLONE] gives ingest, keeps ingest, then switches to the mixed
            // clone-ingest message and stops.
            if (tag != -1 && s != tag) {
                tag = R.string.dialog_job_multiple_clone_ingest_message;
                break;
            }
            tag = s;
        }

        return tag;
    }

    //#endregion
}
