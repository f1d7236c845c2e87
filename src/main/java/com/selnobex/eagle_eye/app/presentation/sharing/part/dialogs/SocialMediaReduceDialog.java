/*
 * Lists the items whose reduction failed in a horizontal strip, under a red plural title and a
 * fixed error message. newInstance stores the items through Parceler along with the hasOtherFiles
 * flag. handleArguments restores them before createDialog runs. A continue button appears only
 * when other files exist, and it calls presenter.hide. Cancel is always shown, with no callback of
 * its own. The presenter field is filled by SocialMediaReduceDialogPresenterFactory. autoDismiss
 * is never turned off here, so button presses are left to the builder's default dismissal.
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

public class SocialMediaReduceDialog extends ActionsDialog {
    private final List<ExplorerItem> items = new ArrayList<>();
    private boolean hasOtherFiles;
    /**
     * Package-private for SocialMediaReduceDialogPresenterFactory to assign. It stays null until
     * that binding has run.
     */
    ActionsPresenter presenter;

    public static SocialMediaReduceDialog newInstance(List<ExplorerItem> items, boolean hasOtherFiles) {
        Bundle args = new Bundle();
        args.putParcelable("SOCIAL_MEDIA_ITEMS", Parcels.wrap(items));
        args.putBoolean("SOCIAL_MEDIA_HAS_OTHER_FILES", hasOtherFiles);

        SocialMediaReduceDialog dialog = new SocialMediaReduceDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public String getPresenterTag() {
        return getClass().getSimpleName();
    }

    public ActionsPresenter createPresenter() {
        return new ActionsPresenter(onLoad, onRefresh, onSave, onClear, onCancel, onDismiss);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        items.clear();
        // Clearing first keeps a repeated call from duplicating items in the shared list.
        items.addAll(Parcels.unwrap(arguments.getParcelable("SOCIAL_MEDIA_ITEMS")));
        hasOtherFiles = arguments.getBoolean("SOCIAL_MEDIA_HAS_OTHER_FILES");
    }

    @Override
    public Dialog createDialog() {
        MaterialDialog.Builder dialogBuilder = DialogsHelper.createDialogBuilder(getContext());

        View dialogStateView = View.inflate(getContext(), R.layout.dialog_social_reduce_file_error, null);
        RecyclerView recyclerView = dialogStateView.findViewById(R.id.social_file_reduce_recycler);
        TextView textView = dialogStateView.findViewById(R.id.social_file_reduce_message);

        // Like the error dialog, the item count both picks the plural form and fills its format
        // argument.
        String title = getResources().getQuantityString(R.plurals.social_media_file_reduce_try_again_title,
                items.size(), items.size());

        DialogImageAdapter adapter = new DialogImageAdapter(getContext());
        adapter.replaceItems(items);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        textView.setText(getString(R.string.social_media_file_reduce_error));

        dialogBuilder.title(title);
        dialogBuilder.titleColorRes(R.color.red);

        // Without other files there is no positive button, so cancel is the only action.
        if (hasOtherFiles) {
            dialogBuilder.positiveText(R.string.social_media_file_reduce_continue);
            dialogBuilder.onPositive((materialDialog, dialogAction) -> onContinueClicked(materialDialog, dialogAction));
        }

        // No onNegative callback is set, so cancel only closes the dialog and never touches the
        // presenter.
        dialogBuilder.negativeText(R.string.cancel);
        dialogBuilder.customView(dialogStateView, true);

        return dialogBuilder.build();
    }

    /**
     * Only hides the presenter. Closing the dialog is left to the builder's default handling.
     */
    private void onContinueClicked(MaterialDialog materialDialog, DialogAction dialogAction) {
        presenter.hide();
    }
}
