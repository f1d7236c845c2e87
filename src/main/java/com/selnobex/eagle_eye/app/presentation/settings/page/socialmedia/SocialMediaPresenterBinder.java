/*
 * Hands out a new SocialMediaViewDispatcher on every getViewState call rather than a shared one.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SocialMediaPresenterBinder extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SocialMediaViewDispatcher();
    }

}
