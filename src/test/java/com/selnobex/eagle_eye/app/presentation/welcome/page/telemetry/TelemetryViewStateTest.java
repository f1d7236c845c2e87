/*
 * Checks TelemetryViewState as the go-between for presenter calls and a TelemetryView.
 * RecordingView logs each call by name and keeps the callbacks it is given. Each test compares
 * that log, in order, with what was issued to the state. One test issues calls to a view that is
 * already attached. The other issues a dialog with no view, then attaches, detaches and attaches a
 * second view to check the dialog is delivered only once.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The telemetry page's view state: the presenter's calls reach the page under the names the page
 * implements, and one-shot prompts are not shown again to a page attached later.
 */
public class TelemetryViewStateTest {

    /**
     * Logs one string per call, with the flag appended for setTelemetryEnabled, so comparing lists
     * checks both the names and the order.
     */
    private static final class RecordingView implements TelemetryView {
        final List<String> calls = new ArrayList<>();
        Action0 confirm;
        Action0 cancel;

        @Override public void showUsageDialog(Action0 onConfirm) { calls.add("usage"); confirm = onConfirm; }
        @Override public void showPermissionsPrompt(Action0 onConfirm, Action0 onCancel) {
            calls.add("prompt");
            confirm = onConfirm;
            cancel = onCancel;
        }
        @Override public void showPermissionsSettingsDialog(Action0 onSettings, Action0 onClose) { calls.add("settings"); }
        @Override public void ensureLocationPermission(Action1<Boolean> callback) { calls.add("ensure"); }
        @Override public void setTelemetryEnabled(boolean enabled) { calls.add("enabled=" + enabled); }
        @Override public void requestLocationPermission() { calls.add("request"); }
        @Override public void navigateToNextPage() { calls.add("next"); }
        @Override public void openAppSettings() { calls.add("appSettings"); }
    }

    @Test
    public void locationPromptReachesTheAttachedPageWithTheGivenCallbacks() {
        TelemetryViewState state = new TelemetryViewState();
        RecordingView view = new RecordingView();
        state.attachView(view);
        Action0 onConfirm = () -> { };
        Action0 onCancel = () -> { };

        state.showPermissionsPrompt(onConfirm, onCancel);
        state.setTelemetryEnabled(true);
        state.navigateToNextPage();

        assertEquals(List.of("prompt", "enabled=true", "next"), view.calls);
        // assertSame shows the state passes the caller's own callbacks through instead of wrapping
        // them.
        assertSame(onConfirm, view.confirm);
        assertSame(onCancel, view.cancel);
    }

    @Test
    public void promptIssuedWithoutPageIsShownOnceOnAttachAndNotAfterRecreation() {
        TelemetryViewState state = new TelemetryViewState();
        state.showUsageDialog(() -> { });

        RecordingView first = new RecordingView();
        state.attachView(first);
        state.detachView(first);
        RecordingView recreated = new RecordingView();
        state.attachView(recreated);

        // "usage" reaches the first view when it attaches, although it was issued while no view
        // was attached. The view attached afterwards gets an empty log.
        assertEquals(List.of("usage"), first.calls);
        assertEquals(List.of(), recreated.calls);
    }
}
