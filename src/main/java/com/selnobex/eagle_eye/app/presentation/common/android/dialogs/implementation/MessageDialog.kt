package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation

import android.app.Dialog
import android.os.Bundle
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper

/**
 * Shows a plain text message with one OK button. The text travels in the arguments, so it
 * survives fragment recreation.
 */
class MessageDialog : BaseDialogFragment() {

    private var text: String = ""

    override fun handleArguments(bundle: Bundle) {
        super.handleArguments(bundle)
        text = bundle.getString(TEXT_KEY, "")
    }

    override fun createDialog(): Dialog {
        return DialogsHelper.createDialogBuilder(requireContext())
                .content(text)
                .positiveText(R.string.ok)
                .build()
    }

    companion object {
        private const val TEXT_KEY = "text"

        fun newInstance(text: String): MessageDialog {
            val args = Bundle()
            args.putString(TEXT_KEY, text)
            val dialog = MessageDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
