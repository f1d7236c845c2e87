/*
 * Entry activity that decides, from the intent that started it, whether to save shared content,
 * react to a USB permission result, report an attached USB accessory, open the splash or main
 * screen, or simply finish. onCreate and onNewIntent first drop intents whose first clip item URI
 * contains a fixed input-method package string, and otherwise run recreateActivity. The small
 * boolean helpers each test one thing about getIntent(): its action, its launcher category or its
 * permission-granted extra. recreateActivity combines them with the activity the application
 * currently tracks. Work beyond the screen goes through LauncherPresenter and USBConnectionModel.
 */
package com.selnobex.eagle_eye.app.presentation.launcher;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.widget.Toast;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.eagle_eye.app.presentation.upload.UploadActivity;

/**
 * {@link LauncherActivity} is a LAUNCHER activity that
 * starts in case on USBAccessory received
 */
@ScreenId(screenId = R.layout.activity_usb_connection)
public class LauncherActivity extends BaseActivity implements LauncherView {
    /**
     * Assigned by LauncherPresenterModule's provider through bind, and returned by getPresenter.
     */
    LauncherPresenter presenter;

    /**
     * Set from the "skip_connection" extra in handleExtras and false until that runs. When true,
     * it lets recreateActivity skip the onApplicationAttach check.
     */
    private boolean skipConnection;

    /**
     * Filled through LauncherActivityInjector.injectUsbConnectionModel.
     */
    USBConnectionModel usbConnectionModel;

    /**
     * The launcher category added here makes restartActivity() true for this intent, which in turn
     * feeds checkFirmwareUpdate.
     */
    public static Intent createLaunchIntent(Context context, boolean skipConnection) {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("skip_connection", skipConnection);
        return intent;
    }

