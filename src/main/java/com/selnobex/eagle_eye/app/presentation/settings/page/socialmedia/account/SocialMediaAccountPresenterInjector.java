/*
 * Holds static setters that write the presenter's package-private systemInfo and
 * networkConnectivity fields. Whatever component runs injection for the presenter calls them.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account;

import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;

public final class SocialMediaAccountPresenterInjector
    {
  public static void injectSystemInfo(SocialMediaAccountPresenter target, ResourceProvider systemInfo) {
    target.systemInfo = systemInfo;
  }

  public static void injectNetworkConnectivity(SocialMediaAccountPresenter target,
      ConnectivityChecker networkConnectivity) {
    target.networkConnectivity = networkConnectivity;
  }
}
