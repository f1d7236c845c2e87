package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The onboarding's telemetry opt-in: with telemetry switched on, "next" checks the location
 * permission, the prompt's confirm saves the opt-in and asks for the permission. The page opens
 * with the saved choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class TelemetryPresenterTest {

    private static final class Page implements TelemetryView {
        final List<String> calls = new ArrayList<>();
        Action0 confirm;
        Action1<Boolean> permissionCallback;

        @Override public void showUsageDialog(Action0 onConfirm) { calls.add("usage"); confirm = onConfirm; }
        @Override public void showPermissionsPrompt(Action0 onConfirm, Action0 onCancel) { calls.add("prompt"); confirm = onConfirm; }
        @Override public void showPermissionsSettingsDialog(Action0 onSettings, Action0 onClose) { calls.add("settings"); }
        @Override public void ensureLocationPermission(Action1<Boolean> callback) { calls.add("ensure"); permissionCallback = callback; }
        @Override public void setTelemetryEnabled(boolean enabled) { calls.add("enabled=" + enabled); }
        @Override public void requestLocationPermission() { calls.add("request"); }
        @Override public void navigateToNextPage() { calls.add("next"); }
        @Override public void openAppSettings() { calls.add("appSettings"); }
    }

    @Test
    public void optInIsSavedAndLocationPermissionAsked() {
        ComponentHolder.initShared();
        // An earlier pass through the page that switched telemetry off: the usage dialog's confirm
        // saves the opt-out (telemetry is on by default)
        TelemetryPresenter earlier = new TelemetryPresenter();
        Page skipped = new Page();
        earlier.attachView(skipped);
        earlier.setTelemetryEnabled(false);
        earlier.onNextClicked();
        skipped.confirm.call();
        earlier.detachView(skipped);

        TelemetryPresenter presenter = new TelemetryPresenter();
        Page page = new Page();
        presenter.attachView(page);

        presenter.setTelemetryEnabled(true);
        presenter.onNextClicked();
        page.permissionCallback.call(false);
        page.confirm.call();

        assertEquals(List.of("enabled=false", "ensure", "prompt", "request"), page.calls);
        assertTrue(presenter.settings.isSendTelemetry());
    }
}
