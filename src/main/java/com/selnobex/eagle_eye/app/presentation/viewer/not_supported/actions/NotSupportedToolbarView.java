/*
 * Toolbar for the viewer that keeps one state record per ViewerMenuAction and mirrors it onto
 * overflow menu items. Presenter calls update the record for one action and apply it at once if a
 * MenuItem is already bound. If no item is bound yet, the value waits in the map. When the
 * overflow menu opens, each record is bound to its MenuItem and its stored flags are applied, so
 * calls made before the menu existed still take effect. Item changes and left-toggle presses are
 * handed to the presenter.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions;

import android.view.Menu;
import android.view.MenuItem;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerMenuAction;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerMenuItem;

import java.util.HashMap;
import java.util.Map;

public class NotSupportedToolbarView extends BaseToolbarHolder implements ToolbarView {

    /**
     * Assigned by PresenterProvider's field binder. setItem and onLeftToggleChanged dereference
     * it, so it must be bound before either runs.
     */
    FileOperationsPresenter presenter;

    /**
     * The constructor fills one entry for every ViewerMenuAction, so get on any enum constant
     * finds a record. Each record gets its MenuItem only in openOverflowMenu.
     */
    private final Map<ViewerMenuAction, ViewerMenuItem> actionStates = new HashMap<>();

    public NotSupportedToolbarView(BaseActivity activity, String title) {
        super(activity);
        setTitle(title);
        for (ViewerMenuAction menuAction : ViewerMenuAction.values()) {
            actionStates.put(menuAction, ViewerMenuItem.ViewerMenuItemFactory.createDefault());
        }
    }

    public void setItem(ExplorerItem item) {
        presenter.updateItem(item);
    }

    @Override
    protected void onLeftToggleChanged(final ToolbarButton toolbarButton) {
        presenter.postBackRequest(toolbarButton);
    }

    @Override
    public void openOverflowMenu(final Menu menu) {
        super.openOverflowMenu(menu);

        for (Map.Entry<ViewerMenuAction, ViewerMenuItem> entry : actionStates.entrySet()) {
            // findItem returns null when the menu has no item with that id. The null is stored,
            // and the apply helpers below skip it.
            entry.getValue().setMenuItem(menu.findItem(entry.getKey().getResourceId()));
            applyItemVisibility(entry.getValue().getMenuItem(), entry.getValue().getVisible());

            // OVERFLOW goes through applyItemEnabled, which uses the stateful tint; every other
            // action goes through applyItemToggle with the default tint.
            if (entry.getKey() == ViewerMenuAction.OVERFLOW) {
                applyItemEnabled(entry.getValue().getMenuItem(), entry.getValue().getEnabled());
            } else {
                applyItemToggle(entry.getValue().getMenuItem(), entry.getValue().getEnabled());
            }
        }
    }

    @Override
    public void enableMove() {
        setActionEnabled(ViewerMenuAction.MOVE, true);
    }

    @Override
    public void disableMove() {
        setActionEnabled(ViewerMenuAction.MOVE, false);
    }

    @Override
    public void enableCopy() {
        setActionEnabled(ViewerMenuAction.COPY, true);
    }

    @Override
    public void disableCopy() {
        setActionEnabled(ViewerMenuAction.COPY, false);
    }

    @Override
    public void enableSave() {
        setActionEnabled(ViewerMenuAction.SAVE, true);
    }

    @Override
    public void disableSave() {
        setActionEnabled(ViewerMenuAction.SAVE, false);
    }

    @Override
    public void showSave() {
        setActionVisibility(ViewerMenuAction.SAVE, true);
    }

    @Override
    public void hideSave() {
        setActionVisibility(ViewerMenuAction.SAVE, false);
    }

    private void setActionVisibility(ViewerMenuAction actionType, boolean isVisible) {
        // Visibility is written into the existing record in place, whereas setActionEnabled
        // replaces the record with a new one.
        CallbackUtils.consumeIfNotNull(actionStates, actionStates -> applyActionToState(actionType, isVisible, actionStates));
    }

    private void applyActionToState(
            ViewerMenuAction actionType, boolean isVisible, Map<ViewerMenuAction, ViewerMenuItem> actionStates) {
        CallbackUtils.consumeIfNotNull(actionStates.get(actionType), actionState -> applyActionState(isVisible, actionState));
    }

    private void applyActionState(boolean isVisible, ViewerMenuItem actionState) {
        actionState.setVisible(isVisible);
        applyItemVisibility(actionState.getMenuItem(), actionState.getVisible());
    }

    private void applyItemVisibility(MenuItem item, boolean isVisible) {
        CallbackUtils.consumeIfNotNull(item, menuItem -> setItemVisible(isVisible, menuItem));
    }

    private static void setItemVisible(boolean isVisible, MenuItem menuItem) {
        menuItem.setVisible(isVisible);
    }

    private void setActionEnabled(ViewerMenuAction actionType, boolean enable) {
        CallbackUtils.consumeIfNotNull(actionStates, actionStates -> updateActionsInMap(actionType, enable, actionStates));
    }

    private void updateActionsInMap(
            ViewerMenuAction actionType, boolean enable, Map<ViewerMenuAction, ViewerMenuItem> actionStates) {
        CallbackUtils.consumeIfNotNull(actionStates.get(actionType), actionState -> storeActionState(actionType, enable, actionState));
    }

    private void storeActionState(ViewerMenuAction actionType, boolean enable, ViewerMenuItem actionState) {
        // The new record keeps the bound MenuItem and the current visibility and changes only the
        // enabled flag. For example, disableMove before the menu opens stores enabled false with
        // no MenuItem, so applyItemToggle does nothing. The next openOverflowMenu then reads false
        // and disables the item.
        actionStates.put(actionType, new ViewerMenuItem(actionState.getMenuItem(), actionState.getVisible(), enable));

        applyItemToggle(actionState.getMenuItem(), enable);
    }

    private void applyItemEnabled(MenuItem item, boolean enabled) {
        CallbackUtils.consumeIfNotNull(item, menuItem -> setItemEnabled(enabled, menuItem));
    }

    private void setItemEnabled(boolean enabled, MenuItem menuItem) {
        menuItem.setEnabled(enabled);
        tintItemStateful(menuItem);
    }

    private void applyItemToggle(MenuItem item, boolean checked) {
        CallbackUtils.consumeIfNotNull(item, menuItem -> setItemEnabledAndToggle(checked, menuItem));
    }

    /**
     * Whatever the parameter is called, this only sets enabled and applies the default tint.
     */
    private void setItemEnabledAndToggle(boolean checked, MenuItem menuItem) {
        menuItem.setEnabled(checked);
        tintItemDefault(menuItem);
    }
}
