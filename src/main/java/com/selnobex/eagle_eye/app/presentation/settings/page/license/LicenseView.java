/*
 * View contract through which LicensePresenter asks the license screen to display an item.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.license;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

interface LicenseView extends MvpView {

  void showLicense(ExplorerItem explorerItem);
}
