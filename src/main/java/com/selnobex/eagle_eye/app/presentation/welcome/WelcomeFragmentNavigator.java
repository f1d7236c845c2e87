/*
 * Shows the welcome root fragment in the container given at construction, through
 * showFragmentClearingBackStack with the fade animation; the follow-up flag goes to
 * WelcomeRootFragment.newInstance.
 */
package com.selnobex.eagle_eye.app.presentation.welcome;

import android.support.v4.app.FragmentManager;

import com.selnobex.eagle_eye.app.domain.model.appearance.AnimationDescriptor;
import com.selnobex.eagle_eye.app.presentation.common.navigation.FragmentNavigator;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomeRootFragment;

class WelcomeFragmentNavigator extends FragmentNavigator {

  WelcomeFragmentNavigator(FragmentManager fragmentManager, int containerId) {
    super(fragmentManager, containerId);
  }

  void showRootFragment(boolean followupNeeded) {
    showFragmentClearingBackStack(WelcomeRootFragment.newInstance(followupNeeded), AnimationDescriptor.Companion.getFADE(), true);
  }

}
