/*
 * Declares what the left menu presenter can ask its view to do: redraw the item lists, select an
 * item by source, navigate, and show eject, disconnect and permission dialogs. It also updates the
 * free-space, battery and connection indicators and locks or dims the layout. Every method returns
 * void, so where the presenter needs a result, as with the eject and storage dialogs, it passes an
 * rx Action0 for the view to run later. The interface is package-private, so it can only be
 * implemented or called from this package.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import android.view.View;

import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.LeftMenuItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ToggleView;

import java.util.List;

/**
 * Main left menu view contract.
 */
interface LeftMenuView extends ToggleView {

    void updateLeftMenu(List<LeftMenuItem> items, List<LeftMenuItem> allSourcesMenuItems);

    void showEjectedDialog(OpenableSource.Type type);

    void selectLeftItemBySource(OpenableSource source);

    void openExplorer();

    void openSettings();

    void showEjectBusyDialog(FileSource source, FileOperation.Type operationType, rx.functions.Action0 callback);

    void showEjectDialog(FileSource source, boolean showProgress, rx.functions.Action0 callback);

    void showEjectProgressToast();

    void showInfoForFirstSource();

    void showTabletMenu(float slideOffset, boolean forced, View sheet);

    void closeActivity();

    void selectMainCategory();

    void setFreeSpace(long total, long available, long used);

    void showFreeSpaceIndicator(WarningType warning);

    void showBatteryIndicator(WarningType warning);

    void setHbConnected(boolean hbConnected);

    void setBatteryLevel(int batteryLevel);

    /**
     * In MenuAdapter, any operation other than NONE hides the rows' eject buttons. The operation
     * also picks the label of the cancel row.
     */
    void setDestinationMode(MenuOperation operation);

    void changeHBDeviceName(String friendlyName);

    void setDarkened(boolean activated);

    void handleLongTapHint();

    void showLocalStorageDeniedDialog(rx.functions.Action0 yesListener);

    void showDisconnectDialog(String actionLabel,
        List<String> names, List<String> preInstructionsLabels,
        List<String> postInstructionsLabels);

    void showAppSettings();

    void showDisconnectDoneDialog(String hbName);

    void lockActivityLayout();

    void unlockActivityLayout();
}
