package com.selnobex.eagle_eye.app.presentation.settings.page.language;

import com.registry.i;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;

/**
 * Contract for the language screen: mark a language as selected, or leave the screen.
 */
interface LanguageView extends i {

    void showLanguage(LanguageItem language);

    void close();
}
