package com.selnobex.eagle_eye.app.social.module.reddit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.selnobex.eagle_eye.app.social.SocialException;
import com.selnobex.eagle_eye.app.social.SocialNetwork;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;
import com.selnobex.eagle_eye.app.social.SocialUtils;
import com.selnobex.eagle_eye.app.social.module.common.BaseResult;
import com.selnobex.eagle_eye.app.social.module.common.ChromeNotInstalledException;
import com.selnobex.eagle_eye.app.social.module.common.ListResult;
import com.selnobex.eagle_eye.app.social.module.common.LoginActivity;
import com.selnobex.eagle_eye.app.social.module.common.LoginResult;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;
import com.selnobex.eagle_eye.app.social.module.common.SocialModule;
import com.selnobex.eagle_eye.app.social.module.imgur.ImgurSharer;
import com.selnobex.eagle_eye.app.social.module.imgur.entity.ImgurShareResult;
import com.selnobex.eagle_eye.app.social.module.reddit.entity.RedditLoginResult;
import com.selnobex.eagle_eye.app.social.module.reddit.entity.RedditMeDto;
import com.selnobex.eagle_eye.app.social.module.reddit.entity.RedditShareResult;
import com.selnobex.eagle_eye.app.social.module.reddit.entity.RedditSharingRequest;
import com.selnobex.eagle_eye.app.social.module.reddit.entity.RedditSubredditDto;

import d.q;

import g.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import net.zenvora.jraw.a.f_2;
import net.zenvora.jraw.a.g_2;
import net.zenvora.jraw.c.k;
import net.zenvora.jraw.d.i;
import net.zenvora.jraw.g.j;
import net.zenvora.jraw.models.Account;
import net.zenvora.jraw.models.Listing;
import net.zenvora.jraw.models.SubmissionKind;
import net.zenvora.jraw.models.Subreddit;

/**
 * Local files are uploaded to Imgur first and then always submitted as link posts. The account
 * store decides which user is current.
 */
public class RedditModule implements SocialModule {

    private SocialShareCallback callback;

    /**
     * Passed to the auth URL built in startLogin.
     */
    private final String[] scopes =
            {"read", "identity", "submit", "mysubreddits"};

    /**
     * Runs on a single thread, so work scheduled here runs one task at a time in submission order.
     */
    private final i_2 executor =
            g.h.a_2.a(Executors.newSingleThreadExecutor());
    private final f_2 accountStore;
    private final net.zenvora.jraw.d.a_2 redditClient;
    private i authHelper;
    private final ImgurSharer imgurModule;

    public RedditModule(Context context, ImgurSharer imgurModule) {
        net.zenvora.jraw.a.d_2 config =
                new net.zenvora.jraw.a.d_2(context);
        // A new random UUID is made on every construction and passed to the client factory.
        UUID id = UUID.randomUUID();
        accountStore = new f_2(context);
        accountStore.e();
        accountStore.a(true);
        redditClient = net.zenvora.jraw.a.a_2.a(config, id, accountStore);
        redditClient.a(client -> configureAdapter(client));
        // Picks the last stored user. The isEmpty check is needed because lastSegment throws on an
        // empty store.
        if (!accountStore.b().isEmpty()) {
            redditClient.b(lastSegment(accountStore));
        }
        this.imgurModule = imgurModule;
    }

    private static q configureAdapter(
            net.zenvora.jraw.f_2 reporter) {
        g_2 policy =
                new g_2(4);
        reporter.a(new k(200, policy));
        return null;
    }


    /**
     * authHelper must be set here before the login result arrives, because authenticate uses it.
     * Request code 111 must match handleActivityResult.
     */
    public void startLogin(android.support.v4.app.k activity, SocialShareCallback callback) {
        this.callback = callback;
        this.authHelper = redditClient.b();
        String authUrl =
                authHelper.a(true, true, scopes);
        boolean installed =
                SocialUtils.isPackageInstalled(activity.p(), "com.android.chrome");
        // Without Chrome the callback fails at once and no activity starts.
        if (installed) {
            Intent intent =
                    LoginActivity.newLoginIntentForUrl(activity.r(), authUrl);
            activity.a(intent, 111);
        } else {
            callback.onFailure(new SocialException(
                    new ChromeNotInstalledException(SocialNetwork.REDDIT)));
        }
    }

