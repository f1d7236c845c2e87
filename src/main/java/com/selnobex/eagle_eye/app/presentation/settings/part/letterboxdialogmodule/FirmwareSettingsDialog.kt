/*
 * Dialog that asks for a firmware settings code. When the keyboard's done action is pressed, the
 * text is checked against two fixed codes. A match goes to FirmwareSettingsPresenter, which passes
 * it on to the CodeEnteredListener, and the dialog closes; any other text shows an error under the
 * field. setCodeListener must be called before the presenter is created, because providePresenter
 * captures the listener at that point. A KeyboardDelegate built in onCreate hides the keyboard in
 * onDestroy.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule

import android.app.Dialog
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.KeyboardDelegate
import java.util.HashMap

class FirmwareSettingsDialog : BaseDialogFragment(), LetterBoxDialogView {

    private var delegate: KeyboardDelegate? = null

    /**
     * When this is null, the presenter drops accepted codes.
     */
    private var listener: CodeEnteredListener? = null

    private var viewCache: HashMap<*, *>? = null


    lateinit var presenter: FirmwareSettingsPresenter

    companion object {

        fun newInstance(): FirmwareSettingsDialog {
            val args = Bundle()
            val fragment = FirmwareSettingsDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun setCodeListener(listener: CodeEnteredListener?) {
        this.listener = listener
    }

    fun providePresenter(): FirmwareSettingsPresenter {
        return FirmwareSettingsPresenter(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate = KeyboardDelegate(activity)
    }

    override fun createDialog(): Dialog {
        val builder = DialogsHelper.createDialogBuilder(context)
        val rootView = View.inflate(context, R.layout.dialog_firmware_settings, null)
        builder.customView(rootView, false)
        builder.title(R.string.dialog_firmware_settings_title)

        val codeLayout = rootView.findViewById<TextInputLayout>(R.id.firmware_code_layout)!!
        val codeText = rootView.findViewById<TextInputEditText>(R.id.firmware_code_text)!!

        // Only IME_ACTION_DONE is handled; other actions and hardware key events pass through
        // unchecked.
        codeText.setOnEditorActionListener { v, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val text = v.text
                if (!submitCode(text)) {
                    codeLayout.error = getString(R.string.dialog_firmware_settings_incorrect)
                }
            }

            // Returning false leaves the action unconsumed, so the editor's default handling for
            // it still runs.
            false
        }


        val dialog = builder.build()
        // Keeps the soft keyboard open when the dialog shows, since the code can only be typed;
        // window!! relies on the built dialog having a window.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // delegate!! assumes onCreate ran first, which the normal fragment lifecycle guarantees.
        delegate!!.hideKeyboard()
    }

    private fun submitCode(sequence: CharSequence): Boolean {
        // The comparison is exact, so a code with an extra space or any other added character
        // fails.
        if (TextUtils.equals(sequence, "962647") || TextUtils.equals(sequence, "195235")) {
            presenter.onCodeSubmitted(sequence.toString())
            // The presenter is notified before the dialog is dismissed, so the listener gets the
            // code while the dialog still exists.
            this.dismiss()
            return true
        }

        return false
    }

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
