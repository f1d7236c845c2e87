/*
 * Static setters that fill SocialMediaPresenter's three package-private fields from the same
 * package. resources and appInstallChecker must be set before attachView, and connectionChecker
 * before any login click.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia;

import com.selnobex.eagle_eye.app.data.android.system.AppEnabledChecker;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;

public final class SocialMediaPresenterInjector {

    public static void injectResources(SocialMediaPresenter target, ResourceProvider value) {
        target.resources = value;
    }

    public static void injectAppInstallChecker(SocialMediaPresenter target, AppEnabledChecker value) {
        target.appInstallChecker = value;
    }

    public static void injectConnectionChecker(SocialMediaPresenter target, ConnectivityChecker value) {
        target.connectionChecker = value;
    }
}
