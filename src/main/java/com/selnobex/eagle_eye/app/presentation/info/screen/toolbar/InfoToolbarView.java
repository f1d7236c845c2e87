/*
 * Toolbar holder for the info screen that serves as its MVP view. A cross on the left closes the
 * activity directly, while any other left button is passed to the presenter. On destruction, it
 * tells the presenter after the base class has done its own cleanup.
 */
package com.selnobex.eagle_eye.app.presentation.info.screen.toolbar;

import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;

public class InfoToolbarView extends BaseToolbarHolder implements InfoToolbarMvpView {

    /**
     * Assigned by InfoToolbarPresenterBinder.
     */
    InfoToolbarPresenter presenter;

    public InfoToolbarView(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onLeftToggleChanged(ToolbarButton button) {
        switch (button) {
            case CROSS:
                // The cross is handled here, so the presenter's onToolbarButtonClick sees only the
                // other buttons.
                closeActivity();
                break;
            default:
                presenter.onToolbarButtonClick(button);
        }
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        presenter.onDestroy();
    }
}