    @Override
    public boolean requiresBrowserLogin() {
        return false;
    }

    @Override
    public g.f_2<BaseResult> share(android.support.v4.app.k activity,
                                   List<SharingRequest> requestList) {
        // Only the file path and type are copied from each SharingRequest.
        List<RedditSharingRequest> redditItems =
                new ArrayList<>();
        for (SharingRequest item : requestList) {
            RedditSharingRequest redditItem =
                    new RedditSharingRequest(item.getFilePath(), item.getType());
            redditItems.add(redditItem);
        }
        return submitRequests(redditItems);
    }


    @Override
    public void logout() {
        accountStore.f();
        accountStore.d();
        redditClient.d();
    }

    @Override
    public boolean supportsShare() {
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        return redditClient.c();
    }

    /**
     * lastSegment throws when no user is stored, so this needs a prior login. The returned result
     * carries no per-item data.
     */
    public g.f_2<BaseResult> submitRequests(
            List<RedditSharingRequest> redditItems) {
        redditClient.a(lastSegment(accountStore));
        net.zenvora.jraw.f_2 adapter =
                redditClient.a();
        return g.f_2.a(redditItems)
                .c(request -> submitOne(adapter, request))
                .t()
                .f(RedditModule::toShareResult);
    }

    // Links are submitted directly; local files are uploaded to Imgur first.
    private g.f_2<j> submitOne(
            net.zenvora.jraw.f_2 client, RedditSharingRequest request) {
        Uri uri =
                request.getFilePath();
        // Only http and https URLs count as links. Content and file URIs go through Imgur.
        return URLUtil.isNetworkUrl(uri.toString())
                ? submitLink(client, uri.toString(), request.getTitle(), request.getSubreddit())
                : imgurModule.shareItem(request)
                .c(result -> submitImgurResult(request, client, result));
    }

    private g.f_2<j> submitImgurResult(RedditSharingRequest src,
                                       net.zenvora.jraw.f_2 adapter,
                                       BaseResult base) {
        // Assumes shareItem emits an ImgurShareResult. Any other BaseResult throws
        // ClassCastException.
        ImgurShareResult imgurResult = (ImgurShareResult) base;
        return submitLink(adapter, imgurResult.getLink(), src.getTitle(), src.getSubreddit());
    }

    /**
     * The list is ignored. RedditShareResult carries no submission details.
     */
    private static BaseResult toShareResult(List list) {
        return new RedditShareResult();
    }

    @Override
    public boolean handleActivityResult(int requestCode,
                                        int resultCode, Intent data) {
        // Must match the request code passed in startLogin.
        int loginRequestCode =
                111;
        if (requestCode == loginRequestCode) {
            // Needs a redirect URI in data. A cancelled result or one without a URI fails the
            // callback.
            if (resultCode == Activity.RESULT_OK && data.getData() != null) {
                // The redirect scheme becomes http, the URL is handed to authHelper, then the
                // account is fetched. executor is the scheduler given to this chain.
                g.f_2.b(data.getData())
                        .f(RedditModule::toHttpUrl)
                        .f(this::authenticate)
                        .f(RedditModule::fetchAccount)
                        .b(executor)
                        .a(g.a.b.a_2.a())
                        .a(b -> finishLogin(b), e -> onLoginError(e));
            } else {
                callback.onFailure(new SocialException());
            }
            // Any result with this request code counts as handled, failures included.
            return true;
        }
        return false;
    }

    private static String toHttpUrl(Uri u) {
        return u.buildUpon().scheme("http").build().toString();
    }


    /**
     * authHelper is null unless startLogin ran first.
     */
    private net.zenvora.jraw.f_2 authenticate(String url) {
        return authHelper.a(url);
    }

    private static Account fetchAccount(
            net.zenvora.jraw.f_2 adapter) {
        return adapter.d().d().getAccount();
    }

    /**
     * Every other stored user is removed, so lastSegment afterwards resolves to this user.
     */
    private void finishLogin(Account account) {
        String userName =
                account.getName();
        removeOtherAccounts(userName);
        callback.onSuccess(new RedditLoginResult(userName));
    }

    private void onLoginError(Throwable e) {
        callback.onFailure(new SocialException(e));
    }


