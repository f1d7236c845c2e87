/*
 * Drives the file viewer's toolbar overflow menu for a single file. The presenter calls the show,
 * hide, enable and disable methods, and each of them records a visible or enabled flag on the
 * ViewerMenuItem kept for its ViewerMenuAction, then pushes that flag to the bound Android
 * MenuItem. openOverflowMenu attaches each cached entry to the menu item with the action's
 * resource id and reapplies both stored flags, so state set before that call is not lost. The
 * overflow action is tinted with tintItemStateful and every other action with tintItemDefault; the
 * holder also animates the toolbar colour and closes the activity from the back toggle.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar;

import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindBool;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.ColorUtils;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerMenuAction;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerMenuItem;

import java.util.EnumMap;
import java.util.Map;

/**
 * The holder to perform actions with the supported file viewer toolbar menu.
 */

public class SupportedFileToolbarHolder extends BaseToolbarHolder implements SupportedFileToolbarView {

    /**
     * Assigned by SupportedFileToolbarPresenterBinder; setItem forwards to it, so it must be bound
     * before setItem is called.
     */
    SupportedFileToolbarPresenter presenter;

    /**
     * Filled from the is_tablet boolean resource by the view binding; the constructor reads it for
     * the initial visibility of COPY and MOVE.
     */
    @BindBool(R.bool.is_tablet)
    boolean tabletModeEnabled;

    /**
     * One cached entry per ViewerMenuAction, all created in the constructor; EnumMap iterates in
     * enum declaration order, which is the order openOverflowMenu applies them in.
     */
    private final Map<ViewerMenuAction, ViewerMenuItem> actionItems
            = new EnumMap<>(ViewerMenuAction.class);

    public SupportedFileToolbarHolder(final BaseActivity activity) {
        super(activity);
        setLeftToggleState(ToolbarButton.BACK);
        // COPY and MOVE start visible only when tabletModeEnabled is false; every other action
        // keeps whatever state createDefault gives it.
        for (final ViewerMenuAction action : ViewerMenuAction.values()) {
            final ViewerMenuItem menuItem = ViewerMenuItem.ViewerMenuItemFactory.createDefault();
            switch (action) {
                case COPY:
                case MOVE: {
                    menuItem.setVisible(!tabletModeEnabled);
                    break;
                }
                default: {
                    break;
                }
            }
            actionItems.put(action, menuItem);
        }
    }

    /**
     * Entry point for a newly shown file: the presenter stores it and pushes the matching flags
     * back through this view's methods.
     */
    public void setItem(final ExplorerItem item) {
        presenter.showItem(item);
    }

    /**
     * The left toggle is set to BACK in the constructor, so any toggle change closes the activity.
     */
    @Override
    protected void onLeftToggleChanged(final ToolbarButton activeToggle) {
        closeActivity();
    }

    /**
     * Animates from the toolbar's current colour to the colour of the given resource. The cast
     * assumes the background is a ColorDrawable; any exception on the way, such as another
     * drawable type, a null background or a missing colour resource, falls back to the superclass
     * handling instead of animating.
     */
    @Override
    public void setBackgroundRes(final int redId) {
        try {
            final int from = ((ColorDrawable) toolbar.getBackground()).getColor();
            final int to = android.support.v4.content.ContextCompat.getColor(getActivity(), redId);
            ColorUtils.animateColor(from, to, toolbar::setBackgroundColor);
        } catch (final Exception ex) {
            super.setBackgroundRes(redId);
        }
    }

    /**
     * Binds each cached entry to overflowMenu.findItem for its resource id and reapplies the
     * stored flags. Visibility is applied for every action; for OVERFLOW the enabled flag is
     * applied with the stateful tint, for all other actions with the default tint through
     * refreshMenuItem.
     */
    @Override
    public void openOverflowMenu(final Menu overflowMenu) {
        super.openOverflowMenu(overflowMenu);
        for (final Map.Entry<ViewerMenuAction, ViewerMenuItem> entry : actionItems.entrySet()) {
            entry.getValue().setMenuItem(overflowMenu.findItem(entry.getKey().getResourceId()));
            setMenuItemVisible(entry.getValue().getMenuItem(), entry.getValue().getVisible());
            // Comparing ordinals here is the same test as comparing the enum constants themselves.
            if (entry.getKey().ordinal() == ViewerMenuAction.OVERFLOW.ordinal()) {
                setMenuItemEnabled(entry.getValue().getMenuItem(), entry.getValue().getEnabled());
            } else {
                refreshMenuItem(entry.getValue().getMenuItem(), entry.getValue().getEnabled());
            }
        }
    }

