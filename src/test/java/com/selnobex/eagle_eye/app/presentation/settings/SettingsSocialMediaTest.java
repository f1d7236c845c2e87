/*
 * Robolectric test of the social media settings page: it starts PinterestStandIn with a token, a
 * user and a board, connects the settings screens and opens the social media item, then logs in to
 * Pinterest through SettingsSocialMediaLoginTest's helpers. It checks that Pinterest moves from
 * the log-in list to the account list, and that logging out moves it back and clears the stored
 * token. The screens field carries the open screen between steps, and close() shuts it and stops
 * the Pinterest server after each test.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaFragment;
import com.selnobex.stubs.social.PinterestStandIn;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Settings, from the app's start with the device stand-in connected (see SettingsScreens). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsSocialMediaTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own SettingsScreens.
     */
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
        PinterestStandIn.stop();
    }

    /** Social media accounts: a logged-in network is listed as an account and logs out; the others offer log in. */
    @Test
    public void socialMediaListsTheAccountsAndLogsOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PinterestStandIn.start("pinterest-token", "ann", "Trips");
        SettingsSocialMediaLoginTest.installChrome();
        screens.connect();
        screens.open(SettingsItem.SOCIAL_MEDIA);
        ExplorerStart.dismissSwipeHint(screens.screen.get());
        // All three networks must first sit in the log-in list, so the later count of 2 proves
        // Pinterest left it; waiting rather than asserting lets the list fill asynchronously.
        SettingsScreens.waitUntil(() -> SettingsSocialMediaLoginTest.logIns(screens).getChildCount() == 3);
        // logged in to Pinterest in the browser; the list is shown anew when back from the account's page
        SettingsSocialMediaLoginTest.logInToPinterest(screens);
        View page = screens.page(SocialMediaFragment.class).getView();
        ViewGroup accounts = page.findViewById(R.id.social_media_account_list);
        ViewGroup logIns = page.findViewById(R.id.social_media_auth_list);
        SettingsScreens.waitUntil(() -> accounts.getChildCount() == 1);
        assertEquals(app.getString(R.string.social_media_pinterest),
                ((TextView) accounts.getChildAt(0).findViewById(R.id.settings_social_media_title)).getText().toString());
        assertEquals(2, logIns.getChildCount()); // Flickr and Reddit

        // The add button on the account row starts the logout, which takes effect only once the
        // alert is confirmed; idle() lets the alert appear before confirmAlert() looks for it.
        accounts.getChildAt(0).findViewById(R.id.settings_social_media_add).performClick();
        SettingsScreens.idle();
        screens.confirmAlert();
        SettingsScreens.waitUntil(() -> logIns.getChildCount() == 3);
        assertFalse(page.findViewById(R.id.social_media_account_container).isShown());
        // Logging out must also clear the token kept under this preference file and key; a null
        // read means it is gone.
        assertNull(app.getSharedPreferences("com.pinterest.android.pdk.PREF_FILE_KEY", Context.MODE_PRIVATE)
                .getString("PDK_SHARED_PREF_TOKEN_KEY", null));
    }
}
