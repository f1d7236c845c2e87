package com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule;

import com.registry.i;
import com.registry.m;

public class LetterBoxDialogViewProvider extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Returns a new proxy on every call; nothing is cached here.
        return new LetterBoxDialogViewProxy();
    }
}
