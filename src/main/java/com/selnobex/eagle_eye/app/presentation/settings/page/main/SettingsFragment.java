/*
 * Drives the settings screen as the view side of a presenter pair. Clicks on setting rows go
 * either to SettingsPresenter or to the settings navigator, and the presenter calls back through
 * the SettingsView methods to update rows, show dialogs and leave the screen. Each row is a holder
 * built in onViewCreated and kept in a map keyed by SettingsItem, and every later update looks its
 * holder up there until onDestroyView empties the map. A fullScreen flag set during factory reset
 * changes how the back button is handled. An RxPermissions instance serves the location permission
 * checks tied to telemetry.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.main;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.dto.AppUpdateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.state.LetterBoxMode;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.InputDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.RequiredDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.text.TextInputDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsNavigator;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterbox.LetterBoxDialog;
import com.selnobex.eagle_eye.app.presentation.settings.part.holder.BaseSettingHolder;
import com.selnobex.eagle_eye.app.presentation.settings.part.holder.FirmwareHolder;
import com.selnobex.eagle_eye.app.presentation.settings.part.holder.SettingHolder;

import rx.functions.Action1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ScreenId(screenId = R.layout.fragment_settings)
public class SettingsFragment extends BaseFragment implements SettingsView {

    /**
     * Holds the device-only part of the screen. setDeviceVisible sets it to GONE, so it takes no
     * space while showHbState reports no connection.
     */
    @BindView(R.id.container)
    ViewGroup deviceContainer;

    /**
     * Root of the layout. onViewCreated hands it to analytics so touches on it are tracked.
     */
    @BindView(R.id.root)
    View rootView;

    /**
     * Set by the inject call in initialize, together with presenter. It is passed into every
     * holder at registration.
     */
    AnalyticsHelper analytics;

    SettingsPresenter presenter;

    /**
     * True while the factory-reset mask is shown. changeResetState writes it and
     * isBackPressConsumed reads it.
     */
    private boolean fullScreen;

    /**
     * Created in onViewCreated, so checkLocationPermission and showPermissionDialog need the view
     * to have been created first.
     */
    private com.tbruyelle.rxpermissions.RxPermissions permissions;

    /**
     * One holder per SettingsItem, filled in onViewCreated and cleared in onDestroyView. A second
     * put for the same item replaces the first. Lookups return null for items never registered or
     * after the clear.
     */
    private final Map<SettingsItem, BaseSettingHolder> holders = new HashMap<>();

    /**
     * Takes no arguments, so the new fragment carries no argument bundle.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    protected void initialize() {
        // Fills presenter and analytics. They must be set before onViewCreated, which uses
        // analytics straight away.
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touches anywhere under the root are tracked against UiElement.NONE rather than a
        // specific element.
        analytics.trackTouches(rootView, UiElement.NONE);
        // All registrations must come before the visibility calls at the end of this method,
        // because applyToHolder silently skips items not yet in the map.
        registerSettingHolder(SettingsItem.RENAME, this::onRenameClicked);
        registerSettingHolder(SettingsItem.LANGUAGE, this::onLanguageClicked);
        registerSettingHolder(SettingsItem.LETTER_BOX, this::onLetterBoxClicked);
        // The FIRMWARE row gets two callbacks. The first goes in as the primary action and the
        // second as the secondary, and both end in presenter.onFirmwareClick.
        registerFirmwareHolder(SettingsItem.FIRMWARE, this::onFirmwareCheckClicked, this::onFirmwareUpdateClicked);
        registerSettingHolder(SettingsItem.FACTORY_RESET, this::onFactoryResetClicked);
        // The ABOUT row's primary action opens the about screen, and its secondary action asks the
        // presenter for an app update.
        registerFirmwareHolder(SettingsItem.ABOUT, this::onAboutCheckClicked, this::onAboutUpdateClicked);
        // The NOTIFICATIONS row is wired to onQrReaderClicked, which opens the notifications
        // screen. The QR_READER row is wired to onNotificationsToggled, which opens the QR reader.
        registerSettingHolder(SettingsItem.NOTIFICATIONS, this::onQrReaderClicked);
        registerSettingHolder(SettingsItem.QR_READER, this::onNotificationsToggled);
        registerSettingHolder(SettingsItem.RATE_APP, this::onRateAppClicked);
        registerSettingHolder(SettingsItem.HELP, this::onHelpClicked);
        registerSettingHolder(SettingsItem.REPORT, this::onReportClicked);
        registerSettingHolder(SettingsItem.SOCIAL_MEDIA, this::onSocialMediaClicked);
        registerSettingHolder(SettingsItem.CLONE, this::onCloneClicked);
        registerSettingHolder(SettingsItem.COPIES, this::onCopiesClicked);
        registerSettingHolder(SettingsItem.KEEP_SCREEN_ON, this::onKeepScreenOnClicked);
        registerSettingHolder(SettingsItem.SEND_TELEMETRY, this::onSendTelemetryClicked);
        // Starts with the device rows and container hidden. showHbState reveals them once the
        // presenter reports a connection.
        setDeviceVisible(false);
        permissions = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());
        // The QR reader row is hidden from the start, and no method in this class makes it visible
        // again.
        applyToHolder(SettingsItem.QR_READER, SettingsFragment::hideQrReaderHolder);
    }

    private void onRenameClicked(SettingHolder holder) {
        presenter.onRenameClick();
    }

    private void onLanguageClicked(SettingHolder holder) {
        openLanguageAction();
    }

    private void onLetterBoxClicked(SettingHolder holder) {
        presenter.onLetterBoxClick();
    }

    private void onFirmwareUpdateClicked(FirmwareHolder holder) {
        presenter.onFirmwareClick();
    }

    private void onFirmwareCheckClicked(FirmwareHolder holder) {
        presenter.onFirmwareClick();
    }

    private void onFactoryResetClicked(SettingHolder holder) {
        presenter.onFactoryResetClick();
    }

    private void onAboutUpdateClicked(FirmwareHolder holder) {
        presenter.onAppUpdateClick();
    }

    private void onAboutCheckClicked(FirmwareHolder holder) {
        onAboutAction();
    }

    private void onQrReaderClicked(SettingHolder holder) {
        onNotificationsAction();
    }

    private void onNotificationsToggled(SettingHolder holder) {
        onQrReaderAction();
    }

    private void onRateAppClicked(SettingHolder holder) {
        onRateAppAction();
    }

    private void onHelpClicked(SettingHolder holder) {
        // Network state is read at click time and passed on, so the presenter decides with the
        // current value.
        boolean hasNetwork = AndroidUtils.isNetworkConnected(getContext());
        presenter.onHelpClick(hasNetwork);
    }

    private void onReportClicked(SettingHolder holder) {
        presenter.onReportClick();
    }

    private void onSocialMediaClicked(SettingHolder holder) {
        onSocialMediaAction();
    }

    private void onCloneClicked(SettingHolder holder) {
        onAboutAction2();
    }

    private void onCopiesClicked(SettingHolder holder) {
        onCopiesAction();
    }

    private void onKeepScreenOnClicked(SettingHolder holder) {
        // Passes the holder's checked state as it reads when the click reaches here.
        presenter.setKeepScreenOn(holder.isChecked());
    }

    private void onSendTelemetryClicked(SettingHolder holder) {
        presenter.onSendTelemetryChanged(holder.isChecked());
    }

    private static void hideQrReaderHolder(BaseSettingHolder holder) {
        holder.setItemVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushed on every resume, not only on creation, so the title and menu toggle are reapplied
        // each time this screen comes back to the foreground.
        presenter.updateToolbar(buildToolbarAppearance());
    }

    @Override
    public void onDestroyView() {
        // Drops the holders before the base class tears down the view. Later presenter calls then
        // find an empty map: applyToHolder does nothing, while settingHolder and firmwareHolder
        // return null.
        holders.clear();
        super.onDestroyView();
    }

    @Override
    public void showHbState(boolean connected) {
        // One flag drives the device container and the firmware, rename, factory-reset and
        // notification rows together.
        setDeviceVisible(connected);
    }

    @Override
    public void changeSendTelemetryState(boolean checked) {
        settingHolder(SettingsItem.SEND_TELEMETRY).setChecked(checked);
    }

    @Override
    public void showDeviceName(String name) {
        // The name stored as the subtext is also the starting value of the rename dialog.
        settingHolder(SettingsItem.RENAME).setSubtext(name);
    }

    @Override
    public void openRenameDialog() {
        // The current subtext is the dialog's initial value. RENAME must already hold a non-null
        // subtext, set by showDeviceName, or reading its length throws.
        CharSequence name = settingHolder(SettingsItem.RENAME).getSubtext();
        TextInputDialog dialog = TextInputDialog.Companion.newInstance(
                R.string.settings_rename_device, null, name,
                true, name.length(),
                R.string.settings_rename_button, R.string.cancel);
        dialog.setCallback(this::onRenameConfirmed);
        dialog.showWithTag(getHostActivity());
    }

    private void onRenameConfirmed(String name) {
        presenter.renameDevice(name);
    }

    @Override
    public void showFirmwareUpdated(String currentVersion, String checkDate) {
        // Up-to-date state: the subtext shows the current version and check date, while status,
        // version and icon are cleared with 0 and null.
        FirmwareHolder holder = firmwareHolder(SettingsItem.FIRMWARE);
        String text = getString(R.string.settings_upgrade_checked, currentVersion, checkDate);
        holder.setSubtext(text);
        holder.setStatusText(0);
        holder.setVersionText(null);
        holder.setImageIcon(0);
    }

    @Override
    public void showFirmwareAvailable(String newVersion, String currentVersion, String checkDate) {
        // Available state: same last-check subtext as showFirmwareReady, differing only in the
        // status string and the download icon.
        FirmwareHolder holder = firmwareHolder(SettingsItem.FIRMWARE);
        String text = getString(R.string.settings_upgrade_last_check, currentVersion, checkDate);
        holder.setSubtext(text);
        holder.setStatusText(R.string.settings_upgrade_available);
        holder.setImageIcon(R.drawable.ic_settings_download);
        holder.setVersionText(newVersion);
    }

    @Override
    public void showFirmwareReady(String newVersion, String currentVersion, String checkDate) {
        // Ready state: differs from showFirmwareAvailable only in the status string and the upload
        // icon.
        FirmwareHolder holder = firmwareHolder(SettingsItem.FIRMWARE);
        String text = getString(R.string.settings_upgrade_last_check, currentVersion, checkDate);
        holder.setSubtext(text);
        holder.setStatusText(R.string.settings_upgrade_ready);
        holder.setImageIcon(R.drawable.ic_settings_upload);
        holder.setVersionText(newVersion);
    }

    @Override
    public void showAppUpdateState(AppUpdateDto appUpdate) {
        FirmwareHolder holder = firmwareHolder(SettingsItem.ABOUT);
        // ERROR, IN_PROGRESS and AVAILABLE all fall through to the available layout, and
        // NOT_APPLICABLE empties the row. Every other state, NO_UPDATE among them, reaches default
        // and shows the checked text built from the version name and date.
        switch (appUpdate.getState()) {
            case ERROR:
            case IN_PROGRESS:
            case AVAILABLE:
                // Only the date comes from appUpdate here. The version slot of the string gets a
                // fixed literal, and the version name goes to setVersionText.
                String availableText = getString(R.string.settings_upgrade_last_check,
                        "01.00.22.12", appUpdate.getDate());
                holder.setSubtext(availableText);
                holder.setStatusText(R.string.settings_upgrade_available);
                holder.setImageIcon(R.drawable.ic_settings_download);
                holder.setVersionText(appUpdate.getVersionName());
                break;
            case NOT_APPLICABLE:
                holder.setSubtext("");
                holder.setStatusText(0);
                holder.setVersionText(null);
                holder.setImageIcon(0);
                break;
            default:
                String readyText = getString(R.string.settings_upgrade_checked,
                        appUpdate.getVersionName(), appUpdate.getDate());
                holder.setSubtext(readyText);
                holder.setStatusText(0);
                holder.setVersionText(null);
                holder.setImageIcon(0);
                break;
        }
        // Both flags are set after the switch for every state. Example: IN_PROGRESS gives the
        // available layout with the action disabled and updateAvailable true. NO_UPDATE gives the
        // checked text with the action enabled and updateAvailable false. ERROR keeps the action
        // enabled and updateAvailable true.
        holder.setActionEnabled(appUpdate.getState() != AppUpdateDto.State.IN_PROGRESS);
        holder.setUpdateAvailable(appUpdate.getState() != AppUpdateDto.State.NO_UPDATE &&
                appUpdate.getState() != AppUpdateDto.State.NOT_APPLICABLE);
    }

    @Override
    public void showLetterboxColor(int icon) {
        // icon is a drawable resource id given by the presenter and shown as the letterbox row's
        // image.
        settingHolder(SettingsItem.LETTER_BOX).setImageIcon(icon);
    }

    @Override
    public void changeResetState(boolean visible) {
        // Stored so back presses during the reset take the fullScreen path. The mask itself
        // appears only when the host is SettingsActivity.
        fullScreen = visible;
        if (fullScreen) {
            showProgressBar();
        } else {
            hideProgressBar();
        }
    }

    @Override
    public boolean isBackPressConsumed() {
        // While the reset mask is up, back finishes this activity and those below it with the same
        // affinity, and reports the press as consumed so the base handling never runs.
        if (fullScreen) {
            CallbackUtils.consumeIfNotNull(getActivity(), Activity::finishAffinity);
            return true;
        }
        return super.isBackPressConsumed();
    }

    @Override
    public void openSplashScreen() {
        // Starts the splash first, then finishes the affinity stack and the host activity. Each
        // step is null-checked, so nothing is called on an activity the fragment no longer has.
        ActivityNavigator.startSplash(getActivity(), false);
        CallbackUtils.consumeIfNotNull(getActivity(), Activity::finishAffinity);
        CallbackUtils.consumeIfNotNull(getHostActivity(), Activity::finish);
    }

    @Override
    public void checkLocationPermission() {
        // Requests both location permissions. requestEach emits one result per permission, and
        // toList waits for both before onPermissionsChecked runs.
        permissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .toList()
                .subscribe(this::onPermissionsChecked);
    }

    /**
     * The grant results are not read. The presenter is notified the same way whether the user
     * allowed or denied.
     */
    private void onPermissionsChecked(List permissions) {
        presenter.onLocationPermissionsRequested();
    }

    @Override
    public void closeSettings() {
        CallbackUtils.consumeIfNotNull(getActivity(), Activity::finish);
    }

    @Override
    public void showPermissionDialog(boolean enabled, boolean withAlert) {
        // Does nothing when enabled is false or both location permissions are already granted.
        // Otherwise it asks RxPermissions whether a rationale should be shown for them.
        if (enabled) {
            if (!permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    !permissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissions
                        .shouldShowRequestPermissionRationale(
                                getActivity(),
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(accepted -> onLocationPermissionResult(withAlert, accepted));
            }
        }
    }

    /**
     * accepted is the rationale flag. Example: false with withAlert true opens the app-settings
     * prompt. False with withAlert false, or any true value, opens the host's telemetry location
     * dialog with presenter::onLocationEnabled and null.
     */
    private void onLocationPermissionResult(boolean withAlert, Boolean accepted) {
        logger.debug("shouldShowRequestPermissionRationale");
        if (!accepted && withAlert) {
            showPermissionSettingsDialog();
        } else {
            getHostActivity().showTelemetryLocationDialog(presenter::onLocationEnabled, null);
        }
    }

    @Override
    public void changeKeepScreenOn(boolean enabled) {
        settingHolder(SettingsItem.KEEP_SCREEN_ON).setChecked(enabled);
    }

    @Override
    public void changeLanguage(int lang) {
        // lang is an index into LanguageItem.values(). It must lie between zero and the count
        // minus one, or the lookup throws ArrayIndexOutOfBoundsException.
        LanguageItem item = LanguageItem.values()[lang];
        String text = getString(item.getStringId());
        settingHolder(SettingsItem.LANGUAGE).setSubtext(text);
    }

    @Override
    public void changeFirmwareButtonState(boolean enabled) {
        // Uses setItemEnabled on the whole row, whereas showAppUpdateState only toggles the ABOUT
        // row's action.
        firmwareHolder(SettingsItem.FIRMWARE).setItemEnabled(enabled);
    }

    private static void setHolderEnabled(boolean enabled, BaseSettingHolder holder) {
        holder.setItemEnabled(enabled);
    }

    @Override
    public void changeIngestRelativeButtonsState(boolean enabled) {
        // Only the COPIES row is affected, and only if it has been registered.
        applyToHolder(SettingsItem.COPIES, holder -> setHolderEnabled(enabled, holder));
    }

    @Override
    public void showLetterboxDialog(LetterBoxMode mode) {
        // The dialog opens on the current mode, and the chosen mode goes straight back to the
        // presenter through onLetterBoxModeSelected.
        LetterBoxDialog dialog = LetterBoxDialog.newInstance(mode);
        dialog.setModeListener(this::onLetterBoxModeSelected);
        dialog.showWithTag(getHostActivity());
    }

    private void onLetterBoxModeSelected(LetterBoxMode mode) {
        presenter.setLetterBoxMode(mode);
    }

    @Override
    public void openResetDialog() {
        // The positive button uses the warning colour. Only that button has a listener, so
        // cancelling never reaches the presenter.
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.settings_reset_title))
                        .message(getString(R.string.settings_reset_message))
                        .positiveText(getString(R.string.settings_reset_button))
                        .positiveColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.dialogs_warn_button))
                        .negativeText(getString(R.string.cancel))
                        .build()
        );
        dialog.setPositiveListener(this::onFactoryResetConfirm);
        dialog.showWithTag(getHostActivity());
    }

    private void onFactoryResetConfirm() {
        presenter.onFactoryResetConfirmed();
    }

    @Override
    public void openResetInputDialog() {
        // The check word is the settings_reset_input_check_word string. The callback set through
        // setOnRefresh forwards to onFactoryResetInputConfirmed.
        InputDialog dialog = InputDialog.newInstance(
                R.string.settings_reset_input_title,
                R.string.ok,
                R.string.cancel,
                R.color.red,
                getString(R.string.settings_reset_input_check_word)
        );
        dialog.setOnRefresh(this::onResetInputConfirm);
        dialog.showWithTag(getHostActivity());
    }

    private void onResetInputConfirm() {
        presenter.onFactoryResetInputConfirmed();
    }

    @Override
    public void showHelpDialog() {
        // Only the positive button reaches the presenter. The negative button has no listener.
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.dialog_help_title))
                        .message(getString(R.string.dialog_help_message))
                        .positiveText(getString(R.string.dialog_help_positive))
                        .negativeText(getString(R.string.dialog_help_negative))
                        .build()
        );
        dialog.setPositiveListener(this::onHelpConfirm);
        dialog.showWithTag(getHostActivity());
    }

    private void onHelpConfirm() {
        presenter.onHelpConfirmed();
    }

    @Override
    public void openHelpFile(int page, String mime) {
        // page is a string resource whose text is parsed as the URI, after which the Uri overload
        // does the opening.
        Uri uri = Uri.parse(getString(page));
        openHelpFile(uri, mime);
    }

    @Override
    public void openHelpFile(Uri path, String mime) {
        // The view intent carries both data and MIME type. If no app can handle it,
        // ActivityNotFoundException is caught and a short toast is shown instead of a crash.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, mime);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.help_pdf_app_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showErrorMessage(int title, int message) {
        // title and message are string resource ids. The dialog has a single OK button and no
        // listener.
        AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(title))
                        .message(getString(message))
                        .positiveText(getString(R.string.ok))
                        .build()
        ).showWithTag(getHostActivity());
    }

    @Override
    public void showHelpRemovedDialog(String path) {
        // path is inserted into the message string so the user sees which file is affected.
        AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.dialog_help_file_error_title))
                        .message(getString(R.string.dialog_help_file_error_message, path))
                        .positiveText(getString(R.string.ok))
                        .build()
        ).showWithTag(getHostActivity());
    }

    @Override
    public void showProgressBar() {
        // Only a SettingsActivity host has the mask. With any other host, or none, this does
        // nothing, and hideProgressBar behaves the same way.
        if (getActivity() instanceof SettingsActivity) {
            ((SettingsActivity) getActivity()).showMask();
        }
    }

    @Override
    public void hideProgressBar() {
        if (getActivity() instanceof SettingsActivity) {
            ((SettingsActivity) getActivity()).hideMask();
        }
    }

    @Override
    public void showKeepScreenOnDialog() {
        AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.dialog_keep_screen_on_title))
                        .message(getString(R.string.dialog_keep_screen_on_message))
                        .positiveText(getString(R.string.ok))
                        .build()
        ).showWithTag(getHostActivity());
    }

    public void onQrReaderAction() {
        // Each navigation helper fetches the SETTINGS navigator from the registry and casts it to
        // SettingsNavigator. The registry must return that type for this screen, or the cast
        // throws.
        SettingsNavigator navigator = (SettingsNavigator) navigatorRegistry.getNavigator(NavigatorRegistry.Screen.SETTINGS);
        navigator.showQrReader();
    }

    public void onNotificationsAction() {
        SettingsNavigator navigator = (SettingsNavigator) navigatorRegistry.getNavigator(NavigatorRegistry.Screen.SETTINGS);
        navigator.showNotifications();
    }

    public void onAboutAction() {
        SettingsNavigator navigator = (SettingsNavigator) navigatorRegistry.getNavigator(NavigatorRegistry.Screen.SETTINGS);
        navigator.showAbout();
    }

    public void openLanguageAction() {
        SettingsNavigator navigator = (SettingsNavigator) navigatorRegistry.getNavigator(NavigatorRegistry.Screen.SETTINGS);
        navigator.showLanguage();
    }

    @Override
    public void openReportProblem() {
        SettingsNavigator navigator = (SettingsNavigator) navigatorRegistry.getNavigator(NavigatorRegistry.Screen.SETTINGS);
        navigator.showReportProblem();
    }

    private static void showCopiesHolder(BaseSettingHolder holder) {
        holder.setItemVisible(true);
    }

    @Override
    public void setIncrementalFeatureEnabled() {
        // Feature toggles only change the visibility of the matching row, and do nothing while
        // that row is not registered.
        applyToHolder(SettingsItem.COPIES, SettingsFragment::showCopiesHolder);
    }

    private static void hideCopiesHolder(BaseSettingHolder holder) {
        holder.setItemVisible(false);
    }

    @Override
    public void setIncrementalFeatureDisabled() {
        applyToHolder(SettingsItem.COPIES, SettingsFragment::hideCopiesHolder);
    }

    private static void showCloneHolder(BaseSettingHolder holder) {
        holder.setItemVisible(true);
    }

    @Override
    public void setBackupFeatureEnabled() {
        // Same pattern for the CLONE row, whose click opens the clone screen through
        // onAboutAction2.
        applyToHolder(SettingsItem.CLONE, SettingsFragment::showCloneHolder);
    }

    private static void hideCloneHolder(BaseSettingHolder holder) {
        holder.setItemVisible(false);
    }

    @Override
    public void setBackupFeatureDisabled() {
        applyToHolder(SettingsItem.CLONE, SettingsFragment::hideCloneHolder);
    }

    private static void showSocialMediaHolder(BaseSettingHolder holder) {
        holder.setItemVisible(true);
    }

    @Override
    public void setSocialMediaFeatureEnabled() {
        // Same pattern for the SOCIAL_MEDIA row, whose click opens the social media screen.
        applyToHolder(SettingsItem.SOCIAL_MEDIA, SettingsFragment::showSocialMediaHolder);
    }

    private static void hideSocialMediaHolder(BaseSettingHolder holder) {
        holder.setItemVisible(false);
    }

    @Override
    public void setSocialMediaFeatureDisabled() {
        applyToHolder(SettingsItem.SOCIAL_MEDIA, SettingsFragment::hideSocialMediaHolder);
    }

    @OnLongClick(R.id.send_report)
    public boolean sendReportLongClicked() {
        presenter.onSendReportLongClick();
        return true;
    }

    @Override
    public void openSystemSettings() {
        // The activity is needed for its package name. Nothing happens if the fragment has no
        // activity.
        CallbackUtils.consumeIfNotNull(getActivity(), this::openAppSettings);
    }

    private void openAppSettings(FragmentActivity activity) {
        // Opens this app's page in the system settings. The data URI is built from the package
        // scheme and the activity's package name.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK makes the settings page start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void showSendUsageDataEnabledDialog() {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.dialog_telemetry_allow_title))
                        .message(getString(R.string.dialog_telemetry_allow_message))
                        .positiveText(getString(R.string.dialog_telemetry_allow_positive))
                        .negativeText(getString(R.string.cancel))
                        .build()
        );
        dialog.setPositiveListener(this::onTelemetryAllowConfirm);
        dialog.setNegativeListener(this::onTelemetryAllowCancel);
        // Not cancelable, so the dialog closes only through a button. That sends either confirm or
        // cancel to the presenter.
        dialog.setCancelable(false);
        dialog.showWithTag(getHostActivity());
    }

    private void onTelemetryAllowConfirm() {
        presenter.onTelemetryAllowConfirmed();
    }

    private void onTelemetryAllowCancel() {
        presenter.onTelemetryDialogCancelled();
    }

    @Override
    public void showSendUsageDataDisabledDialog() {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.dialog_telemetry_disable_title))
                        .message(getString(R.string.dialog_telemetry_disable_message))
                        .positiveText(getString(R.string.dialog_telemetry_disable_positive))
                        .negativeText(getString(R.string.dialog_telemetry_location_continue))
                        .build()
        );
        dialog.setPositiveListener(this::onTelemetryDisableConfirm);
        // Both telemetry dialogs route their negative button to onTelemetryDialogCancelled, so the
        // presenter cannot tell from that call which dialog was dismissed.
        dialog.setNegativeListener(this::onTelemetryDisableCancel);
        dialog.setCancelable(false);
        dialog.showWithTag(getHostActivity());
    }

    private void onTelemetryDisableConfirm() {
        presenter.onTelemetryDisableConfirmed();
    }

    private void onTelemetryDisableCancel() {
        presenter.onTelemetryDialogCancelled();
    }

    private void onSocialMediaAction() {
        SettingsNavigator navigator = (SettingsNavigator) navigatorRegistry.getNavigator(NavigatorRegistry.Screen.SETTINGS);
        navigator.showSocialMedia();
    }

    private void onCopiesAction() {
        SettingsNavigator navigator = (SettingsNavigator) navigatorRegistry.getNavigator(NavigatorRegistry.Screen.SETTINGS);
        navigator.showCopies();
    }

    private void registerSettingHolder(SettingsItem item, Action1<SettingHolder> callback) {
        // Each holder gets the fragment view, analytics and a wrapper that skips a null callback.
        // getView() is usable because registration runs inside onViewCreated, after super.
        holders.put(item, new SettingHolder(
                item,
                getView(),
                analytics,
                holder -> invokeSettingActionIfPresent(callback, holder)
        ));
    }

    private static void invokeSettingAction(BaseSettingHolder holder, Action1<SettingHolder> callback) {
        // The cast succeeds only if the holder handed to the listener is a SettingHolder.
        callback.call((SettingHolder) holder);
    }

    private static void invokeSettingActionIfPresent(Action1<SettingHolder> callback, BaseSettingHolder holder) {
        CallbackUtils.consumeIfNotNull(callback, callback1 -> invokeSettingAction(holder, callback1));
    }

    private void registerFirmwareHolder(SettingsItem item,
                                        Action1<FirmwareHolder> primary,
                                        Action1<FirmwareHolder> secondary) {
        // A FirmwareHolder takes two listeners, each wrapped so that a null callback is skipped
        // rather than called.
        holders.put(item, new FirmwareHolder(
                item,
                getView(),
                analytics,
                holder -> invokeFirmwareActionIfPresent(primary, holder),
                holder -> invokeFirmwareSecondaryIfPresent(secondary, holder)
        ));
    }

    private static void invokeFirmwareAction(BaseSettingHolder holder, Action1<FirmwareHolder> callback) {
        // The primary and secondary paths are identical apart from which callback they receive.
        // Both cast the holder back to FirmwareHolder.
        callback.call((FirmwareHolder) holder);
    }

    private static void invokeFirmwareActionIfPresent(Action1<FirmwareHolder> callback, BaseSettingHolder holder) {
        CallbackUtils.consumeIfNotNull(callback, callback1 -> invokeFirmwareAction(holder, callback1));
    }

    private static void invokeFirmwareSecondary(BaseSettingHolder holder, Action1<FirmwareHolder> callback) {
        callback.call((FirmwareHolder) holder);
    }

    private static void invokeFirmwareSecondaryIfPresent(Action1<FirmwareHolder> callback, BaseSettingHolder holder) {
        CallbackUtils.consumeIfNotNull(callback, callback1 -> invokeFirmwareSecondary(holder, callback1));
    }

    private SettingHolder settingHolder(SettingsItem item) {
        // Returns null for an unregistered item, and throws ClassCastException if the item holds a
        // FirmwareHolder. Only items registered through registerSettingHolder belong here.
        return (SettingHolder) holders.get(item);
    }

    private FirmwareHolder firmwareHolder(SettingsItem item) {
        // Only FIRMWARE and ABOUT are registered as FirmwareHolder, so only those two items are
        // valid here.
        return (FirmwareHolder) holders.get(item);
    }

    private ToolbarAppearance buildToolbarAppearance() {
        // Menu toggle plus the settings title. onResume pushes this to the presenter.
        return ToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.MENU)
                .title(getString(R.string.settings_toolbar_title))
                .build();
    }

    private void onAboutAction2() {
        SettingsNavigator navigator = (SettingsNavigator) navigatorRegistry.getNavigator(NavigatorRegistry.Screen.SETTINGS);
        navigator.showClone();
    }

    private void setDeviceVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden container frees its space in the layout.
        deviceContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The four device rows follow the same flag. Each goes through applyToHolder, so an
        // unregistered row is skipped.
        applyToHolder(SettingsItem.FIRMWARE, holder -> setFirmwareVisible(visible, holder));
        applyToHolder(SettingsItem.RENAME, holder -> setRenameVisible(visible, holder));
        applyToHolder(SettingsItem.FACTORY_RESET, holder -> setResetVisible(visible, holder));
        applyToHolder(SettingsItem.NOTIFICATIONS, holder -> setNotificationsVisible(visible, holder));
    }

    private static void setFirmwareVisible(boolean visible, BaseSettingHolder holder) {
        holder.setItemVisible(visible);
    }

    private static void setRenameVisible(boolean visible, BaseSettingHolder holder) {
        holder.setItemVisible(visible);
    }

    private static void setResetVisible(boolean visible, BaseSettingHolder holder) {
        holder.setItemVisible(visible);
    }

    private static void setNotificationsVisible(boolean visible, BaseSettingHolder holder) {
        holder.setItemVisible(visible);
    }

    private void applyToHolder(SettingsItem item, Action1<BaseSettingHolder> callback) {
        // Does nothing when the item has no holder or the callback is null. Visibility and enable
        // calls made outside the view's lifetime therefore have no effect.
        if (holders.containsKey(item) &&
                callback != null) {
            callback.call(holders.get(item));
        }
    }

    private void showPermissionSettingsDialog() {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.dialog_telemetry_permissions_settings_title))
                        .message(getString(R.string.dialog_telemetry_permissions_settings_message))
                        .positiveText(getString(R.string.dialog_telemetry_permissions_settings_settings))
                        .negativeText(getString(R.string.dialog_telemetry_permissions_settings_close))
                        .build()
        );
        // Only the positive button reaches the presenter, which handles the move to system
        // settings.
        dialog.setPositiveListener(this::onPermissionSettingsAction);
        dialog.showWithTag(getHostActivity());
    }

    private void onPermissionSettingsAction() {
        presenter.onPermissionSettingsClicked();
    }

    private void onRateAppAction() {
        // Shown with no listener attached, so no presenter call follows from this dialog.
        RequiredDialog.newInstance().showWithTag(getHostActivity());
    }
}
