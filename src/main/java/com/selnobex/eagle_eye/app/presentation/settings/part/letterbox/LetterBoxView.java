/*
 * Declares the two commands the letterbox presenter sends through its view state, one to mark the
 * white option and one to mark the black option.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.letterbox;

import com.arellomobile.mvp.MvpView;

interface LetterBoxView extends MvpView {

    void showWhite();

    void showBlack();
}
