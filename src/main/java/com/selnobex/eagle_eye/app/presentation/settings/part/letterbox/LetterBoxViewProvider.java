package com.selnobex.eagle_eye.app.presentation.settings.part.letterbox;

import com.registry.i;
import com.registry.m;

public class LetterBoxViewProvider extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Returns a new proxy on every call.
        return new LetterBoxViewProxy();
    }
}
