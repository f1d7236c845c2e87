/*
 * An empty view interface, so a presenter bound to it has no view commands to send.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule;

import com.arellomobile.mvp.MvpView;

public interface LetterBoxDialogView extends MvpView {
}
