/*
 * Shows a dialog where the user picks a white or black letterbox mode, and hands the confirmed
 * choice to a listener. newInstance stores the starting mode's ordinal in the fragment arguments.
 * createPresenter turns that ordinal back into an enum and gives it, with the listener, to a
 * LetterBoxPresenter, which the binder then stores in presenter. createDialog inflates the two
 * option views. A click on either option updates its activated state and the presenter's mode, and
 * Done and Cancel report to the presenter before dismissing.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.letterbox;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.state.LetterBoxMode;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;

public class LetterBoxDialog extends BaseDialogFragment implements LetterBoxView {

    private static final String MODE_KEY = "MODE_KEY";

    public static LetterBoxDialog newInstance(LetterBoxMode mode) {
        Bundle arguments = new Bundle();
        // The mode is stored as its ordinal, so it is only valid while it still indexes
        // LetterBoxMode.values() when read back in createPresenter.
        arguments.putInt(MODE_KEY, mode.ordinal());
        LetterBoxDialog dialog = new LetterBoxDialog();
        dialog.setArguments(arguments);
        return dialog;
    }


    /**
     * Package-private so LetterBoxDialogBinder can assign it; it stays null until that binding
     * runs.
     */
    LetterBoxPresenter presenter;

    public LetterBoxPresenter createPresenter() {
        Bundle arguments = getArguments();
        // A missing key falls back to index 0, which is the first LetterBoxMode constant.
        LetterBoxMode mode = LetterBoxMode.values()[arguments.getInt(MODE_KEY, 0)];
        // The listener is read once here and kept final in the presenter. setModeListener
        // therefore has to run before the presenter is created, or the choice is not delivered.
        return new LetterBoxPresenter(mode, modeListener);
    }

    private View whiteOption;
    private View blackOption;

    private rx.functions.Action1<LetterBoxMode> modeListener;

    public void setModeListener(rx.functions.Action1<LetterBoxMode> modeListener) {
        this.modeListener = modeListener;
    }

    @Override
    protected void onInitialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public Dialog createDialog() {
        MaterialDialog.Builder dialogBuilder = DialogsHelper.createDialogBuilder(getContext());
        View content = View.inflate(getContext(), R.layout.dialog_letter_box, null);
        whiteOption = content.findViewById(R.id.letter_box_white);
        blackOption = content.findViewById(R.id.letter_box_black);

        // Each click marks the option right away and records the mode in the presenter; nothing
        // reaches the listener until Done.
        whiteOption.setOnClickListener(view -> onWhiteClicked(view));
        blackOption.setOnClickListener(view -> onBlackClicked(view));

        return dialogBuilder
                .title(R.string.dialog_settings_letter_box)
                .customView(content, false)
                .positiveText(R.string.done)
                .negativeText(R.string.cancel)
                .onPositive((materialDialog, dialogAction) -> onDoneClicked(materialDialog, dialogAction))
                .onNegative((materialDialog, dialogAction) -> onCancelClicked(materialDialog, dialogAction))
                .build();
    }

    private void onWhiteClicked(View view) {
        showWhite();
        presenter.setMode(LetterBoxMode.WHITE);
    }

    private void onBlackClicked(View view) {
        showBlack();
        presenter.setMode(LetterBoxMode.BLACK);
    }

    private void onDoneClicked(MaterialDialog materialDialog, DialogAction dialogAction) {
        presenter.onDone();
        materialDialog.dismiss();
    }

    private void onCancelClicked(MaterialDialog materialDialog, DialogAction dialogAction) {
        presenter.onCancel();
        materialDialog.dismiss();
    }

    @Override
    public void showWhite() {
        // The option views stay null until createDialog inflates them, so show calls that arrive
        // earlier change nothing.
        if (whiteOption != null) {
            whiteOption.setActivated(true);
        }
        if (blackOption != null) {
            blackOption.setActivated(false);
        }
    }

    @Override
    public void showBlack() {
        if (blackOption != null) {
            blackOption.setActivated(true);
        }
        if (whiteOption != null) {
            whiteOption.setActivated(false);
        }
    }
}
