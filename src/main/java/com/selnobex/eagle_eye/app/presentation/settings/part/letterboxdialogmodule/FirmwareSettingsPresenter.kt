/*
 * Presenter for the firmware settings dialog; its only job is to pass an accepted code to the
 * listener it was built with.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2

class FirmwareSettingsPresenter(private val listener: CodeEnteredListener?) : BasePresenter2<LetterBoxDialogView>() {

    override fun injectDependencies() {
        ComponentHolder.getUiComponent().inject(this)
    }

    fun onCodeSubmitted(code: String) {
        // When no listener was given, the code is ignored without any error.
        if (listener != null) {
            listener.onCodeEntered(code)
        }
    }
}
