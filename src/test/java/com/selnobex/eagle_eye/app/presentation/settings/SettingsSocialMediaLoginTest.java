/*
 * Runs the browser log-in flow of the social media settings page against PinterestStandIn and
 * RedditStandIn, then logs reddit out. For each network, logIn clicks the row's log-in button and
 * builds the LoginActivity the settings screen asked for. It checks that this activity opened its
 * page in the browser package, sends a redirect built from that page's URL back through
 * RouteLoginActivity, and hands LoginActivity's result to the settings screen by hand. The page
 * keeps networks still to log in to in one list and logged-in accounts in another; row finds an
 * entry in either list by its title text.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountFragment;
import com.selnobex.eagle_eye.app.social.module.common.LoginActivity;
import com.selnobex.eagle_eye.app.social.module.common.RouteLoginActivity;
import com.selnobex.stubs.social.PinterestStandIn;
import com.selnobex.stubs.social.RedditStandIn;

import java.util.Collections;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Social media accounts: log in through the browser (LoginActivity's custom tab, the redirect
 * back through RouteLoginActivity) to Pinterest and reddit's stand-ins, then log reddit out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsSocialMediaLoginTest {

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
        // Stopped after every test, including failed ones, because they are started through static
        // calls that SettingsScreens.close does not cover.
        PinterestStandIn.stop();
        RedditStandIn.stop();
    }

    @Test
    public void browserLogInsListTheAccountsAndLogOutOffersLogInAgain() throws Exception {
        // The user names given here are what the account pages must show later: "ann" for
        // Pinterest and "ann_r" for reddit.
        PinterestStandIn.start("pinterest-token", "ann", "Trips");
        RedditStandIn.start("ann_r", Collections.singletonList("pics"), Collections.emptyList());
        installChrome();
        Application app = RuntimeEnvironment.getApplication();
        // the app's reddit keys, which the manifest leaves empty until filled in
        android.os.Bundle keys = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        // Written into the package metadata before the settings screen opens, so the reddit log-in
        // finds a client id and redirect URL when it builds its page.
        keys.putString("net.zenvora.jraw.android.CLIENT_ID", "eagle-eye");
        keys.putString("net.zenvora.jraw.android.REDIRECT_URL", "eagleeye://reddit/callback");
        screens.connect();
        screens.open(SettingsItem.SOCIAL_MEDIA);
        ExplorerStart.dismissSwipeHint(screens.screen.get());
        // All three networks start in the log-in list, and each successful log-in moves one of
        // them to the accounts list.
        SettingsScreens.waitUntil(() -> logIns(screens).getChildCount() == 3);

        logInToPinterest(screens);
        // The reddit redirect repeats the state query parameter from the page URL and adds a grant
        // code taken from RedditStandIn.
        logIn(screens, R.string.social_media_reddit, url -> Uri.parse(url).getQueryParameter("redirect_uri") + "?state="
                + Uri.parse(url).getQueryParameter("state") + "&code=" + RedditStandIn.grantCode());
        assertEquals(1, logIns(screens).getChildCount()); // Flickr

        // On a logged-in row the same button id is clicked to log out, and the confirmation alert
        // must be accepted before reddit moves back to the log-in list.
        row(accounts(screens), R.string.social_media_reddit).findViewById(R.id.settings_social_media_add).performClick();
        SettingsScreens.idle();
        screens.confirmAlert();
        SettingsScreens.waitUntil(() -> row(logIns(screens), R.string.social_media_reddit) != null);
        assertNull(row(accounts(screens), R.string.social_media_reddit));
        assertNotNull(row(accounts(screens), R.string.social_media_pinterest));
    }

    /** A phone with Chrome, which the browser log ins open their page in. */
    static void installChrome() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        chrome.applicationInfo = new ApplicationInfo();
        chrome.applicationInfo.packageName = chrome.packageName;
        // Only the package record is added and none of its activities are registered; the tab
        // intent is read from the started-activity queue rather than resolved.
        shadowOf(app.getPackageManager()).installPackage(chrome);
    }

    static ViewGroup accounts(SettingsScreens screens) throws Exception {
        return screens.page(SocialMediaFragment.class).getView().findViewById(R.id.social_media_account_list);
    }

    static ViewGroup logIns(SettingsScreens screens) throws Exception {
        return screens.page(SocialMediaFragment.class).getView().findViewById(R.id.social_media_auth_list);
    }

    /** Logs in to the Pinterest stand-in on the social media page: Pinterest redirects with its token. */
    static void logInToPinterest(SettingsScreens screens) throws Exception {
        logIn(screens, R.string.social_media_pinterest, url -> Uri.parse(url).getQueryParameter("redirect_uri")
                + "?access_token=" + PinterestStandIn.token());
    }

    /** Taps log in on the row, opens the browser page, and brings back the redirect the network answers with. */
    static void logIn(SettingsScreens screens, int network, Function<String, String> redirect) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The click makes the settings screen start LoginActivity for a result. Robolectric only
        // records that start, so the test builds the activity itself from the recorded intent.
        row(logIns(screens), network).findViewById(R.id.settings_social_media_add).performClick();
        SettingsScreens.idle();
        ShadowActivity.IntentForResult login = next(screens, LoginActivity.class);
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup();
        // LoginActivity's first start is the browser tab, and its data string is the network's
        // log-in page URL that the redirect function reads.
        Intent tab = shadowOf(loginScreen.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.android.chrome", tab.getPackage());
        // RouteLoginActivity receives the redirect as a VIEW intent, the way a return from the
        // browser to the app would arrive.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(redirect.apply(tab.getDataString())))
                .setClass(app, RouteLoginActivity.class);
        Robolectric.buildActivity(RouteLoginActivity.class, back).setup();
        // The second LoginActivity start, read from the same queue, is delivered to the running
        // LoginActivity as a new intent; the assertion then requires that it has set RESULT_OK.
        loginScreen.newIntent(next(screens, LoginActivity.class).intent);
        assertEquals(Activity.RESULT_OK, shadowOf(loginScreen.get()).getResultCode());
        // the result goes back to the settings screen under the request code it was asked with (the shadow's
        // receiveResult can't tell the login intent from the callback one: both name LoginActivity)
        ReflectionHelpers.callInstanceMethod(screens.screen.get(), "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, login.requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(loginScreen.get()).getResultIntent()));
        // the account page opens with the network's user name; back on the list, the account is listed
        View account = screens.page(SocialMediaAccountFragment.class).getView();
        // Reddit's account page must show "ann_r", and any other network here must show "ann".
        SettingsScreens.waitUntil(() -> SettingsScreens.showsText(account, network == R.string.social_media_reddit ? "ann_r" : "ann"));
        // Back returns from the account page to the list, where the network must now appear among
        // the accounts.
        screens.screen.get().onBackPressed();
        SettingsScreens.idle();
        SettingsScreens.waitUntil(() -> row(accounts(screens), network) != null);
    }

    /** The next activity started (Robolectric lists plain starts there too, with request code -1). */
    private static ShadowActivity.IntentForResult next(SettingsScreens screens, Class<?> type) {
        ShadowActivity.IntentForResult started = shadowOf(screens.screen.get()).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    static View row(ViewGroup list, int title) {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.settings_social_media_title);
            // contentEquals compares the resource string with the CharSequence the TextView holds,
            // which need not be a String.
            if (app.getString(title).contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        // Returning null means no row has that title, which callers use to assert that a network
        // has left a list.
        return null;
    }
}
