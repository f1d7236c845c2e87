/*
 * Covers the Reddit path, which differs from Pinterest in both sign-in and upload. RedditStandIn
 * and ImgurStandIn are started for the test and stopped after it. Client ids go into the package's
 * manifest metadata before any screen starts. The harness's signIn then feeds the browser redirect
 * a state and grant code built from the custom tab's address. A second sharing screen posts a
 * titled photo to a chosen subreddit. The test then checks that the image reached Imgur and that
 * Reddit received a link post ending with that image's id.
 */
package com.selnobex.eagle_eye.app.presentation.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaSharingFragment;
import com.selnobex.stubs.social.ImgurStandIn;
import com.selnobex.stubs.social.RedditStandIn;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;

public class SharingRedditTest extends SharingScreenHarness {

    /**
     * The harness's tearDown stops only Pinterest and the device; these two networks are started
     * only in this class, so they are stopped here.
     */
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
        // This is started before the sign-in because the redirect's code comes from
        // RedditStandIn.grantCode().
        RedditStandIn.start("anna", Collections.singletonList("pics"), Arrays.asList("photography"));
        ImgurStandIn.start();
        // The bundle is edited in place, so the Pinterest APP_ID that setUp put there stays next
        // to these keys.
        android.os.Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        metaData.putString("net.zenvora.jraw.android.CLIENT_ID", "reddit-client");
        metaData.putString("net.zenvora.jraw.android.REDIRECT_URL", "eagleeye://reddit");
        metaData.putString("com.selnobex.eagle_eye.app.social.module.imgur.CLIENT_ID", "imgur-client");
        // Only registered is called, not signInToPinterest, so Pinterest stays signed out in this
        // test.
        registered();
        SharingActivity sharing = open(photo("lake", 10));
        // The Reddit row appears only after sign-in, so its absence here shows that the sign-in
        // below is what adds it.
        assertTrue("not signed in yet", row(sharing, "REDDIT") == null);
        // The fake browser copies the tab's state parameter back and adds RedditStandIn's grant
        // code, on the REDIRECT_URL set above.
        signIn(sharing, R.string.social_media_reddit, tab -> Uri.parse("eagleeye://reddit?state="
                + tab.getQueryParameter("state") + "&code=" + RedditStandIn.grantCode()));

        // Posting: a title and one of the user's subreddits
        sharing = open(photo("dawn", 12));
        ((SwitchCompat) row(sharing, "REDDIT").findViewById(R.id.item_social_media_sharing_switch)).setChecked(true);
        // A new screen is needed because the first one built its row list while Reddit was signed
        // out.
        SocialMediaDetailsFragment details = (SocialMediaDetailsFragment) waitForPage(sharing, SocialMediaDetailsFragment.class);
        type(details.getView().findViewById(R.id.social_media_details_title_text), "Dawn at the lake");
        RecyclerView subreddits = details.getView().findViewById(R.id.social_media_details_galleries_recycler);
        // clickGallery is not used here because it waits for exactly three rows, and this picker
        // shows two.
        waitUntil(() -> subreddits.getAdapter().getItemCount() == 2); // u_anna, photography
        // The list is laid out by hand so findViewHolderForAdapterPosition has view holders to
        // return.
        layout(subreddits);
        // Position 1 is the second row, the subreddit the post must go to.
        subreddits.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // As in the Pinterest tests, the first menu_select confirms the details, and the second,
        // once the list page is back, starts the upload.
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
        // The dawn photo was written with 12 bytes, so this shows Imgur received the file
        // unchanged.
        assertEquals(12, ImgurStandIn.images().get(0).content.length);
        // The link must end with the Imgur image's id, which ties the Reddit post to that upload;
        // post.content is the failure message.
        assertTrue(post.content, post.content.endsWith("/" + ImgurStandIn.images().get(0).id + ".jpg"));
    }
}
