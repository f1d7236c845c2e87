package com.selnobex.eagle_eye.app.presentation.settings.part.letterbox;

import com.registry.i;

/**
 * Implemented by LetterBoxDialog and by LetterBoxViewProxy.
 */
interface LetterBoxView extends i {

    void showWhite();

    void showBlack();
}
