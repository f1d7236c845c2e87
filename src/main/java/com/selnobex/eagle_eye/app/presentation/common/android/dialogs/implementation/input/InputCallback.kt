/*
 * Receives the text submitted through InputDialog, forwarded by InputPresenter.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input

interface InputCallback {

    fun onInput(input: String)
}
