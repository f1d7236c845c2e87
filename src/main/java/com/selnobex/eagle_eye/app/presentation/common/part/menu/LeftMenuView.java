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

    void updateLeftMenu2(List<LeftMenuItem> items, List<LeftMenuItem> allSourcesMenuItems);

    void selectItemByType(OpenableSource.Type type);

    void selectItemBySource(OpenableSource source);

    void openExplorer2();

    void openSettings2();

    /**
     * Unlike showEjectDialog, this variant also receives the type of the operation that is
     * running.
     */
    void showEjectBusyDialog(FileSource source, FileOperation.Type operationType, rx.functions.Action0 callback);

    void showEjectDialog(FileSource source, boolean showProgress, rx.functions.Action0 callback);

    void showEjectProgress();

    void selectDefaultItem();

    void slideMenu(float slideOffset, boolean forced, View sheet);

    void closeScreen();

    void openDefaultItem();

    /**
     * All three values are long, so swapping them at a call site still compiles; keep the order
     * total, available, used.
     */
    void setFreeSpace(long total, long available, long used);

    void setFreeSpaceWarning(WarningType warning);

    void setBatteryWarning(WarningType warning);

    void setHbConnected(boolean hbConnected);

    void setBatteryLevel(int batteryLevel);

    void setSelectMode(MenuOperation operation);

    void selectHummingbirdItem(String friendlyName);

    void setDestinationActivated(boolean activated);

    void scrollToFirstItem();

    void showPermissionDeniedDialog(rx.functions.Action0 yesListener);

    void showConfirmDialog(String actionLabel,
        List<String> names, List<String> preInstructionsLabels,
        List<String> postInstructionsLabels);

    void openAppDetails();

    void showDisconnectDone(String hbName);

    void lockActivityLayout();

    void unlockActivityLayout();
}
