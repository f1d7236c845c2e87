/*
 * A non-cancelable progress dialog whose title is the plural form for the number of files being
 * reduced, with an ellipsis added. The count arrives through the fragment arguments. getDialogTag
 * returns the simple class name, and dismissIfShowing builds the same name to find the shown
 * instance. It runs its onCancel and then dismisses it.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;

public class SocialMediaProgressDialog extends BaseDialogFragment {
    private int fileCount;

    public static SocialMediaProgressDialog newInstance(int itemCount) {
        Bundle args = new Bundle();
        args.putInt("FILE_COUNT", itemCount);

        SocialMediaProgressDialog dialog = new SocialMediaProgressDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static void dismissIfShowing(AppCompatActivity activity) {
        // Must equal getDialogTag's value, or the lookup never finds the shown dialog.
        String tag = SocialMediaProgressDialog.class.getSimpleName();
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (d != null) {
            d.onCancel(d.getDialog());
            d.dismiss();
        }
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // A missing key gives 0, which then picks the plural form for zero files.
        fileCount = arguments.getInt("FILE_COUNT");
    }

    @Override
    public String getDialogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public Dialog createDialog() {
        MaterialDialog.Builder dialogBuilder = DialogsHelper.createDialogBuilder(getContext());
        // fileCount only chooses the plural form, since no format arguments are passed. The '…'
        // character is appended after the resolved string.
        dialogBuilder.title(getResources().getQuantityString(R.plurals.social_media_file_reduce_title, fileCount) + '…');
        // true wraps the progress layout in a scroll view, unlike SocialMediaLoaderDialog.
        dialogBuilder.customView(View.inflate(getContext(), R.layout.dialog_social_media_progress, null), true);
        dialogBuilder.cancelable(false);
        return dialogBuilder.build();
    }
}
