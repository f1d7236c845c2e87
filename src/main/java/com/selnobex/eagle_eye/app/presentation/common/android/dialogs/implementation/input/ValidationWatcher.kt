/*
 * Checks the dialog's text again after each edit and turns the positive button on or off to match.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input

import android.text.Editable
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.MDButton
import com.selnobex.eagle_eye.app.domain.common.files.FileNameValidator
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleTextWatcher

class ValidationWatcher(private val dialog: MaterialDialog) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        val input = s.toString()

        val positiveButton: MDButton = dialog.getActionButton(DialogAction.POSITIVE)
        // Runs on every change, so a name that turns invalid disables the button at once, and
        // fixing it enables the button again.
        positiveButton.isEnabled = FileNameValidator.isValid(input)
    }
}
