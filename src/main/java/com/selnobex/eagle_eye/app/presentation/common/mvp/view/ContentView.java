package com.selnobex.eagle_eye.app.presentation.common.mvp.view;

import com.registry.i;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;

/**
 * Extends MessageView, so every implementer must also provide showText and showFormattedText.
 */
public interface ContentView extends MessageView, i {

    void showCollection(g.c.a_2 callback);

    void showMessage(String msg);

    void showRetryableError(DialogError error, g.c.a_2 retry);

    void showError(DialogError error, g.c.a_2 retry);

    void showUpgradeStatus(UpgradeStatus overlay, String message);
    void checkFirmwareUpdate(g.c.a_2 ok);
    void showFileTransfer(UpgradeTrigger trigger, String message, long bundleSize);
    void onMergeFilesRequest(MergeFilesRequest sourceFiles);

    void showNamedMessage(String name, String msg);

    void showSubtitle(String title, String subtitle);

    void showPair(g.c.a_2 method, g.c.a_2 failed);

    void showTimedItems(String title, long delay, g.c.a_2 pair, g.c.a_2 unpair);
    void showToggleItems(boolean check, g.c.a_2 enable, g.c.a_2 complete);

    void showFolderItems(String mode, g.c.a_2 pair, g.c.a_2 unpair);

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
