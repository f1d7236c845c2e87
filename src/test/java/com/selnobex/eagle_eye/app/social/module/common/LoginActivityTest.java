/*
 * Runs LoginActivity under Robolectric in two ways. Started with a login URL, it must launch that
 * URL in Chrome for a result. Started with, or later given, an intent from
 * newLoginIntentForCallback, it must finish with RESULT_OK and the callback Uri as the result
 * data. A later intent without a callback makes it finish without RESULT_OK.
 */
package com.selnobex.eagle_eye.app.social.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The browser login: LoginActivity opens the page in Chrome and hands the redirect back as its result. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets an AppCompat theme on the instance before setup() runs create, start and resume, so the
     * theme is in place when the activity is created.
     */
    private static ActivityController<LoginActivity> start(Intent intent) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent);
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup();
    }

    @Test
    public void opensTheLoginPageInChromeThenReturnsTheRedirect() {
        ActivityController<LoginActivity> controller =
                start(LoginActivity.newLoginIntentForUrl(context, "https://www.reddit.com/api/v1/authorize?x=1"));
        ShadowActivity shadow = shadowOf(controller.get());

        // The login page is started for a result, so it appears in the shadow's queue of
        // activities started for result, not among plain starts.
        Intent tab = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(Uri.parse("https://www.reddit.com/api/v1/authorize?x=1"), tab.getData());

        Uri redirect = Uri.parse("eagleeye://reddit?code=abc&state=s");
        // newIntent hands the callback to the activity that is already running, as happens when
        // the redirect arrives while the browser is open.
        controller.newIntent(LoginActivity.newLoginIntentForCallback(context, redirect));

        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(redirect, shadow.getResultIntent().getData());
    }

    @Test
    public void aCallbackLaunchReportsTheUriAndFinishesAtOnce() {
        // Launched with only the callback, the activity finishes during setup without starting any
        // page.
        Uri redirect = Uri.parse("pdk123://?access_token=t");
        ActivityController<LoginActivity> controller = start(LoginActivity.newLoginIntentForCallback(context, redirect));

        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals(redirect, shadowOf(controller.get()).getResultIntent().getData());
    }

    @Test
    public void aNewIntentWithoutCallbackFinishesWithoutResult() {
        ActivityController<LoginActivity> controller =
                start(LoginActivity.newLoginIntentForUrl(context, "https://api.pinterest.com/oauth/"));

        controller.newIntent(new Intent(context, LoginActivity.class));

        assertTrue(controller.get().isFinishing());
        // RESULT_CANCELED is also the platform's default result code, so this holds whether the
        // activity set it or set no result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
    }
}