    /**
     * Uses the stored user name when there is one, with no network call. The account is fetched
     * only if the client reports a login while the store is empty.
     */
    @Override
    public void fetchProfile(SocialShareCallback callback) {
        if (isLoggedIn()) {
            String userName =
                    null;
            if (!accountStore.b().isEmpty()) {
                userName = lastSegment(accountStore);
            }
            if (userName != null) {
                callback.onSuccess(new LoginResult(userName, null));
            } else {
                net.zenvora.jraw.f_2 adapter =
                        redditClient.a();
                g.f_2.a((Callable<Account>) () -> fetchAccountForCallback(adapter))
                        .b(executor)
                        .a(g.a.b.a_2.a())
                        .a(a -> reportAccount(callback, a),
                                e -> reportError(callback, e));
            }
        } else {
            callback.onFailure(new SocialException("You are not logged in"));
        }
    }

    private static Account fetchAccountForCallback(
            net.zenvora.jraw.f_2 adapter) {
        return adapter.d().d().getAccount();
    }

    private static void reportAccount(SocialShareCallback callback, Account sourceAccount) {
        callback.onSuccess(new LoginResult(sourceAccount.getName(), null));
    }

    private static void reportError(SocialShareCallback callback, Throwable throwable) {
        callback.onFailure(new SocialException(throwable));
    }

    /**
     * The user's own subreddit comes first, followed by the contributor listing.
     */
    @Override
    public g.f_2<ListResult> getAccounts() {
        return fetchSubreddits()
                .c(list -> g.f_2.a(list))
                .f(de -> toSubredditItem(de))
                .t()
                .f(ListResult::new);
    }

    private static ListResult.Option toSubredditItem(RedditSubredditDto d) {
        return new ListResult.Option(d.getDisplayName(), d.getDisplayTitle());
    }

    private g.f_2<j> submitLink(
            net.zenvora.jraw.f_2 snooAdapter, String link, String title, String subredditName) {
        return buildSubmitFlow(snooAdapter, link, title, subredditName)
                .b(executor);
    }

    /**
     * Steps run in this order: url, subreddit, title, submit. withSubreddit may make a network
     * request through fetchMe.
     */
    private g.f_2<j>
    buildSubmitFlow(net.zenvora.jraw.f_2 client, String link, String title, String subredditName) {
        return g.f_2.b(SubmissionSpec.builder())
                .f(builder -> withUrl(link, builder))
                .f(builder -> withSubreddit(subredditName, client, builder))
                .f(builder -> withTitle(title, link, builder))
                .f(builder -> submitSpec(client, builder));
    }

    private static SubmissionSpec.SubmissionSpecBuilder
    withUrl(String url, SubmissionSpec.SubmissionSpecBuilder builder) {
        return builder.setUrl(url);
    }

    // Without a subreddit the link goes to the user's own profile subreddit.
    private SubmissionSpec.SubmissionSpecBuilder withSubreddit(
            String subredditName,
            net.zenvora.jraw.f_2 client, SubmissionSpec.SubmissionSpecBuilder builder) {
        String name =
                SocialUtils.isEmpty(subredditName)
                        ? fetchMe(client).getRedditSubreddit().getDisplayName()
                        : subredditName;
        return builder.setSubreddit(name);
    }

    /**
     * An empty title falls back to the base name of the link.
     */
    private static SubmissionSpec.SubmissionSpecBuilder
    withTitle(String title, String link, SubmissionSpec.SubmissionSpecBuilder builder) {
        String submissionTitle =
                SocialUtils.isEmpty(title)
                        ? SocialUtils.getFileBaseName(link)
                        : title;
        return builder.setTitle(submissionTitle);
    }

    private static j submitSpec(
            net.zenvora.jraw.f_2 client, SubmissionSpec.SubmissionSpecBuilder builder) {
        SubmissionSpec spec =
                builder.build();
        // Every item, local files included, is submitted as a LINK.
        return client.b(spec.subreddit).a(SubmissionKind.LINK, spec.title, spec.url, false);
    }

