/*
 * Hosts the welcome ViewPager and connects it to RootPresenter and NavigatorRegistry. The
 * presenter calls showPages with the flags and the tutorial list. showPages then builds a
 * WelcomeRootPagerAdapter, applies any registration state already held in registrationOverride and
 * registrationBlocked, and registers a WelcomePageNavigator; onDestroyView clears that
 * registration. blockPolicies, unblockPolicies and unblockRegistration may arrive before or after
 * the adapter exists, so each records its value in a field and also pushes it to the adapter when
 * there is one.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.KeyboardDelegate;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPageType;

import java.util.List;

@ScreenId(screenId = R.layout.fragment_welcome_root)
public class WelcomeRootFragment extends BaseFragment implements RootView {

    private static final String SHOW_REGISTRATION_KEY = "SHOW_REGISTRATION_KEY";
    private static final String REGISTRATION_BLOCKED_KEY = "REGISTRATION_BLOCKED_KEY";

    @BindDimen(R.dimen.welcome_page_elevation)
    int pageElevation;

    @BindView(R.id.welcome_view_pager)
    ViewPager viewPager;

    NavigatorRegistry navigator;

    private WelcomePageNavigator pagerNavigator;
    private WelcomeRootPagerAdapter pagerAdapter;
    RootPresenter presenter;
    private KeyboardDelegate mvpDelegate;
    /**
     * Null until blockPolicies or unblockPolicies runs; while it is null, showPages uses
     * need2ShowRegistration instead.
     */
    private Boolean registrationOverride;
    /**
     * Null until restoreState or unblockRegistration sets it; onSaveInstanceState saves the
     * adapter's value, not this field.
     */
    private Boolean registrationBlocked;

    public static WelcomeRootFragment newInstance(boolean showRegistration) {
        Bundle args = new Bundle();
        args.putBoolean(SHOW_REGISTRATION_KEY, showRegistration);

        WelcomeRootFragment fragment = new WelcomeRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public RootPresenter createPresenter() {
        // Falls back to false when the argument is absent; newInstance always sets it.
        return new RootPresenter(getArguments().getBoolean(SHOW_REGISTRATION_KEY, false));
    }

    @Override
    protected void initialize() {
        ComponentHolder.getSharedComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mvpDelegate = new KeyboardDelegate(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads both the adapter and the pager, so this relies on showPages having run before the
        // state is saved.
        outState.putBoolean(REGISTRATION_BLOCKED_KEY, pagerAdapter.isRegistrationBlocked());
        // The current page is kept by the presenter, not in outState.
        presenter.setCurrentPage(viewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Bundle.getBoolean defaults to false, so a bundle without the key restores as unblocked
        // rather than null.
        registrationBlocked = savedInstanceState.getBoolean(REGISTRATION_BLOCKED_KEY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        navigator.register(NavigatorRegistry.Screen.WELCOME_PAGER, null);
    }

    @Override
    public void showPages(boolean showRegistration, boolean showTelemetry, List<TutorialPageType> registerTutorialPageList) {
        // For example, showRegistration false and showTelemetry true give need2ShowRegistration
        // true, so with no stored values registration starts out both enabled and blocked.
        boolean need2ShowRegistration = showRegistration || showTelemetry;
        pagerAdapter = new WelcomeRootPagerAdapter(getChildFragmentManager(), showRegistration, showTelemetry, registerTutorialPageList);
        pagerAdapter.setRegistrationEnabled(registrationOverride != null? registrationOverride: need2ShowRegistration);
        pagerAdapter.setRegistrationBlocked(registrationBlocked != null? registrationBlocked: need2ShowRegistration);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, new ElevationPageTransformer(pageElevation));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int pageRegistrationIndex = pagerAdapter.getRegistrationPageIndex();
                // An index of -1 means the adapter reports no registration page, so nothing
                // happens; otherwise selecting that index tells the presenter to disable policies.
                if (pageRegistrationIndex >= 0) {
                    if (position == pageRegistrationIndex) {
                        presenter.disablePolicies();
                    }
                }
                // Runs on every page selection, so hideKeyboard is called after each page change.
                refreshDelegate();
            }
        });
        pagerNavigator = new WelcomePageNavigator(viewPager, pagerAdapter, this::finishWelcome);
        navigator.register(NavigatorRegistry.Screen.WELCOME_PAGER, pagerNavigator);
    }

    @Override
    public void updateCurrentPage(int currentItem) {
        viewPager.setCurrentItem(currentItem);
    }

    public void finishWelcome() {
        presenter.completeWelcome();
        // The presenter is told first; finishActivity then starts the main screen before finishing
        // the activity.
        CallbackUtils.consumeIfNotNull(getActivity(), WelcomeRootFragment::finishActivity);
    }

    private static void finishActivity(FragmentActivity activity) {
        ActivityNavigator.startMain(activity);
        activity.finish();
    }

    @Override
    public void blockPolicies() {
        // With policies shown, an enabled registration makes the adapter's getCount return 2 and
        // drops the registration and tutorial fragments through getItemPosition.
        registrationOverride = true;
        if (pagerAdapter != null) {
            pagerAdapter.setRegistrationEnabled(true);
        }
    }

    @Override
    public void unblockPolicies() {
        registrationOverride = false;
        if (pagerAdapter != null) {
            pagerAdapter.setRegistrationEnabled(false);
        }
    }

    @Override
    public void unblockRegistration() {
        registrationBlocked = false;
        if (pagerAdapter != null) {
            pagerAdapter.setRegistrationBlocked(false);
        }
    }

    @Override
    public boolean isBackPressConsumed() {
        // Back moves one page left with smooth scrolling while not on the first page; only on page
        // 0 does the base class decide.
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            return true;
        }

        return super.isBackPressConsumed();
    }

    private void refreshDelegate() {
        mvpDelegate.hideKeyboard();
    }
}
