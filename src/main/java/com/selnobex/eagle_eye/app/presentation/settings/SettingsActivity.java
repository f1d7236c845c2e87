/*
 * Hosts the settings pages in a drawer activity. The launching intent picks the first page and
 * whether a bottom panel is shown, and buildSettingsPresenter turns those extras into a
 * SettingsPresenter. That presenter calls back through SettingsView to open the page and,
 * optionally, the panel. onCreate builds the SettingsNavigator that swaps page fragments and a
 * HintDelegate that owns the hint overlays and the crop and image calls. Back presses go to the
 * hint delegate first and reach the navigator only when no hint was dismissed.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseDrawerActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenLayout;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.DrawerDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.HintDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuFragment;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomPanelsViewsHolder;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;
import com.selnobex.eagle_eye.app.presentation.settings.part.toolbar.SettingsToolbarHolder;

@ScreenLayout(screenId = R.layout.activity_settings)
public class SettingsActivity extends BaseDrawerActivity implements SettingsView {

    @BindView(R.id.wrapper_mask_frame)
    FrameLayout maskFrame;

    @BindView(R.id.hint_overlay)
    View longTapHintView;

    @BindView(R.id.settings_swipe_hint_overlay)
    View swipeHintView;

    /**
     * Both fields are assigned by SettingsActivityMembersInjector. preferences is read in
     * onCreate, and mvpDelegate2 is used in onStart and onStop.
     */
    AlertsDelegate mvpDelegate2;
    AppPreferences preferences;

    /**
     * Set by SettingsPresenterBinder, which creates the presenter through buildSettingsPresenter.
     */
    SettingsPresenter presenter;

    private SettingsNavigator navigator;
    private HintDelegate backHandler;
    /**
     * Stays null until showBottomPanel runs, which is why onDestroy checks it.
     */
    private BottomPanelsViewsHolder bottomPanelsViewsHolder;

    @Override
    protected BaseToolbarHolder createToolbarHolder(DrawerDelegate drawerDelegate) {
        return createSettingsToolbarHolder(drawerDelegate);
    }


    /**
     * Putting even an empty bundle makes getExtras() return non-null, which buildSettingsPresenter
     * needs because it reads the extras without a null check. With no keys, the screen opens on
     * MAIN with the bottom panel shown.
     */
    public static Intent createIntent(Context context) {
        Bundle extras = new Bundle();
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtras(extras);
        return intent;
    }


    public static Intent createIntentForType(Context context, SettingsItem type, boolean showBottomPanel) {
        Bundle extras = new Bundle();
        // The enum is stored by ordinal and read back with SettingsItem.values()[ordinal], so
        // writer and reader depend on the same constant order. For example, ordinal 2 maps to the
        // third constant.
        extras.putInt("SETTINGS_TYPE_KEY", type.ordinal());
        extras.putBoolean("BOTTOM_PANEL_SUPPORTED_KEY", showBottomPanel);
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    public SettingsPresenter buildSettingsPresenter() {
        SettingsItem settingsType;
        Bundle extras = getIntent().getExtras();
        // If the type key is absent the page defaults to MAIN. If the panel key is absent,
        // getBoolean returns true and the panel is shown.
        if (extras.containsKey("SETTINGS_TYPE_KEY")) {
            settingsType = SettingsItem.values()[extras.getInt("SETTINGS_TYPE_KEY")];
        } else {
            settingsType = SettingsItem.MAIN;
        }
        boolean showBottomPanel = extras.getBoolean("BOTTOM_PANEL_SUPPORTED_KEY", true);
        return new SettingsPresenter(settingsType, showBottomPanel);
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
        // During a reset the screen finishes at once and returns before any navigator is created
        // or registered.
        if (preferences.isResetStarted()) {
            logger.debug("Reset is in progress, this screen should not launch");
            finish();
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        navigator = new SettingsNavigator(fragmentManager, R.id.settings_fragment_content);
        // Registering under SETTINGS lets other code reach this navigator through
        // navigatorRegistry.
        navigatorRegistry.registerNavigator(NavigatorRegistry.Screen.SETTINGS, navigator);
        // Uses the two bound overlay views, so they must already be set when this line runs.
        backHandler = new HintDelegate(getSupportFragmentManager(), longTapHintView, swipeHintView);
    }

    @Override
    protected LeftMenuFragment startServices() {
        return LeftMenuFragment.newInstance("menu.settings");
    }


    protected SettingsToolbarHolder createSettingsToolbarHolder(DrawerDelegate drawerDelegate) {
        return new SettingsToolbarHolder(this, drawerDelegate);
    }

    @Override
    public void onBackPressed() {
        // A visible hint consumes the back press. Only when nothing was dismissed does the
        // navigator decide what back does.
        if (backHandler.dismissVisibleHint()) {
            return;
        }

        navigator.handleBack(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the alerts delegate holds this activity only while
        // it is started.
        mvpDelegate2.register(this);
    }


    @Override
    protected void onStop() {
        // Unregistering happens before super.onStop, which mirrors the order used in onStart.
        mvpDelegate2.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Null unless showBottomPanel ran at some point.
        if (bottomPanelsViewsHolder != null) {
            bottomPanelsViewsHolder.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_settings, menu);
        ((SettingsToolbarHolder) toolbarHolder).openOverflowMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ((SettingsToolbarHolder) toolbarHolder).onMenuItemClicked(item);
    }

    public void showMask() {
        // maskFrame is null-checked, so the left menu call still runs even if the frame is not
        // bound.
        if (maskFrame != null) {
            maskFrame.setVisibility(View.VISIBLE);
        }
        getLeftMenu().hideProgress();
    }

    public void hideMask() {
        if (maskFrame != null) {
            maskFrame.setVisibility(View.GONE);
        }
        // Hiding the mask also calls onRetry on the left menu, while showMask calls hideProgress
        // on it.
        getLeftMenu().onRetry();
    }

    /**
     * Returns the id of the settings navigation drawer view.
     */
    @Override
    protected int bindNotificationsService() {
        return R.id.settings_navigation_drawer;
    }

    @Override
    protected int recreateActivity() {
        return R.id.settings_drawer_layout;
    }

    @Override
    protected int restartActivity() {
        return R.id.settings_content;
    }

    @Override
    public void showImage(rx.functions.Action0 close) {
        // Image, crop-bounds and crop-area calls all go to the same HintDelegate that handles back
        // presses.
        backHandler.showImage(close);
    }

    @Override
    public void showCropBounds(Rect bounds, rx.functions.Action0 close, rx.functions.Action0 stop) {
        backHandler.showCropBounds(bounds, close, stop);
    }

    @Override
    public void showThumbnail(rx.functions.Action0 close) {

    }

    @Override
    public void hideCropArea() {
        backHandler.hideCropArea();
    }

    @Override
    public void showCropArea() {
        backHandler.showCropArea();
    }

    @Override
    public void showBottomPanel() {
        // Keeps the new holder so that onDestroy can destroy it. The false flag is passed
        // unchanged to the holder.
        bottomPanelsViewsHolder = new BottomPanelsViewsHolder(this, false);
    }

    @Override
    public void openSettings() {
        // These three open methods are the first pages SettingsPresenter can choose, and each one
        // delegates to the navigator.
        navigator.showSettings();
    }

    @Override
    public void openSocialNetworks() {
        navigator.showSocialMedia();
    }

    @Override
    public void openCopies() {
        navigator.showCopies();
    }
}
