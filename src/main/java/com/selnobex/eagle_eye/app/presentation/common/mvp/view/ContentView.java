package com.selnobex.eagle_eye.app.presentation.common.mvp.view;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;

/**
 * Extends MessageView, so every implementer must also provide showText and showFormattedText.
 */
public interface ContentView extends MessageView, MvpView {

    void showCollection(rx.functions.Action0 callback);

    void showMessage(String msg);

    void showRetryableError(DialogError error, rx.functions.Action0 retry);

    void showError(DialogError error, rx.functions.Action0 retry);

    void showUpgradeStatus(UpgradeStatus overlay, String message);
    void checkFirmwareUpdate(rx.functions.Action0 ok);
    void showFileTransfer(UpgradeTrigger trigger, String message, long bundleSize);
    void onMergeFilesRequest(MergeFilesRequest sourceFiles);

    void showNamedMessage(String name, String msg);

    void showSubtitle(String title, String subtitle);

    void showPair(rx.functions.Action0 method, rx.functions.Action0 failed);

    void showTimedItems(String title, long delay, rx.functions.Action0 pair, rx.functions.Action0 unpair);
    void showToggleItems(boolean check, rx.functions.Action0 enable, rx.functions.Action0 complete);

    void showFolderItems(String mode, rx.functions.Action0 pair, rx.functions.Action0 unpair);

    void setLanguage(LanguageItem item);

    void ingestDeviceFiles(String path);

    /**
     * registerEventBus and unregisterEventBus form a pair, as do the subscribe and observe methods
     * below.
     */
    void registerEventBus();

    void unregisterEventBus();

    void trackInstallLater();

    void subscribeConnectionState();

    void observeDialogErrors();

    void observeFirmwareStatus();

    void observeKeepScreen();

    void observeDeviceRequests();

    void observeFirmwareUpdates();

}
