/*
 * Specialises FragmentNavigator for the splash container. showSplash builds a SplashFragment
 * carrying the disconnection flag and shows it with the fade animation descriptor, using the
 * manager and container id fixed at construction.
 */
package com.selnobex.eagle_eye.app.presentation.splash;

import android.support.v4.app.FragmentManager;

import com.selnobex.eagle_eye.app.domain.model.appearance.AnimationDescriptor;
import com.selnobex.eagle_eye.app.presentation.common.navigation.FragmentNavigator;
import com.selnobex.eagle_eye.app.presentation.splash.page.SplashFragment;

class SplashFragmentNavigator extends FragmentNavigator {

    SplashFragmentNavigator(FragmentManager fragmentManager, int fragmentContainerId) {
        super(fragmentManager, fragmentContainerId);
    }

    void showSplash(boolean extra) {
        showFragment(SplashFragment.newInstance(extra), AnimationDescriptor.Companion.getFADE());
    }
}
