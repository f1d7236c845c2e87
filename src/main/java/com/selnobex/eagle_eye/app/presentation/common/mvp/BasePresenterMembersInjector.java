/*
 * Static setters that write the RxHelper, EventBus and AnalyticsHelper straight into
 * BasePresenter2's protected fields, which they can reach because both classes share a package.
 * None of them checks its argument, so a skipped call or a null argument leaves the field null.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

import org.greenrobot.eventbus.EventBus;

public final class BasePresenterMembersInjector<View extends MvpView> {
    public static <View extends MvpView> void injectCommonHelper(
        BasePresenter2<View> instance, RxHelper helper) {
        instance.helper = helper;
    }

    public static <View extends MvpView> void injectEventBus(
        BasePresenter2<View> instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static <View extends MvpView> void injectAnalytics(
        BasePresenter2<View> instance, AnalyticsHelper analytics) {
        instance.analytics = analytics;
    }
}
