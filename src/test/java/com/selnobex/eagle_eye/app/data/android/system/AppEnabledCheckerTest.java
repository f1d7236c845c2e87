/*
 * Registers fake packages in Robolectric's package manager and checks that AppEnabledChecker
 * reports true only for an installed package whose ApplicationInfo is marked enabled.
 */
package com.selnobex.eagle_eye.app.data.android.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppEnabledCheckerTest {

    private void install(String packageName, boolean enabled) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The enabled flag lives on ApplicationInfo, so a PackageInfo without one would carry no
        // enabled state.
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = enabled;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void onlyAnInstalledAndEnabledAppCounts() {
        install("com.example.enabled", true);
        install("com.example.disabled", false);
        AppEnabledChecker checker = new AppEnabledChecker(RuntimeEnvironment.getApplication());

        assertTrue(checker.isAppEnabled("com.example.enabled"));
        assertFalse(checker.isAppEnabled("com.example.disabled"));
        // A package that was never installed gives false rather than an exception.
        assertFalse(checker.isAppEnabled("com.example.missing"));
    }
}
