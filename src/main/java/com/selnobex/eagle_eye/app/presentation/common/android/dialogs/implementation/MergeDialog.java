/*
 * Asks how to resolve a file name conflict for a copy, move, rename or folder-creation request,
 * then reports the chosen strategy to the injected conflict manager. The request arrives in the
 * arguments wrapped with Parceler. createDialog derives the title, the message and a
 * red-highlighted folder warning from the operation type and whether the source is a directory. It
 * then configures up to three layout buttons, each mapped to a MergeFilesStrategy. Multi-file
 * requests also show an apply-to-all checkbox whose state travels with the response. The dialog
 * cannot be canceled, so a button press is the way out.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.model.entities.MergeFilesStrategy;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.MergeFilesResponse;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;

import org.parceler.Parcels;

public class MergeDialog extends BaseDialogFragment {

    /**
     * Argument key shared by newInstance and handleArguments.
     */
    private static final String REQUEST_ARG = "key_request";

    private MergeFilesRequest request;
    /**
     * Written by the checkbox listener, false unless the user checks it, and sent with every
     * response.
     */
    private boolean applyToAll;

    /**
     * Set by MergeDialogInjector; submitStrategy sends it the response.
     */
    FileNameConflictsManager interactor;

    public static MergeDialog newInstance(MergeFilesRequest request) {
        Bundle args = new Bundle();
        args.putParcelable(REQUEST_ARG, Parcels.wrap(request));
        MergeDialog fragment = new MergeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        // Parcels.unwrap reverses the Parcels.wrap done in newInstance, giving back the
        // MergeFilesRequest.
        request = (MergeFilesRequest) Parcels.unwrap(args.getParcelable(REQUEST_ARG));
    }

    @Override
    public Dialog createDialog() {
        boolean isDirectory = request.getSourceFile().isDirectory();
        final int warningColor =
                android.support.v4.content.ContextCompat.getColor(getContext(), R.color.red);

        String title;
        String message;
        String warning;
        // A new name on the request wins over the source file's name. For example, source "a.txt"
        // with new name "a (1).txt" shows "a (1).txt".
        String name =
                request.getNewName() == null
                        ? request.getSourceFile().getName()
                        : request.getNewName();

        message = getString(R.string.dialog_merge_file_message, name);
        // Only directories carry a warning; for files it is empty, which later leaves the message
        // unhighlighted.
        if (isDirectory) {
            warning = getString(R.string.dialog_merge_folder_warning_message);
        } else {
            warning = "";
        }
        // Copy and move pick a folder or file message and append the warning after a space. Rename
        // and folder creation keep the file message set above and add no warning. Any other type
        // uses the name as the title.
        switch (request.getOperationType()) {
            case COPY:
                title = getString(R.string.dialog_merge_copy_title);
                message = isDirectory
                        ? getString(R.string.dialog_merge_folder_message, name)
                        : getString(R.string.dialog_merge_file_message, name);
                message += " " + warning;
                break;
            case MOVE:
                title = getString(R.string.dialog_merge_move_title);
                message = isDirectory
                        ? getString(R.string.dialog_merge_folder_message, name)
                        : getString(R.string.dialog_merge_file_message, name);
                message += " " + warning;
                break;
            case RENAME:
            case MAKE_FOLDER:
                title = getString(R.string.dialog_merge_rename_title);
                break;
            default:
                title = name;
        }

        MaterialDialog.Builder dialogBuilder =
                DialogsHelper.createDialogBuilder(getContext());

        View contentView = View.inflate(getContext(), R.layout.dialog_merge, null);

        dialogBuilder.title(title);
        dialogBuilder.customView(contentView, false);
        // Auto-dismiss and cancel are both off, so the dialog closes only through dismiss after a
        // strategy is submitted.
        dialogBuilder.autoDismiss(false);
        dialogBuilder.cancelable(false);
        MaterialDialog dialog = dialogBuilder.build();


        TextView mergeMessage = contentView.findViewById(R.id.merge_message);
        // This local CheckBox shares the boolean field's name; the listener below writes the
        // field, not this view.
        CheckBox applyToAll = contentView.findViewById(R.id.merge_check);
        FlexboxLayout buttonsContainer =
                contentView.findViewById(R.id.merge_buttons_container);
        Button positiveButton = contentView.findViewById(R.id.merge_positive);
        Button neutralButton = contentView.findViewById(R.id.merge_neutral);
        Button negativeButton = contentView.findViewById(R.id.merge_negative);
        mergeMessage.setText(highlightText(message, warning, warningColor));
        // Rename or folder creation offers keep both (red) and rename, which maps to SKIP. A
        // directory, or a file going to another directory, offers merge or replace (red, REPLACE),
        // keep both and skip. A file in the same directory offers keep both (red) and cancel,
        // mapped to SKIP. The neutral button is hidden whenever only two choices exist.
        switch (request.getOperationType()) {
            case RENAME:
            case MAKE_FOLDER:
                setupButton(positiveButton, R.string.dialog_merge_keep_both_button, R.color.red, MergeFilesStrategy.KEEP_BOTH);
                setupButton(negativeButton, R.string.rename_button, 0, MergeFilesStrategy.SKIP);
                neutralButton.setVisibility(View.GONE);
                break;
            default:
                if (isDirectory || !request.isSameDirectory()) {
                    // replace files
                    setupButton(positiveButton, isDirectory
                                    ? R.string.dialog_merge_merge_button
                                    : R.string.dialog_merge_replace_button,
                            R.color.red, MergeFilesStrategy.REPLACE);
                    setupButton(neutralButton, R.string.dialog_merge_keep_both_button, 0, MergeFilesStrategy.KEEP_BOTH);
                    setupButton(negativeButton, R.string.dialog_merge_skip_button, 0, MergeFilesStrategy.SKIP);
                } else {
                    setupButton(positiveButton, R.string.dialog_merge_keep_both_button, R.color.red, MergeFilesStrategy.KEEP_BOTH);
                    setupButton(negativeButton, R.string.cancel, 0, MergeFilesStrategy.SKIP);
                    neutralButton.setVisibility(View.GONE);
                }
        }

        // For single-file requests the checkbox keeps its layout visibility and the field stays
        // false.
        if (request.isMultiple()) {
            applyToAll.setVisibility(View.VISIBLE);
            applyToAll.setOnCheckedChangeListener(this::onApplyToAllChanged);
        }
        setCancelable(false);
        // Posted so it runs after the container is laid out, when getFlexLines reflects the
        // buttons' measured widths.
        buttonsContainer.post(() -> onLayoutReady(buttonsContainer));
        return dialog;
    }

    private void onApplyToAllChanged(CompoundButton buttonView, boolean isChecked) {
        applyToAll = isChecked;
    }

    private void onLayoutReady(FlexboxLayout buttonsContainer) {
        updateFlexDirection(buttonsContainer);
    }

    private void submitStrategy(MergeFilesStrategy strategy) {
        MergeFilesResponse response = new MergeFilesResponse(
                request.getFileOperationId(),
                request.getSourceFile(),
                strategy,
                applyToAll
        );
        // The manager receives the response before the fragment is dismissed.
        interactor.onMergeResponse(response);
        dismiss();
    }

    /**
     * Colors the first occurrence of highlighted within sourceString. For example, "abc def" with
     * "def" spans indexes 4 to 7. Empty or absent text leaves the string uncolored.
     */
    private CharSequence highlightText(String sourceString, String highlighted,
                                       int color) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(sourceString);

        if (!TextUtils.isEmpty(highlighted)) {
            int highlightedStart = sourceString.indexOf(highlighted);
            if (highlightedStart >= 0) {
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                int highlightedEnd = highlightedStart + highlighted.length();
                spanBuilder.setSpan(
                        span,
                        highlightedStart,
                        highlightedEnd,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }
        return spanBuilder;
    }

    private void updateFlexDirection(FlexboxLayout buttonsContainer) {
        // One flex line means all buttons fit side by side, so they stay in a row with their order
        // reversed. More lines switch the container to a vertical column.
        final boolean fitIntoSingleLine = buttonsContainer.getFlexLines().size() == 1;
        if (fitIntoSingleLine) {
            buttonsContainer.setFlexDirection(FlexDirection.ROW_REVERSE);
        } else {
            buttonsContainer.setFlexDirection(FlexDirection.COLUMN);
        }
    }

    private void setupButton(Button button, int titleRes, int colorRes,
                             MergeFilesStrategy operationType) {
        // Skips setup when the button is missing from the layout or the fragment has no context,
        // since getColor needs a context.
        if (button == null || getContext() == null) {
            return;
        }
        button.setText(titleRes);
        // A color of 0 keeps the button's default text color.
        if (colorRes != 0) {
            button.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), colorRes));
        }
        // Buttons become visible here, so any button not passed to setupButton keeps its layout
        // visibility.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(view -> onButtonClicked(operationType, view));
    }

    private void onButtonClicked(MergeFilesStrategy operationType, View view) {
        submitStrategy(operationType);
        dismiss();
    }

    /**
     * Fixed tag, so every instance reports "MergeDialog".
     */
    @Override
    public String getDialogTag() {
        return "MergeDialog";
    }
}
