/*
 * Static setters that put the analytics helper, the device-info helper and the alerts delegate
 * into an InfoDeviceFragment's package-private fields. Each one only assigns its argument, so a
 * null is stored as given.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.device;

import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;

public final class InfoDeviceMembersInjector {

  public static void injectAnalytics(InfoDeviceFragment instance, AnalyticsHelper analytics) {
    instance.analyticsTracker = analytics;
  }

  public static void injectDeviceHelper(InfoDeviceFragment instance, DeviceInfoHelper deviceHelper) {
    instance.deviceHelper = deviceHelper;
  }

  public static void injectMvpDelegate(InfoDeviceFragment instance, AlertsDelegate mvpDelegate) {
    instance.mvpDelegate = mvpDelegate;
  }
}
