/*
 * Base activity for the app's screens. It inflates the layout, runs the subclass's component setup
 * and view binding, and answers the shared ContentView calls by building dialogs, toasts and
 * navigation. The lifecycle callbacks keep a resumed flag that several dialog methods check before
 * showing anything, and they report resume and destroy to the application object. A single Handler
 * carries the delayed service-start retries and the posted language restart, and onDestroy clears
 * all of its pending work. Some dialogs are held in fields so repeated calls do not stack copies
 * and a later disable call can dismiss them; the others are shown and forgotten.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.FirmwareInstallDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.MergeDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.HuaweiWorkaroundDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.RequiredDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.UpgradeDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.UpgradeProgressDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.util.LocaleUtils;
import com.selnobex.eagle_eye.app.presentation.common.android.service.KillNotificationsService;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.ToastDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleServiceConnection;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseActivity extends com.arellomobile.mvp.MvpAppCompatActivity implements ContentView {

    /**
     * Tagged with the runtime subclass's simple name, so each screen logs under its own name. The
     * identityHashCode in the messages tells apart instances of the same screen.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    /**
     * Set only after setupComponent returns, so setupComponent runs at most once per instance.
     */
    private boolean initialized;

    /**
     * True from onResume until onStop rather than onPause. A paused activity that is still on
     * screen therefore still counts as resumed for the dialog checks.
     */
    private boolean resumed;

    protected ToastDelegate mvpDelegate;

    protected com.tbruyelle.rxpermissions.RxPermissions permissions;

    /**
     * Non-null from the moment showIncorrectVersionDialog builds the dialog until
     * disableIncorrectVersionDialog clears it. While it is set, further show calls are ignored.
     */
    private AlertFragmentDialog updateDialog;

    private AlertFragmentDialog incorrectDateDialog;

    private AlertFragmentDialog connectionFailedDialog;

    /**
     * The USB permission dialog paired with the rejected flag it was built for.
     * showUsbPermissionDialog compares this flag with the new one to decide whether to rebuild the
     * dialog.
     */
    private Pair<AlertFragmentDialog, Boolean> usbPermissionDialog;

    protected NavigatorRegistry navigatorRegistry;

    /**
     * Holds a dialog only while status updates report IN_PROGRESS. Any other state clears it.
     */
    private UpgradeProgressDialog upgradeDialog;

    /**
     * Built along with the activity, so it posts to the thread that created it. It carries the
     * service-start retries and the posted restart or recreate, and onDestroy drops both.
     */
    private final Handler handler = new Handler();

    public boolean isActivityResumed() {
        return resumed;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logger.info("[{}] [task id: {}] created", System.identityHashCode(this), getTaskId());

        // The content view is set first so that ButterKnife.bind further down can find the views
        // it binds.
        setContentView(AndroidUtils.inflateLayout(LayoutInflater.from(this), null, this));

        // Extras are handled before mvpDelegate and setupComponent exist. A handleExtras override
        // therefore cannot rely on the toast delegate or on anything setupComponent injects.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            handleExtras(extras);
        }
        mvpDelegate = new ToastDelegate(this);
        if (!initialized) {
            // Runs before ButterKnife.bind and before restoreState, so both of those can use what
            // it sets up.
            setupComponent();
            initialized = true;
        }

        ButterKnife.bind(this);

        // Services start only on a fresh creation; a recreation from saved state skips them. On a
        // restore, onRestoreInstanceState passes the same bundle to restoreState a second time, so
        // overrides should tolerate being called twice.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            startServices();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        logger.debug("[{}] [task id: {}] started", System.identityHashCode(this), getTaskId());
        // The application-wide background flag is cleared by whichever activity starts first after
        // the app went to the background. onAppStarted therefore fires once per return to the
        // foreground, and only on that activity.
        if (HummingbirdApplication.getInstance(this).isInBackground()) {
            HummingbirdApplication.getInstance(this).setInBackground(false);
            onAppStarted();
        }
    }

    /**
     * Hook for subclasses. The default does nothing.
     */
    protected void onAppStarted() {
        //do nothing
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras of a new intent go through the same handleExtras hook as those seen in onCreate,
        // for the case where this instance is reused rather than created again.
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            handleExtras(extras);
        }
        logger.debug("[{}] new intent received: {}", System.identityHashCode(this), intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Only resume and destroy are reported to the application object; start, pause and stop
        // are not.
        HummingbirdApplication.getInstance(this).onActivityResumed(this);
        logger.debug("[{}] [task id: {}] resumed", System.identityHashCode(this), getTaskId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        logger.debug("[{}] [task id: {}] paused", System.identityHashCode(this), getTaskId());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The resumed flag is cleared here rather than in onPause.
        resumed = false;
        logger.debug("[{}] [task id: {}] stopped", System.identityHashCode(this), getTaskId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback and message stops pending service-start retries and any posted
        // restart or recreate from running against a destroyed activity.
        handler.removeCallbacksAndMessages(null);

        HummingbirdApplication.getInstance(this).onActivityDestroyed(this);
        logger.info("[{}] [task id: {}] destroyed", System.identityHashCode(this), getTaskId());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logger.debug("[{}] state saved", System.identityHashCode(this));
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        logger.debug("[{}] multiWindowMode changed: {}", System.identityHashCode(this), isInMultiWindowMode ? "enabled" : "disabled");
    }

    @Override
    public void showMergeFilesDialog(MergeFilesRequest request) {
        MergeDialog.newInstance(request).show(this);
    }

    /**
     * Hook that only logs by default. It is called from onCreate and from onNewIntent, but only
     * when the intent carries extras.
     */
    protected void handleExtras(Bundle extras) {
        logger.debug("[{}] handle extra bundle {}", System.identityHashCode(this), extras);
    }

    /**
     * Hook that only logs by default. It may be called twice for one restore, once from onCreate
     * and once from onRestoreInstanceState.
     */
    protected void restoreState(Bundle savedInstanceState) {
        logger.debug("[{}] state restored", System.identityHashCode(this));
    }

    public void showKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as implicit rather than forced.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        final View view = getCurrentFocus();
        // With no focused view there is no window token to hide from, so the keyboard is left as
        // it is.
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // mvp delegate methods

    @Override
    public void showToast(CharSequence text) {
        // The toast calls go through the delegate created in onCreate, so they need onCreate to
        // have run first.
        mvpDelegate.showToast(text);
    }

    @Override
    public void showToast(int resId, Object... args) {
        mvpDelegate.showToast(resId, args);
    }

    @Override
    public void showHuaweiBatterySaveDialog(String text) {
        HuaweiWorkaroundDialogFragment.Companion.newInstance(text).show(this);
    }

    @Override
    public void showDismissDialog(String title, String message) {
        final AlertFragmentDialog fragmentDialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(title)
                .message(message)
                .positiveText(getString(R.string.ok))
                .build());
        // Not cancelable, so only the OK button closes the dialog. No listener is attached to it.
        fragmentDialog.setCancelable(false);
        fragmentDialog.show(this);
    }

    @Override
    public void showErrorDismissDialog(String title, String subtitle) {
        // Same as showDismissDialog except that the message is drawn in red.
        final AlertFragmentDialog fragmentDialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(title)
                .message(subtitle)
                .messageColor(getColor(R.color.red))
                .positiveText(getString(R.string.ok))
                .build());
        fragmentDialog.setCancelable(false);
        fragmentDialog.show(this);
    }

    @Override
    public void showErrorDialog(DialogError dialogError, rx.functions.Action0 onConfirm) {
        // The details line is the title followed directly by the error id, with no separator
        // between them.
        final AlertFragmentDialog fragmentDialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(dialogError.getTitle())
                .message(dialogError.getMessage())
                .positiveText(getString(R.string.ok))
                .details(dialogError.getTitle() + dialogError.getId())
                .build());
        // onConfirm is attached as the close action, not the positive action.
        fragmentDialog.setCancelListener(onConfirm);
        fragmentDialog.setCancelable(false);
        fragmentDialog.show(this);
    }

    @Override
    public void showIncorrectVersionDialog(rx.functions.Action0 onStartCollection, rx.functions.Action0 onSkipTransfer) {
        // At most one version dialog exists at a time. A second call is ignored while the field is
        // set, and nothing is shown unless the resumed flag is true.
        if (updateDialog == null && isActivityResumed()) {
            updateDialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                    .title(getString(R.string.dialog_update_title))
                    .message(getString(R.string.dialog_update_message))
                    .positiveText(getString(R.string.dialog_update_positive))
                    .negativeText(getString(R.string.cancel))
                    .build());
            updateDialog.setPositiveListener(onStartCollection);
            updateDialog.setNegativeListener(onSkipTransfer);
            // The positive button runs onStartCollection and Cancel runs onSkipTransfer.
            updateDialog.show(this);
        }
    }

    @Override
    public void disableIncorrectVersionDialog() {
        // The field is read once, then the dialog is dismissed and the field cleared, so a second
        // call does nothing.
        final AlertFragmentDialog dialog = updateDialog;
        if (dialog != null) {
            dialog.dismiss();
            updateDialog = null;
        }
    }

    @Override
    public void openStore(String path) {
        // The path is parsed as a URI and handed to whichever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
    }

    @Override
    public void showIncorrectDateDialog(rx.functions.Action0 onContinue) {
        // Follows the same single-instance and resumed rules as the version dialog. It is not
        // cancelable, so the user must press OK, which runs onContinue.
        if (incorrectDateDialog == null && isActivityResumed()) {
            incorrectDateDialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                    .title(getString(R.string.dialog_incorrect_date_title))
                    .message(getString(R.string.dialog_incorrect_date_message))
                    .positiveText(getString(R.string.ok))
                    .build());
            incorrectDateDialog.setPositiveListener(onContinue);
            incorrectDateDialog.setCancelable(false);
            incorrectDateDialog.show(this);
        }
    }

    @Override
    public void disableIncorrectDateDialog() {
        final AlertFragmentDialog dialog = incorrectDateDialog;
        if (dialog != null) {
            dialog.dismiss();
            incorrectDateDialog = null;
        }
    }

    public void showConnectionFailedDialog(rx.functions.Action0 onConfirm) {
        // Follows the same single-instance and resumed rules as the version dialog. The field
        // stays set until disableConnectionFailedDialog clears it.
        if (connectionFailedDialog == null && isActivityResumed()) {
            connectionFailedDialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                    .title(getString(R.string.dialog_connection_failed_title))
                    .message(getString(R.string.dialog_connection_failed_message))
                    .positiveText(getString(R.string.ok))
                    .build());
            connectionFailedDialog.setPositiveListener(onConfirm);
            connectionFailedDialog.setCancelable(false);
            connectionFailedDialog.show(this);
        }
    }

    @Override
    public void showNoDataAccessDialog(DialogError dialogError, rx.functions.Action0 onRetry) {
        // The dialog stays cancelable and its Cancel button has no listener, so only the positive
        // button runs onRetry.
        final AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(dialogError.getTitle())
                .messageColor(getColor(R.color.red))
                .message(dialogError.getMessage())
                .positiveText(getString(R.string.dialog_not_data_access_positive))
                .negativeText(getString(R.string.cancel))
                .build());
        dialog.setPositiveListener(onRetry);
        dialog.show(this);
    }

    @Override
    public void showInvalidHashSumDialog(rx.functions.Action0 onSkip) {
        // The positive button runs onSkip. Cancel or the back button only closes the dialog.
        final AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(R.string.dialog_fw_incorrect_hash_title))
                .message(getString(R.string.dialog_fw_incorrect_hash_message))
                .positiveText(getString(R.string.dialog_fw_incorrect_hash_positive))
                .negativeText(getString(R.string.cancel))
                .build());
        dialog.setPositiveListener(onSkip);
        dialog.show(this);
    }

    @Override
    public void showUsbPermissionDialog(boolean rejected, rx.functions.Action0 onSettings, rx.functions.Action0 onSkip) {
        logger.debug("showUsbPermissionDialog({}), usbPermissionDialog: {}", rejected, usbPermissionDialog);
        // The first call builds a non-cancelable dialog for the given flag. Later calls reuse the
        // stored dialog unless the flag has changed.
        if (usbPermissionDialog == null) {
            usbPermissionDialog = new Pair<>(createUsbPermissionDialog(rejected, onSettings, onSkip), rejected);
            usbPermissionDialog.first.setCancelable(false);
        } else {
            // A changed flag replaces the dialog with one built for the new flag, and the
            // pair records that flag.
            if (rejected != usbPermissionDialog.second) {
                if (usbPermissionDialog.first.isDismissing()) {
                    usbPermissionDialog.first.dismiss();
                }
                usbPermissionDialog = new Pair<>(createUsbPermissionDialog(rejected, onSettings, onSkip), rejected);
                usbPermissionDialog.first.setCancelable(false);
            }
        }

        // Whether it was just built or reused, the dialog is shown unless its isDismissing()
        // reports true.
        if (!usbPermissionDialog.first.isDismissing()) {
            usbPermissionDialog.first.show(this);
        }
    }

    private AlertFragmentDialog createUsbPermissionDialog(boolean rejected, rx.functions.Action0 onSettings, rx.functions.Action0 onSkip) {
        final AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.dialog_usb_permission_title))
                        .message(getString(rejected ? R.string.dialog_usb_permission_rejected_text
                                : R.string.dialog_usb_permission_text))
                        .positiveText(getString(R.string.dialog_usb_permission_positive))
                        .negativeText(getString(R.string.cancel))
                        .build()
        );
        // The positive button runs onSettings and Cancel runs onSkip.
        dialog.setPositiveListener(onSettings);
        dialog.setNegativeListener(onSkip);
        return dialog;
    }

    @Override
    public void hideUsbPermissionDialog() {
        logger.debug("hideUsbPermissionDialog()");
        if (usbPermissionDialog != null && usbPermissionDialog.first.isDismissing()) {
            usbPermissionDialog.first.dismiss();
        }
    }

    @Override
    public void disableConnectionFailedDialog() {
        // Clears the field so the next showConnectionFailedDialog call can build a new dialog.
        final AlertFragmentDialog dialog = connectionFailedDialog;
        if (dialog != null) {
            dialog.dismiss();
            connectionFailedDialog = null;
        }
    }

    @Override
    public void openWelcomeScreen() {
        // finishAffinity closes this activity and the ones below it in the task before the welcome
        // screen opens.
        finishAffinity();
        ActivityNavigator.openWelcome(this);
    }

    @Override
    public void tryOpenLauncherScreen() {
        // The splash and launcher screens are excluded so that neither of them opens the launcher
        // over itself.
        if (!(this instanceof SplashActivity) && !(this instanceof LauncherActivity)) {
            navigateToLauncher();
        }
    }

    public void navigateToLauncher() {
        // Opens the launcher first, then finishes this screen.
        ActivityNavigator.openLauncher(this, false, false);
        closeScreen();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showUpdateDialog(FirmwareUpgradeManager.UpgradeTrigger upgradeTrigger, String remoteFile, long remoteFileSize) {
        final FirmwareInstallDialog dialog = FirmwareInstallDialog.newInstance(remoteFile, remoteFileSize);
        // Refresh runs the presenter's firmware check again with the same trigger that produced
        // this dialog.
        dialog.setOnRefresh(() -> checkFirmwareUpdate(upgradeTrigger));
        dialog.show(this);
    }

    private void checkFirmwareUpdate(FirmwareUpgradeManager.UpgradeTrigger trigger) {
        // The presenter comes from the subclass's getPresenter.
        getPresenter().checkFirmwareUpdate(trigger);
    }

    @Override
    public void showFirmwareUpdateReadyDialog(String version, rx.functions.Action0 positiveClickListener, rx.functions.Action0 negativeClickListener) {
        // The version string goes in the red details line. The dialog is not cancelable, so one of
        // the two buttons must be chosen.
        final AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(R.string.dialog_fw_ready_title))
                .message(getString(R.string.dialog_fw_ready_message))
                .details(version)
                .detailsColor(getColor(R.color.red))
                .positiveText(getString(R.string.dialog_fw_ready_positive))
                .negativeText(getString(R.string.dialog_fw_ready_negative))
                .build());
        dialog.setCancelable(false);
        dialog.setPositiveListener(positiveClickListener);
        dialog.setNegativeListener(negativeClickListener);
        dialog.show(this);
    }

    @Override
    public void showAppUpdateReadyDialog(String string, long curFileUpdateSize, rx.functions.Action0 callback, rx.functions.Action0 callback2) {
        final UpgradeDialogFragment dialog = UpgradeDialogFragment.Companion.newInstance(string, curFileUpdateSize);
        // callback is wired to refresh and callback2 to save.
        dialog.setOnRefresh(callback);
        dialog.setOnSave(callback2);
        dialog.show(this);
    }

    @Override
    public void showRateAppDialog() {
        RequiredDialog.newInstance().show(this);
    }

    public void showTelemetryLocationDialog(rx.functions.Action0 onEnable, rx.functions.Action0 onDisable) {
        final AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(R.string.dialog_telemetry_location_title))
                .message(getString(R.string.dialog_telemetry_location_message))
                .positiveText(getString(R.string.dialog_telemetry_location_continue))
                .negativeText(getString(R.string.dialog_telemetry_location_disable))
                .build());
        // The dialog is not cancelable, so the user must choose either onEnable or onDisable.
        dialog.setPositiveListener(onEnable);
        dialog.setNegativeListener(onDisable);
        dialog.setCancelable(false);
        dialog.show(this);
    }

    public void showStorageExplanationDialog(rx.functions.Action0 onContinue, rx.functions.Action0 onAskLater) {
        final AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(R.string.dialog_storage_explanation_title))
                .message(getString(R.string.dialog_storage_explanation_message))
                .positiveText(getString(R.string.dialog_storage_explanation_positive))
                .negativeText(getString(R.string.dialog_storage_explanation_negative))
                .build());
        // Left cancelable, so the dialog can close without running either listener.
        dialog.setPositiveListener(onContinue);
        dialog.setNegativeListener(onAskLater);
        dialog.show(this);
    }

    public void showStorageWrongFolderDialog(rx.functions.Action0 onRetry, rx.functions.Action0 onCancel) {
        final AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(R.string.dialog_storage_wrong_folder_title))
                .message(getString(R.string.dialog_storage_wrong_folder_message))
                .positiveText(getString(R.string.dialog_storage_wrong_folder_positive))
                .negativeText(getString(R.string.dialog_storage_wrong_folder_negative))
                .build());
        // Left cancelable, so the dialog can close without running either listener.
        dialog.setPositiveListener(onRetry);
        dialog.setNegativeListener(onCancel);
        dialog.show(this);
    }

    @Override
    public void updateUpgradeStatus(final UpgradeStatus upgradeStatus, final String version) {
        // While the state is IN_PROGRESS, the first update gets or creates the dialog and shows it
        // only if it is not already added. Later updates reuse the field, and every update pushes
        // the new progress.
        if (upgradeStatus.getState() == UpgradeStatus.UpgradeState.IN_PROGRESS) {
            if (upgradeDialog == null) {
                upgradeDialog = UpgradeProgressDialog.getOrCreate(this, version);
                if (!upgradeDialog.isAdded()) {
                    upgradeDialog.show(this);
                }
            }
            upgradeDialog.updateProgress(upgradeStatus.getProgress());
        } else {
            if (upgradeDialog != null) {
                // Any other state turns animation on only for DONE, then drops the reference. The
                // next IN_PROGRESS update goes through getOrCreate again.
                upgradeDialog.setAnimating(upgradeStatus.getState() == UpgradeStatus.UpgradeState.DONE);
                upgradeDialog = null;
            }
        }
    }

    @Override
    public void updateLanguage(LanguageItem languageItem) {
        // The locale is applied and handed to the presenter before the screen is rebuilt, so the
        // rebuilt screen reads the new language.
        LocaleUtils.updateLocaleWithLog(this, languageItem.getLocale());
        getPresenter().setLanguage(languageItem);
        // Posting to the handler defers the rebuild until this call has returned. A resumed screen
        // is restarted with a fade; any other screen is recreated in place.
        if (isActivityResumed()) {
            handler.post(this::restartActivity);
        } else {
            handler.post(this::recreateActivity);
        }
    }

    private void restartActivity() {
        restartOrRecreate(true);
    }

    private void recreateActivity() {
        restartOrRecreate(false);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup of this activity goes through the context that
        // LocaleUtils.wrapContextDefault returns.
        super.attachBaseContext(LocaleUtils.wrapContextDefault(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleUtils.wrapContextDefault(this);
    }

    @Override
    public void closeApp() {
        logger.debug("closeApp()");
        // finishAffinity closes the task's activities, and System.exit(0) then ends the whole
        // process, including any services it hosts.
        finishAffinity();
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logger.debug("onBackPressed");
    }

    @SuppressWarnings("WeakerAccess")
    public void setStatusBarColor(int color) {
        final Window window = getWindow();

        // setStatusBarColor only takes effect while the window draws the system bar backgrounds,
        // so that flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    @SuppressWarnings("WeakerAccess")
    protected void restartOrRecreate(boolean restart) {
        // Restart finishes this instance and starts its own intent again with fade-in and fade-out
        // animations. Recreate goes through the framework's save and restore path on a new
        // instance.
        if (restart) {
            final Intent intent = getIntent();
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                intent.putExtras(extras);
            }
            finish();
            final Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in,
                    android.R.anim.fade_out).toBundle();
            ActivityCompat.startActivity(this, intent, bundle);
        } else {
            recreate();
        }
    }

    protected void requestStoragePermission(rx.functions.Action0 onGranted, rx.functions.Action0 onDenied) {
        if (permissions == null) {
            // The RxPermissions object is created on the first request and reused after that.
            permissions = new com.tbruyelle.rxpermissions.RxPermissions(this);
        }
        // Each call makes a new subscription, and each permission result is handled as it arrives.
        permissions
                .requestEach(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                .subscribe(permission -> handlePermissionResult(onGranted, onDenied, permission));
    }

    private static void handlePermissionResult(rx.functions.Action0 onGranted,
                                               rx.functions.Action0 onDenied,
                                               com.tbruyelle.rxpermissions.Permission permission) {
        // If granted, onGranted runs. If denied with no rationale to show, as after the user
        // chooses not to be asked again, onDenied runs. If denied with a rationale to show,
        // neither runs. A null callback is skipped.
        if (permission.granted) {
            CallbackUtils.consumeIfNotNull(onGranted, rx.functions.Action0::call);
        } else if (!permission.shouldShowRequestPermissionRationale) {
            CallbackUtils.consumeIfNotNull(onDenied, rx.functions.Action0::call);
        }
    }

    private void startServices() {
        // The first check runs 200 ms after onCreate.
        scheduleServiceStart(0);
    }

    // Services may only be started while the app is in the foreground, so the check is retried every 200 ms.
    private void scheduleServiceStart(int counter) {
        // The counter starts at 0 and each failed check posts counter + 1. At most 51 checks
        // therefore run, 200 ms apart, about 10.2 s in all, before the retries stop.
        if (counter > 50) {
            logger.debug("Too much tries to start service. Cancel.");
            return;
        }
        logger.debug("Post start services runnable");
        handler.postDelayed(() -> {
            checkForegroundAndStart(counter);
        }, 200L);
    }

    private void checkForegroundAndStart(int counter) {
        final ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();

        // A null or empty process list counts as not in the foreground. Otherwise only the
        // importance of the first entry in the list is checked.
        if (apps == null || apps.isEmpty()
                || apps.get(0).importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            logger.debug("It seems the app is not in foreground. Retry to start services.");
            scheduleServiceStart(counter + 1);
        } else {
            bindNotificationsService();
            logger.debug("Services started successfully");
        }
    }

    private void bindNotificationsService() {
        final Intent serviceIntent = new Intent(getApplicationContext(), KillNotificationsService.class);
        // Binding and starting through the application context ties the connection to the
        // application rather than to this activity. The service is both bound with
        // BIND_AUTO_CREATE and started.
        getApplicationContext().bindService(serviceIntent, new SimpleServiceConnection(), Context.BIND_AUTO_CREATE);
        getApplicationContext().startService(serviceIntent);
    }

    /**
     * Called once from onCreate, after handleExtras and before view binding and restoreState.
     */
    protected abstract void setupComponent();

    /**
     * Used by the firmware refresh and the language change. It must return a presenter once
     * setupComponent has run.
     */
    protected abstract BasePresenter<? extends ContentView> getPresenter();
}
