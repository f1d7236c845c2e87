/*
 * Hosts the splash screen. handleExtras stores the disconnection flag from the launch intent, and
 * onCreate builds a fragment navigator for the splash container, registers it under the SPLASH
 * screen and has it show the splash fragment with that flag. The navigator exists from creation
 * until onDestroy, which unregisters and clears it. onNewIntent rebuilds it only if it is missing,
 * and back presses are passed to it.
 */
package com.selnobex.eagle_eye.app.presentation.splash;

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
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;

@ScreenId(screenId = R.layout.activity_splash)
public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * Extra key shared by createIntent, which writes the flag, and handleExtras, which reads it
     * back.
     */
    private static final String EXTRA_IS_DISCONNECTION = "is_disconnection";

    SplashPresenter presenter;

    AnalyticsHelper analytics;
    private SplashFragmentNavigator navigator;
    private boolean disconnection;

    /**
     * The flag travels as a Bundle extra and ends up in the SplashFragment that showSplash
     * creates.
     */
    public static Intent createIntent(Context context, boolean isDisconnection) {
        final Bundle params = new Bundle();
        params.putBoolean(EXTRA_IS_DISCONNECTION, isDisconnection);
        return AndroidUtils.withExtras(new Intent(context, SplashActivity.class), params);
    }

    @Override
    protected void setupComponent() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected BasePresenter<? extends ContentView> getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.onScreenOpened(ScreenName.WELCOME_SPLASH);

        startServices();

        // Only on first creation. After recreation the fragment manager restores the fragment it
        // already had, so showing again would stack a second splash fragment.
        if (savedInstanceState == null) {
            navigator.showSplash(disconnection);
        }
    }

    @Override
    protected void onDestroy() {
        analytics.onScreenClosed(ScreenName.WELCOME_SPLASH);
        // Clears the SPLASH entry so the registry keeps no navigator that points at this destroyed
        // activity's fragment manager.
        navigatorRegistry.register(NavigatorRegistry.Screen.SPLASH, null);
        navigator = null;
        super.onDestroy();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        // A missing extra counts as a normal launch (false).
        disconnection = extras.getBoolean(EXTRA_IS_DISCONNECTION, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A navigator that already exists is left alone, so the splash is not shown again; a new
        // one is built and shown only when the field is null.
        if (navigator == null) {
            startServices();
            navigator.showSplash(disconnection);
        }
    }

    @Override
    public void onBackPressed() {
        navigator.handleBack(this);
    }

    /**
     * Each call makes a new navigator and overwrites the registry entry for SPLASH, so the
     * registry always points at the latest one.
     */
    private void startServices() {
        navigator = new SplashFragmentNavigator(getSupportFragmentManager(), R.id.splash_fragment_container);
        navigatorRegistry.register(NavigatorRegistry.Screen.SPLASH, navigator);
    }
}
