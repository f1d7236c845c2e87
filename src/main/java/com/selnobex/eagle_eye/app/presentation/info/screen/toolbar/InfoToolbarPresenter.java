/*
 * Presenter for the info screen's toolbar. On the first view attach it sets the left toggle to a
 * cross. It forwards a cross press as a ToggleMenuEvent on the event bus. Its @Subscribe handler
 * applies incoming ToolbarAppearance events to the toolbar's title and background.
 */
package com.selnobex.eagle_eye.app.presentation.info.screen.toolbar;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.event.ToggleMenuEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import org.greenrobot.eventbus.Subscribe;

public class InfoToolbarPresenter extends BasePresenter2<InfoToolbarMvpView> {

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        // Runs only on the first attach, so the cross is set once per presenter.
        getView().setLeftToggleState(ToolbarButton.CROSS);
    }

    void onToolbarButtonClick(ToolbarButton buttonId) {
        switch (buttonId) {
            case CROSS:
                // Only CROSS produces an event; every other button falls to the empty default and
                // is ignored.
                eventBus.post(new ToggleMenuEvent());
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onToolbarAppearance(ToolbarAppearance appearance) {
        // Each part of the appearance is applied on its own, so one event can change the title,
        // the background, both, or neither.
        String title = appearance.getTitle();
        // A null title leaves the current title unchanged.
        if (title != null) {
            getView().setTitle(title);
        }
        int backgroundId = appearance.getBackgroundId();
        // -1 keeps the current background
        if (backgroundId != -1) {
            getView().setBackgroundRes(backgroundId);
        }
    }

}
