/*
 * Writes the injected analytics helper directly into FirmwareInstallDialog's package-private
 * analytics field.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

public final class UpgradeDialogMembersInjector {

    public static void setAnalytics(FirmwareInstallDialog instance, com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper analytics) {
        instance.analytics = analytics;
    }
}
