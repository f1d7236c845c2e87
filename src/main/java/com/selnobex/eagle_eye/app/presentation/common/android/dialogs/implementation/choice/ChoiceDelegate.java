package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice;

import com.registry.i;
import com.registry.m;
import com.b.a.b.a_2;

// Supplies the view state for ChoiceView
public class ChoiceDelegate extends m {

    /**
     * Each call returns a new ChoiceViewImpl instance.
     */
    @Override
    public a_2<? extends i> a() {
        return new ChoiceViewImpl();
    }

}
