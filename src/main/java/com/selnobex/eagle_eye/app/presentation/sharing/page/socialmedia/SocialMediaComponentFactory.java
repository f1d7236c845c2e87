/*
 * Supplies the Moxy view state for the social media sharing view: each getViewState call returns a
 * new SocialMediaSharingViewCommander.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SocialMediaComponentFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new SocialMediaSharingViewCommander();
    }
}
