package com.selnobex.eagle_eye.app.presentation.common.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivity;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingActivity;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedFileActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;

import java.util.List;

/**
 * Starts the app's screens with the intents their activities build. A context that is not an
 * activity (a receiver or the application) starts the screen in a new task. With clearTask the
 * started screen replaces every screen of the task.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void startLauncher(Context context, boolean skipConnection, boolean clearTask) {
        start(context, withTaskFlags(LauncherActivity.createLaunchIntent(context, skipConnection), clearTask));
    }

    public static void openLauncher(Context context, boolean skipConnection, boolean clearTask) {
        startLauncher(context, skipConnection, clearTask);
    }

    public static void startSplash(Context context, boolean isDisconnection) {
        start(context, SplashActivity.createIntent(context, isDisconnection));
    }

    public static void startSplashWithFlags(Context context, boolean isDisconnection, boolean clearTask) {
        start(context, withTaskFlags(SplashActivity.createIntent(context, isDisconnection), clearTask));
    }

    public static void startWelcome(Context context) {
        start(context, WelcomeActivity.createIntent(context));
    }

    public static void openWelcome(Context context) {
        startWelcome(context);
    }

    /**
     * Like the notifications' intent, an explorer already open is brought back (the screens above it
     * closed) and lists the source chosen meanwhile, rather than a new one stacked on it.
     */
    public static void startMain(Context context) {
        start(context, new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static void startInfo(Context context, ExplorerItem item) {
        start(context, InfoActivity.createFileIntent(context, item));
    }

    public static void startInfoForSource(Context context, FileSource source) {
        start(context, InfoActivity.createDeviceIntent(context, source));
    }

    public static void startSupportedFile(Context context, ExplorerItem item) {
        start(context, SupportedFileActivity.createIntent(context, item));
    }

    public static void startNotSupportedFile(Context context, ExplorerItem item) {
        start(context, NotSupportedFileActivity.createIntent(context, item));
    }

    public static void startOperations(Context context) {
        start(context, OperationsActivity.createIntent(context));
    }

    public static void startSettings(Context context) {
        start(context, SettingsActivity.createIntent(context));
    }

    /**
     * Opens one settings page on its own, without the bottom panel the full settings screen shows.
     */
    public static void startSettingsPage(Context context, SettingsItem page) {
        start(context, SettingsActivity.createIntentForType(context, page, false));
    }

    public static void startSharing(Context context, List<ExplorerItem> items) {
        start(context, SharingActivity.createIntent(context, items));
    }

    private static Intent withTaskFlags(Intent intent, boolean clearTask) {
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
