/*
 * Lists the screen actions SplashPresenter drives: connecting, ready and firmware states, hints,
 * reset progress, dialogs, log sharing and navigation. The presenter sets showConnectionFailed's
 * callback to post ConnectionFailedPositiveEvent.
 */
package com.selnobex.eagle_eye.app.presentation.splash.page;

import com.arellomobile.mvp.MvpView;

import rx.functions.Action0;

import java.io.File;

interface SplashView extends MvpView {

    void showConnecting();

    void showFirmwareUpdate();

    void showReady();

    void showFirstHint();

    void showSecondHint();

    void showBrowseButton();

    void showErrorDialog(int titleResId, int messageResId);

    void showSimulationPrompt();

    void showNeedHelp();

    void openUrl(int urlResId);

    void showLogFile(File logFile);

    void setResetProgressMax(int max);

    void setProgress(int progress);

    void showConnectionFailed(Action0 retryCallback);

    void openMainScreen();

    void openOnboarding();

}
