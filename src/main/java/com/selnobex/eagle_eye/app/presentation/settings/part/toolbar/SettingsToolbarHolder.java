/*
 * Drives the settings screen's toolbar. It relays left-toggle and menu-item clicks to
 * SettingsToolbarPresenter, and applies the presenter's list of right-hand items to the options
 * menu. The item list and the menu can arrive in either order. setToolbarItems caches the list and
 * openOverflowMenu caches the menu, and the list is applied once both are present. Applying first
 * hides every menu item, then shows, enables, titles and tints each listed one.
 * SettingsToolbarBinder assigns presenter, and it must be set before any toggle, menu or destroy
 * call reaches it.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.toolbar;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.DrawerDelegate;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingsToolbarHolder extends BaseToolbarHolder implements SettingsToolbarView {

    protected static final Logger logger = LoggerFactory.getLogger("SettingsToolbarHolder");

    /**
     * Package-private so SettingsToolbarBinder can assign it.
     */
    SettingsToolbarPresenter presenter;
    /**
     * Set by openOverflowMenu and null until then; while it is null, setToolbarItems only stores
     * the list.
     */
    private Menu menu;
    private List<ToolbarConfig> toolbarItems;

    public SettingsToolbarHolder(BaseActivity activity, DrawerDelegate drawerDelegate) {
        super(activity, drawerDelegate);
    }

    @Override
    protected void onLeftToggleChanged(ToolbarButton toggleState) {
        // CROSS and BACK navigate back here before the presenter is told. MENU and any other state
        // are left entirely to the presenter.
        switch (toggleState) {
            case CROSS:
            case BACK:
                navigateBack();
                break;
        }
        presenter.onToggleClicked(toggleState);
    }

    @Override
    public void setLeftToggleState(ToolbarButton toggleState) {
        super.setLeftToggleState(toggleState);
        // After the base class updates the toggle, the presenter posts the drawer lock or unlock
        // events for the new state.
        presenter.onToggleStateChanged(toggleState);
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // The presenter is destroyed only after the base teardown has run.
        presenter.onDestroy();
    }

    @Override
    public void setToolbarItems(List<ToolbarConfig> toolbarItems) {
        // The list is cached even when it is applied now, so a menu that opens later can reuse it.
        this.toolbarItems = toolbarItems;
        if (menu != null) {
            applyToolbarItems(toolbarItems);
        }
    }

    @Override
    public void openOverflowMenu(Menu menu) {
        super.openOverflowMenu(menu);

        this.menu = menu;

        // With no cached list, every item is hidden, so the toolbar shows nothing until the
        // presenter sends items.
        if (toolbarItems != null) {
            applyToolbarItems(toolbarItems);
        } else {
            getPresenter();
        }
    }

    public boolean onMenuItemClicked(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_overflow:
                presenter.onOverflowClicked();
                break;
            case R.id.menu_select:
                presenter.onItemSelected();
                break;
            case R.id.menu_notifications_filter:
                presenter.onNotificationsFilterClicked();
                break;
            case R.id.menu_notifications_clear:
                presenter.onNotificationsClearClicked();
                break;
            case R.id.menu_notifications_sorting:
                presenter.onNotificationsSortClicked();
                break;
            case R.id.menu_firmware_settings:
                presenter.onFirmwareSettingsClicked();
                break;
            default:
                logger.debug("Unknown menu item clicked: {}", item.getTitle());
                break;
        }
        // Every click is reported as handled, including ids not matched above, which are only
        // logged.
        return true;
    }

    private void applyToolbarItems(List<ToolbarConfig> toolbarItems) {
        Context context = getActivity();
        // Hiding everything first keeps items that are missing from the list hidden. For example,
        // an empty list leaves the whole menu hidden.
        getPresenter();

        for (ToolbarConfig toolbarItem : toolbarItems) {
            MenuItem item = menu.findItem(toolbarItem.getType().getResId());
            switch (toolbarItem.getType()) {
                case SELECT: {
                    item.setVisible(true);
                    // For each type handled here the item is made visible, and getVisible only
                    // decides whether it is enabled.
                    item.setEnabled(toolbarItem.getVisible());
                    // SELECT, the filter item and firmware settings use the stateful tint; the
                    // clear and sort items use the default tint.
                    tintItemStateful(item);
                    break;
                }
                case NOTIFICATIONS_FILTER: {
                    item.setVisible(true);
                    item.setEnabled(toolbarItem.getVisible());
                    tintItemStateful(item);
                    break;
                }
                case NOTIFICATIONS_CLEAR: {
                    // The clear item and both sort items also show the overflow item again, which
                    // the hide pass had turned off.
                    menu.findItem(R.id.menu_overflow).setVisible(true);
                    item.setVisible(true);
                    item.setEnabled(toolbarItem.getVisible());
                    tintItemDefault(item);
                    break;
                }
                case NOTIFICATIONS_SORT_LATEST: {
                    menu.findItem(R.id.menu_overflow).setVisible(true);
                    item.setVisible(true);
                    // The title is the sorting format string filled with the "latest" label; the
                    // earliest case below fills it with its own label.
                    item.setTitle(context.getString(
                            R.string.notifications_sorting_format,
                            context.getString(R.string.notifications_sorting_latest)
                    ));
                    item.setEnabled(toolbarItem.getVisible());
                    tintItemDefault(item);
                    break;
                }
                case NOTIFICATIONS_SORT_EARLIEST: {
                    menu.findItem(R.id.menu_overflow).setVisible(true);
                    item.setVisible(true);
                    item.setTitle(context.getString(
                            R.string.notifications_sorting_format,
                            context.getString(R.string.notifications_sorting_earliest)
                    ));
                    item.setEnabled(toolbarItem.getVisible());

                    tintItemDefault(item);
                    break;
                }
                case FIRMWARE_SETTINGS: {
                    item.setVisible(true);
                    item.setEnabled(toolbarItem.getVisible());
                    tintItemStateful(item);
                    break;
                }
            }
        }
    }

    // Hides every item of the menu
    private void getPresenter() {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(false);
        }
    }
}
