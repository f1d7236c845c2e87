/*
 * Sets a BaseFragment's protected navigatorRegistry field from code in the same package.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.fragment;

import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

public final class BaseFragmentInjector {

    public static void injectPresenter(BaseFragment target, NavigatorRegistry presenter) {
        target.navigatorRegistry = presenter;
    }
}