    /**
     * A resource id of -1, or a missing app bar layout, leaves the current app bar background as
     * it is.
     */
    @Override
    public void setAppBarBackground(int resourceId) {
        if (appBarLayout != null && resourceId != -1) {
            appBarLayout.setBackgroundResource(resourceId);
        }
    }

    /**
     * Both overflow methods change only the OVERFLOW entry's enabled flag, never its visibility.
     */
    @Override
    public void showMore() {
        setOverflowState(true);
    }

    @Override
    public void hideMore() {
        setOverflowState(false);
    }

    /**
     * Goes through setActionVisible, which stores and applies the enabled flag of SOCIAL_MEDIA;
     * its visibility is set by enableSocialMedia and disableSocialMedia.
     */
    @Override
    public void showSocialMedia() {
        setActionVisible(ViewerMenuAction.SOCIAL_MEDIA, true);
    }

    @Override
    public void hideSocialMedia() {
        setActionVisible(ViewerMenuAction.SOCIAL_MEDIA, false);
    }

    /**
     * Changes the enabled flag of COPY through setActionVisible; the COPY visibility chosen in the
     * constructor is not touched. MOVE and RENAME below work the same way.
     */
    @Override
    public void enableCopy() {
        setActionVisible(ViewerMenuAction.COPY, true);
    }

    @Override
    public void disableCopy() {
        setActionVisible(ViewerMenuAction.COPY, false);
    }

    @Override
    public void enableMove() {
        setActionVisible(ViewerMenuAction.MOVE, true);
    }

    @Override
    public void disableMove() {
        setActionVisible(ViewerMenuAction.MOVE, false);
    }

    /**
     * Goes through setActionEnabled, which changes the visibility of SOCIAL_MEDIA rather than its
     * enabled flag.
     */
    @Override
    public void enableSocialMedia() {
        setActionEnabled(ViewerMenuAction.SOCIAL_MEDIA, true);
    }

    @Override
    public void disableSocialMedia() {
        setActionEnabled(ViewerMenuAction.SOCIAL_MEDIA, false);
    }

    /**
     * Sets the visibility of OPEN_IN through setActionEnabled; the presenter hides it for video
     * files.
     */
    @Override
    public void showOpenIn() {
        setActionEnabled(ViewerMenuAction.OPEN_IN, true);
    }

    @Override
    public void hideOpenIn() {
        setActionEnabled(ViewerMenuAction.OPEN_IN, false);
    }

    /**
     * Sets the visibility of SAVE, while showSave and hideSave below set its enabled flag.
     */
    @Override
    public void enableSave() {
        setActionEnabled(ViewerMenuAction.SAVE, true);
    }

    @Override
    public void disableSave() {
        setActionEnabled(ViewerMenuAction.SAVE, false);
    }

    @Override
    public void enableRename() {
        setActionVisible(ViewerMenuAction.RENAME, true);
    }

    @Override
    public void disableRename() {
        setActionVisible(ViewerMenuAction.RENAME, false);
    }

    @Override
    public void showSave() {
        setActionVisible(ViewerMenuAction.SAVE, true);
    }

    @Override
    public void hideSave() {
        setActionVisible(ViewerMenuAction.SAVE, false);
    }

    /**
     * Updates the OVERFLOW entry's cached enabled flag and, once a menu item is bound, that item
     * with the stateful tint.
     */
    private void setOverflowState(final boolean enabled) {
        CallbackUtils.consumeIfNotNull(actionItems, actionItems -> {
            setOverflowVisible(enabled, actionItems);
        });
    }

