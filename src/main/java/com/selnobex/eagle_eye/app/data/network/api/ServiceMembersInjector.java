/*
 * Sets an RxHelper directly on the appHelper field of an ApiHolder that has already been
 * constructed.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

public final class ServiceMembersInjector {

    public static void injectHelper(ApiHolder apiHolder, RxHelper helper) {
        apiHolder.appHelper = helper;
    }
}
