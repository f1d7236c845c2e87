/*
 * Bridges the event bus and the sharing toolbar. It receives SharingToolbarAppearance events and
 * forwards each part that is present to the view state. Click reports from SharingToolbarHolder go
 * back onto the bus as toolbar events.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.SharingToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarItemSelectedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarLeftToggleEvent;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SharingToolbarPresenter extends BasePresenter2<SharingToolbarView> {

    @Override
    protected void injectDependencies() {
        // Fields are filled from the UI component held by ComponentHolder.
        ComponentHolder.getUiComponent().inject(this);
    }

    @Subscribe
    public void onToolbarAppearance(SharingToolbarAppearance appearance) {
        String title = appearance.getTitle();
        // A null title leaves the current title unchanged.
        if (title != null) {
            getViewState().setTitle(title);
        }
        int bgColorId = appearance.getBackgroundId();
        // -1 marks "no background change"; any other value is passed on as a resource id.
        if (bgColorId != -1) {
            getViewState().setBackgroundRes(bgColorId);
        }
        ToolbarButton left = appearance.getToggleState();
        // A null toggle state keeps the current left button.
        if (left != null) {
            getViewState().setLeftToggleState(left);
        }
        List<ToolbarConfig> right = appearance.getRightItems();
        // Right items are always sent, with null replaced by an empty list. Example: null reaches
        // the holder as [], and the holder then hides every menu item.
        getViewState().changeRightItems(right != null ? right : new ArrayList<>());
    }

    /**
     * Package-private; called by the holder when the select menu item is clicked.
     */
    void postItemSelected() {
        eventBus.post(new ToolbarItemSelectedEvent());
    }

    void postLeftToggleClicked() {
        eventBus.post(new ToolbarLeftToggleEvent());
    }
}
