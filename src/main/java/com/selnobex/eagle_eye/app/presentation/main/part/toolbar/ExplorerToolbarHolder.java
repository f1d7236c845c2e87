/*
 * Drives the explorer screen's toolbar: it shows or hides fixed menu items, rebuilds the dynamic
 * overflow entries for ingest and clone sources, shows the breadcrumb path and opens the sort,
 * clone-disable and create-folder dialogs. The presenter pushes state in through the view methods.
 * Menu clicks flow back through handleMenuItem and the item listeners, most of them posted to the
 * main looper before they reach the presenter. The menu is only known after openOverflowMenu
 * stores it, so menu-dependent calls made earlier return without effect. The presenter comes from
 * getPresenter through ToolbarPresenterBinder, and the alerts delegate comes through
 * ToolbarDelegateInjector.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import butterknife.BindDimen;
import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode;
import com.selnobex.eagle_eye.app.domain.model.entities.ViewMode;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable.CloneDisableDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input.InputDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BreadCrumbsView;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.DrawerDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ActionRunner;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.ViewAnimationUtils;
import com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort.SortDialog;
import com.selnobex.eagle_eye.app.presentation.upload.UploadActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExplorerToolbarHolder extends BaseToolbarHolder implements ToolbarView {

    protected static final Logger logger = LoggerFactory.getLogger("ExplorerToolbarHolder");

    /**
     * Receives alert requests for sources; it is assigned by
     * ToolbarDelegateInjector.injectDelegate and used by showFileSource and showFileSources.
     */
    AlertsDelegate fileActionDelegate;

    /**
     * Null until openOverflowMenu runs; every method that reads it either checks for null itself
     * or is reached only from showToolbar after its own check.
     */
    private Menu menu;
    /**
     * Cached by openOverflowMenu; showViewMode skips its work while this is still null.
     */
    private MenuItem viewModeItem;
    private MenuItem selectViewModeItem;
    @BindDimen(R.dimen.bread_crumbs_height)
    int breadCrumbsHeight;
    @BindView(R.id.toolbar_bread_crumbs)
    BreadCrumbsView breadCrumbsView;
    /**
     * Set through ToolbarPresenterBinder with the instance getPresenter builds; every click and
     * dialog callback ends up here.
     */
    ToolbarPresenter presenter;
    /**
     * Handler on the main looper; clicks are posted here so the presenter is called after the
     * current menu dispatch has returned.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * The activity type picks the injection component: an UploadActivity injects from the explorer
     * component, any other activity from the UI component.
     */
    public ExplorerToolbarHolder(BaseActivity activity, DrawerDelegate drawerDelegate) {
        super(activity, drawerDelegate);
        if (activity instanceof UploadActivity) {
            ComponentHolder.getExplorerComponent().inject(this);
        } else {
            ComponentHolder.getUiComponent().inject(this);
        }
    }

    /**
     * Called by ToolbarPresenterBinder to create the presenter; the flag tells it whether the host
     * is an UploadActivity.
     */
    ToolbarPresenter getPresenter() {
        return new ToolbarPresenter(getActivity() instanceof UploadActivity);
    }

    /**
     * The given text goes into the toolbar subtitle, while the title slot holds the
     * select-destination label set by showSelectDestination and cleared by hideSelectDestination.
     */
    private static void setToolbarTitle(String title, Toolbar toolbar) {
        toolbar.setSubtitle(title);
    }

    @Override
    public void setTitle(String title) {
        withToolbar(toolbar -> setToolbarTitle(title, toolbar));
    }

    private static void applySelectDestinationTitle(Toolbar toolbar) {
        toolbar.setTitle(R.string.explorer_select_destination_subtitle);
    }

    @Override
    public void showSelectDestination() {
        withToolbar(ExplorerToolbarHolder::applySelectDestinationTitle);
    }

    private static void clearTitle(Toolbar toolbar) {
        toolbar.setTitle(null);
    }

    @Override
    public void hideSelectDestination() {
        withToolbar(ExplorerToolbarHolder::clearTitle);
    }

    /**
     * The select entry in the overflow follows isMenuEnabled, every other overflow entry is
     * re-enabled, and each gets the default tint.
     */
    @Override
    public void setOverflowState(boolean isMenuEnabled) {
        if (menu == null) {
            return;
        }
        MenuItem overflowItem = menu.findItem(R.id.menu_overflow);
        SubMenu overflow = overflowItem.getSubMenu();
        for (int i = 0; i < overflow.size(); i++) {
            MenuItem item = overflow.getItem(i);
            if (item.getItemId() == R.id.menu_select) {
                item.setEnabled(isMenuEnabled);
            } else {
                item.setEnabled(true);
            }
            tintItemDefault(item);
        }
    }

    /**
     * During loading every overflow entry except select is disabled, and select follows isVisible.
     * For example, isVisible false leaves the whole overflow disabled.
     */
    @Override
    public void setLoadingVisible(boolean isVisible) {
        if (menu == null) {
            return;
        }
        MenuItem overflowItem = menu.findItem(R.id.menu_overflow);
        SubMenu overflow = overflowItem.getSubMenu();
        for (int i = 0; i < overflow.size(); i++) {
            MenuItem item = overflow.getItem(i);
            if (item.getItemId() == R.id.menu_select) {
                item.setEnabled(isVisible);
            } else {
                item.setEnabled(false);
            }
            tintItemDefault(item);
        }
    }

    /**
     * Only the top-level selection-mode item is affected.
     */
    @Override
    public void setWritable(boolean isWritable) {
        setMenuItemEnabled(isWritable, ToolbarMenuItem.SELECTION_MODE_ENABLE.getMenuId());
    }

    /**
     * Toggles both create-folder entries: the one in the overflow for normal browsing and the
     * top-level one used while choosing a destination.
     */
    @Override
    public void setFolderActionsEnabled(boolean visible) {
        setOverflowItemEnabled(visible, ToolbarMenuItem.NEW_FOLDER.getMenuId());
        setMenuItemEnabled(visible, ToolbarMenuItem.SELECTION_NEW_FOLDER.getMenuId());
    }

    /**
     * Passing the ingest group id matches every dynamic ingest entry, because
     * setOverflowItemEnabled compares group ids as well as item ids.
     */
    @Override
    public void setCancelEnabled(boolean visible) {
        setOverflowItemEnabled(visible, R.id.menu_group_ingest);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Targets the dynamic clone entry added by updateCloneMenu; if that entry is not in the
        // overflow, only the tinting changes.
        setOverflowItemEnabled(visible, R.id.menu_clone);
    }

    /**
     * The action runs only when the activity implements ActionRunner; otherwise it is dropped.
     */
    @Override
    public void detachToggleListener(rx.functions.Action0 action) {
        if (getActivity() instanceof ActionRunner) {
            ((ActionRunner) getActivity()).runAction(action);
        }
    }

    /**
     * The dialog opens with the current sort type, and the chosen SortMode goes back to the
     * presenter via applySortMode.
     */
    @Override
    public void showSortMode(SortMode.Type sortType) {
        SortDialog sortDialog = SortDialog.newInstance(sortType);
        sortDialog.setSelectionListener(this::applySortMode);
        sortDialog.show(getActivity());
    }

    private void applySortMode(SortMode sortMode) {
        presenter.applySortMode(sortMode);
    }

    @Override
    public void showFileSource(FileSource source) {
        fileActionDelegate.enqueueSourceAlert(source);
    }

    @Override
    public void showFileSources(List<FileSource> sources) {
        fileActionDelegate.enqueueSourceAlerts(sources);
    }

    /**
     * Confirmation for one source; only the positive button asks the presenter to disable cloning
     * for it.
     */
    @Override
    public void showDisableCloneDevice(FileSource source) {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getActivity().getString(R.string.dialog_clone_disable_single_title))
                .message((CharSequence) getActivity().getString(R.string.dialog_clone_disable_single_message))
                .positiveText(getActivity().getString(R.string.dialog_clone_disable_positive))
                .negativeText(getActivity().getString(R.string.cancel))
                .build());
        dialog.setPositiveListener(()->requestCloneDisable(source));
        dialog.show(getActivity());
    }

    private void requestCloneDisable(FileSource source) {
        presenter.disableCloneDevice(source);
    }

    /**
     * The multi-source dialog returns a list, and requestCloneDisableAll makes one presenter call
     * per source, so an empty list does nothing.
     */
    @Override
    public void showDisableCloneDevices(List<FileSource> fileSources) {
        CloneDisableDialog dialog = CloneDisableDialog.newInstance(fileSources);
        dialog.setDevicesAction(this::requestCloneDisableAll);
        dialog.show(getActivity());
    }

    private void requestCloneDisableAll(List<FileSource> fileSources) {
        for (FileSource fileSource : fileSources) {
            presenter.disableCloneDevice(fileSource);
        }
    }

    @Override
    protected void onLeftToggleChanged(ToolbarButton toolbarButton) {
        presenter.onToolbarClick(toolbarButton);
    }

    /**
     * Does nothing until the menu is known. Otherwise it works out which items fit the state,
     * hides every fixed item not in that set and rebuilds the three dynamic overflow entries.
     */
    @Override
    public void showToolbar(HomeMenuType type, boolean isFirstItem, List<FileSource> ingestSources,
                            ListingState state, boolean isProtect, int selectedCount, List<FileSource> cloneSources,
                            List<FileSource> cloneDisableSources) {
        if (menu != null) {
            boolean showIngest = !ingestSources.isEmpty();
            // More than one selected item lets the view-mode toggle appear even when the listing
            // is not NORMAL, as long as it is not EMPTY.
            boolean showClone = selectedCount > 1;
            boolean showCloneSources = !cloneSources.isEmpty();
            boolean showCloneDisableSources = !cloneDisableSources.isEmpty();
            List<ToolbarMenuItem> visibleItems = collectMenuItems(type,
                    isFirstItem,
                    state,
                    isProtect,
                    showIngest,
                    showClone,
                    showCloneSources,
                    showCloneDisableSources);

            // Items with menu id 0, or missing from the inflated menu, drop out of both lists, so
            // their visibility is never touched.
            List<MenuItem> allItems = toMenuItems(Arrays.asList(ToolbarMenuItem.values()));
            List<MenuItem> visible = toMenuItems(visibleItems);

            // Each fixed item is shown exactly when its MenuItem also appears in the visible list.
            for (int i = allItems.size(); i > 0; --i) {
                MenuItem item = allItems.get(i - 1);
                item.setVisible(visible.contains(item));
            }
            // New dynamic entries are added only if collectMenuItems chose their item; otherwise
            // the old ones are just removed.
            updateIngestMenu(ingestSources, visibleItems.contains(ToolbarMenuItem.INGEST));
            updateCloneMenu(cloneSources, visibleItems.contains(ToolbarMenuItem.CLONE));
            updateCloneDisableMenu(cloneDisableSources, visibleItems.contains(ToolbarMenuItem.CLONE_DISABLE));
        }
    }

    /**
     * Always reports the click as handled. OVERFLOW goes to the presenter at once unless
     * onSortClicked is on the stack. SORT_BY and everything else are posted to the main handler
     * and run after this call returns.
     */
    public boolean handleMenuItem(MenuItem menuItem) {
        ToolbarMenuItem item = ToolbarMenuItem.Companion.fromMenuId(menuItem.getItemId());
        switch (item) {
            case OVERFLOW:
                if (isOutsideSortClick()) {
                    presenter.onToolbarItemSelected(item);
                }
                return true;
            case SORT_BY:
                mainHandler.post(() -> forwardSortClick(item));
                return true;
            default:
                mainHandler.post(() -> dispatchMenuAction(item));
                return true;
        }
    }

    private void forwardSortClick(ToolbarMenuItem item) {
        onSortClicked(item);
    }

    private void dispatchMenuAction(ToolbarMenuItem item) {
        presenter.onToolbarItemSelected(item);
    }

    /**
     * The menu and both view-mode items are stored before presenter.subscribeAll. View calls made
     * from then on, which return early on a null menu, can therefore act on them. The base class
     * opens the menu last.
     */
    @Override
    public void openOverflowMenu(Menu overflow) {
        menu = overflow;
        viewModeItem = overflow.findItem(R.id.menu_toggle_view_mode);
        selectViewModeItem = overflow.findItem(R.id.menu_select_toggle_view_mode);
        presenter.subscribeAll();
        super.openOverflowMenu(overflow);
    }

    /**
     * The icon shows the mode a tap switches to: LIST gives the grid icon and grid title, and any
     * other mode gives the list icon and list title. Only viewModeItem is checked for null.
     */
    @Override
    public void showViewMode(ViewMode viewMode) {
        if (viewModeItem != null) {
            boolean isListMode = viewMode == ViewMode.LIST;
            viewModeItem.setIcon(isListMode ? R.drawable.ic_nav_grid : R.drawable.ic_nav_list);
            selectViewModeItem.setIcon(!isListMode ? R.drawable.ic_nav_list : R.drawable.ic_nav_grid);
            selectViewModeItem.setTitle(isListMode ? R.string.menu_grid_view_mode : R.string.menu_list_view_mode);
        }
    }

    /**
     * The breadcrumbs get their own copy of the list, so later changes to the caller's list don't
     * reach the view.
     */
    @Override
    public void showPath(List<ExplorerItem> items) {
        breadCrumbsView.setPath(new ArrayList<>(items));
    }

    /**
     * Selection mode collapses the app bar to the toolbar alone, hiding the breadcrumbs; leaving
     * it expands the bar to toolbar plus breadcrumb height. For example, a 56 px toolbar and 40 px
     * breadcrumbs expand to 96 px. Nothing is measured or animated before the toolbar is attached
     * to a window.
     */
    @Override
    public void setSelectionMenuEnabled(boolean isEnabled) {
        if (!toolbar.isAttachedToWindow()) {
            return;
        }
        int toolbarHeight = toolbar.getMeasuredHeight();
        int appBarHeight = appBarLayout.getMeasuredHeight();
        if (isEnabled) {
            // The bar is already at the target height, so no animation is started.
            if (appBarHeight == toolbarHeight) {
                return;
            }
            ViewAnimationUtils.collapseHeight(appBarLayout, toolbarHeight);
        } else {
            if (appBarHeight == toolbarHeight + breadCrumbsHeight) {
                return;
            }
            ViewAnimationUtils.expandHeight(appBarLayout, toolbarHeight + breadCrumbsHeight);
        }
    }

    /**
     * The default folder name is prefilled and its length is passed alongside it; the entered name
     * goes to the presenter through requestCreateFolder.
     */
    @Override
    public void showCreateFolderDialog() {
        String folderDefaultName = getActivity().getResources().getString(R.string.dialog_create_folder_default);
        InputDialog dialog = InputDialog.Factory.newInstance(R.string.dialog_create_folder,
                getActivity().getResources().getString(R.string.dialog_create_folder_hint),
                folderDefaultName,
                true,
                folderDefaultName.length(),
                R.string.dialog_create_folder_positive,
                R.string.dialog_create_folder_negative);
        dialog.setCallback(this::requestCreateFolder);
        dialog.show(getActivity());
    }

    private void requestCreateFolder(String folderName) {
        presenter.onNewFolderNameEntered(folderName);
    }

    @Override
    public void scrollToTop() {
        // Expands the app bar at once, without animation.
        appBarLayout.setExpanded(true, false);
    }

    /**
     * isVisible true picks the select-mode colours for the toolbar, breadcrumbs and status bar;
     * false restores the normal-mode colours.
     */
    @Override
    public void setToolbarVisible(boolean isVisible) {
        int colorResId = isVisible ? R.color.toolbar_select_mode : R.color.toolbar_normal_mode;
        setBackgroundRes(colorResId);
        breadCrumbsView.setBackgroundResource(colorResId);
        int normalColor = android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.status_bar_normal_mode);
        int selectColor = android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.status_bar_select_mode);
        int color = isVisible ? selectColor : normalColor;
        getActivity().setStatusBarColor(color);
    }

    @Override
    protected void onOverflowHidden() {
        presenter.clearMenuState();
    }

    /**
     * Removing the whole ingest group first keeps repeated showToolbar calls from stacking
     * duplicates. Each source gets an entry with item id 0, ordered by its type's ordinal, and its
     * click posts presenter.showFileSource.
     */
    private void updateIngestMenu(List<FileSource> ingestSources, boolean isVisible) {
        MenuItem overflowMenuItem = menu.findItem(ToolbarMenuItem.OVERFLOW.getMenuId());
        overflowMenuItem.getSubMenu().removeGroup(R.id.menu_group_ingest);
        if (isVisible) {
            for (FileSource ingestSource : ingestSources) {
                String name = getActivity().getString(R.string.menu_ingest, ingestSource.getSourceName());
                MenuItem item = overflowMenuItem.getSubMenu().add(R.id.menu_group_ingest, 0, ingestSource.getType().ordinal(), name);
                item.setIcon(R.drawable.selector_ic_copy_gray);
                item.setOnMenuItemClickListener(menuItem -> onIngestClicked(ingestSource, menuItem));
            }
        }
    }

    /**
     * Returns true so the click counts as handled; the presenter runs after the post.
     */
    private boolean onIngestClicked(FileSource source, MenuItem menuItem) {
        mainHandler.post(() -> ingestFile(source));
        return true;
    }

    private void ingestFile(FileSource source) {
        presenter.showFileSource(source);
    }

    /**
     * The old clone entry is removed before any new one is added, so at most one exists. Using the
     * current overflow size as the order places the new entry last. Its click passes the full
     * source list to presenter.showFileSources.
     */
    private void updateCloneMenu(List<FileSource> source, boolean isVisible) {
        MenuItem overflowMenuItem = menu.findItem(ToolbarMenuItem.OVERFLOW.getMenuId());
        overflowMenuItem.getSubMenu().removeItem(R.id.menu_clone);
        if (isVisible) {
            String name = getActivity().getString(R.string.settings_clone);
            MenuItem item = overflowMenuItem.getSubMenu().add(ToolbarMenuItem.OVERFLOW.getMenuId(), R.id.menu_clone, overflowMenuItem.getSubMenu().size(), name);
            item.setIcon(R.drawable.selector_ic_clone_gray);
            item.setOnMenuItemClickListener(menuItem -> onCloneClicked(source, menuItem));
        }
    }

    /**
     * Returns whether the post was queued.
     */
    private boolean onCloneClicked(List<FileSource> source, MenuItem menuItem) {
        return mainHandler.post(() -> cloneFiles(source));
    }

    private void cloneFiles(List<FileSource> source) {
        presenter.showFileSources(source);
    }

    /**
     * Follows the same pattern as updateCloneMenu: a single entry whose click passes every source
     * to presenter.disableCloneDevices.
     */
    private void updateCloneDisableMenu(List<FileSource> source, boolean isVisible) {
        MenuItem overflowMenuItem = menu.findItem(ToolbarMenuItem.OVERFLOW.getMenuId());
        overflowMenuItem.getSubMenu().removeItem(R.id.menu_clone_disable);
        if (isVisible) {
            String name = getActivity().getString(R.string.menu_clone_disable);
            MenuItem item = overflowMenuItem.getSubMenu().add(ToolbarMenuItem.OVERFLOW.getMenuId(), R.id.menu_clone_disable, overflowMenuItem.getSubMenu().size(), name);
            item.setIcon(R.drawable.selector_ic_clone_disable_gray);
            item.setOnMenuItemClickListener(menuItem -> onCloneDisableClicked(source, menuItem));
        }
    }

    private boolean onCloneDisableClicked(List<FileSource> source, MenuItem menuItem) {
        return mainHandler.post(() -> disableClones(source));
    }

    private void disableClones(List<FileSource> source) {
        presenter.disableCloneDevices(source);
    }

    /**
     * isOutsideSortClick looks for this method's name on the stack, so renaming it changes that
     * check.
     */
    private void onSortClicked(ToolbarMenuItem item) {
        presenter.onToolbarItemSelected(item);
    }

    // Returns false when called from within onSortClicked of this class.
    private boolean isOutsideSortClick() {
        // A frame counts when its class name equals this object's runtime class and its method is
        // onSortClicked; the first such frame is logged and ends the scan.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (TextUtils.equals(stackTraceElement.getClassName(), getClass().getName())) {
                if (TextUtils.equals(stackTraceElement.getMethodName(), "onSortClicked")) {
                    logger.debug("{}.{}()", stackTraceElement.getClassName(), stackTraceElement.getMethodName());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * rx.Observable.from without a scheduler emits synchronously, so the list is filled before it
     * is returned. Entries with menu id 0 are skipped, and ids the menu lacks give null and are
     * filtered out.
     */
    private List<MenuItem> toMenuItems(List<ToolbarMenuItem> items) {
        List<MenuItem> menuItems = new ArrayList<>();
        rx.Observable.from(items)
                .filter(ExplorerToolbarHolder::hasMenuId)
                .map(this::findMenuItem)
                .filter((rx.functions.Func1<MenuItem, Boolean>) CallbackUtils::isNotNull)
                .toList()
                .subscribe(menuItems::addAll);
        return menuItems;
    }

    private static Boolean hasMenuId(ToolbarMenuItem toolbarMenuItem) {
        return toolbarMenuItem.getMenuId() != 0;
    }

    private MenuItem findMenuItem(ToolbarMenuItem toolbarMenuItem) {
        return menu.findItem(toolbarMenuItem.getMenuId());
    }

    /**
     * Builds the ordered list of items to show for the menu type and state. Default mode adds
     * OVERFLOW only when some other item was added, and the three selection modes always start
     * with OVERFLOW and SORT_BY. NO_MENU and any unlisted type give an empty list.
     */
    private List<ToolbarMenuItem> collectMenuItems(HomeMenuType type,
                                                   boolean isFirstItem,
                                                   ListingState listingState,
                                                   boolean isProtect,
                                                   boolean showIngest,
                                                   boolean showClone,
                                                   boolean showCloneSources,
                                                   boolean showCloneDisable) {
        switch (type) {
            case HOME_MENU_DEFAULT:
                List<ToolbarMenuItem> items = new ArrayList<>();
                if (!isProtect) {
                    items.add(ToolbarMenuItem.NEW_FOLDER);
                }
                if (showIngest) {
                    items.add(ToolbarMenuItem.INGEST);
                }
                if (showCloneSources) {
                    items.add(ToolbarMenuItem.CLONE);
                }
                if (showCloneDisable) {
                    items.add(ToolbarMenuItem.CLONE_DISABLE);
                }
                // The view toggle needs a NORMAL listing, or more than one selected item in a
                // listing that is not EMPTY. For example, ONLY_FOLDERS with three selected shows
                // it, while EMPTY never does.
                if ((listingState == ListingState.NORMAL || showClone) && listingState != ListingState.EMPTY) {
                    items.add(ToolbarMenuItem.TOGGLE_VIEW_MODE);
                }
                switch (listingState) {
                    case NORMAL:
                        items.add(ToolbarMenuItem.SELECTION_MODE_ENABLE);
                        items.add(ToolbarMenuItem.SORT_BY);
                        break;
                    case ONLY_FOLDERS:
                        // A protected listing that holds only folders offers sorting but no
                        // selection mode.
                        if (!isProtect) {
                            items.add(ToolbarMenuItem.SELECTION_MODE_ENABLE);
                        }
                        items.add(ToolbarMenuItem.SORT_BY);
                        break;
                    default:
                        break;
                }
                if (!items.isEmpty()) {
                    items.add(ToolbarMenuItem.OVERFLOW);
                }
                return items;
            case HOME_MENU_SELECTION:
                List<ToolbarMenuItem> itemList = new ArrayList<>(Arrays.asList(ToolbarMenuItem.OVERFLOW, ToolbarMenuItem.SORT_BY));
                // Select all is left out only when isFirstItem is true and the listing holds only
                // folders.
                if (!isFirstItem || listingState != ListingState.ONLY_FOLDERS) {
                    itemList.add(ToolbarMenuItem.SELECT_ALL);
                }
                if ((listingState == ListingState.NORMAL || showClone) && listingState != ListingState.EMPTY) {
                    itemList.add(ToolbarMenuItem.TOGGLE_VIEW_MODE);
                }
                itemList.add(ToolbarMenuItem.CLEAR_SELECTION);
                return itemList;
            case HOME_MENU_SELECTION_ALL:
                List<ToolbarMenuItem> allItems = new ArrayList<>(Arrays.asList(ToolbarMenuItem.OVERFLOW, ToolbarMenuItem.SORT_BY));
                // The same condition here controls the clear-selection entry.
                if (!isFirstItem || listingState != ListingState.ONLY_FOLDERS) {
                    allItems.add(ToolbarMenuItem.CLEAR_SELECTION);
                }
                if ((listingState == ListingState.NORMAL || showClone) && listingState != ListingState.EMPTY) {
                    allItems.add(ToolbarMenuItem.TOGGLE_VIEW_MODE);
                }
                return allItems;
            case HOME_MENU_SELECTION_NO_ONE:
                List<ToolbarMenuItem> noOneItems = new ArrayList<>(Arrays.asList(ToolbarMenuItem.OVERFLOW, ToolbarMenuItem.SORT_BY));
                if (!isFirstItem || listingState != ListingState.ONLY_FOLDERS) {
                    noOneItems.add(ToolbarMenuItem.SELECT_ALL);
                }
                if ((listingState == ListingState.NORMAL || showClone) && listingState != ListingState.EMPTY) {
                    noOneItems.add(ToolbarMenuItem.TOGGLE_VIEW_MODE);
                }
                return noOneItems;
            // Choosing a destination offers a new folder unless protected, and offers overflow
            // plus sort only when the listing is not EMPTY.
            case HOME_MENU_SELECT_DESTINATION:
                List<ToolbarMenuItem> destinations = new ArrayList<>();
                if (!isProtect) {
                    destinations.add(ToolbarMenuItem.SELECTION_NEW_FOLDER);
                }
                if ((listingState == ListingState.NORMAL || showClone) && listingState != ListingState.EMPTY) {
                    destinations.add(ToolbarMenuItem.SELECT_TOGGLE_VIEW_MODE);
                }
                if (listingState != ListingState.EMPTY) {
                    destinations.add(ToolbarMenuItem.OVERFLOW);
                    destinations.add(ToolbarMenuItem.SORT_BY);
                }
                return destinations;
            case NO_MENU:
                return new ArrayList<>();

        }
        return Collections.emptyList();
    }


    /**
     * Only top-level items are checked; the matching item is enabled or disabled, while every item
     * gets the stateful tint.
     */
    private void setMenuItemEnabled(boolean enabled, int menuItemId) {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                if (menuItem.getItemId() == menuItemId) {
                    menuItem.setEnabled(enabled);
                }
                tintItemStateful(menuItem);
            }
        }
    }

    /**
     * An item matches on its own id or on its group id, so a group id switches a whole set of
     * dynamic entries; every overflow item gets the default tint.
     */
    private void setOverflowItemEnabled(boolean enabled, int menuItemId) {
        if (menu != null) {
            MenuItem overflowItem = menu.findItem(R.id.menu_overflow);
            SubMenu overflowMenu = overflowItem.getSubMenu();
            for (int i = 0; i < overflowMenu.size(); i++) {
                MenuItem menuItem = overflowMenu.getItem(i);
                if (menuItem.getItemId() == menuItemId || menuItem.getGroupId() == menuItemId) {
                    menuItem.setEnabled(enabled);
                }
                tintItemDefault(menuItem);
            }
        }
    }
}
