/*
 * The view-state proxy for LetterBoxDialogView; it adds no methods because the interface declares
 * none.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class LetterBoxDialogViewProxy extends com.b.a.b.a_2<LetterBoxDialogView> implements LetterBoxDialogView {
}
