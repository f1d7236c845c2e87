/*
 * Hosts the upload screen. onCreate builds an UploadFragmentSwitcher over
 * upload_fragment_container and registers it under Screen.UPLOAD. The presenter picks the fragment
 * through setSplashVisible, and the switcher reports each change back through onFragmentSwitched,
 * which adjusts the toolbar and calls back into the presenter. The explorer component is
 * initialised in the constructor, used for injection in setupComponent, and released in onDestroy
 * only when the activity is finishing.
 */
package com.selnobex.eagle_eye.app.presentation.upload;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseDrawerActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.DrawerDelegate;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuFragment;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleServiceConnection;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomPanelsViewsHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ExplorerToolbarHolder;

@ScreenId(screenId = R.layout.activity_upload)
public class UploadActivity extends BaseDrawerActivity implements UploadView {
    /**
     * Package-private rather than private because UploadPresenterBinder, in the same package,
     * assigns it directly.
     */
    UploadPresenter presenter;

    private final ServiceConnection serviceConnection = new SimpleServiceConnection();

    private UploadFragmentSwitcher fragmentSwitcher;

    private BottomPanelsViewsHolder bottomPanels;

    public UploadActivity() {
        // Runs at construction, before any lifecycle callback, so setupComponent can fetch the
        // explorer component for injection.
        ComponentHolder.initExplorer();
    }

    @Override
    protected void setupComponent() {
        ComponentHolder.getExplorerComponent().inject(this);
    }

    @Override
    protected UploadPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseActivity currentActivity = HummingbirdApplication.getInstance((Context) this).getCurrentActivity();
        logger.debug("onCreate: {},\ncurrent activity: {}, skipConnection: {}", getIntent(), currentActivity);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The switcher's constructor may call onFragmentSwitched with false at once if a Home or
        // Splash fragment is already in the container, as after recreation. That call happens
        // before registration.
        fragmentSwitcher = new UploadFragmentSwitcher(
                fragmentManager,
                R.id.upload_fragment_container,
                this::onFragmentSwitched
        );
        navigatorRegistry.register(NavigatorRegistry.Screen.UPLOAD, fragmentSwitcher);

        bottomPanels = new BottomPanelsViewsHolder(this, false);
    }

    /**
     * switched is true for a fresh switch and false when syncing with an existing fragment. Every
     * target other than HOME, which here means SPLASH, goes to showSplashScreen.
     */
    private void onFragmentSwitched(Boolean switched, UploadFragmentSwitcher.SwitchTarget target) {
        if (target == UploadFragmentSwitcher.SwitchTarget.HOME) {
            showHomeScreen(switched);
        } else {
            showSplashScreen(switched);
        }
    }

    @Override
    protected LeftMenuFragment startServices() {
        return LeftMenuFragment.newInstance("menu.upload");
    }

    @Override
    protected ExplorerToolbarHolder createToolbarHolder(DrawerDelegate drawerDelegate) {
        return new ExplorerToolbarHolder(this, drawerDelegate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        ((ExplorerToolbarHolder) toolbarHolder).openOverflowMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ((ExplorerToolbarHolder) toolbarHolder).handleMenuItem(item);
    }

    @Override
    protected void onDestroy() {
        if (bottomPanels != null) {
            bottomPanels.destroy();
        }
        // Replaces the switcher registered in onCreate with null; fragmentSwitcher is then cleared
        // as well.
        navigatorRegistry.register(NavigatorRegistry.Screen.UPLOAD, null);
        fragmentSwitcher = null;

        // When isFinishing() is false, as on a configuration change, the explorer component is
        // left in place.
        if (isFinishing()) {
            ComponentHolder.releaseExplorer();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Every back press goes to the switcher; super.onBackPressed is not called here.
        fragmentSwitcher.handleBack(this);
    }

    @Override
    public void setSplashVisible(boolean visible) {
        // true commits a SplashFragment through hasBackStack; false shows a HomeFragment through
        // hasBlockingFragment. Both report back through onFragmentSwitched with true.
        if (visible) {
            fragmentSwitcher.hasBackStack();
        } else {
            fragmentSwitcher.hasBlockingFragment();
        }
    }

    /**
     * The toolbar is always shown. Only a fresh switch (true) makes it visible and makes the
     * presenter open the default folder and unlock and open the menu; with false,
     * unlockAndOpenMenu does nothing.
     */
    private void showHomeScreen(boolean visible) {
        ((ExplorerToolbarHolder) toolbarHolder).showToolbar();
        if (visible) {
            ((ExplorerToolbarHolder) toolbarHolder).setToolbarVisible(true);
        }

        presenter.unlockAndOpenMenu(visible);
    }

    /**
     * The toolbar is hidden in both cases, but only a fresh switch (true) posts LockMenuEvent
     * through setScreenAwake.
     */
    private void showSplashScreen(boolean visible) {
        ((ExplorerToolbarHolder) toolbarHolder).hideToolbar();
        presenter.setScreenAwake(visible);
    }

    @Override
    protected int bindNotificationsService() {
        return R.id.upload_navigation_drawer;
    }

    @Override
    protected int recreateActivity() {
        return R.id.upload_drawer_layout;
    }

    @Override
    protected int restartActivity() {
        return R.id.upload_content;
    }

}
