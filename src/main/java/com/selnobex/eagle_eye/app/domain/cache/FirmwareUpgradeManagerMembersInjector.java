/*
 * Static setters that write each injected collaborator straight into FirmwareUpgradeManager's
 * package-private fields, which is why they live in the same package. Each method stores its
 * argument unchanged, null included, and calling it again replaces the value.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import com.selnobex.eagle_eye.app.data.network.api.FirmwareUpdateApi;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.interactor.FirmwareLabelsInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class FirmwareUpgradeManagerMembersInjector {
  /**
   * Called by FirmwareUpgradeManagerFactory right after construction, once per field.
   */
  public static void injectNetworkApi(FirmwareUpgradeManager instance, FirmwareUpdateApi networkApi) {
    instance.networkApi = networkApi;
  }

  public static void injectDeviceState(FirmwareUpgradeManager instance,
      HummingBirdDeviceStateModel deviceState) {
    instance.deviceState = deviceState;
  }

  public static void injectPreferences(FirmwareUpgradeManager instance, StoreManager preferences) {
    instance.preferences = preferences;
  }

  public static void injectWebDavClient(FirmwareUpgradeManager instance,
      WebDAVFileManager webDavClient) {
    instance.webDavClient = webDavClient;
  }

  public static void injectSettings(FirmwareUpgradeManager instance, AppPreferences settings) {
    instance.settings = settings;
  }

  public static void injectSourceProvider(FirmwareUpgradeManager instance,
      FirmwareLabelsInteractor sourceProvider) {
    instance.sourceProvider = sourceProvider;
  }
}