    private void setOverflowVisible(final boolean enabled, final Map<ViewerMenuAction,
            ViewerMenuItem> actionItems) {
        CallbackUtils.consumeIfNotNull(actionItems.get(ViewerMenuAction.OVERFLOW), menuItem -> {
            setItemVisible(enabled, menuItem);
        });
    }

    private void setItemVisible(final boolean enabled, final ViewerMenuItem menuItem) {
        menuItem.setEnabled(enabled);
        setMenuItemEnabled(menuItem.getMenuItem(), enabled);
    }

    /**
     * Stores the visible flag for the action and applies it to its bound menu item; the enabled
     * flag is left unchanged.
     */
    private void setActionEnabled(final ViewerMenuAction viewerMenuAction, final boolean enabled) {
        CallbackUtils.consumeIfNotNull(actionItems, actionItems -> {
            applyActionVisible(viewerMenuAction, enabled, actionItems);
        });
    }

    private void applyActionVisible(final ViewerMenuAction viewerMenuAction, final boolean enabled,
                                    final Map<ViewerMenuAction, ViewerMenuItem> actionItems) {
        CallbackUtils.consumeIfNotNull(actionItems.get(viewerMenuAction), menuItem -> {
            applyItemVisible(enabled, menuItem);
        });
    }

    /**
     * The flag is cached before it is applied, so a later openOverflowMenu reapplies the same
     * value.
     */
    private void applyItemVisible(final boolean enabled, final ViewerMenuItem menuItem) {
        menuItem.setVisible(enabled);
        setMenuItemVisible(menuItem.getMenuItem(), menuItem.getVisible());
    }

    /**
     * The MenuItem is null until openOverflowMenu binds it, and Menu.findItem returns null for an
     * id missing from the menu, hence the consumeIfNotNull wrapper here and in the two enabled
     * helpers below.
     */
    private void setMenuItemVisible(final MenuItem menuItem, final boolean enabled) {
        CallbackUtils.consumeIfNotNull(menuItem, menuItem1 -> {
            applyMenuVisible(enabled, menuItem1);
        });
    }

    private static void applyMenuVisible(final boolean enabled, final MenuItem menuItem) {
        menuItem.setVisible(enabled);
    }

    /**
     * Stores the enabled flag and refreshes the bound item with the default tint; visibility is
     * left unchanged.
     */
    private void setActionVisible(final ViewerMenuAction viewerMenuAction, final boolean enabled) {
        CallbackUtils.consumeIfNotNull(actionItems, actionItems -> {
            applyActionEnabled(viewerMenuAction, enabled, actionItems);
        });
    }

    private void applyActionEnabled(final ViewerMenuAction viewerMenuAction, final boolean enabled,
                                    final Map<ViewerMenuAction, ViewerMenuItem> actionItems) {
        CallbackUtils.consumeIfNotNull(actionItems.get(viewerMenuAction), menuItem -> {
            applyItemEnabled(enabled, menuItem);
        });
    }

    private void applyItemEnabled(final boolean enabled, final ViewerMenuItem menuItem) {
        menuItem.setEnabled(enabled);
        refreshMenuItem(menuItem.getMenuItem(), menuItem.getEnabled());
    }

    private void setMenuItemEnabled(final MenuItem menuItem, final boolean enabled) {
        CallbackUtils.consumeIfNotNull(menuItem, menuItem1 -> {
            applyMenuEnabled(enabled, menuItem1);
        });
    }

    /**
     * Stateful tinting is reached only for OVERFLOW, through setOverflowState and
     * openOverflowMenu.
     */
    private void applyMenuEnabled(final boolean enabled, final MenuItem menuItem1) {
        menuItem1.setEnabled(enabled);
        tintItemStateful(menuItem1);
    }

    private void refreshMenuItem(final MenuItem menuItem, final boolean enabled) {
        CallbackUtils.consumeIfNotNull(menuItem, menuItem1 -> {
            applyMenuItemEnabled(enabled, menuItem1);
        });
    }

    /**
     * Used for every action except OVERFLOW, so these items always receive the default tint
     * whatever their enabled state.
     */
    private void applyMenuItemEnabled(final boolean enabled, final MenuItem menuItem1) {
        menuItem1.setEnabled(enabled);
        tintItemDefault(menuItem1);
    }
}
