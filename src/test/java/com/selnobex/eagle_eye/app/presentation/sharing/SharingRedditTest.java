package com.selnobex.eagle_eye.app.presentation.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaSharingFragment;
import com.selnobex.eagle_eye.app.social.module.common.LoginActivity;
import com.selnobex.eagle_eye.app.social.module.common.RouteLoginActivity;
import com.selnobex.stubs.social.ImgurStandIn;
import com.selnobex.stubs.social.RedditStandIn;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class SharingRedditTest extends SharingScreenHarness {

    @After
    public void stopNetworks() {
        RedditStandIn.stop();
        ImgurStandIn.stop();
    }

    /**
     * Reddit is signed in to in the browser from the social media settings the sharing screen links
     * to (LoginActivity's custom tab, the redirect through RouteLoginActivity); then a photo posted
     * to a subreddit is uploaded to Imgur and its link submitted to reddit.
     */
    @Test
    public void aPhotoIsPostedToASubredditThroughImgurAfterTheBrowserSignIn() throws Exception {
        RedditStandIn.start("anna", Collections.singletonList("pics"), Arrays.asList("photography"));
        ImgurStandIn.start();
        android.os.Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        metaData.putString("net.zenvora.jraw.android.CLIENT_ID", "reddit-client");
        metaData.putString("net.zenvora.jraw.android.REDIRECT_URL", "eagleeye://reddit");
        metaData.putString("com.selnobex.eagle_eye.app.social.module.imgur.CLIENT_ID", "imgur-client");
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(app.getPackageManager()).installPackage(chrome);

        registered();
        SharingActivity sharing = open(photo("lake", 10));
        assertTrue("not signed in yet", row(sharing, "REDDIT") == null);
        TextView link = sharing.findViewById(R.id.social_media_sharing_settings);
        android.text.Spanned text = (android.text.Spanned) link.getText();
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(link);
        ActivityController<SettingsActivity> settings =
                Robolectric.buildActivity(SettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Fragment[] page = new Fragment[1];
        waitUntil(() -> (page[0] = socialMediaPage(settings.get())) != null && page[0].getView() != null);
        ViewGroup logIns = page[0].getView().findViewById(R.id.social_media_auth_list);
        View reddit = titled(logIns, app.getString(R.string.social_media_reddit));
        assertNotNull("no Reddit log in", reddit);
        reddit.findViewById(R.id.settings_social_media_add).performClick();
        idle();

        // The login page opens in a custom tab; reddit redirects the browser back with a code
        ShadowActivity.IntentForResult login = shadowOf(settings.get()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup();
        Intent tab = shadowOf(loginScreen.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.android.chrome", tab.getPackage());
        String state = tab.getData().getQueryParameter("state");
        Intent redirect = new Intent(Intent.ACTION_VIEW,
                Uri.parse("eagleeye://reddit?state=" + state + "&code=" + RedditStandIn.grantCode()));
        RouteLoginActivity route = Robolectric.buildActivity(RouteLoginActivity.class, redirect).setup().get();
        loginScreen.newIntent(shadowOf(route).getNextStartedActivity());
        assertTrue(loginScreen.get().isFinishing());
        // The login screen's result goes back to the settings screen that asked for it
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(settings.get(), "onActivityResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, login.requestCode),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, shadowOf(loginScreen.get()).getResultCode()),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(loginScreen.get()).getResultIntent()));
        ViewGroup accounts = page[0].getView().findViewById(R.id.social_media_account_list);
        waitUntil(() -> titled(accounts, app.getString(R.string.social_media_reddit)) != null);

        // Posting: a title and one of the user's subreddits
        sharing = open(photo("dawn", 12));
        ((SwitchCompat) row(sharing, "REDDIT").findViewById(R.id.item_social_media_sharing_switch)).setChecked(true);
        SocialMediaDetailsFragment details = (SocialMediaDetailsFragment) waitForPage(sharing, SocialMediaDetailsFragment.class);
        type(details.getView().findViewById(R.id.social_media_details_title_text), "Dawn at the lake");
        RecyclerView subreddits = details.getView().findViewById(R.id.social_media_details_galleries_recycler);
        waitUntil(() -> subreddits.getAdapter().getItemCount() == 2); // u_anna, photography
        layout(subreddits);
        subreddits.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        shadowOf(sharing).clickMenuItem(R.id.menu_select);
        idle();
        waitForPage(sharing, SocialMediaSharingFragment.class);
        shadowOf(sharing).clickMenuItem(R.id.menu_select);
        idle();
        runUploadService();
        waitUntil(() -> RedditStandIn.posts().size() == 1);
        RedditStandIn.Post post = RedditStandIn.posts().get(0);
        assertEquals("photography", post.subreddit);
        assertEquals("link", post.kind);
        assertEquals("Dawn at the lake", post.title);
        assertEquals(1, ImgurStandIn.images().size());
        assertEquals(12, ImgurStandIn.images().get(0).content.length);
        assertTrue(post.content, post.content.endsWith("/" + ImgurStandIn.images().get(0).id + ".jpg"));
    }

    private static Fragment socialMediaPage(Activity activity) {
        for (Fragment fragment : ((SettingsActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SocialMediaFragment) {
                return fragment;
            }
        }
        return null;
    }

    private static View titled(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.settings_social_media_title);
            if (name != null && title.contentEquals(name.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
