/*
 * Lets injection code set the fragment's package-private router field, which is later used to
 * reach the welcome pager.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.registration;

import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

public final class RegistrationFragment_MembersInjector
 {

    public static void injectRouter(RegistrationFragment instance, NavigatorRegistry router) {
        instance.router = router;
    }

}
