/*
 * A non-cancelable progress dialog whose title holds the capitalized name taken from the fragment
 * arguments. dismissIfShowing finds a shown instance in the activity's support FragmentManager by
 * the tag from tagOf. It runs that fragment's onCancel and then dismisses it, so cancel handling
 * happens even though the user cannot cancel the dialog.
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
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;

public class SocialMediaLoaderDialog extends BaseDialogFragment {
    private String name;

    public static SocialMediaLoaderDialog newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("SOCIAL_MEDIA_NAME", name);

        SocialMediaLoaderDialog dialog = new SocialMediaLoaderDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static void dismissIfShowing(AppCompatActivity activity) {
        // The lookup only succeeds if the dialog was shown under this same tag, and does nothing
        // otherwise.
        String tag = tagOf(SocialMediaLoaderDialog.class);
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (d != null) {
            // onCancel is called by hand before dismiss, because cancelable(false) stops the user
            // from ever triggering it.
            d.onCancel(d.getDialog());
            d.dismiss();
        }
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        name = arguments.getString("SOCIAL_MEDIA_NAME");
    }

    @Override
    public Dialog createDialog() {
        MaterialDialog.Builder dialogBuilder = DialogsHelper.createDialogBuilder(getContext());
        // The name goes into the title format after FormatUtils.capitalize.
        dialogBuilder.title(getContext().getString(R.string.social_media_loader_title, FormatUtils.capitalize(name)));
        // false: the progress layout is not wrapped in a scroll view.
        dialogBuilder.customView(View.inflate(getContext(), R.layout.dialog_social_media_progress, null), false);
        dialogBuilder.cancelable(false);
        return dialogBuilder.build();
    }
}
