package com.selnobex.eagle_eye.app.presentation.settings.page.clone.info;

import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Overrides nothing, because CloneInfoView adds no methods to implement.
 */
public class CloneInfoViewImpl extends MvpViewState<CloneInfoView> implements CloneInfoView {

    public CloneInfoViewImpl() {
    }
}
