/*
 * Owns the activity's toolbar and app bar. It binds them from the activity's views, installs the
 * toolbar as the support action bar, and turns navigation-icon clicks into onLeftToggleChanged
 * calls for subclasses. Toolbar state arrives through the ToolbarView methods: setLeftToggleState
 * picks the navigation icon, and setWarningState swaps the icon used for the MENU state. A child
 * MvpDelegate under the activity's delegate goes through onCreate and onAttach in the constructor,
 * onDetach in onViewDestroy and onDestroy in onDestroyed, so those two are called in that order.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.toolbar;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpDelegate;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.DrawerDelegate;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseToolbarHolder implements ToolbarView {
    private static final Logger log = LoggerFactory.getLogger("BaseToolbarHolder");

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.app_bar)
    protected AppBarLayout appBarLayout;
    AnalyticsHelper analyticsTracker;
    private MvpDelegate<? extends BaseToolbarHolder> presenterFactory;
    private BaseActivity activity;
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    /**
     * Icon for the MENU state; setWarningState swaps it, and it reaches the toolbar only when
     * setLeftToggleState(MENU) runs.
     */
    private int navigationIconRes = R.drawable.ic_nav_menu;
    private final Unbinder unbinder;
    /**
     * Null until setLeftToggleState runs; both click handlers pass it to onLeftToggleChanged.
     */
    private ToolbarButton toggleState;

    /**
     * True while the overflow menu is open, as reported by toggleListener; saved to and restored
     * from a Bundle so openOverflowMenu can reopen it.
     */
    private boolean overflowState;

    // Tracks whether the action bar's overflow menu is shown
    private final android.support.v7.app.ActionBar.OnMenuVisibilityListener toggleListener = visible -> setOverflowState(visible);

    /**
     * Runs the matching hook on every visibility change; restoreOverflowState writes the field
     * without calling either hook.
     */
    private void setOverflowState(boolean overflowState) {
        this.overflowState = overflowState;

        if (overflowState) {
            onOverflowShown();
        } else {
            onOverflowHidden();
        }
    }

    protected void onOverflowShown() {
    }

    protected void onOverflowHidden() {
    }

    /**
     * The activity's delegate; getPresenter uses it as the parent, so it must be assigned before
     * the first getPresenter call.
     */
    private final MvpDelegate presenterKey;

    /**
     * The one-argument constructor binds the toolbar first, which createToggle needs. Its
     * navigation listener is then replaced, so clicks also report the toggle's analytics event.
     */
    public BaseToolbarHolder(BaseActivity activity, DrawerDelegate drawerDelegate) {
        this(activity);

        drawerToggle = drawerDelegate.createToggle(activity, toolbar);
        drawerDelegate.addListener(drawerToggle);

        toolbar.setNavigationOnClickListener(v -> onToggleClicked(v));
    }

    public BaseToolbarHolder(BaseActivity activity) {
        // Fills analyticsTracker, which trackTouches below depends on.
        ComponentHolder.getUiComponent().inject(this);

        // ButterKnife fills toolbar and appBarLayout from the activity's views; every later step
        // relies on them, and the unbind in onViewDestroy clears them.
        unbinder = ButterKnife.bind(this, activity);

        this.activity = activity;
        // Assigned before getPresenter so the child delegate gets this parent.
        presenterKey = activity.getMvpDelegate();
        getPresenter().onCreate();
        getPresenter().onAttach();

        activity.setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(v -> onNavigationClicked(v));
        analyticsTracker.trackTouches(toolbar, UiElement.NONE);

        // The listener is attached only when the activity has a support action bar; onViewDestroy
        // removes this same instance.
        CallbackUtils.consumeIfNotNull(activity.getSupportActionBar(), this::attachToggleListener);

        // The identity hash pairs this log line with the one in onDestroyed.
        log.info("[{}] - constructed", System.identityHashCode(this));
    }

    /**
     * Plain holder path: no analytics, only forwards the current state.
     */
    private void onNavigationClicked(View v) {
        onLeftToggleChanged(toggleState);
    }

    private void onToggleClicked(View v) {
        analyticsTracker.trackClick(toggleState.getAnalyticsEvent());
        onLeftToggleChanged(toggleState);
    }

    abstract protected void onLeftToggleChanged(ToolbarButton type);

    private void attachToggleListener(android.support.v7.app.ActionBar actionBar) {
        actionBar.addOnMenuVisibilityListener(toggleListener);
    }

    public BaseActivity getActivity() {
        return activity;
    }

    @Override
    public void setTitle(String title) {
        log.debug("Set title '{}' for {}", title, getClass().getSimpleName());
        withToolbar(toolbar -> setToolbarTitle(title, toolbar));
    }

    @Override
    public void setBackgroundRes(int backgroundRes) {
        withToolbar(toolbar -> setToolbarBackground(backgroundRes, toolbar));
    }

    private static void setToolbarBackground(int backgroundRes, Toolbar toolbar) {
        toolbar.setBackgroundResource(backgroundRes);
    }

    private static void setToolbarTitle(String title, Toolbar toolbar) {
        toolbar.setTitle(title);
    }

    @Override
    public void setLeftToggleState(ToolbarButton state) {
        log.info("setLeftToggleState -> {}", state);
        toggleState = state;
        // MENU uses navigationIconRes so any warning icon shows; BACK and CROSS use fixed icons
        // that setWarningState never changes.
        switch (state) {
            case MENU:
                toolbar.setNavigationIcon(navigationIconRes);
                break;

            case BACK:
                toolbar.setNavigationIcon(R.drawable.ic_nav_back);
                break;

            case CROSS:
                toolbar.setNavigationIcon(R.drawable.ic_nav_close);
                break;
        }
    }

    public void hideToolbar() {
        appBarLayout.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
    }

    public void hideAppBar(long duration, float yOffset) {
        // Skips when already fully transparent. Otherwise it fades to 0 while sliding up; e.g.
        // height 56 and yOffset 8 end at translationY -64.
        if (appBarLayout != null && appBarLayout.getAlpha() != 0f) {
            appBarLayout.setAlpha(1f);

            ViewPropertyAnimator animator = appBarLayout.animate();
            animator.alpha(0f).translationY(-appBarLayout.getMeasuredHeight() - yOffset).setDuration(duration);
            animator.start();
        }
    }

    /**
     * Changes visibility only; alpha and translation left by hideAppBar stay, so this alone does
     * not bring back an animated-away bar.
     */
    public void showToolbar() {
        appBarLayout.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
    }

    public void showAppBar(long duration, float yOffset) {
        // Skips when already opaque. Otherwise it starts at alpha 0 and translationY -height +
        // yOffset, e.g. height 56 and yOffset 8 start at -48, then slides to 0.
        if (appBarLayout != null && appBarLayout.getAlpha() != 1f) {
            appBarLayout.setAlpha(0f);
            appBarLayout.setTranslationY(-appBarLayout.getMeasuredHeight() + yOffset);

            ViewPropertyAnimator animator = appBarLayout.animate();
            animator.alpha(1f).translationY(0).setDuration(duration);
            animator.start();
        }
    }

    protected void navigateBack() {
        activity.onBackPressed();
    }

    protected void closeActivity() {
        activity.finish();
    }

    /**
     * Defers the action to the toolbar's message queue; if the toolbar is already unbound, the
     * call is dropped.
     */
    protected void withToolbar(rx.functions.Action1<Toolbar> action) {
        if (toolbar != null) {
            toolbar.post(() -> runWithToolbar(action));
        }
    }

    /**
     * Checked again because unbind may have cleared toolbar between posting and running.
     */
    private void runWithToolbar(rx.functions.Action1<Toolbar> action) {
        if (toolbar != null) {
            action.call(toolbar);
        }
    }

    @Override
    public void setWarningState(WarningType type) {
        switch (type) {
            case CRITICAL_WARNING:
                navigationIconRes = R.drawable.ic_nav_menu_error;
                break;

            case WARNING:
                navigationIconRes = R.drawable.ic_nav_menu_alert;
                break;

            case NONE:
                navigationIconRes = R.drawable.ic_nav_menu;
                break;
        }

        // Re-applies the icon only when MENU is showing. E.g. WARNING while BACK is shown changes
        // nothing now, and the alert icon appears on the next setLeftToggleState(MENU).
        if (toggleState == ToolbarButton.MENU) {
            setLeftToggleState(ToolbarButton.MENU);
        }
    }

    public void openOverflowMenu(Menu menu) {
        // Reopens the overflow only if it was open, e.g. after restoreOverflowState; posted to the
        // toolbar's queue rather than run at once.
        if (overflowState) {
            toolbar.post(() -> performOverflowAction(menu));
        }
    }

    private static void performOverflowAction(Menu menu) {
        menu.performIdentifierAction(R.id.menu_overflow, 0);
    }

    public void saveOverflowState(Bundle outState) {
        outState.putBoolean("OVERFLOW_STATE_KEY", overflowState);
    }

    public void restoreOverflowState(Bundle savedInstanceState) {
        // getBoolean gives false when the key is absent; no hook runs here.
        overflowState = savedInstanceState.getBoolean("OVERFLOW_STATE_KEY");
    }

    /**
     * Clear all references and unbind views
     */
    public void onViewDestroy() {
        // Detach first, then unbind, which nulls toolbar and appBarLayout; calling this twice
        // makes the binding's unbind throw IllegalStateException.
        getPresenter().onDetach();
        unbinder.unbind();
        CallbackUtils.consumeIfNotNull(getActivity().getSupportActionBar(), this::detachToggleListener);
    }

    private void detachToggleListener(android.support.v7.app.ActionBar actionBar) {
        actionBar.removeOnMenuVisibilityListener(toggleListener);
    }

    public void onDestroyed() {
        getPresenter().onDestroy();
        log.debug("[{}] - destroyed", System.identityHashCode(this));
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Set only by the drawer constructor, so holders without a drawer skip this.
        if (drawerToggle != null) {
            // Pass any configuration change to the drawer toggle
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    protected void tintItemDefault(MenuItem item) {
        // Disabled items get the half-transparent substrate color instead of dark.
        int color = android.support.v4.content.ContextCompat.getColor(getActivity(), item.isEnabled() ? R.color.dark : R.color.substrate_half_transparent);
        applyIconTint(item, color);
    }

    protected void tintItemStateful(MenuItem item) {
        int color = android.support.v4.content.ContextCompat.getColor(getActivity(), item.isEnabled() ? R.color.menu_item_tint_enabled : R.color.menu_item_tint_disabled);
        applyIconTint(item, color);
    }

    protected void applyIconTint(MenuItem item, int color) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            Drawable wrappedIcon = android.support.v4.graphics.drawable.DrawableCompat.wrap(icon);
            // Mutated so the tint doesn't spread to other drawables sharing this resource's state.
            icon.mutate();
            android.support.v4.graphics.drawable.DrawableCompat.setTint(wrappedIcon, color);
            item.setIcon(wrappedIcon);
        }
    }

    private MvpDelegate getPresenter() {
        // Created once, lazily; the child is registered under the activity's delegate with the
        // subclass's simple name as its tag.
        if (presenterFactory == null) {
            presenterFactory = new MvpDelegate<>(this);
            presenterFactory.setParentDelegate(presenterKey, getClass().getSimpleName());
        }

        return presenterFactory;
    }

}
