/*
 * Shows the operations list fragment in the container whose id the activity supplies, using the
 * inherited fragment navigation.
 */
package com.selnobex.eagle_eye.app.presentation.operations;

import android.support.v4.app.FragmentManager;

import com.selnobex.eagle_eye.app.domain.model.appearance.AnimationDescriptor;
import com.selnobex.eagle_eye.app.presentation.common.navigation.FragmentNavigator;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListFragment;

class OperationsListNavigator extends FragmentNavigator {

    OperationsListNavigator(FragmentManager fragmentManager, int holderId) {
        super(fragmentManager, holderId);
    }

    void hasBackStack() {
        // Shows a new OperationsListFragment with the empty animation descriptor, so no transition
        // animation is used.
        showFragment(OperationsListFragment.newInstance(), AnimationDescriptor.Companion.getEMPTY());
    }
}
