/*
 * Builds USBConnectionManager instances for dagger. Each get calls the no-argument constructor,
 * then sets context and preferences through the members injector using values read from the
 * providers at that moment. The static create and newInstance give a factory or an instance
 * directly.
 */
package com.selnobex.eagle_eye.app.data.usb;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

public final class USBConnectionManager_Factory implements dagger.internal.Factory<USBConnectionManager> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<AppPreferences> settingsProvider;

  public USBConnectionManager_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppPreferences> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override public USBConnectionManager get() {
    return createInstance();
  }

  public USBConnectionManager createInstance() {
    // Nothing is cached, so each call builds another manager with its own executor thread and
    // subjects.
    return newInstance(contextProvider, settingsProvider);
  }

  public static USBConnectionManager newInstance(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppPreferences> settingsProvider) {
    // Fields are injected after construction, so context and deviceState are still null while the
    // constructor runs.
    USBConnectionManager usbConnectionManager = new USBConnectionManager();
    USBConnectionManager_MembersInjector.injectContext(usbConnectionManager, contextProvider.get());
    USBConnectionManager_MembersInjector.injectDeviceState(usbConnectionManager, settingsProvider.get());
    return usbConnectionManager;
  }

  public static USBConnectionManager_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppPreferences> settingsProvider) {
    return new USBConnectionManager_Factory(contextProvider, settingsProvider);
  }
}
