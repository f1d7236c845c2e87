package com.selnobex.eagle_eye.app.presentation.common.navigation;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.selnobex.eagle_eye.app.domain.model.appearance.AnimationDescriptor;

/**
 * Shows the pages of a screen in one fragment container. Each page replaces the one before it;
 * pages shown with showFragment go onto the back stack, so Back returns to the previous page and
 * closes the screen from its first page.
 */
public abstract class FragmentNavigator implements Marker {
    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Replaces the current page and adds the change to the back stack.
     */
    protected void showFragment(Fragment fragment, AnimationDescriptor animation) {
        commitFragment(fragment, animation, true, false);
    }

    /**
     * Drops every page on the back stack, then shows the fragment as the first page.
     */
    protected void showFragmentClearingBackStack(Fragment fragment, AnimationDescriptor animation,
                                                 boolean addToBackStack) {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        commitFragment(fragment, animation, addToBackStack, false);
    }

    /**
     * Replaces the fragment in the container. Without addToBackStack the change cannot be undone
     * with Back; with allowStateLoss it is committed even after the activity saved its state.
     */
    protected void commitFragment(Fragment fragment, AnimationDescriptor animation,
                                  boolean addToBackStack, boolean allowStateLoss) {
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(animation.getEnter(), animation.getExit(),
                        animation.getPopEnter(), animation.getPopExit())
                .replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * Returns to the previous page, or finishes the activity when the first page is shown.
     */
    public void handleBack(Activity activity) {
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            activity.finish();
        }
    }

    public void navigateBack(Activity activity) {
        handleBack(activity);
    }

    /**
     * Returns to the previous page; nothing happens without one.
     */
    public void goBack() {
        fragmentManager.popBackStack();
    }
}
