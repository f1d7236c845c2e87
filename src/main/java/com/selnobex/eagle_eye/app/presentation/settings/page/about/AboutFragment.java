/*
 * Android fragment for the settings About screen: it shows device, storage, version and license
 * details and sends taps either to a presenter or to the settings navigator. ButterKnife fills the
 * widget fields through AboutFragment_ViewBinding, initialize injects analyticsTracker, and
 * AboutPresenterBinderProvider assigns presenter7. The presenter pushes data in through the
 * AboutView methods, and each of those writes to bound widgets, so they rely on the bindings not
 * yet being cleared by unbind. License, firmware and app-update taps go to presenter7, while
 * registration and long-click actions call the SETTINGS navigator from navigatorRegistry directly.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.about;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.eagle_eye.app.domain.model.entities.DevicePrintableStorage;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.InfoFieldWidget;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.InfoFwVersionFieldWidget;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsNavigator;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

@ScreenId(screenId = R.layout.fragment_about)
public class AboutFragment extends BaseFragment implements AboutView {

  @BindView(R.id.about_name)
  InfoFieldWidget nameView;
  @BindView(R.id.about_capacity)
  InfoFieldWidget capacityView;
  @BindView(R.id.about_free)
  InfoFieldWidget freeView;
  @BindView(R.id.about_used)
  InfoFieldWidget usedView;
  @BindView(R.id.about_battery)
  InfoFieldWidget batteryView;
  @BindView(R.id.about_app_version)
  InfoFwVersionFieldWidget appVersionView;
  @BindView(R.id.about_serial_number)
  InfoFieldWidget serialNumberView;
  @BindView(R.id.about_update)
  TextView updateView;
  @BindView(R.id.about_app_license)
  TextView appLicenseView;
  @BindView(R.id.about_device_license)
  TextView deviceLicenseView;
  @BindView(R.id.about_fw_version_field)
  InfoFwVersionFieldWidget fwVersionFieldWidget;

  /**
   * Package-private so AboutAnalyticsInjector can assign it. onViewCreated and onDestroyView
   * dereference it without a null check, so injection must already have happened.
   */
  @Inject
  AnalyticsHelper analyticsTracker;
  /**
   * Assigned by AboutPresenterBinderProvider's binder with a new AboutPresenter. The click
   * handlers below call it without a null check.
   */
  AboutPresenter presenter7;

  public static AboutFragment newInstance() {
    return new AboutFragment();
  }

  @Override
  protected void initialize() {
    // Fills the @Inject fields, including analyticsTracker, from the shared UI component.
    ComponentHolder.getUiComponent().inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);

    // Only the three clickable text links are tracked; the info fields are not.
    analyticsTracker.trackTouches(updateView, UiElement.ABOUT_UPDATE_REGISTRATION);
    analyticsTracker.trackTouches(appLicenseView, UiElement.ABOUT_LICENSE_APP);
    analyticsTracker.trackTouches(deviceLicenseView, UiElement.ABOUT_LICENSE_DEVICE);

    // The underline bit is added to the existing paint flags.
    updateView.setPaintFlags(updateView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    appLicenseView.setPaintFlags(appLicenseView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    deviceLicenseView.setPaintFlags(deviceLicenseView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    // Paired with onScreenClosed in onDestroyView, so each created view logs one open and one
    // close.
    analyticsTracker.onScreenOpened(ScreenName.INFO_SCREEN_ABOUT);

    // Posted instead of run now because alignLabelWidths reads nameView's measured width, which
    // stays zero until the first layout pass has measured the view.
    view.post(this::alignLabelWidths);
  }

  @Override
  public void onDestroyView() {
    analyticsTracker.onScreenClosed(ScreenName.INFO_SCREEN_ABOUT);
    super.onDestroyView();
  }

  @Override
  public void showDeviceInfo(DeviceInfo deviceInfo) {
    // setFieldValue hides any field whose value is null or empty, so missing device data leaves no
    // blank row.
    setFieldValue(nameView, deviceInfo.getDeviceName());
    // The battery row shows the formatted resource text, not the raw level number.
    String value = getString(
        R.string.battery_level_format,
        deviceInfo.getBatteryLevel()
    );
    setFieldValue(batteryView, value);
    setFieldValue(serialNumberView, deviceInfo.getSerialNumber());
    // Removes the long-click listener that showEmptyInfo installs, so the app-version shortcut to
    // the extra About page works only while no device is shown.
    appVersionView.setOnLongClickListener(null);
  }

  @Override
  public void showStorageInfo(FileSource fileSource) {
    long total = fileSource.getTotalSize();
    long used = fileSource.getTotalUsed();
    // Free space is derived, not read; for example, a total of 64000 and a used value of 10000
    // give a free value of 54000.
    long free = total - used;
    // The three byte counts are turned into display strings with the fragment's resources before
    // being shown.
    DevicePrintableStorage printableStorage =
        FormatUtils.buildPrintableStorage(getResources(), total, used, free);
    setFieldValue(capacityView, printableStorage.getCapacity());
    setFieldValue(freeView, printableStorage.getFree());
    setFieldValue(usedView, printableStorage.getUsed());
  }

  @Override
  public void showUserInfo(UserInfoDto userInfoDto) {
    // Makes the registration-update and device-license links visible; nothing in this class hides
    // them again.
    updateView.setVisibility(View.VISIBLE);
    deviceLicenseView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showEmptyInfo() {
    // Hides every device-specific row; the app version row and the license links stay as they are.
    nameView.setVisibility(View.GONE);
    batteryView.setVisibility(View.GONE);
    serialNumberView.setVisibility(View.GONE);
    fwVersionFieldWidget.setVisibility(View.GONE);
    capacityView.setVisibility(View.GONE);
    freeView.setVisibility(View.GONE);
    usedView.setVisibility(View.GONE);
    appVersionView.setOnLongClickListener(this::onAppVersionLongClick);
  }

  /**
   * Returning true consumes the long press, so Android does not also deliver a normal click to
   * appVersionView.
   */
  private boolean onAppVersionLongClick(View view) {
    ((SettingsNavigator) navigatorRegistry.get(NavigatorRegistry.Screen.SETTINGS)).showExtraAbout();
    return true;
  }

  @Override
  public void changeFirmwareButtonState(boolean enabled) {
    fwVersionFieldWidget.setFirmwareEnabled(enabled);
  }

  @Override
  public void changeAppUpdateButtonState(boolean enabled) {
    // The app version row uses the same widget type as the firmware row, so its update button is
    // toggled through the firmware-named setter.
    appVersionView.setFirmwareEnabled(enabled);
  }

  @Override
  public void showVersionField(
      String manifestRelease,
      String manifestNumber,
      String releaseDate,
      int releaseNumber,
      int buildNumber
  ) {
    fwVersionFieldWidget.showFirmwareVersion(
        manifestRelease,
        manifestNumber,
        releaseDate,
        releaseNumber,
        buildNumber
    );
  }

  @Override
  public void openLicenseViewer(ExplorerItem item) {
    ((SettingsNavigator) navigatorRegistry.get(NavigatorRegistry.Screen.SETTINGS)).showExplorerItemDetails(item);
  }

  @Override
  public void showAppVersionField(
      String manifestRelease,
      String manifestNumber,
      String buildRelease,
      int releaseNumber,
      int buildNumber
  ) {
    // Same call as showVersionField, but on the app version widget; the third argument here is a
    // build release string, not a release date.
    appVersionView.showFirmwareVersion(
        manifestRelease,
        manifestNumber,
        buildRelease,
        releaseNumber,
        buildNumber
    );
  }

  /**
   * The annotation has no id; AboutFragment_ViewBinding attaches this handler to about_update.
   */
  @OnClick
  public void onUpdateRegistrationClick() {
    ((SettingsNavigator) navigatorRegistry.get(NavigatorRegistry.Screen.SETTINGS)).showUpdateRegistration();
  }

  @OnClick
  public void onAppLicenseClick() {
    presenter7.handleAppLicenseClick();
  }

  @OnClick
  public void onDeviceLicenseClick() {
    presenter7.handleDeviceLicenseClick();
  }

  @OnClick
  public void onFirmwareClick() {
    presenter7.handleFirmwareClick();
  }

  @OnClick
  public void onAppUpdateClick() {
    presenter7.handleAppVersionClick();
  }

  /**
   * ViewBinding attaches this to the firmware field's long press. Returning true stops the
   * firmware click handler from firing after the long press.
   */
  @OnLongClick
  public boolean onFirmwareVersionClick() {
    ((SettingsNavigator) navigatorRegistry.get(NavigatorRegistry.Screen.SETTINGS)).showExtraAbout();

    return true;
  }

  private void setFieldValue(InfoFieldWidget field, String value) {
    // Null and empty strings both count as missing. For example, a null serial number sets
    // serialNumberView to GONE and still passes null on to setValue.
    int fieldVisibility = !TextUtils.isEmpty(value) ? View.VISIBLE : View.GONE;
    field.setVisibility(fieldVisibility);
    field.setValue(value);
  }

  // Gives all labels the same width: a third of the field width, or the widest label word if larger.
  private void alignLabelWidths() {
    // fwVersionFieldWidget is not in this list; its label is measured and sized through separate
    // firmware-label methods after the loops.
    List<InfoFieldWidget> fieldViews = Arrays.asList(
        nameView, capacityView, freeView, usedView, batteryView, appVersionView, serialNumberView
    );

    // The starting value is a floor. For example, a 900 px name field gives 300, so labels stay at
    // least 300 px wide even when every label word is shorter.
    int widestLabel = nameView.getMeasuredWidth() / 3;
    for (InfoFieldWidget v : fieldViews) {
      int width = v.getWidthOfLongLabelWord();
      if (width > widestLabel) {
        widestLabel = width;
      }
    }
    // The firmware row's widest label word can also widen the shared width.
    int fwWidth = fwVersionFieldWidget.getWidthOfLongFirmwareLabelWord();
    if (fwWidth > widestLabel) {
      widestLabel = fwWidth;
    }

    // Each field, and the firmware row below, gets the same width so the value columns line up.
    for (InfoFieldWidget v : fieldViews) {
      v.setLabelWidth(widestLabel);
    }
    fwVersionFieldWidget.setFirmwareLabelWidth(widestLabel);
  }
}
