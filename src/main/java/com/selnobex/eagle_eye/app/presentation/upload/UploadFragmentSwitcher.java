/*
 * Swaps the upload container between SplashFragment and HomeFragment and reports each change
 * through an Action2 taking a switched flag and a SwitchTarget. hasBackStack and
 * hasBlockingFragment report true before committing their fragment. The constructor reports false
 * for a Home or Splash fragment it already finds, so the owner can restore its UI without a new
 * transaction.
 */
package com.selnobex.eagle_eye.app.presentation.upload;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.selnobex.eagle_eye.app.domain.model.appearance.AnimationDescriptor;
import com.selnobex.eagle_eye.app.presentation.common.navigation.FragmentNavigator;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeFragment;
import com.selnobex.eagle_eye.app.presentation.splash.page.SplashFragment;
import rx.functions.Action2;

public class UploadFragmentSwitcher extends FragmentNavigator {
    public enum SwitchTarget {SPLASH, HOME}

    private Action2<Boolean, SwitchTarget> callback;

    UploadFragmentSwitcher(FragmentManager fm, int fragmentContainerId, Action2<Boolean, SwitchTarget> callback) {
        super(fm, fragmentContainerId);
        this.callback = callback;

        // Any other fragment, or an empty container, triggers no callback.
        Fragment fragment = fm.findFragmentById(fragmentContainerId);
        if (fragment != null) {
            syncWithFragment(fragment);
        }
    }

    public void hasBackStack() {
        // The callback fires before the transaction, so the owner sees SPLASH before the fragment
        // is attached.
        callback.call(true, SwitchTarget.SPLASH);

        Fragment fragment = SplashFragment.newInstance(false);
        commitFragment(fragment, AnimationDescriptor.Companion.getFADE(), false, false);
    }

    public void hasBlockingFragment() {
        // HOME goes through showFragment rather than commitFragment, which the splash path uses.
        callback.call(true, SwitchTarget.HOME);

        Fragment fragment = HomeFragment.newInstance();
        showFragment(fragment, AnimationDescriptor.Companion.getFADE());
    }

    private void syncWithFragment(Fragment fragment) {
        if (fragment instanceof HomeFragment) {
            callback.call(false, SwitchTarget.HOME);
        } else if (fragment instanceof SplashFragment) {
            callback.call(false, SwitchTarget.SPLASH);
        }
    }
}
