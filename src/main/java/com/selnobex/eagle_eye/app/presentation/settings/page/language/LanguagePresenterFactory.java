package com.selnobex.eagle_eye.app.presentation.settings.page.language;

import com.registry.i;
import com.registry.m;

public class LanguagePresenterFactory extends m {

    /**
     * Returns a new LanguageViewProxy on every call.
     */
    @Override public com.b.a.b.a_2<? extends i> a() {
        return new LanguageViewProxy();
    }

}
