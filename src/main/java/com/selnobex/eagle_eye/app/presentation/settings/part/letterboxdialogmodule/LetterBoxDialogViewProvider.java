/*
 * Gives the MVP library a new LetterBoxDialogViewProxy each time it asks for the view state of
 * LetterBoxDialogView.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class LetterBoxDialogViewProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LetterBoxDialogViewProxy();
    }
}
