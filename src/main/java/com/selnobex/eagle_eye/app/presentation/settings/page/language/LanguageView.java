/*
 * Commands the language presenter sends to its screen: mark a language, and close.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.language;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;

interface LanguageView extends MvpView {

    void showLanguage(LanguageItem language);

    void close();
}
