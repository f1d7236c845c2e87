/*
 * Shows a dialog whose message names a device and offers positive, neutral and negative buttons;
 * the neutral button appears only when the notAskAgain flag is set. newInstance stores the tag,
 * device name and flag in the arguments, and handleArguments reads the name and flag back.
 * createDialog inflates the layout, fills in the message and arranges the buttons with
 * ConstraintSet. Clicks call into an ActionsPresenter that CloneOfferDialogBinder injects, created
 * through createPresenter3 and keyed by getDialogTag3.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;

public class CloneOfferDialog extends ActionsDialog {
    /**
     * Package-private so that CloneOfferDialogBinder can assign it; the click handlers and
     * onCancel dereference it.
     */
    ActionsPresenter presenter;
    /**
     * Kept as fields because applyVisibleLayout and applyHiddenLayout use the views createDialog
     * has just found.
     */
    private ConstraintLayout buttonsContainer;
    private View neutralButton;
    private String deviceName;
    private boolean notAskAgain;

    public static CloneOfferDialog newInstance(String dialogTag,
                                               String deviceName, boolean notAskAgain) {
        Bundle args = new Bundle();
        args.putString("DIALOG_TAG", dialogTag);
        args.putString("DEVICE_NAME_TAG", deviceName);
        args.putBoolean("NOT_ASK_OPTION_TAG", notAskAgain);

        CloneOfferDialog dialog = new CloneOfferDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Used by the binder as the presenter key; returns the "DIALOG_TAG" argument when present.
     */
    public String getDialogTag3() {
        return getDialogTag();
    }

    public ActionsPresenter createPresenter3() {
        // Hands the inherited action fields to the presenter as they are at call time, in the
        // order onLoad, onRefresh, onSave, onClear, onCancel, onDismiss.
        return new ActionsPresenter(onLoad, onRefresh, onSave, onClear, onCancel, onDismiss);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Missing keys give a null name and false from the Bundle, and a false flag hides the
        // neutral button.
        deviceName = arguments.getString("DEVICE_NAME_TAG");
        notAskAgain = arguments.getBoolean("NOT_ASK_OPTION_TAG");
    }

    @Override
    public Dialog createDialog() {
        MaterialDialog.Builder builder = DialogsHelper.createDialogBuilder(getContext());
        builder.title(R.string.settings_clone);
        View content = View.inflate(getContext(), R.layout.dialog_clone_offer, null);
        buttonsContainer = content.findViewById(R.id.clone_offer_buttons_container);
        builder.customView(content, false);
        MaterialDialog dialog = builder.build();
        TextView message = content.findViewById(R.id.clone_offer_message);

        Object[] messageArgs = new Object[]{deviceName};
        // deviceName is the single format argument passed to dialog_clone_single_message.
        message.setText(getString(R.string.dialog_clone_single_message, messageArgs));

        View positive = content.findViewById(R.id.clone_offer_positive);
        positive.setOnClickListener((view) -> onPositiveClicked(view));

        neutralButton = content.findViewById(R.id.clone_offer_neutral);
        neutralButton.setOnClickListener((view) -> onNeutralClicked(view));

        View negative = content.findViewById(R.id.clone_offer_negative);
        negative.setOnClickListener((view) -> onNegativeClicked(dialog, view));

        // When true, positive, neutral and negative are stacked in a column at the right. When
        // false, neutral is hidden and the remaining buttons form one row from the right.
        if (notAskAgain) {
            applyVisibleLayout();
        } else {
            applyHiddenLayout();
        }

        return dialog;
    }

    private void onPositiveClicked(@SuppressWarnings("unused") View view) {
        presenter.hide();
        dismiss();
    }

    private void onNeutralClicked(@SuppressWarnings("unused") View view) {
        presenter.refresh();
        dismiss();
    }

    private void onNegativeClicked(MaterialDialog dialog,
                                   @SuppressWarnings("unused") View view) {
        // The order is presenter.show, then onCancel, which runs presenter.save, then dismiss.
        presenter.show();
        onCancel(dialog);
        dismiss();
    }

    @Override
    public String getDialogTag() {
        Bundle args = getArguments();
        // containsKey makes a tag that was never stored fall back to the base tag.
        if (args != null && args.containsKey("DIALOG_TAG")) {
            return args.getString("DIALOG_TAG");
        }
        return super.getDialogTag();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        presenter.save();
    }

    private void applyVisibleLayout() {
        neutralButton.setVisibility(View.VISIBLE);
        // clone copies the container's current constraints, so only the anchors set below change;
        // applyTo then writes the result back to the container.
        ConstraintSet set = new ConstraintSet();
        set.clone(buttonsContainer);

        set.connect(R.id.clone_offer_positive, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT);
        set.connect(R.id.clone_offer_positive, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP);
        set.connect(R.id.clone_offer_positive, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT);

        // Neutral sits under positive and negative sits under neutral, which gives a right-aligned
        // column.
        set.connect(R.id.clone_offer_neutral, ConstraintSet.TOP, R.id.clone_offer_positive,
                ConstraintSet.BOTTOM);
        set.connect(R.id.clone_offer_neutral, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT);

        set.connect(R.id.clone_offer_negative, ConstraintSet.TOP, R.id.clone_offer_neutral,
                ConstraintSet.BOTTOM);

        set.applyTo(buttonsContainer);
    }

    private void applyHiddenLayout() {
        // Neutral is hidden with GONE but still anchored, because negative is positioned relative
        // to it.
        neutralButton.setVisibility(View.GONE);
        ConstraintSet set = new ConstraintSet();
        set.clone(buttonsContainer);

        set.connect(R.id.clone_offer_positive, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT);
        set.connect(R.id.clone_offer_positive, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP);

        // Forms a right-to-left row: positive at the parent's right edge, neutral to its left, and
        // negative to the left of neutral. With neutral GONE, ConstraintLayout still resolves
        // negative's anchor against neutral's collapsed position.
        set.connect(R.id.clone_offer_neutral, ConstraintSet.RIGHT, R.id.clone_offer_positive,
                ConstraintSet.LEFT);
        set.connect(R.id.clone_offer_neutral, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP);

        set.connect(R.id.clone_offer_negative, ConstraintSet.RIGHT, R.id.clone_offer_neutral,
                ConstraintSet.LEFT);
        set.connect(R.id.clone_offer_negative, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP);

        set.applyTo(buttonsContainer);

    }
}
