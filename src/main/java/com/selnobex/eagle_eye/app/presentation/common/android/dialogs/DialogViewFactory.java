/*
 * MVP view-state provider that returns a new DialogViewImpl, a view state for DialogView, on each
 * call, so no view state is shared between callers.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class DialogViewFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DialogViewImpl();
    }
}
