/*
 * Android toolbar for the sharing screens. It receives appearance commands from
 * SharingToolbarPresenter and reports clicks back to it. Right-side items can arrive from the
 * presenter before or after the menu exists. So changeRightItems caches the configs in
 * toolbarItems, and performOverflowAction applies them once the menu is handed over. A click on
 * the select menu item, or a BACK or CROSS left toggle, is forwarded to the presenter as an event.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar;

import android.view.Menu;
import android.view.MenuItem;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SharingToolbarHolder extends BaseToolbarHolder implements SharingToolbarView {

    private static final Logger logger = LoggerFactory.getLogger("SharingToolbarHolder");

    /**
     * Assigned by SharingToolbarModule's binding, not by this class.
     */
    SharingToolbarPresenter presenter;

    private Menu menu;
    private List<ToolbarConfig> toolbarItems;

    public SharingToolbarHolder(BaseActivity context) {
        super(context);
    }

    @Override
    protected void onLeftToggleChanged(ToolbarButton toggleState) {
        // Only CROSS and BACK react: the presenter posts its event first and the holder then
        // navigates back. Every other toggle state is ignored.
        switch (toggleState) {
            case CROSS:
            case BACK:
                presenter.postLeftToggleClicked();
                navigateBack();
                break;
            default:
                // Do nothing
        }
    }

    @Override
    public void changeRightItems(List<ToolbarConfig> configs) {
        this.toolbarItems = configs;
        // Before performOverflowAction has supplied the menu, the configs are only cached and get
        // applied later.
        if (menu == null) {
            return;
        }
        updateMenuItems(configs);
    }

    public boolean onMenuItemClicked(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_select:
                presenter.postItemSelected();
                break;
            default:
                logger.warn("Unknown menu item clicked: {}", item.getTitle());
        }
        // Returns true for every item, unknown ones included, so each click counts as handled.
        return true;
    }

    public void performOverflowAction(Menu menu) {
        // Keeps the menu so that later changeRightItems calls can update it directly.
        this.menu = menu;
        if (toolbarItems != null) {
            updateMenuItems(toolbarItems);
            return;
        }
        // With no configs received yet, every menu item starts hidden.
        hideMenuItems();
    }

    private void updateMenuItems(List<ToolbarConfig> configs) {
        // Hiding everything first means that items not named in configs stay hidden. Example: an
        // empty list leaves all items hidden.
        hideMenuItems();
        for (ToolbarConfig config : configs) {
            MenuItem item = menu.findItem(config.getType().getResId());
            switch (config.getType()) {
                case SELECT:
                    item.setVisible(true);
                    // The item is always shown, and the config's visible flag only enables or
                    // disables it. Example: SELECT with visible false appears greyed out.
                    item.setEnabled(config.getVisible());
                    tintItemStateful(item);
                    break;
                default:
                    // Do nothing
            }
        }
    }

    private void hideMenuItems() {
        // Requires menu to be set; both paths here reach this only after menu has been assigned.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(false);
        }
    }
}
