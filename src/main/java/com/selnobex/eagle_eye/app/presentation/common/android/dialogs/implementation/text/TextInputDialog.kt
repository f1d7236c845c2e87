/*
 * newInstance puts the settings into the fragment arguments under the keys below. handleArguments
 * reads them back into fields. createDialog builds a MaterialDialog with an input field from those
 * fields. Confirming the dialog goes through onInput to the callback. The callback is not part of
 * the arguments, so it lives only in this object and has to be set on each instance with
 * setCallback.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.text

import android.app.Dialog
import android.os.Bundle
import android.support.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper
import rx.functions.Action1

/**
 * Asks for one line of text. The field starts with the given text; with selectText set, its first
 * selectionLength characters are selected. The positive button hands the entered text to the
 * callback; an empty entry keeps the button disabled.
 */
class TextInputDialog : BaseDialogFragment() {

    /**
     * When this is null, a confirmed entry is dropped silently.
     */
    private var callback: Action1<String>? = null

    @StringRes private var titleRes: Int = 0
    private var hint: CharSequence? = null
    private var text: CharSequence? = null
    private var selectText: Boolean = false
    private var selectionLength: Int = 0
    @StringRes private var positiveRes: Int = 0
    @StringRes private var negativeRes: Int = 0

    fun setCallback(callback: Action1<String>?) {
        this.callback = callback
    }

    /**
     * A missing key falls back to the Bundle default: 0 for the resource ids and the length, false
     * for selectText, and null for hint and text.
     */
    override fun handleArguments(bundle: Bundle) {
        super.handleArguments(bundle)
        titleRes = bundle.getInt(TITLE_KEY)
        hint = bundle.getCharSequence(HINT_KEY)
        text = bundle.getCharSequence(TEXT_KEY)
        selectText = bundle.getBoolean(SELECT_KEY)
        selectionLength = bundle.getInt(SELECTION_KEY)
        positiveRes = bundle.getInt(POSITIVE_KEY)
        negativeRes = bundle.getInt(NEGATIVE_KEY)
    }

    override fun createDialog(): Dialog {
        val dialog = DialogsHelper.createDialogBuilder(requireContext())
                .title(titleRes)
                .positiveText(positiveRes)
                .negativeText(negativeRes)
                .input(hint, text, false) { _: MaterialDialog, input: CharSequence -> onInput(input) }
                .build()
        // inputEditText is nullable, so the selection is applied only when the dialog actually has
        // a field.
        val editText = dialog.inputEditText
        if (selectText && editText != null) {
            // The end is clamped to the text length. For example, with the text "photo.jpg" (9
            // characters), a length of 5 selects "photo", and a length of 20 selects all 9
            // characters instead of going past the end.
            editText.setSelection(0, Math.min(selectionLength, editText.length()))
        }
        return dialog
    }

    private fun onInput(input: CharSequence) {
        // Hands the callback a String copy, so it never holds the field's live text.
        callback?.call(input.toString())
    }

    companion object {
        private const val TITLE_KEY = "title"
        private const val HINT_KEY = "hint"
        private const val TEXT_KEY = "text"
        private const val SELECT_KEY = "select_text"
        private const val SELECTION_KEY = "selection_length"
        private const val POSITIVE_KEY = "positive"
        private const val NEGATIVE_KEY = "negative"

        /**
         * Every argument goes into the Bundle so that handleArguments can read it back. Each key
         * written here must match the one read there.
         */
        fun newInstance(@StringRes title: Int, hint: CharSequence?, text: CharSequence?,
                        selectText: Boolean, selectionLength: Int,
                        @StringRes positive: Int, @StringRes negative: Int): TextInputDialog {
            val args = Bundle()
            args.putInt(TITLE_KEY, title)
            args.putCharSequence(HINT_KEY, hint)
            args.putCharSequence(TEXT_KEY, text)
            args.putBoolean(SELECT_KEY, selectText)
            args.putInt(SELECTION_KEY, selectionLength)
            args.putInt(POSITIVE_KEY, positive)
            args.putInt(NEGATIVE_KEY, negative)
            val dialog = TextInputDialog()
            // The arguments are attached before the dialog is shown, so handleArguments can find
            // them.
            dialog.arguments = args
            return dialog
        }
    }
}
