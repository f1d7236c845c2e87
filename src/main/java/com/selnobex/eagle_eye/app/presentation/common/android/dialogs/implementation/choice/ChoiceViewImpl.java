package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice;

import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * It is empty because ChoiceView declares nothing to implement.
 */
public class ChoiceViewImpl extends MvpViewState<ChoiceView>
        implements ChoiceView {

}
