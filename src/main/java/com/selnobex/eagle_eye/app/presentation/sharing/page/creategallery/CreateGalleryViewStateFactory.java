/*
 * Returns a new CreateGalleryViewState each time the MVP library calls getViewState for this
 * screen.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class CreateGalleryViewStateFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CreateGalleryViewState();
    }
}
