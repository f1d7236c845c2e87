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

import g.c.a_2;
import g.c.b_2;

import java.util.List;

@ScreenId(layout = R.layout.fragment_telemetry)
public class TelemetryFragment extends BaseFragment implements TelemetryView {

  TelemetryPresenter presenter;

  NavigatorRegistry navigator;

  @BindView(R.id.telemetry_page_indicator)
  PageIndicatorWidget pageIndicatorWidget;

  @BindView(R.id.telemetry_switch)
  SwitchCompat switchView;

  private int pagePosition;
  private int numberPages;

  private com.i.a.b_2 rxPermissions;

  /**
   * position selects the indicator page and numberPages sets its count; handleArguments reads both
   * back.
   */
  public static TelemetryFragment newInstance(int position, int numberPages) {
    final Bundle args = new Bundle();
    args.putInt("POSITION_KEY", position);
    args.putInt("NUMBER_PAGES_KEY", numberPages);

    final TelemetryFragment fragment = new TelemetryFragment();
    // attach the arguments to the fragment
    fragment.g(args);
    return fragment;
  }

  @Override
  protected void handleArguments(Bundle args) {
    // Without arguments both fields stay 0, so the indicator is given zero pages.
    if (args != null) {
      // The keys must match those written in newInstance; a missing key yields 0.
      pagePosition = args.getInt("POSITION_KEY");
      numberPages = args.getInt("NUMBER_PAGES_KEY");
    }
  }

  // Called once the fragment's view is created.
  @Override
  public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);
    pageIndicatorWidget.setNumberPages(numberPages);
    pageIndicatorWidget.selectPage(pagePosition);

    // A click listener, not a checked-change listener, so setChecked in setTelemetryEnabled does
    // not echo back into the presenter.
    switchView.setOnClickListener(TelemetryFragment.this::onSwitchChanged);

    // requestLocationPermission and ensureLocationPermission use this object, so calling them
    // before this point throws NullPointerException.
    rxPermissions = new com.i.a.b_2(r());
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
    rxPermissions.b(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            .t()
            .c(TelemetryFragment.this::onPermissionsResult);
  }

  /**
   * The result is ignored; the presenter moves on whether or not the permissions were granted.
   */
  private void onPermissionsResult(List permissions) {
    presenter.onTelemetryAccepted();
  }

  @Override
  public void openAppSettings() {
    final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    final Uri uri = Uri.fromParts("package", r().getPackageName(), null);
    intent.setData(uri);
    // open the app's details screen
    a(intent);
  }

  @Override
  public void ensureLocationPermission(b_2<Boolean> callback) {
    // Both fine and coarse location must already be held to skip the request.
    if (rxPermissions.a(ACCESS_FINE_LOCATION) && rxPermissions.a(ACCESS_COARSE_LOCATION)) {
      presenter.enableTelemetryWithPermission();
    } else {
      // Here the callback gets the request result instead of telemetry being enabled directly.
      rxPermissions.a(r(), ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION).c(callback);
    }
  }

  @Override
  public void showPermissionsPrompt(a_2 onConfirm, a_2 onCancel) {
    getHostActivity().showPermissionsPrompt(onConfirm, onCancel);
  }

  @Override
  public void showUsageDialog(a_2 onConfirm) {
    final AlertFragmentDialog usage = AlertFragmentDialog.newInstance(
            AlertFragmentDialog.InitData.builder()
                    .title(a(R.string.dialog_telemetry_usage_title))
                    .message((CharSequence) a(R.string.dialog_telemetry_usage_message))
                    .positiveButton(a(R.string.ok))
                    .build());

    usage.setPositiveListener(onConfirm);
    // not cancelable
    usage.b(false);
    usage.showWithTag(getHostActivity());
  }

  @Override
  public void showPermissionsSettingsDialog(a_2 onSettings, a_2 onClose) {
    final AlertFragmentDialog settings = AlertFragmentDialog.newInstance(
            AlertFragmentDialog.InitData.builder()
                    .title(a(R.string.dialog_telemetry_permissions_settings_title))
                    .message((CharSequence) a(R.string.dialog_telemetry_permissions_settings_message))
                    .positiveButton(a(R.string.dialog_telemetry_permissions_settings_settings))
                    .neutralButton(a(R.string.dialog_telemetry_permissions_settings_close))
                    .build());

    settings.setPositiveListener(onSettings);
    settings.setNeutralListener(onClose);
    settings.showWithTag(getHostActivity());
  }

  @Override
  public void navigateToNextPage() {
    ((WelcomePageNavigator) navigator.getNavigator(NavigatorRegistry.Screen.WELCOME_PAGER))
        .showNextPage();
  }

  /**
   * This has no ids; TelemetryFragment_ViewBinding wires it to R.id.telemetry_next.
   */
  @OnClick
  public void onNextClick() {
    presenter.onNextClicked();
  }
}
