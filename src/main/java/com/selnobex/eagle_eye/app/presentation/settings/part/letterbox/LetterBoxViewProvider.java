/*
 * Gives the MVP library a new LetterBoxViewProxy each time it asks for a view state, so the
 * presenter's LetterBoxView commands pass through that proxy.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.letterbox;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class LetterBoxViewProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new LetterBoxViewProxy();
    }
}
