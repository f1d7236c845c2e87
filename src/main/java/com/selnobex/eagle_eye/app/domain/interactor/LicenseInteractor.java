/*
 * Supplies two license entries as explorer items: one pointing at the connected device's license
 * endpoint and one built from the bundled license asset. The constructor flattens each device-list
 * update into single sources. A HUMMINGBIRD source rebuilds the remote item from the device state
 * model's current domain, and a LOCAL source is kept for the local item. isLicenseItem recognises
 * the remote item by its path suffix.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import android.net.Uri;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenseInteractor {

  protected final Logger logger = LoggerFactory.getLogger("LicenseInteractor");

  //region fields
  private final ResourceProvider system;

  private OpenableSource localSource;
  /**
   * Null until a HUMMINGBIRD source arrives. It then keeps the domain read at that moment until
   * the next such update.
   */
  private ExplorerItem hummingBirdLicense;
  //endregion

  //region constructors
  LicenseInteractor(RxHelper rxHelper, HummingBirdDeviceStateModel hbDeviceStateModel,
                    ResourceProvider systemHelper) {
    system = systemHelper;

    // rxHelper is used only here and is not stored.
    rxHelper.subscribe(hbDeviceStateModel.subscribeToDevicesUpdates()
                           .flatMap((rx.functions.Func1) (rx.functions.Func1<List, rx.Observable>) rx.Observable::from),
                       s -> onDeviceUpdate(hbDeviceStateModel, (FileSource) s));
  }
  //endregion

  //region listeners
  private void onDeviceUpdate(HummingBirdDeviceStateModel hbDeviceStateModel, FileSource s) {
    if (s.getType() == OpenableSource.Type.HUMMINGBIRD) {
      hummingBirdLicense = createHummingBirdLicenseItem(hbDeviceStateModel.getCurrentDomain(), s);
    } else if (s.getType() == OpenableSource.Type.LOCAL) {
      localSource = s;
    }
  }
  //endregion

  //region public API
  public ExplorerItem getHummingBirdLicense() {
    return hummingBirdLicense;
  }

  public ExplorerItem getLocalLicense() {
    // Builds a new item with a freshly opened asset stream on every call. It returns null if the
    // asset cannot be opened, and the item's source is null until a LOCAL source arrives.
    return createLocalLicenseItem(localSource);
  }

  public boolean isLicenseItem(ExplorerItem explorerItem) {
    FileEntity file = explorerItem.getFileEntity();
    // Only the remote item's path ends in "/api/licenses"; the local item's path is
    // "bsd_license.txt", so it never matches.
    return (file != null)
        && (file.getFullPath() != null)
        && file.getFullPath().toString().endsWith("/api/licenses");
  }
  //endregion

  //region Private methods
  private ExplorerItem createHummingBirdLicenseItem(String domain, OpenableSource source) {
    final String url = domain + "/api/licenses";
    final FileEntity file = new FileEntity(Uri.parse(url), false);
    return new ExplorerItem(ExplorerItem.Type.FILE, file, source);
  }

  private ExplorerItem createLocalLicenseItem(OpenableSource source) {
    try {
      InputStream is = system.openAsset("bsd_license.txt");

      final FileEntity file =
          new FileEntity(Uri.parse("bsd_license.txt"), "bsd_license.txt", is, is.available());
      return new ExplorerItem(ExplorerItem.Type.FILE, file, source);
    } catch (IOException e) {
      logger.warn("Cannot open app license: ", e);
    }

    return null;
  }
  //endregion
}
