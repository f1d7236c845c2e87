/*
 * Callback that receives a code after the firmware settings dialog accepts it.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule

interface CodeEnteredListener {

    fun onCodeEntered(code: String)
}
