/*
 * Hosts the welcome screen. Its presenter and analytics helper come from the shared dependency
 * component. It creates a fragment navigator over the welcome container and registers it under the
 * WELCOME key, then sends back presses and the presenter's root-page requests to it. The shared
 * component is created in the constructor and released in onDestroy only when the activity is
 * finishing.
 */
package com.selnobex.eagle_eye.app.presentation.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

@ScreenId(screenId = R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity implements WelcomeView {

  WelcomePresenter presenter;
  AnalyticsHelper analytics;

  private WelcomeFragmentNavigator navigator;

  public static Intent createIntent(Context context) {
    return new Intent(context, WelcomeActivity.class);
  }

  /**
   * A constructor runs before any instance method, so the shared component already exists when
   * setupComponent injects into this activity.
   */
  public WelcomeActivity() {
    ComponentHolder.initShared();
  }

  @Override protected void setupComponent() {
    ComponentHolder.getSharedComponent().inject(this);
  }

  @Override protected BasePresenter<? extends ContentView> getPresenter() {
    return presenter;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    navigator = new WelcomeFragmentNavigator(getSupportFragmentManager(), R.id.welcome_fragment_container);
    // Registering under WELCOME publishes this navigator; onDestroy registers null under the same
    // key, so a recreated activity replaces it.
    navigatorRegistry.register(NavigatorRegistry.Screen.WELCOME, navigator);
    analytics.onScreenOpened(ScreenName.TUTORIAL);
  }

  @Override public void onBackPressed() {
    navigator.handleBack(this);
  }

  @Override protected void onDestroy() {
    analytics.onScreenClosed(ScreenName.TUTORIAL);
    navigatorRegistry.register(NavigatorRegistry.Screen.WELCOME, null);
    navigator = null;
    // A configuration change also destroys the activity, but isFinishing is false then, so the
    // shared component survives for the recreated instance.
    if (isFinishing()) {
      ComponentHolder.releaseShared();
    }
    super.onDestroy();
  }

  @Override public void showRootFragment(boolean followUp) {
    navigator.showRootFragment(followUp);
  }
}
