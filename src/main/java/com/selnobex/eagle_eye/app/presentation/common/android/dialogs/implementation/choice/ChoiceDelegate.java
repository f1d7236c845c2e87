/*
 * Hands out a fresh ChoiceViewImpl on every getViewState call, which gives the choice dialog's
 * view its state object.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

// Supplies the view state for ChoiceView
public class ChoiceDelegate extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChoiceViewImpl();
    }

}
