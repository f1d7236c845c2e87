/*
 * Drives the side drawer menu: a presenter decides what to show and calls back through the view
 * interface, and this fragment turns those calls into list updates, header text, dialogs and
 * navigation. Row taps go to the presenter, except openable local sources, which first pass a
 * storage-write permission check. A drawer delegate, handed in by attachDelegate, carries progress
 * and refresh indicators and reports drawer open and close events back to the presenter;
 * onDestroyView detaches its listeners and drops it. The selectMode flag, set by
 * setDestinationMode, picks the header variant and which of the two cached item lists the adapter
 * shows.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindBool;
import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.DevicePrintableStorage;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.LeftMenuItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog.InitData;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.DisconnectDialog;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.DrawerDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.LoadingView;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;
import com.selnobex.eagle_eye.app.presentation.upload.UploadActivity;

import rx.Subscription;

import java.util.List;

@ScreenId(screenId = R.layout.fragment_left_menu)
public class LeftMenuFragment extends BaseFragment implements LeftMenuView, MenuItemListener {

    /**
     * Read from resources when views are bound, and passed to MenuAdapter when the list is built
     * in onViewCreated.
     */
    @BindBool(R.bool.is_tablet)
    boolean isTablet;

    @BindView(R.id.side_menu_root)
    View rootView;

    @BindView(R.id.side_menu_recycler)
    RecyclerView recycler;

    @BindView(R.id.side_menu_header)
    View header;

    @BindView(R.id.side_menu_header_freespace)
    TextView freeSpaceView;

    @BindView(R.id.side_menu_battery)
    TextView batteryLevel;

    /**
     * One of three header views; updateHeaderVisibility shows exactly one of them, based on
     * hbConnected and selectMode.
     */
    @BindView(R.id.side_menu_header_hb)
    View headerHb;

    @BindView(R.id.side_menu_header_nohb)
    View headerNoHB;

    @BindView(R.id.side_menu_header_select_destination)
    TextView headerSelectDestination;

    /**
     * Package-visible, unannotated fields set from outside this class; every presenter call below
     * assumes the presenter is non-null.
     */
    LeftMenuPresenter presenter;

    AnalyticsHelper analytics;

    /**
     * Created only by showTabletMenu; it stays null otherwise, and onDestroyView still passes it
     * to removeListener.
     */
    private DrawerLayout.DrawerListener slideListener;

    /**
     * Holds the pending permission request from startItemWithPermission so onDestroyView can
     * cancel it.
     */
    private Subscription subscription;

    private com.tbruyelle.rxpermissions.RxPermissions permissions;

    /**
     * Both lists come from updateLeftMenu; setDestinationMode swaps the adapter between them, but
     * only once both have arrived.
     */
    private List<LeftMenuItem> menuItems;

    private List<LeftMenuItem> sourceItems;

    private MenuAdapter adapter;

    private DrawerDelegate delegate;

    /**
     * Set true by showTabletMenu and never reset here; while true, back press is not taken by the
     * drawer.
     */
    private boolean sliding;

    private boolean selectMode;

    private boolean hbConnected;

    /**
     * Kept as final fields so onDestroyView can remove the very same listener instances that
     * attachDelegate added.
     */
    private final DrawerLayout.DrawerListener onShowListener =
            DrawerDelegate.openedListener(() -> notifyMenuShown());

    private final DrawerLayout.DrawerListener onHideListener =
            DrawerDelegate.closedListener(() -> notifyMenuHidden());

    private void notifyMenuShown() {
        presenter.onMenuShown();
    }

    private void notifyMenuHidden() {
        presenter.onMenuHidden();
    }

    /**
     * Stores the tag under the same key that getPresenterTag reads back.
     */
    public static LeftMenuFragment newInstance(String presenterTag) {
        Bundle args = new Bundle();
        args.putString("presenter.tag.key", presenterTag);

        LeftMenuFragment fragment = new LeftMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    String getPresenterTag() {
        return getArguments().getString("presenter.tag.key");
    }

    LeftMenuPresenter createPresenter() {
        // Tells the presenter whether the host is the upload screen.
        return new LeftMenuPresenter(getHostActivity() instanceof UploadActivity);
    }

    @Override
    protected void initialize() {
        // Picks the injection component by host type; the upload screen uses the explorer
        // component, every other host the UI component.
        if (getHostActivity() instanceof UploadActivity) {
            ComponentHolder.getExplorerComponent().inject(this);
        } else {
            ComponentHolder.getUiComponent().inject(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        analytics.trackTouches(header, UiElement.NONE);
        analytics.trackTouches(recycler, UiElement.NONE);

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MenuAdapter(analytics, isTablet);
        adapter.setListener(this);
        recycler.setAdapter(adapter);

        // Bound to the activity here, so startItemWithPermission works only after the view has
        // been created.
        permissions = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());
    }

    @Override
    public boolean isBackPressConsumed() {
        // Taken only when a delegate is attached, the drawer is open and tablet sliding mode is
        // off; returning true keeps the host from handling back itself.
        if (delegate != null && delegate.isDrawerOpen() && !sliding) {
            delegate.showProgress();
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
        // The presenter is told before the base class runs its own stop handling.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending permission request so its result does not reach the presenter after
        // the view is gone.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        // Detaches the listeners and drops the delegate; the consumeIfNotNull calls below receive
        // a null delegate from then on.
        if (delegate != null) {
            delegate.removeListener(onShowListener);
            delegate.removeListener(onHideListener);
            delegate.removeListener(slideListener);
            delegate = null;
        }
    }

    @Override
    public void onItemClicked(LeftMenuItem item) {
        logger.debug("onLeftMenuSelected({})", item);

        // Only openable items with a local source whose name is not "SETTINGS" need the
        // permission; any other item, such as one with a remote source, goes straight to the
        // presenter.
        boolean checkSourcePermission = item.isOpenable() && item.getSource() != null
                        && !"SETTINGS".equals(item.getSource().getSourceName())
                        && SourceUtils.isLocalSource(item.getSource());

        if (checkSourcePermission) {
            startItemWithPermission(item);
        } else {
            presenter.onItemClicked(item);
        }
    }

    @Override
    public void onItemLongClicked(LeftMenuItem item) {
        logger.debug("onItemLongClick: {}", item);

        // Only a FileSource of type LOCAL, HUMMINGBIRD, USB or SD opens the info screen, and only
        // outside select mode; a null or non-file source fails the instanceof test and is ignored.
        OpenableSource source = item.getSource();
        if (source instanceof FileSource && !selectMode) {
            switch (((FileSource) source).getType()) {
                case LOCAL:
                case HUMMINGBIRD:
                case USB:
                case SD:
                    ActivityNavigator.startInfoForSource(getContext(), (FileSource) source);
                default:
                    break;
            }
        }
    }

    @Override
    public void onEjectClicked(LeftMenuItem item) {
        presenter.onEjectRequested(item);
    }

    /**
     * The delegate is stored before presenter.onAttached, so view calls the presenter makes during
     * that call can reach it.
     */
    public void attachDelegate(DrawerDelegate delegate, boolean sourcesEnabled, float displacement,
            View mainContent) {
        this.delegate = delegate;

        delegate.addListener(onShowListener);
        delegate.addListener(onHideListener);

        delegate.hideProgress();

        presenter.onAttached(sourcesEnabled, displacement, mainContent);
    }

    @Override
    public void setActive(boolean active) {
        // Passes the delegate through consumeIfNotNull, since it may be null before attachDelegate
        // or after onDestroyView.
        CallbackUtils.consumeIfNotNull(delegate, d -> applyOpenState(active, d));
    }


    private static void applyOpenState(boolean active, DrawerDelegate delegate) {
        delegate.setActive(active);
    }

    @Override
    public void showRefreshIndicator() {
        CallbackUtils.consumeIfNotNull(delegate, DrawerDelegate::showRefreshIndicator);
    }

    @Override
    public void showProgress() {
        CallbackUtils.consumeIfNotNull(delegate, DrawerDelegate::showProgress);
    }

    @Override
    public void hideProgress() {
        CallbackUtils.consumeIfNotNull(delegate, DrawerDelegate::hideProgress);
    }

    @Override
    public void hideRefreshIndicator() {
        CallbackUtils.consumeIfNotNull(delegate, DrawerDelegate::hideRefreshIndicator);
    }

    @Override
    public void onRetry() {
        CallbackUtils.consumeIfNotNull(delegate, DrawerDelegate::onRetry);
    }

    @Override
    public void showTabletMenu(float displacement, boolean sourcesEnabled, View mainContent) {
        // Enters tablet mode: the content's left margin starts at 0 and then follows the drawer
        // through the slide listener.
        sliding = true;

        // The listener is always built, but it is registered only if a delegate is already
        // attached.
        slideListener = DrawerDelegate.slideListener(slide -> applySlideOffset(mainContent, displacement, slide));

        if (delegate != null) {
            delegate.addListener(slideListener);
        }

        // Cast requires the content to sit in a parent with margin layout params; any other type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams mainContentParams = (ViewGroup.MarginLayoutParams) mainContent.getLayoutParams();
        mainContentParams.leftMargin = 0;
        mainContent.setLayoutParams(mainContentParams);
    }

    private static void applySlideOffset(View mainContent, float displacement, Float slideOffset) {
        ViewGroup.MarginLayoutParams mainContentParams = (ViewGroup.MarginLayoutParams) mainContent.getLayoutParams();
        // Margin grows linearly with the slide offset: displacement 240 and offset 0.25 give 60
        // px; the cast truncates, so 0.33 times 100 gives 33.
        mainContentParams.leftMargin = (int) (displacement * slideOffset);
        mainContent.setLayoutParams(mainContentParams);
    }

    @Override
    public void setBatteryLevel(int value) {
        // A negative value is shown as a dash; 0 and above go through the format string.
        if (value < 0) {
            batteryLevel.setText("-");
        } else {
            batteryLevel.setText(getString(R.string.battery_level_format, value));
        }
    }

    @Override
    public void setFreeSpace(long totalFree, long totalUsed, long totalCapacity) {
        // All three figures go to the formatter, but the text shows only free space and capacity.
        DevicePrintableStorage printableStorage =
                FormatUtils.buildPrintableStorage(getResources(), totalFree, totalUsed, totalCapacity);

        freeSpaceView.setText(getString(R.string.sidemenu_freespace_text, printableStorage.getFree(),
                        printableStorage.getCapacity()));
    }

    @Override
    public void setHbConnected(boolean connected) {
        // Stored before updateHeaderVisibility, which reads the field.
        hbConnected = connected;

        updateHeaderVisibility();

        // On disconnect, NONE clears both icons, because it maps to drawable 0.
        if (!connected) {
            applyWarningIcon(batteryLevel, WarningType.NONE, true);
            applyWarningIcon(freeSpaceView, WarningType.NONE, false);
        }
    }

    @Override
    public void updateLeftMenu(List<LeftMenuItem> items, List<LeftMenuItem> sources) {
        logger.debug("updateLeftMenu()");

        // Cached for setDestinationMode to swap between later.
        menuItems = items;
        sourceItems = sources;

        adapter.setItems(items);
    }

    @Override
    public void openExplorer() {
        logger.debug("openExplorer()");

        // Navigation is deferred to the next animation frame; getView() must be non-null, that is,
        // between onViewCreated and onDestroyView.
        getView().postOnAnimation(this::openFileExplorer);
    }

    private void openFileExplorer() {
        ActivityNavigator.startMain(getContext());
    }

    @Override
    public void openSettings() {
        logger.debug("openSettings()");

        getView().postOnAnimation(this::openAppSettings);
    }

    private void openAppSettings() {
        ActivityNavigator.startSettings(getContext());
    }

    @Override
    public void handleLongTapHint() {
        // Posted so the list has been laid out and its first row measured before bounds are read.
        recycler.post(this::reportFirstItemBounds);
    }

    private void reportFirstItemBounds() {
        // Needs row 0 attached; the layout manager returns null for a position with no view.
        View firstItem = recycler.getLayoutManager().findViewByPosition(0);

        int[] location = new int[2];
        firstItem.getLocationOnScreen(location);
        // X is forced to 0 so the rectangle starts at the screen's left edge: a row at (16, 200)
        // sized 300 by 56 gives Rect(0, 200, 300, 256).
        location[0] = 0;

        Rect bounds = new Rect(location[0], location[1], location[0] + firstItem.getMeasuredWidth(),
                        location[1] + firstItem.getMeasuredHeight());

        presenter.onFirstItemBounds(bounds);
    }

    @Override
    public void showInfoForFirstSource() {
        // Uses the HUMMINGBIRD row if present, else the LOCAL row.
        onItemLongClicked(findDefaultItem());
    }

    private void updateHeaderVisibility() {
        headerHb.setVisibility(hbConnected && !selectMode ? View.VISIBLE : View.GONE);
        headerNoHB.setVisibility(!hbConnected && !selectMode ? View.VISIBLE : View.GONE);
        headerSelectDestination.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDestinationMode(MenuOperation operation) {
        // Any operation other than NONE enters select mode.
        selectMode = operation != MenuOperation.NONE;

        adapter.setOperation(operation);

        updateHeaderVisibility();

        // Lists are swapped only after updateLeftMenu has supplied both; otherwise the adapter
        // keeps its current items.
        if (menuItems != null && sourceItems != null) {
            List<LeftMenuItem> items = selectMode ? sourceItems : menuItems;
            adapter.setItems(items);
        }

        // UPLOAD asks for a source; any other operation, including NONE (where the header is
        // hidden), asks for a destination.
        headerSelectDestination.setText(
                operation == MenuOperation.UPLOAD ? R.string.sidemenu_header_select_source
                        : R.string.sidemenu_header_select_destination);
    }

    @Override
    public void setDarkened(boolean active) {
        headerSelectDestination.setActivated(active);
    }

    @Override
    public void selectLeftItemBySource(OpenableSource source) {
        // A null source leaves the current selection unchanged.
        if (source == null) {
            return;
        }

        logger.debug("Select item by source: {}", source);
        adapter.selectSource(source);
    }

    @Override
    public void changeHBDeviceName(String serialNumber) {
        // Relabels the HUMMINGBIRD row with the given serial number.
        adapter.renameItem(OpenableSource.Type.HUMMINGBIRD, serialNumber);
    }

    @Override
    public void showBatteryIndicator(WarningType type) {
        // Battery passes true so CHARGING gets its icon; free space passes false, so CHARGING
        // shows nothing there.
        applyWarningIcon(batteryLevel, type, true);
    }

    @Override
    public void showFreeSpaceIndicator(WarningType type) {
        applyWarningIcon(freeSpaceView, type, false);
    }

    @Override
    public void showDisconnectDialog(String sn, List<String> fileNames, List<String> deviceTransfers,
            List<String> cloudTransfers) {
        DisconnectDialog disconnectDialog =
                DisconnectDialog.newInstance(sn, fileNames, deviceTransfers, cloudTransfers);
        // Confirming hands the same serial number to the presenter.
        disconnectDialog.setOnRefresh(() -> onEjectConfirmed(sn));
        disconnectDialog.show(getHostActivity());
    }

    private void onEjectConfirmed(String sn) {
        presenter.onEjectConfirmed(sn);
    }

    @Override
    public void showDisconnectDoneDialog(String serialNumber) {
        String title = getString(R.string.dialog_disconnect_done_title);
        String message = getString(R.string.dialog_disconnect_done_message, serialNumber);

        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(InitData.builder()
                .title(title)
                .message(message)
                .positiveText(getString(R.string.ok))
                .build());

        dialog.show(getHostActivity());
    }

    @Override
    public void showEjectedDialog(OpenableSource.Type type) {
        String title = getString(R.string.eject_safe_title);
        // USB gets the USB text; any other type, SD included, gets the SD text.
        String text = getString(type == OpenableSource.Type.USB ? R.string.eject_safe_usb : R.string.eject_safe_sd);

        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                        InitData.builder().title(title).message(text).positiveText(getString(R.string.ok)).build());
        dialog.show(getHostActivity());
    }

    @Override
    public void showEjectProgressToast() {
        Toast.makeText(getContext(), R.string.eject_progress, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEjectDialog(FileSource name, boolean multipleClients, rx.functions.Action0 onEject) {
        // The multipleClients flag chooses the title, the message and a red rather than blue
        // positive button.
        int titleRes = multipleClients ? R.string.dialog_eject_multiple_title : R.string.dialog_eject_title;
        int messageRes;
        if (multipleClients) {
            messageRes = R.string.dialog_eject_busy_multiple_message;
        } else {
            messageRes = R.string.dialog_eject_message;
        }

        String title = getString(titleRes);
        // The source name is formatted into the message, which is then wrapped in a
        // SpannableString.
        String message = getResources().getString(messageRes, name.getSourceName());
        SpannableString msg = new SpannableString(message);

        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(InitData.builder()
                .title(title)
                .message(msg)
                .positiveColor(getHostActivity().getColor(
                        multipleClients ? R.color.red : R.color.blue))
                .positiveText(getString(R.string.dialog_eject_positive))
                .negativeText(getString(R.string.cancel))
                .build());

        dialog.setPositiveListener(onEject);
        dialog.show(getHostActivity());
    }

    @Override
    public void showEjectBusyDialog(FileSource source, FileOperation.Type operationType, rx.functions.Action0 onPositive) {
        // The same operation name is capitalized for the title and decapitalized for use inside
        // the message sentence.
        String operationName = getOperationName(operationType);
        String displayName = source.getAnyName();
        String title = getString(R.string.dialog_eject_busy_title, FormatUtils.capitalize(operationName));
        String message = getString(R.string.dialog_eject_busy_message, FormatUtils.decapitalize(operationName),
                displayName);

        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(InitData.builder()
                .title(title)
                .message(message)
                .positiveColor(getHostActivity().getColor(R.color.red))
                .positiveText(getString(R.string.dialog_eject_positive))
                .negativeText(getString(R.string.cancel))
                .build());

        dialog.setPositiveListener(onPositive);
        dialog.show(getHostActivity());
    }

    @Override
    public void closeActivity() {
        getActivity().finish();
    }

    @Override
    public void showAppSettings() {
        // Opens the system details screen for this app's own package, in a new task.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void lockActivityLayout() {
        // Does nothing unless the hosting context implements LoadingView; unlockActivityLayout
        // follows the same rule.
        if (getContext() instanceof LoadingView) {
            ((LoadingView) getContext()).showProgressWithMask();
        }
    }

    @Override
    public void unlockActivityLayout() {
        if (getContext() instanceof LoadingView) {
            ((LoadingView) getContext()).hideProgressWithMask();
        }
    }

    @Override
    public void showLocalStorageDeniedDialog(rx.functions.Action0 onOpenSettings) {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(InitData.builder()
                .title(getString(R.string.dialog_permission_not_granted_title))
                .message(getString(R.string.dialog_permission_not_granted_message))
                .positiveText(getString(R.string.dialog_telemetry_permissions_settings_settings))
                .negativeText(getString(R.string.dialog_telemetry_permissions_settings_close))
                .build());

        dialog.setPositiveListener(onOpenSettings);
        dialog.show(getHostActivity());
    }

    @Override
    public void selectMainCategory() {
        // Tries the HUMMINGBIRD row, then the LOCAL row; if neither exists, nothing is selected.
        LeftMenuItem item = findDefaultItem();
        if (item != null) {
            presenter.onItemClicked(item);
        }
    }

    /**
     * Sets the right-hand compound drawable; drawable id 0 removes any icon, so NONE, and CHARGING
     * with darkOnNone false, clear it.
     */
    private void applyWarningIcon(TextView target, WarningType type, boolean darkOnNone) {
        int drawableRes = 0;

        switch (type) {
            case WARNING:
                drawableRes = R.drawable.ic_status_warning;
                break;
            case CRITICAL_WARNING:
                drawableRes = R.drawable.ic_status_alert;
                break;
            case CHARGING:
                // Falls through to the break, so with darkOnNone false, CHARGING leaves drawable
                // 0.
                if (darkOnNone) {
                    drawableRes = R.drawable.ic_sidemenu_charge;
                }
            case NONE:
            default:
                break;
        }

        target.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    private LeftMenuItem findDefaultItem() {
        LeftMenuItem leftMenuItem = adapter.findItemByType(OpenableSource.Type.HUMMINGBIRD);

        if (leftMenuItem == null) {
            leftMenuItem = adapter.findItemByType(OpenableSource.Type.LOCAL);
        }

        return leftMenuItem;
    }

    /**
     *
     * @param item the left menu item to pick
     */
    private void startItemWithPermission(LeftMenuItem item) {
        // If already granted, the item opens at once; otherwise each result is reported to the
        // presenter with its granted and rationale flags.
        if (permissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            presenter.onItemClicked(item);
        } else {
            // Overwrites any earlier reference; only the latest request is cancelled in
            // onDestroyView.
            subscription = permissions.requestEach(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                            .subscribe(permission -> onPermissionResult(item, permission));
        }
    }

    private void onPermissionResult(LeftMenuItem item, com.tbruyelle.rxpermissions.Permission result) {
        // On Android, a denial with shouldShowRequestPermissionRationale false means the system
        // will not prompt again, which is the case the settings dialog and showAppSettings serve.
        presenter.onPermissionResult(item, result.granted, result.shouldShowRequestPermissionRationale);
    }

    private String getOperationName(FileOperation.Type type) {
        // COPY and INGEST share the copy label; any type not listed uses its own UI name resource.
        switch (type) {
            case COPY:
            case INGEST:
                return getString(R.string.operation_action_copy);
            case MOVE:
                return getString(R.string.operation_action_move);
            case DELETE:
                return getString(R.string.operation_process_remove);
            default:
                return getString(type.getUiOperationName());
        }
    }
}
