package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions;

import com.registry.i;
import com.registry.m;
import com.b.a.b.a_2;

/**
 * Hands out a new ToolbarViewCommands on every call.
 */
public class ToolbarViewProvider extends m {

    @Override
    public a_2<? extends i> a() {
        return new ToolbarViewCommands();
    }
}
