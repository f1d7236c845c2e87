/*
 * Commands the presenter sends to the copies settings screen. They cover enable and disable pairs
 * for each action, on and off displays for the switches, show and hide for the saving indicator,
 * and the full-copy prompt and hint. The interface is package-private, so only code in this
 * package can use it.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.copies;

import com.arellomobile.mvp.MvpView;

interface CopiesSettingsView extends MvpView {
    void setVerificationChecked(boolean checked);
    void hideSaving();
    void enableCopyAction();
    void disableCopyAction();
    void enableVerificationAction();
    void disableVerificationAction();
    void enableFullCopyAction();
    void disableFullCopyAction();
    void enableLogsAction();
    void disableLogsAction();
    void enableIncrementalAction();
    void disableIncrementalAction();
    void markOptimizeChecked();
    void markOptimizeUnchecked();
    void showVerificationOn();
    void showVerificationOff();
    void showIncrementalOn();
    void showIncrementalOff();
    void showLogsOn();
    void showFullCopyPrompt();
    void showFullCopyHint();
    void hideFullCopyHint();
    void showSaving();
    void setVerificationState(boolean state);
    void setShowLogsChecked(boolean checked);
}
