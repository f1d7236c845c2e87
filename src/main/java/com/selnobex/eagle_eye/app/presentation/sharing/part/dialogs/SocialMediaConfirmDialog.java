/*
 * A non-cancelable confirmation dialog with a fixed custom layout and an OK button. Its title is a
 * string resource id passed in through the fragment arguments. newInstance stores the id in the
 * Bundle, handleArguments reads it back, and createDialog then turns it into text.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;

public class SocialMediaConfirmDialog extends BaseDialogFragment {
    private int textId;

    public static SocialMediaConfirmDialog newInstance(int textId) {
        Bundle args = new Bundle();
        args.putInt("TEXT_ID_KEY", textId);

        SocialMediaConfirmDialog dialog = new SocialMediaConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // A missing key yields 0, which is not a valid resource id, so getString in createDialog
        // would throw Resources.NotFoundException.
        textId = arguments.getInt("TEXT_ID_KEY");
    }

    @Override
    public Dialog createDialog() {
        MaterialDialog.Builder dialogBuilder = DialogsHelper.createDialogBuilder(getContext());
        dialogBuilder.title(getContext().getString(textId));
        dialogBuilder.customView(View.inflate(getContext(), R.layout.dialog_social_media_confirmed, null), false);
        // Back presses and touches outside the dialog don't close it, so OK is the only way out.
        dialogBuilder.cancelable(false);
        dialogBuilder.positiveText(R.string.ok);
        return dialogBuilder.build();
    }
}
