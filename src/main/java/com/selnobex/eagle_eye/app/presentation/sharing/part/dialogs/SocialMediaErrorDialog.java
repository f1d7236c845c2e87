/*
 * Reports a failed file reduction. It lists the affected items in a horizontal strip under a red
 * plural title that carries their count. The message is picked by error type. A retry button is
 * shown, plus either continue or cancel. newInstance packs the items with Parceler, the error type
 * as its ordinal and the hasOtherFiles flag. handleArguments restores them before createDialog
 * builds the view. The presenter field is filled through SocialMediaErrorDialogPresenterFactory,
 * which calls createPresenter and getPresenterTag. Retry hides the presenter and continue shows
 * it. Each button then dismisses the dialog itself.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class SocialMediaErrorDialog extends ActionsDialog {
    /**
     * The list is final and is refilled in place by handleArguments, so the reference handed to
     * the adapter in createDialog is this same list.
     */
    private final List<ExplorerItem> items = new ArrayList<>();
    private ErrorType errorType;
    private boolean hasOtherFiles;
    /**
     * Package-private so that SocialMediaErrorDialogPresenterFactory, in the same package, can
     * assign it. It stays null until that binder has run.
     */
    ActionsPresenter presenter;

    public static SocialMediaErrorDialog newInstance(List<ExplorerItem> items, ErrorType errorType, boolean hasOtherFiles) {
        Bundle args = new Bundle();
        args.putParcelable("SOCIAL_MEDIA_ITEMS", Parcels.wrap(items));
        // Stored as an ordinal, so reordering ErrorType changes how saved arguments are read back.
        args.putInt("ERROR_TYPE", errorType.ordinal());
        args.putBoolean("SOCIAL_MEDIA_HAS_OTHER_FILES", hasOtherFiles);

        SocialMediaErrorDialog dialog = new SocialMediaErrorDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public String getPresenterTag() {
        return getClass().getSimpleName();
    }

    public ActionsPresenter createPresenter() {
        // Passes the callback fields from ActionsDialog, since this class declares none of them.
        return new ActionsPresenter(onLoad, onRefresh, onSave, onClear, onCancel, onDismiss);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Clearing first means a second call replaces the items instead of appending duplicates.
        items.clear();
        items.addAll(Parcels.unwrap(arguments.getParcelable("SOCIAL_MEDIA_ITEMS")));
        // With no stored value, NO_ACCESS is the default. An ordinal outside values() would throw
        // ArrayIndexOutOfBoundsException.
        errorType = ErrorType.values()[arguments.getInt("ERROR_TYPE", ErrorType.NO_ACCESS.ordinal())];
        hasOtherFiles = arguments.getBoolean("SOCIAL_MEDIA_HAS_OTHER_FILES");
    }

    @Override
    public Dialog createDialog() {
        MaterialDialog.Builder dialogBuilder = DialogsHelper.createDialogBuilder(getContext());

        View dialogStateView = View.inflate(getContext(), R.layout.dialog_social_reduce_file_error, null);
        TextView textView = dialogStateView.findViewById(R.id.social_file_reduce_message);
        RecyclerView recyclerView = dialogStateView.findViewById(R.id.social_file_reduce_recycler);

        DialogImageAdapter adapter = new DialogImageAdapter(getContext());
        adapter.replaceItems(items);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The count chooses the plural form and is also the format argument. With 3 items, for
        // example, the quantity form for 3 is picked and 3 is put into it.
        String title = getResources().getQuantityString(R.plurals.social_media_file_reduce_try_again_title,
                items.size(), items.size());

        String message;
        switch (errorType) {
            // default shares the NO_ACCESS branch, so any constant without its own case gets the
            // access message.
            default:
            case NO_ACCESS:
                // No format arguments are passed, so the count only chooses the plural wording and
                // is not inserted into the text.
                message = getResources().getQuantityString(R.plurals.social_media_file_reduce_access_error_try_again, items.size());
                break;
            case NOT_ENOUGH_SPACE:
                message = getString(R.string.social_media_file_reduce_space_error_try_again);
                break;
        }

        textView.setText(message);

        dialogBuilder.title(title);
        dialogBuilder.titleColorRes(R.color.red);
        // true wraps the custom view in a scroll view, so a long list and message stay reachable
        // on small screens.
        dialogBuilder.customView(dialogStateView, true);
        dialogBuilder.positiveText(R.string.social_media_sharing_try_again);
        dialogBuilder.onPositive((materialDialog, dialogAction) -> onRetryClicked(materialDialog, dialogAction));
        // With other files left, the negative button lets the user go on with those files.
        // Otherwise it just cancels.
        if (hasOtherFiles) {
            dialogBuilder.negativeText(R.string.social_media_file_reduce_continue);
            dialogBuilder.onNegative((materialDialog, dialogAction) -> onContinueClicked(materialDialog, dialogAction));
        } else {
            dialogBuilder.negativeText(R.string.cancel);
            dialogBuilder.onNegative((materialDialog, dialogAction) -> onCancelClicked(materialDialog, dialogAction));
        }

        // the button callbacks dismiss the dialog themselves
        dialogBuilder.autoDismiss(false);

        return dialogBuilder.build();
    }

    /**
     * Hides the presenter first, then closes the dialog by hand, because autoDismiss is off.
     */
    private void onRetryClicked(MaterialDialog materialDialog, DialogAction dialogAction) {
        presenter.hide();
        materialDialog.dismiss();
    }

    private void onContinueClicked(MaterialDialog materialDialog, DialogAction dialogAction) {
        presenter.show();
        materialDialog.dismiss();
    }

    /**
     * Static because it touches no dialog state. It only closes the dialog, since autoDismiss is
     * off.
     */
    private static void onCancelClicked(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }

    /**
     * Only the ordinal is saved in the arguments, so new constants belong at the end.
     */
    public enum ErrorType {
        NO_ACCESS,
        NOT_ENOUGH_SPACE
    }
}
