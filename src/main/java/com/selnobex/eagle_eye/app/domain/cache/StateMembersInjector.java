/*
 * Sets dependencies on an existing HelpManager by writing its package-visible fields directly,
 * with one static method per field; each call just overwrites its field with the given value and
 * does no checking.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class StateMembersInjector {
  public static void injectDeviceState(HelpManager instance, HummingBirdDeviceStateModel deviceState) {
    instance.deviceState = deviceState;
  }

  public static void injectWebDavClient(HelpManager instance, com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager webDavClient) {
    instance.webDavClient = webDavClient;
  }

  public static void injectAppPreferences(HelpManager instance, com.selnobex.eagle_eye.app.data.preferences.AppPreferences settings) {
    instance.settings = settings;
  }

  public static void injectDeviceInfoSource(HelpManager instance, CacheManager helpDownloader) {
    instance.helpDownloader = helpDownloader;
  }
}
