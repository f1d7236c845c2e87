/*
 * Shows the telemetry page of the welcome pager: a page indicator, a switch whose clicks update
 * the presenter's in-memory choice, and a next button that hands the decision to the presenter.
 * The presenter calls back into the view methods here to check or request location permissions,
 * show the usage, prompt or settings dialogs, open the system app-details screen, or move the
 * pager on. rxPermissions is only created in onViewCreated, so the permission methods depend on
 * the view having been created.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomePageNavigator;

import rx.functions.Action0;
import rx.functions.Action1;

import java.util.List;

@ScreenId(screenId = R.layout.fragment_telemetry)
public class TelemetryFragment extends BaseFragment implements TelemetryView {

  TelemetryPresenter presenter;

  NavigatorRegistry navigator;

  @BindView(R.id.telemetry_page_indicator)
  PageIndicatorWidget pageIndicatorWidget;

  @BindView(R.id.telemetry_switch)
  SwitchCompat switchView;

  private int pagePosition;
  private int numberPages;

  private com.tbruyelle.rxpermissions.RxPermissions rxPermissions;

  /**
   * Both values go into the arguments bundle, which Android restores when the fragment is
   * recreated. handleArguments reads them back with the same keys.
   */
  public static TelemetryFragment newInstance(int position, int numberPages) {
    final Bundle args = new Bundle();
    args.putInt("POSITION_KEY", position);
    args.putInt("NUMBER_PAGES_KEY", numberPages);

    final TelemetryFragment fragment = new TelemetryFragment();
    // attach the arguments to the fragment
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void handleArguments(Bundle args) {
    // Without arguments both fields keep their default of 0, so the indicator is set to 0 pages
    // with page 0 selected.
    if (args != null) {
      pagePosition = args.getInt("POSITION_KEY");
      numberPages = args.getInt("NUMBER_PAGES_KEY");
    }
  }

  // Called once the fragment's view is created.
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    pageIndicatorWidget.setNumberPages(numberPages);
    pageIndicatorWidget.selectPage(pagePosition);

    // This is a click listener rather than a checked-change listener, so setChecked in
    // setTelemetryEnabled does not call back into the presenter.
    switchView.setOnClickListener(TelemetryFragment.this::onSwitchChanged);

    rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());
  }

  private void onSwitchChanged(View view) {
    presenter.setTelemetryEnabled(switchView.isChecked());
  }

  @Override
  protected void initialize() {
    ComponentHolder.getSharedComponent()
          .inject(TelemetryFragment.this);
  }

  @Override
  public void setTelemetryEnabled(boolean enabled) {
    switchView.setChecked(enabled);
  }

  @Override
  public void requestLocationPermission() {
    // Requests both location permissions and collects every result with toList before calling the
    // presenter. The individual results are not inspected, so the flow continues the same way
    // either way.
    rxPermissions.requestEach(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            .toList()
            .subscribe(TelemetryFragment.this::onPermissionsResult);
  }

  private void onPermissionsResult(List permissions) {
    presenter.onTelemetryAccepted();
  }

  @Override
  public void openAppSettings() {
    final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The package URI points the details screen at this app, and NEW_TASK starts it in its own
    // task.
    final Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
    intent.setData(uri);
    // open the app's details screen
    startActivity(intent);
  }

  @Override
  public void ensureLocationPermission(Action1<Boolean> callback) {
    // If both permissions are already granted, the presenter is called directly and callback never
    // runs. Otherwise callback receives whether a rationale should be shown.
    if (rxPermissions.isGranted(ACCESS_FINE_LOCATION) && rxPermissions.isGranted(ACCESS_COARSE_LOCATION)) {
      presenter.enableTelemetryWithPermission();
    } else {
      rxPermissions.shouldShowRequestPermissionRationale(getActivity(), ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION).subscribe(callback);
    }
  }

  @Override
  public void showPermissionsPrompt(Action0 onConfirm, Action0 onCancel) {
    getHostActivity().showTelemetryLocationDialog(onConfirm, onCancel);
  }

  @Override
  public void showUsageDialog(Action0 onConfirm) {
    // A single-button dialog. Because it is not cancelable, back presses and outside taps don't
    // dismiss it, so the flow continues through onConfirm.
    final AlertFragmentDialog usage = AlertFragmentDialog.newInstance(
            AlertFragmentDialog.InitData.builder()
                    .title(getString(R.string.dialog_telemetry_usage_title))
                    .message((CharSequence) getString(R.string.dialog_telemetry_usage_message))
                    .positiveText(getString(R.string.ok))
                    .build());

    usage.setPositiveListener(onConfirm);
    // not cancelable
    usage.setCancelable(false);
    usage.showWithTag(getHostActivity());
  }

  @Override
  public void showPermissionsSettingsDialog(Action0 onSettings, Action0 onClose) {
    // The positive button runs onSettings and the neutral button runs onClose.
    final AlertFragmentDialog settings = AlertFragmentDialog.newInstance(
            AlertFragmentDialog.InitData.builder()
                    .title(getString(R.string.dialog_telemetry_permissions_settings_title))
                    .message((CharSequence) getString(R.string.dialog_telemetry_permissions_settings_message))
                    .positiveText(getString(R.string.dialog_telemetry_permissions_settings_settings))
                    .neutralText(getString(R.string.dialog_telemetry_permissions_settings_close))
                    .build());

    settings.setPositiveListener(onSettings);
    settings.setNeutralListener(onClose);
    settings.showWithTag(getHostActivity());
  }

  /**
   * Casts the registry's WELCOME_PAGER navigator to WelcomePageNavigator; a navigator of another
   * type throws ClassCastException.
   */
  @Override
  public void navigateToNextPage() {
    ((WelcomePageNavigator) navigator.getNavigator(NavigatorRegistry.Screen.WELCOME_PAGER))
        .showNextPage();
  }

  /**
   * The view binding calls this from the next button's debouncing listener.
   */
  @OnClick
  public void onNextClick() {
    presenter.onNextClicked();
  }
}
