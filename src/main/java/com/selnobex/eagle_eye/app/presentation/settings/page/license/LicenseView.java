package com.selnobex.eagle_eye.app.presentation.settings.page.license;

import com.registry.i;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

interface LicenseView extends i {

  /**
   * Receives the item whose text should be displayed.
   */
  void showLicense(ExplorerItem explorerItem);
}
