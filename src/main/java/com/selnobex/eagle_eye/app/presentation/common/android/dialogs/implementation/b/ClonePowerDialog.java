/*
 * Shows a dialog that the user cannot dismiss by back press or outside touch, with an animated
 * progress image and a red Cancel button, while ClonePowerPresenter decides when it closes.
 * ClonePowerPresenterBinding puts the presenter into the field. A Cancel click goes to
 * presenter.onCancel, which cancels executing clone operations and then calls dismissDialog back
 * on this dialog.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b;

import android.app.Dialog;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;

public class ClonePowerDialog extends BaseDialogFragment implements ClonePowerView {

    /**
     * Package-private because ClonePowerPresenterBinding.bind assigns it from outside the class.
     */
    ClonePowerPresenter presenter;

    /**
     * The arguments Bundle is empty, so the dialog carries no data in its arguments.
     */
    public static ClonePowerDialog newInstance() {
        Bundle args = new Bundle();

        ClonePowerDialog fragment = new ClonePowerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog createDialog() {
        MaterialDialog.Builder builder = DialogsHelper.createDialogBuilder(getContext());
        builder.title(R.string.dialog_clone_power_title);


        View customView = View.inflate(getContext(), R.layout.dialog_clone_power, null);
        // The drawable in this layout must implement Animatable, or the cast throws
        // ClassCastException.
        ImageView image = (ImageView) customView.findViewById(R.id.clone_power_progress);
        ((Animatable) image.getDrawable()).start();

        builder.customView(customView, true);
        builder.negativeText(R.string.cancel);
        builder.negativeColorRes(R.color.red);
        builder.onNegative(this::onCancelClicked);
        // Both flags are set: the builder one covers the Dialog itself and setCancelable covers
        // the DialogFragment. Only the Cancel button or the presenter can close the dialog.
        builder.cancelable(false);
        setCancelable(false);

        return builder.build();
    }

    private void onCancelClicked(MaterialDialog materialDialog, DialogAction dialogAction) {
        presenter.onCancel();
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }
}
