package com.selnobex.eagle_eye.app.domain.common.helper;

/**
 * Builds a DeviceInfoHelper; the component keeps one instance, which holds the connected-message
 * flag.
 */
public final class DeviceInfoHelper_Factory implements dagger.internal.Factory<DeviceInfoHelper> {
  private static final DeviceInfoHelper_Factory INSTANCE = new DeviceInfoHelper_Factory();

  @Override
  public DeviceInfoHelper get() {
    return new DeviceInfoHelper();
  }

  public static DeviceInfoHelper_Factory create() {
    return INSTANCE;
  }
}
