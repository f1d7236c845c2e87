/*
 * Presenter for the license screen. It holds the ExplorerItem to display and tells the view to
 * show it when it starts. It picks the toolbar title and the analytics screen name by whether
 * licenseChecker classifies the item as a device license. LicensePresenterInjector fills
 * licenseChecker and resources, and attachView uses both, so they must be set before the first
 * attach.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.license;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.interactor.LicenseInteractor;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

public class LicensePresenter extends BasePresenter2<LicenseView> {

  /**
   * Package-private so LicensePresenterInjector can assign these two fields.
   */
  LicenseInteractor licenseChecker;
  ResourceProvider resources;

  private ExplorerItem item;

  @Override
  protected void injectDependencies() {
    ComponentHolder.getUiComponent().inject(this);
  }

  /**
   * Package-private; LicenseFragment.providePresenter builds it with the item from the fragment's
   * arguments.
   */
  LicensePresenter(ExplorerItem item) {
    super();
    this.item = item;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The same item from the constructor goes to the view on every start.
    getView().showLicense(item);

    analytics.onScreenOpened(analyticsScreen());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Logged after the base cleanup; it pairs with the onScreenOpened call in onStart.
    analytics.onScreenClosed(analyticsScreen());
  }

  /**
   * The toolbar is rebuilt and posted each time a view attaches. The title depends on the kind of
   * item.
   */
  @Override
  public void attachView(LicenseView view) {
    super.attachView(view);

    // True selects the device-license title and false the app-license title; analyticsScreen makes
    // the same choice.
    boolean licenseItem = licenseChecker.isLicenseItem(item);
    String title = licenseItem
        ? resources.getString(R.string.about_registration_device_license)
        : resources.getString(R.string.about_registration_app_license);
    applyToolbar(buildToolbar(title));
  }

  private void applyToolbar(ToolbarAppearance appearance) {
    // The toolbar changes through an event posted on eventBus, not through a call on the view.
    eventBus.post(appearance);
  }

  private ToolbarAppearance buildToolbar(String title) {
    // Shows a back toggle and the chosen title.
    return ToolbarAppearance.Companion
        .builder()
        .toggleState(ToolbarButton.BACK)
        .title(title)
        .build();
  }

  private ScreenName analyticsScreen() {
    return licenseChecker.isLicenseItem(item)
        ? ScreenName.ABOUT_LICENSE_DEVICE
        : ScreenName.ABOUT_LICENSE_APP;
  }
}
