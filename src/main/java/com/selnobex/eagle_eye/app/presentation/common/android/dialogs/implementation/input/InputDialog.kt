/*
 * Shows a single-line text-input dialog whose positive button stays enabled only while the text
 * passes FileNameValidator. newInstance stores the title, hint, prefill, preselection and button
 * labels in the arguments. handleArguments copies them into fields, and createDialog builds the
 * dialog from those fields. On the positive action the entered text goes to InputPresenter.submit,
 * which forwards it to the InputCallback given to setCallback. Set the callback before
 * createPresenter runs, because createPresenter captures it.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.support.annotation.StringRes
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.selnobex.eagle_eye.app.domain.common.files.FileNameValidator
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogView
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper

class InputDialog : BaseDialogFragment(), DialogView {

    /**
     * Lazy, so the activity is looked up only when an editor action first needs the keyboard
     * state, after the fragment is attached.
     */
    private val inputMethodManager: InputMethodManager by lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    lateinit var presenter: InputPresenter

    private var callback: InputCallback? = null

    /**
     * These stay 0, null or false until handleArguments fills them. The string resource ids are
     * passed straight to the builder.
     */
    private var title: Int = 0
    private var hint: CharSequence? = null
    private var prefill: CharSequence? = null
    private var preselect: Boolean = false
    private var preselectIndex: Int = 0
    private var positiveText: Int = 0
    private var negativeText: Int = 0

    fun setCallback(callback: InputCallback?) {
        this.callback = callback
    }

    fun createPresenter(): InputPresenter = InputPresenter(callback)

    override fun handleArguments(args: Bundle) {
        title = args.getInt("title")

        hint = args.getCharSequence("hint")
        prefill = args.getCharSequence("prefill")
        preselect = args.getBoolean("preselect")
        preselectIndex = args.getInt("preselectIndex")
        positiveText = args.getInt("positiveText")
        negativeText = args.getInt("negativeText")
    }

    override fun createDialog(): Dialog {
        val dialog = with(DialogsHelper.createDialogBuilder(requireContext())
                .title(title)
                .positiveText(positiveText)
                .negativeText(negativeText)
        ) {
            // The false disallows empty input, so the builder keeps the positive button off while
            // the field is blank. The callback runs when that button is pressed.
            input(hint, prefill, false, MaterialDialog.InputCallback { _, input ->
                presenter.submit(input.toString())
            })
            build()
        }

        dialog.inputEditText?.let { editText ->
            val lengthFilter = InputFilter.LengthFilter(50)
            // setFilters replaces any filters already on the field, leaving only the 50-character
            // cap.
            editText.setFilters(arrayOf<InputFilter>(lengthFilter))

            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

            editText.typeface = Typeface.DEFAULT

            // Select the prefilled text up to preselectIndex, or all of it when the index is -1.
            if (preselect && !TextUtils.isEmpty(prefill)) {
                // Posted so the selection is applied after the dialog's view is laid out with the
                // prefill. For example, the prefill "report.txt" with index 6 selects "report",
                // and with -1 selects all ten characters. An index above the text length selects
                // nothing.
                dialog.view.post {
                    if (editText.length() >= preselectIndex || preselectIndex == -1) {
                        editText.setSelection(0, if (preselectIndex == -1) editText.length() else preselectIndex)
                    }
                }
            }

            // The watcher fires only on edits made after it is added, so it does not check the
            // prefilled text.
            editText.addTextChangedListener(ValidationWatcher(dialog))
            // Returning true consumes every editor action, not only DONE. On DONE, a valid name
            // clicks the positive button, which submits the text. An invalid name hides a
            // fullscreen keyboard so the dialog can be seen again.
            editText.setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (FileNameValidator.isValid(editText.text.toString())) {
                        dialog.getActionButton(DialogAction.POSITIVE).callOnClick()
                    } else {
                        if (inputMethodManager.isFullscreenMode) {
                            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                }
                true
            }
        }

        // Asks for the keyboard to show whenever the dialog window gets focus.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        return dialog
    }

    companion object Factory {
        fun newInstance(@StringRes title: Int,
                        hint: CharSequence?,
                        prefill: CharSequence?,
                        preselect: Boolean,
                        preselectIndex: Int,
                        @StringRes positiveText: Int,
                        @StringRes negativeText: Int): InputDialog {

            return InputDialog().apply {
                // These keys must match the ones read in handleArguments.
                arguments = Bundle().apply {
                    putInt("title", title)
                    putCharSequence("hint", hint)
                    putCharSequence("prefill", prefill)
                    putBoolean("preselect", preselect)
                    putInt("preselectIndex", preselectIndex)
                    putInt("positiveText", positiveText)
                    putInt("negativeText", negativeText)
                }
            }
        }
    }
}
