/*
 * Declares the screen-level requests a presenter can make of its view. These cover dialogs for
 * errors, data access, upgrade and firmware readiness, USB permission, file merging and date or
 * version problems, plus navigation, store opening, language updates and closing the app. Through
 * MessageView it also offers toasts. Callbacks arrive as rx.functions.Action0 no-argument actions.
 * Several dialogs have a matching disable or hide method.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.view;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;

/**
 * MvpView is listed directly even though MessageView already extends it.
 */
public interface ContentView extends MessageView, MvpView {

    void showInvalidHashSumDialog(rx.functions.Action0 callback);

    void showHuaweiBatterySaveDialog(String msg);

    void showNoDataAccessDialog(DialogError error, rx.functions.Action0 retry);

    void showErrorDialog(DialogError error, rx.functions.Action0 retry);

    void updateUpgradeStatus(UpgradeStatus overlay, String message);
    void showIncorrectDateDialog(rx.functions.Action0 ok);
    void showUpdateDialog(UpgradeTrigger trigger, String message, long bundleSize);
    void showMergeFilesDialog(MergeFilesRequest sourceFiles);

    void showDismissDialog(String name, String msg);

    void showErrorDismissDialog(String title, String subtitle);

    void showIncorrectVersionDialog(rx.functions.Action0 method, rx.functions.Action0 failed);

    void showAppUpdateReadyDialog(String title, long delay, rx.functions.Action0 pair, rx.functions.Action0 unpair);
    void showUsbPermissionDialog(boolean check, rx.functions.Action0 enable, rx.functions.Action0 complete);

    void showFirmwareUpdateReadyDialog(String mode, rx.functions.Action0 pair, rx.functions.Action0 unpair);

    void updateLanguage(LanguageItem item);

    void openStore(String path);

    void disableIncorrectVersionDialog();

    void disableIncorrectDateDialog();

    void hideUsbPermissionDialog();

    void disableConnectionFailedDialog();

    void openWelcomeScreen();

    void tryOpenLauncherScreen();

    void closeScreen();

    void showRateAppDialog();

    void closeApp();

}
