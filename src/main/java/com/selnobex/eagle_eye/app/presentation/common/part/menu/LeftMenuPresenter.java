package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import android.graphics.Rect;
import android.view.View;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractor;
import com.selnobex.eagle_eye.app.domain.model.converter.CategoryConverter;
import com.selnobex.eagle_eye.app.domain.model.converter.LeftMenuItemConverter;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.event.HintLongTapEvent;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.LeftMenuItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.entities.SettingsSource;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HintModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drives the left menu: lists the connected sources with the settings entry, shows the device's
 * battery and free space, opens the picked source in the explorer and ejects removable sources.
 * Dependencies are set through LeftMenuFragmentInjector.
 */
public class LeftMenuPresenter extends BasePresenter2<LeftMenuView> {
    AppPreferences settings;
    FileExplorerModel explorerModel;
    HummingBirdDeviceStateModel hummingBirdDeviceState;
    FileOperationsModel operationsModel;
    WarningIndicatorModel warningIndicatorModel;
    ResourceProvider resourceProvider;
    HintModel hintModel;
    MediaScannerInteractor mediaScanner;
    MediaStoreManager mediaStoreManager;
    FileBrowsingInteractor fileBrowsingInteractor;

    /** True when the menu belongs to the upload screen, which uses the explorer component. */
    private final boolean uploadMode;

    private List<FileSource> sources = Collections.emptyList();
    private boolean hbConnected;

    public LeftMenuPresenter(boolean uploadMode) {
        super();
        this.uploadMode = uploadMode;
        // The base constructor runs before uploadMode is assigned, so injection waits until here.
        initialize();
    }

    @Override
    protected boolean isInitDeferred() {
        return true;
    }

    @Override
    protected void injectDependencies() {
        if (uploadMode) {
            ComponentHolder.getExplorerComponent().inject(this);
        } else {
            ComponentHolder.getUiComponent().inject(this);
        }
    }

    /**
     * Starts following the device state once the fragment has a drawer delegate. The activity
     * passes whether its content is laid out beside a pinned (tablet) menu, which then slides the
     * content with it.
     */
    public void onAttached(boolean pinnedMenu, float displacement, View mainContent) {
        if (pinnedMenu) {
            getViewState().showTabletMenu(displacement, true, mainContent);
        }
        getHelper().subscribe(hummingBirdDeviceState.subscribeToDevicesUpdates(), this::onSourcesChanged,
                e -> logger.warn("Error while observing sources", e));
        getHelper().subscribe(hummingBirdDeviceState.subscribeToConnectionState(), this::onConnectionState,
                e -> logger.warn("Error while observing connection state", e));
        getHelper().subscribe(hummingBirdDeviceState.subscribeToDeviceInfo(), this::onDeviceInfo,
                e -> logger.warn("Error while observing device info", e));
        getHelper().subscribe(warningIndicatorModel.subscribeToWarnings(), this::onWarning,
                e -> logger.warn("Error while observing warnings", e));
    }

    private void onSourcesChanged(List<FileSource> fileSources) {
        sources = fileSources != null ? fileSources : Collections.emptyList();
        updateMenu();
        updateFreeSpace();
        // Until a source is open, the listing opens the main one (the device, else the phone's
        // storage) as a tap on its row would; the upload screen opens its own default folder.
        if (!uploadMode && explorerModel.getCurrentCategory() == null) {
            getViewState().selectMainCategory();
        }
    }

    /**
     * The converter lists each source with its volumes as child rows (the phone's photo library,
     * its files for offline and its SD cards; the volumes of a drive), and the SD and USB sections
     * while the device is connected.
     */
    private void updateMenu() {
        List<LeftMenuItem> sourceItems = new LeftMenuItemConverter(resourceProvider, hummingBirdDeviceState, hbConnected)
                .convertToLeftMenuItems(sources);
        getViewState().updateLeftMenu(buildMenuItems(sourceItems), sourceItems);
    }

    private void onConnectionState(HbConnectionStateDto connectionState) {
        // INITIATED follows CONNECTED once the session is set up; both are a connected device
        boolean connected = connectionState.getState() == HbConnectionStateDto.State.CONNECTED
                || connectionState.getState() == HbConnectionStateDto.State.INITIATED;
        getViewState().setHbConnected(connected);
        if (connected != hbConnected) {
            hbConnected = connected;
            updateMenu();
        }
    }

    private void onDeviceInfo(DeviceInfo deviceInfo) {
        getViewState().setBatteryLevel(deviceInfo.getBatteryLevel());
        getViewState().showBatteryIndicator(
                warningIndicatorModel.checkBatteryWarning(deviceInfo.getBatteryLevel(), deviceInfo.getCharging()));
    }

    private void onWarning(WarningType warningType) {
        getViewState().showFreeSpaceIndicator(warningType);
    }

