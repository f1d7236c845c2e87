/*
 * Shows a typed-confirmation dialog in which the user must type a given check word before the
 * positive button is enabled. newInstance stores resource ids and the word in arguments, and
 * handleArguments reads them into fields. createDialog builds a MaterialDialog with an input
 * field, a 50-character limit, and a watcher that enables the positive button on a
 * case-insensitive match. It also adds a handler for the keyboard's Done key. Submitting hides
 * through the presenter, which InputDialogBinder sets.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogView;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleTextWatcher;

public class InputDialog extends ActionsDialog implements DialogView {

    ActionsPresenter presenter;

    /**
     * Resource ids read from the arguments; a missing int key reads back as 0.
     */
    int titleRes;
    int positiveTextRes;
    int negativeTextRes;
    int positiveTextColorRes;
    String checkWord;

    /**
     * Fetched in onCreate so onEditorAction can check whether the keyboard is in fullscreen mode.
     */
    private InputMethodManager inputMethodManager;

    public static InputDialog newInstance(
            int titleRes,
            int positiveTextRes,
            int negativeTextRes,
            int positiveTextColorRes,
            String checkWord) {
        Bundle args = new Bundle();
        args.putInt("title", titleRes);
        args.putInt("positiveText", positiveTextRes);
        args.putInt("negativeText", negativeTextRes);
        args.putInt("positiveTextColor", positiveTextColorRes);
        args.putString("check_word", checkWord);
        InputDialog fragment = new InputDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle args) {
        titleRes = args.getInt("title");
        positiveTextRes = args.getInt("positiveText");
        negativeTextRes = args.getInt("negativeText");
        // Blue is only a fallback for a missing key, since newInstance always writes one.
        positiveTextColorRes = args.getInt("positiveTextColor", R.color.blue);
        checkWord = args.getString("check_word");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public Dialog createDialog() {
        // The input has a null hint and prefill, and false disallows empty input. The callback
        // runs when the positive button submits.
        final MaterialDialog dialog = DialogsHelper.createDialogBuilder(getContext())
                .title(titleRes)
                .positiveText(positiveTextRes)
                .negativeText(negativeTextRes)
                .positiveColorRes(positiveTextColorRes)
                .input(null, null, false, (dialogInterface, charSequence) -> onInputSubmit(dialogInterface, charSequence))
                .build();
        final EditText editText = dialog.getInputEditText();
        if (editText != null) {
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Text longer than 50 characters is cut by the filter, so only a check word of at most
            // 50 characters can ever match.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after each edit. With check word "DELETE", typing "delete" enables the
                    // button and "delet" disables it again. checkWord is the receiver, so it must
                    // be non-null.
                    dialog.getActionButton(DialogAction.POSITIVE).setEnabled(checkWord.equalsIgnoreCase(s.toString()));
                }
            });
            editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(editText, dialog, v, actionId, event));
        }
        // Asks for the keyboard to be shown when the dialog window gets focus, so typing can start
        // at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return dialog;
    }

    private void onInputSubmit(MaterialDialog materialDialog, CharSequence charSequence) {
        // Only hides through the presenter; the typed text is not read again, because the button
        // is enabled only on a match.
        presenter.hide();
    }

    private boolean onEditorAction(EditText editText, MaterialDialog dialog,
                                   TextView textView, int id, KeyEvent event) {
        // Done with non-empty text clicks the positive button if it is enabled. With empty text, a fullscreen
        // keyboard is closed so the dialog becomes reachable again.
        if (id == EditorInfo.IME_ACTION_DONE) {
            if (!TextUtils.isEmpty(editText.getText())) {
                if (dialog.getActionButton(DialogAction.POSITIVE).isEnabled()) {
                    dialog.getActionButton(DialogAction.POSITIVE).callOnClick();
                }
            } else {
                if (inputMethodManager.isFullscreenMode()) {
                    inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                }
            }
        }
        // Returns true for every action id, so the editor's default action handling never runs.
        return true;
    }

    /**
     * Delegates to the inherited createPresenter so InputDialogBinder can reach it.
     */
    public ActionsPresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Exposes the inherited tag for InputDialogBinder.
     */
    public String getDialogTagImpl() {
        return getDialogTag();
    }

}