    /**
     * Its action string is the one bindNotificationsService() compares against, so an intent with
     * this action reaching this activity takes the permission branches in recreateActivity.
     * Request code and flags are both 0.
     */
    public static PendingIntent createUsbPermissionIntent(Context context) {
        return PendingIntent.getActivity(context, 0,
                new Intent("com.selnobex.eagle_eye.app.data.usb.USBPERMISSION"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Such an intent is logged, a short toast is shown, and the activity finishes without
        // running recreateActivity.
        if (isInputMethodIntent(getIntent())) {
            logger.warn("Start intent ignored because: {}", "com.google.android.inputmethod");
            Toast.makeText(getApplicationContext(), R.string.gif_not_supported, Toast.LENGTH_SHORT)
                    .show();
            finish();
        } else {
            recreateActivity();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (isInputMethodIntent(intent)) {
            logger.warn("Start intent ignored because: {}", "com.google.android.inputmethod");
            Toast.makeText(getApplicationContext(), R.string.gif_not_supported, Toast.LENGTH_SHORT)
                    .show();
            finish();
        } else {
            recreateActivity();
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        // Defaults to false when the extra is absent. createLaunchIntent is the shown source of
        // this extra.
        this.skipConnection = extras.getBoolean("skip_connection", false);
        logger.debug("Skip connection: {}", skipConnection);
    }

    private void recreateActivity() {
        BaseActivity currentActivity = HummingbirdApplication.getInstance((Context) this).getCurrentActivity();

        logger.debug("resolveIntent: {},\n" + "current activity: {}, skipConnection: {}", getIntent(),
                currentActivity, skipConnection);
        com.crashlytics.android.Crashlytics.log("resolveIntent: " + getIntent().getAction());

        // Shared clip data is saved before any USB handling, so it is stored even when a rejected
        // permission finishes the activity just below.
        if (isShareAction2() && getIntent().getClipData() != null) {
            presenter.saveSharedClipData(getIntent().getClipData(), getIntent().getExtras());
        }

        // Rejected means the intent carries the permission action and EXTRA_PERMISSION_GRANTED is
        // false or missing. The presenter is told, and the activity finishes and returns.
        if (isPermissionRejected()) {
            logger.warn("Permission rejected.");
            presenter.subscribeConnectionState();
            finish();

            return;
        }
        // The accessory extra is read here only for logging.
        if (startServices() || bindNotificationsService()) {
            UsbAccessory accessory = getIntent().getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
            logger.debug("USB accessory: {}", accessory);
        }

        // skipConnection short-circuits, so onApplicationAttach is never called when it is true.
        // Example: an intent from createLaunchIntent(context, true) goes on without consulting the
        // model.
        boolean openHome = skipConnection || usbConnectionModel
                .onApplicationAttach(startServices(), bindNotificationsService());

        // When false, the activity neither finishes nor navigates and stays open.
        if (!openHome) {
            logger.debug("Do nothing. Do not start splash neither finish itself. It seems permission dialog is displayed");
            return;
        }

        // Only an accessory-attached intent reaches onUsbAccessoryAttached, through
        // trackInstallLater.
        if (startServices()) {
            presenter.trackInstallLater();
        }

        if (isPermissionGranted()) {
            logger.debug("Permission is granted. Just finish itself");
            finish();
        }

        // Splash starts in two cases. One is a launcher or share intent while the tracked activity
        // is null, this launcher or the upload screen. The other is an accessory-attached intent
        // while it is null, the splash, this launcher, or not resumed. Example: a
        // launcher-category intent with no current activity makes checkFirmwareUpdate true. This
        // branch does not call finish.
        if (checkFirmwareUpdate(currentActivity) || showConnectionFailedDialog(currentActivity)) {
            ActivityNavigator.startSplash(this, false);
            logger.debug("openSplash(), isLaunchedByUser: {}, isUSBAccessoryAttached: {}",
                    restartActivity(), startServices());
        } else {
            // Share intents that did not lead to the splash open the main screen first, then
            // finish.
            if (isShareAction2()) {
                logger.debug("isShareAction()");
                ActivityNavigator.startMain(this);
                finish();
            } else {
                logger.debug("finish()");
                finish();
            }
        }
    }

    private boolean checkFirmwareUpdate(BaseActivity currentActivity) {
        return (restartActivity() || isShareAction2()) && (currentActivity == null || currentActivity instanceof LauncherActivity
                || currentActivity instanceof UploadActivity);
    }

    private boolean showConnectionFailedDialog(BaseActivity currentActivity) {
        return startServices() && (currentActivity == null
                || currentActivity instanceof SplashActivity
                || currentActivity instanceof LauncherActivity
                || !currentActivity.isResumed());
    }

    private boolean restartActivity() {
        return getIntent().hasCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Public and used throughout: true only for the platform's USB-accessory-attached action.
     */
    public boolean startServices() {
        return UsbManager.ACTION_USB_ACCESSORY_ATTACHED
                .equals(getIntent().getAction());
    }

    private boolean isShareAction2() {
        return Intent.ACTION_SEND.equals(getIntent().getAction()) || Intent.ACTION_SEND_MULTIPLE
                .equals(getIntent().getAction());
    }

    public boolean bindNotificationsService() {
        return "com.selnobex.eagle_eye.app.data.usb.USBPERMISSION".equals(getIntent().getAction());
    }

    private boolean isPermissionRejected() {
        return bindNotificationsService() && !getIntent().getBooleanExtra(
                UsbManager.EXTRA_PERMISSION_GRANTED, false);
    }

    private boolean isPermissionGranted() {
        return bindNotificationsService() && getIntent().getBooleanExtra(
                UsbManager.EXTRA_PERMISSION_GRANTED, false);
    }

    @Override
    protected void setupComponent() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected BasePresenter<? extends ContentView> getPresenter() {
        return presenter;
    }

    /**
     * Returns false for a null intent, missing clip data or an empty clip. Only the first clip
     * item's URI is checked, by substring match on its string form.
     */
    private boolean isInputMethodIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        ClipData data = intent.getClipData();
        return data != null
                && data.getItemCount() != 0
                && data.getItemAt(0).getUri() != null
                && data.getItemAt(0).getUri().toString().contains("com.google.android.inputmethod");
    }
}