    /**
     * Free space shown in the header is that of the first Hummingbird source.
     */
    private void updateFreeSpace() {
        for (FileSource source : sources) {
            if (source.getType() == OpenableSource.Type.HUMMINGBIRD) {
                long total = source.getTotalSize();
                long used = source.getTotalUsed();
                // The view hands its values on to FormatUtils.buildPrintableStorage, which reads them as
                // total, used and free
                getViewState().setFreeSpace(total, used, total - used);
                getViewState().showFreeSpaceIndicator(warningIndicatorModel.checkSpaceWarning(source.getFreeSpacePercent()));
                return;
            }
        }
    }

    private static List<LeftMenuItem> buildMenuItems(List<LeftMenuItem> sourceItems) {
        List<LeftMenuItem> items = new ArrayList<>(sourceItems);
        items.add(LeftMenuItem.Companion.settingsBtn());
        items.add(LeftMenuItem.Companion.bottomSpace());
        return items;
    }

    /**
     * Settings open the settings screen; any other openable item is opened in the explorer.
     */
    public void onItemClicked(LeftMenuItem item) {
        OpenableSource source = item.getSource();
        if (source instanceof SettingsSource) {
            getViewState().openSettings();
            return;
        }
        if (source == null || !item.isOpenable()) {
            return;
        }
        // openSource does nothing before a first category is chosen, so the item's category is
        // selected here.
        fileBrowsingInteractor.selectCategory(new CategoryConverter().fromBusiness(item), true);
        getViewState().selectLeftItemBySource(source);
        getViewState().openExplorer();
    }

    /**
     * A granted permission proceeds with the click; a denial the system no longer asks about
     * offers the app details screen.
     */
    public void onPermissionResult(LeftMenuItem item, boolean granted, boolean shouldShowRationale) {
        if (granted) {
            onItemClicked(item);
        } else if (!shouldShowRationale) {
            getViewState().showLocalStorageDeniedDialog(() -> getViewState().showAppSettings());
        }
    }

    /**
     * An eject waits for confirmation; with operations running on the source the dialog names
     * the first of them.
     */
    public void onEjectRequested(LeftMenuItem item) {
        if (!(item.getSource() instanceof FileSource)) {
            return;
        }
        FileSource source = (FileSource) item.getSource();
        if (source.getType() == OpenableSource.Type.HUMMINGBIRD) {
            // The device itself is not ejected but disconnected; the dialog lists what is still
            // running on it
            showDisconnectDialog(source.getAnyName());
            return;
        }
        List<FileOperation> operations = operationsModel.getOperationsByDeviceId(source.getDeviceId());
        if (!operations.isEmpty()) {
            getViewState().showEjectBusyDialog(source, operations.get(0).getOperationType(), () -> eject(source));
        } else {
            getViewState().showEjectDialog(source, hummingBirdDeviceState.ejectionInProgress(source), () -> eject(source));
        }
    }

    private void eject(FileSource source) {
        getViewState().showEjectProgressToast();
        hummingBirdDeviceState.ejectDevice(source);
    }

    /**
     * The running operations that touch the device or its drives, in three groups: the app's
     * tasks by the name of their first file, and the device's ingest and clone jobs by the name
     * of their drive.
     */
    private void showDisconnectDialog(String deviceName) {
        List<String> deviceIds = new ArrayList<>();
        for (FileSource source : sources) {
            if (source.getType() != OpenableSource.Type.LOCAL) {
                deviceIds.add(source.getId());
                for (com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto volume : source.getVolumes()) {
                    deviceIds.add(volume.getId());
                }
            }
        }
        List<String> tasks = new ArrayList<>();
        List<String> ingests = new ArrayList<>();
        List<String> clones = new ArrayList<>();
        for (FileOperation operation : operationsModel.getOperationsByDeviceId(deviceIds, null)) {
            if (!operation.isActive()) {
                continue;
            }
            if (operation instanceof com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation) {
                String drive = ((com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation) operation).getDeviceName();
                (operation.getOperationType() == FileOperation.Type.CLONE ? clones : ingests).add(drive);
            } else if (!operation.getSource().isEmpty() && operation.getSource().get(0).getFileEntity() != null) {
                tasks.add(operation.getSource().get(0).getFileEntity().getName());
            }
        }
        getViewState().showDisconnectDialog(deviceName, tasks, ingests, clones);
    }

    /**
     * Disconnecting the device was confirmed in the disconnect dialog. The user asked for it, so
     * it is not taken for an unexpected disconnect (HBDisconnectInteractor).
     */
    public void onEjectConfirmed(String serialNumber) {
        hummingBirdDeviceState.setSafeToDisconnect(true);
        hummingBirdDeviceState.disconnect();
        getViewState().showDisconnectDoneDialog(serialNumber);
    }

    public void onFirstItemBounds(Rect bounds) {
        hintModel.showLongTapHint(bounds, new HintLongTapEvent());
    }

    public void onMenuShown() {
        getViewState().lockActivityLayout();
        // Until the user has seen it, the open menu shows the long-tap hint over its first row.
        if (!settings.isLongTapHintShown()) {
            getViewState().handleLongTapHint();
        }
    }

    public void onMenuHidden() {
        getViewState().unlockActivityLayout();
        hintModel.hideLongTapHint();
    }

    public void onStop() {
        hintModel.hideLongTapHint();
    }
}