    /**
     * If the client has no current user, it throws IllegalStateException and the last stored user
     * is selected instead. With an empty store that fallback throws as well.
     */
    private g.f_2<List<RedditSubredditDto>> fetchSubreddits() {
        net.zenvora.jraw.f_2 client;
        try {
            client = redditClient.a();
        } catch (IllegalStateException e) {
            client = redditClient.a(lastSegment(accountStore));
        }
        final net.zenvora.jraw.f_2 resolvedClient = client;
        final net.zenvora.jraw.f_2 subredditClient = client;
        return g.f_2.a((Callable<net.zenvora.jraw.e.a_2.a_3>) () -> contributorListing(subredditClient))
                .f(RedditModule::collectListings)
                .g(e -> emptyListOnError(e))
                .c(list -> toSubredditList(list))
                .f(list -> prependUserSubreddit(resolvedClient, list));
    }

    private static net.zenvora.jraw.e.a_2.a_3 contributorListing(
            net.zenvora.jraw.f_2 client) {
        return client.d().a("contributor");
    }

    /**
     * Walks every page of the paginator and collects all subreddits, with 100 passed as the query
     * limit.
     */
    private static List<Subreddit> collectListings(net.zenvora.jraw.e.a_2.a_3 query) {
        int limit = 100;
        net.zenvora.jraw.e.a_2 paginator =
                query.a(limit).a();
        List<Subreddit> found =
                new ArrayList<>();
        for (Listing listing : (Iterable<Listing>) paginator) {
            found.addAll(listing);
        }
        return found;
    }

    /**
     * The error is dropped, and the list just comes out empty.
     */
    private static g.f_2<List<Subreddit>> emptyListOnError(Throwable e) {
        return g.f_2.b(Collections.emptyList());
    }

    private static g.f_2<List<RedditSubredditDto>> toSubredditList(List<Subreddit> list) {
        return !list.isEmpty()
                ? g.f_2.a(list)
                .f(d -> toSubredditDto(d))
                .t()
                : g.f_2.b(Collections.emptyList());
    }

    private static RedditSubredditDto toSubredditDto(Subreddit s) {
        return new RedditSubredditDto(s.getName(), s.getTitle());
    }

    /**
     * The user's own subreddit is always first, even when the listing is empty. Fetching it is a
     * network request.
     */
    private List<RedditSubredditDto> prependUserSubreddit(
            net.zenvora.jraw.f_2 request, List<RedditSubredditDto> list) {
        RedditMeDto me =
                fetchMe(request);
        List<RedditSubredditDto> result =
                new ArrayList<>();
        result.add(me.getRedditSubreddit());
        result.addAll(list);
        return result;
    }

    /**
     * Raw request to /api/v1/me, read into RedditMeDto because that type carries the profile
     * subreddit.
     */
    private RedditMeDto fetchMe(net.zenvora.jraw.f_2 req) {
        return req.a(req.c().a("/api/v1/me", new String[0]).a())
                .a(net.zenvora.jraw.d_2.a.a(RedditMeDto.class));
    }

    /**
     * Keys are collected before any removal so the list being iterated is not changed inside the
     * loop.
     */
    private void removeOtherAccounts(String userName) {
        List<String> users =
                accountStore.b();
        List<String> toRemove =
                new ArrayList<>();
        for (String key : users) {
            if (!TextUtils.equals(key, userName)) {
                toRemove.add(key);
            }
        }
        for (String key : toRemove) {
            accountStore.d(key);
            accountStore.c(key);
        }
    }

    // Last user name kept in the token store.
    private String lastSegment(net.zenvora.jraw.d.e_2 store) {
        // On an empty store this is get(-1), which throws IndexOutOfBoundsException. Callers check
        // isEmpty() or depend on a prior login.
        return (String) store.b().get(store.b().size() - 1);
    }

    /**
     * Fixed once built. Builder fields that were never set pass through as null.
     */
    private static class SubmissionSpec {
        private final String url;
        private final String title;
        private final String subreddit;

        SubmissionSpec(String url, String title, String subreddit) {
            this.url = url;
            this.title = title;
            this.subreddit = subreddit;
        }

        static SubmissionSpecBuilder builder() {
            return new SubmissionSpecBuilder();
        }

        static class SubmissionSpecBuilder {
            private String url;
            private String title;
            private String subreddit;

            SubmissionSpecBuilder setTitle(String title) {
                this.title = title;
                return this;
            }

            SubmissionSpecBuilder setSubreddit(String subreddit) {
                this.subreddit = subreddit;
                return this;
            }

            SubmissionSpecBuilder setUrl(String url) {
                this.url = url;
                return this;
            }

            SubmissionSpec build() {
                return new SubmissionSpec(url, title, subreddit);
            }
        }
    }


}
