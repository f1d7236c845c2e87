/*
 * Checks that SplashViewBroadcaster holds view commands while no SplashView is attached and
 * replays them when a view attaches. RecordingView logs each call as a string, so an assertion
 * compares the exact order of replayed and forwarded calls. Two views are attached in turn to show
 * which commands outlive the first replay.
 */
package com.selnobex.eagle_eye.app.presentation.splash.page;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import rx.functions.Action0;

public class SplashViewBroadcasterTest {

    @Test
    public void replaysRecordedCommandsToViewsAttachedLater() {
        SplashViewBroadcaster viewState = new SplashViewBroadcaster();

        // Nothing is attached yet: the calls are only recorded.
        viewState.showConnecting();
        viewState.setProgress(10);
        viewState.setProgress(20);
        viewState.openMainScreen();

        RecordingView first = new RecordingView();
        viewState.attachView(first);
        // The later progress replaces the earlier one; the one-shot navigation is applied once.
        assertEquals(Arrays.asList("showConnecting", "setProgress 20", "openMainScreen"), first.calls);

        // An attached view gets the call at once.
        viewState.showReady();
        // Only the last entry is read, so the check does not depend on how many calls the replay
        // added before it.
        assertEquals("showReady", first.calls.get(first.calls.size() - 1));

        // In the second replay, showReady takes the place of openMainScreen, while showConnecting
        // and the latest progress appear again. State commands are therefore kept for every new
        // view.
        RecordingView second = new RecordingView();
        viewState.attachView(second);
        // The navigation was consumed by the first view and is not replayed again.
        assertEquals(Arrays.asList("showConnecting", "setProgress 20", "showReady"), second.calls);
    }

    /**
     * Each method appends its name, with the value only for setProgress and setResetProgressMax.
     * Arguments of the other methods are dropped, so an assertion cannot tell two error dialogs or
     * two URLs apart.
     */
    private static class RecordingView implements SplashView {
        final List<String> calls = new ArrayList<>();

        @Override public void showConnecting() { calls.add("showConnecting"); }
        @Override public void showFirmwareUpdate() { calls.add("showFirmwareUpdate"); }
        @Override public void showReady() { calls.add("showReady"); }
        @Override public void showFirstHint() { calls.add("showFirstHint"); }
        @Override public void showSecondHint() { calls.add("showSecondHint"); }
        @Override public void showBrowseButton() { calls.add("showBrowseButton"); }
        @Override public void showErrorDialog(int titleResId, int messageResId) { calls.add("showErrorDialog"); }
        @Override public void showSimulationPrompt() { calls.add("showSimulationPrompt"); }
        @Override public void showNeedHelp() { calls.add("showNeedHelp"); }
        @Override public void openUrl(int urlResId) { calls.add("openUrl"); }
        @Override public void showLogFile(File logFile) { calls.add("showLogFile"); }
        @Override public void setResetProgressMax(int max) { calls.add("setResetProgressMax " + max); }
        @Override public void setProgress(int progress) { calls.add("setProgress " + progress); }
        @Override public void showConnectionFailed(Action0 retryCallback) { calls.add("showConnectionFailed"); }
        @Override public void openMainScreen() { calls.add("openMainScreen"); }
        @Override public void openOnboarding() { calls.add("openOnboarding"); }
    }
}
