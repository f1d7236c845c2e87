/*
 * Runs RedditModule's login and link submission against RedditStandIn. setUp starts RedditStandIn,
 * writes the client id and redirect URL into the app's meta-data, registers Chrome, and attaches a
 * headless fragment to a started activity. loggedIn then plays the browser: it finds the authorize
 * URL in the intent the module started, sends back a redirect with that URL's state and a grant
 * code, and waits on the main looper for the callback. The tests check the reported user, the
 * posts RedditStandIn recorded, and the error for a subreddit that does not exist.
 */
package com.selnobex.eagle_eye.app.social.module.reddit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.selnobex.eagle_eye.app.social.SocialException;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;
import com.selnobex.eagle_eye.app.social.module.common.BaseResult;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;
import com.selnobex.eagle_eye.app.social.module.reddit.entity.RedditLoginResult;
import com.selnobex.eagle_eye.app.social.module.reddit.entity.RedditSharingRequest;
import com.selnobex.stubs.social.RedditStandIn;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Logging in to reddit (the browser's authorization code traded for tokens) and posting a link to a
 * subreddit, against the reddit stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RedditModuleTest {

    private Application context;
    private Fragment fragment;

    @Before
    public void setUp() throws Exception {
        // The user name and two lists of subreddit names are passed as they stand; pics, from the
        // first list, is the subreddit the post test uses.
        RedditStandIn.start("anna", Arrays.asList("pics", "travel"), Collections.singletonList("photography"));
        context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("net.zenvora.jraw.android.CLIENT_ID", "reddit-client");
        // The scheme and host here are the same as those of the redirect that loggedIn builds.
        metaData.putString("net.zenvora.jraw.android.REDIRECT_URL", "eagleeye://reddit");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        // The login page opens in Chrome's custom tabs.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(context.getPackageManager()).installPackage(chrome);

        // commitNow attaches the fragment at once, so login can start the page through its
        // activity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "login").commitNow();
    }

    @After
    public void tearDown() {
        RedditStandIn.stop();
    }

    /**
     * Records the one result or error the module reports; atomic references let the wait loop see
     * values set on the main looper.
     */
    private static final class Callback implements SocialShareCallback {
        final AtomicReference<BaseResult> result = new AtomicReference<>();
        final AtomicReference<SocialException> error = new AtomicReference<>();

        @Override
        public void onProviderSelected(BaseResult socialNetwork) {
            result.set(socialNetwork);
        }

        @Override
        public void onFailure(SocialException exception) {
            error.set(exception);
        }
    }

    /**
     * Returns when either reference is set or after 20 seconds, idling the main looper to deliver
     * posted callbacks; a timeout is not reported here, and the caller's asserts catch it.
     */
    private static void waitFor(AtomicReference<?> a, AtomicReference<?> b) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (a.get() == null && b.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Logs in as the browser would: reddit redirects with the state of the request and a code. */
    private RedditModule loggedIn(Callback callback) throws Exception {
        RedditModule module = new RedditModule(context, null);
        module.login(fragment, callback);
        // The page is started without asking for a result, so it is read with
        // getNextStartedActivity rather than the for-result variant.
        Intent login = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertNotNull("the login page was not opened", login);
        String authorizeUrl = null;
        // Every extra is scanned for the authorize URL so the test does not depend on the key that
        // holds it; if several match, the last one wins.
        for (String key : login.getExtras().keySet()) {
            Object value = login.getExtras().get(key);
            if (value != null && value.toString().contains("/api/v1/authorize")) {
                authorizeUrl = value.toString();
            }
        }
        assertNotNull(String.valueOf(login.getExtras()), authorizeUrl);
        // The state from the authorize URL is echoed back unchanged, as reddit would do in its
        // redirect.
        String state = Uri.parse(authorizeUrl).getQueryParameter("state");
        Uri redirect = Uri.parse("eagleeye://reddit?state=" + state + "&code=" + RedditStandIn.grantCode());

        // true means the module took the redirect as its own; the code is then traded for tokens
        // and the callback fires later.
        assertTrue(module.handleActivityResult(111, Activity.RESULT_OK, new Intent().setData(redirect)));
        waitFor(callback.result, callback.error);
        return module;
    }

    @Test
    public void loginTradesTheCodeAndReportsTheUser() throws Exception {
        Callback callback = new Callback();
        RedditModule module = loggedIn(callback);

        assertNull(callback.error.get());
        // The callback got a RedditLoginResult carrying the user's name, and the module now
        // reports itself logged in.
        assertEquals("anna", ((RedditLoginResult) callback.result.get()).getName());
        assertTrue(module.isLoggedIn());
    }

    @Test
    public void aLinkIsPostedToTheChosenSubreddit() throws Exception {
        RedditModule module = loggedIn(new Callback());
        RedditSharingRequest request = new RedditSharingRequest(
                Uri.parse("https://example.org/lake.jpg"), SharingRequest.MediaType.IMAGE);
        request.setTitle("The lake at dawn");
        request.setSubreddit("pics");

        AtomicReference<BaseResult> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // Both outcomes write into references, so waitFor stops on whichever comes first.
        module.submitRequests(Collections.singletonList(request)).subscribe(result::set, error::set);
        waitFor(result, error);

        assertNull(error.get());
        assertNotNull(result.get());
        List<RedditStandIn.Post> posts = RedditStandIn.posts();
        assertEquals(1, posts.size());
        assertEquals("pics", posts.get(0).subreddit);
        // An image given by an http URL is submitted as a link post whose content is that URL.
        assertEquals("link", posts.get(0).kind);
        assertEquals("The lake at dawn", posts.get(0).title);
        assertEquals("https://example.org/lake.jpg", posts.get(0).content);
    }

    @Test
    public void aPostToAnUnknownSubredditFails() throws Exception {
        RedditModule module = loggedIn(new Callback());
        RedditSharingRequest request = new RedditSharingRequest(
                Uri.parse("https://example.org/lake.jpg"), SharingRequest.MediaType.IMAGE);
        request.setTitle("The lake at dawn");
        request.setSubreddit("nosuchplace");

        AtomicReference<BaseResult> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        module.submitRequests(Collections.singletonList(request)).subscribe(result::set, error::set);
        waitFor(result, error);

        // The failure comes through the stream's error path with reddit's SUBREDDIT_NOEXIST code
        // in its text, and no post is recorded.
        assertNull(result.get());
        assertNotNull(error.get());
        assertTrue(String.valueOf(error.get()), String.valueOf(error.get()).contains("SUBREDDIT_NOEXIST"));
        assertTrue(RedditStandIn.posts().isEmpty());
    }
}
