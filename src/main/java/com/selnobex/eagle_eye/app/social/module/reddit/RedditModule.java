/*
 * Connects the app to Reddit through an account helper whose tokens persist in shared preferences.
 * Login opens LoginActivity on an auth URL and finishes in handleActivityResult, which exchanges
 * the redirect for a client, reads the account name and drops the tokens of every other stored
 * user. Sharing turns each request into a link submission; local files are uploaded to Imgur first
 * and the returned link is posted. The last user name in the token store selects the active
 * account. Login completion, profile lookups and link submissions run on one single-thread
 * scheduler.
 */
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import kotlin.Unit;

import net.zenvora.jraw.JrawUtils;
import net.zenvora.jraw.RedditClient;
import net.zenvora.jraw.android.AndroidHelper;
import net.zenvora.jraw.android.ManifestAppInfoProvider;
import net.zenvora.jraw.android.SharedPreferencesTokenStore;
import net.zenvora.jraw.android.SimpleAndroidLogAdapter;
import net.zenvora.jraw.http.SimpleHttpLogger;
import net.zenvora.jraw.models.Account;
import net.zenvora.jraw.models.Listing;
import net.zenvora.jraw.models.SubmissionKind;
import net.zenvora.jraw.models.Subreddit;
import net.zenvora.jraw.oauth.AccountHelper;
import net.zenvora.jraw.oauth.DeferredPersistentTokenStore;
import net.zenvora.jraw.oauth.StatefulAuthHelper;
import net.zenvora.jraw.pagination.BarebonesPaginator;
import net.zenvora.jraw.references.SubmissionReference;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RedditModule implements SocialModule {

    /**
     * Set by login and used by the login completion path, so login must run before
     * handleActivityResult sees the login request code.
     */
    private SocialShareCallback callback;

    /**
     * Passed to the auth URL built in login.
     */
    private final String[] scopes =
            {"read", "identity", "submit", "mysubreddits"};

    /**
     * A single thread means work subscribed on it never overlaps: login completion, profile
     * lookups and link submissions run one at a time.
     */
    private final Scheduler executor =
            Schedulers.from(Executors.newSingleThreadExecutor());
    /**
     * Loaded at construction and auto-persisting; its last user name is treated as the active
     * account throughout.
     */
    private final SharedPreferencesTokenStore accountStore;
    private final AccountHelper redditClient;
    /**
     * Replaced on each login call, so only the most recent login can complete the challenge.
     */
    private StatefulAuthHelper authHelper;
    private final ImgurSharer imgurModule;

    /**
     * Tokens are loaded before the helper is built and before the user list is read. The logger
     * hook is registered before any switch is attempted.
     */
    public RedditModule(Context context, ImgurSharer imgurModule) {
        ManifestAppInfoProvider config =
                new ManifestAppInfoProvider(context);
        UUID id = UUID.randomUUID();
        accountStore = new SharedPreferencesTokenStore(context);
        accountStore.load();
        accountStore.setAutoPersist(true);
        redditClient = AndroidHelper.accountHelper(config, id, accountStore);
        redditClient.onSwitch(client -> configureAdapter(client));
        // lastSegment would throw on an empty list, so the last user is resumed only when one is
        // stored.
        if (!accountStore.getUsernames().isEmpty()) {
            redditClient.trySwitchToUser(lastSegment(accountStore));
        }
        this.imgurModule = imgurModule;
    }

    /**
     * Switch hook that attaches an HTTP logger to each client the helper switches to. It returns
     * null as the Unit value that the Kotlin callback type expects.
     */
    private static Unit configureAdapter(
            RedditClient reporter) {
        SimpleAndroidLogAdapter policy =
                new SimpleAndroidLogAdapter(4);
        reporter.setLogger(new SimpleHttpLogger(200, policy));
        return null;
    }


    /**
     * Each call replaces callback and authHelper, so only the latest caller gets the result.
     */
    public void login(android.support.v4.app.Fragment activity, SocialShareCallback callback) {
        this.callback = callback;
        this.authHelper = redditClient.switchToNewUser();
        String authUrl =
                authHelper.getAuthorizationUrl(true, true, scopes);
        // If the package named here is missing, login fails at once through the callback and no
        // activity starts, though authHelper has already been replaced.
        boolean installed =
                SocialUtils.isPackageInstalled(activity.getContext(), "com.android.chrome");
        if (installed) {
            Intent intent =
                    LoginActivity.newLoginIntentForUrl(activity.getActivity(), authUrl);
            // The result is routed back through handleActivityResult, which matches this request
            // code.
            activity.startActivityForResult(intent, 111);
        } else {
            callback.onFailure(new SocialException(
                    new ChromeNotInstalledException(SocialNetwork.REDDIT)));
        }
    }

    @Override
    public boolean requiresBrowserLogin() {
        return false;
    }

    /**
     * Builds one RedditSharingRequest per item from its path and type, keeping the order, then
     * submits them all.
     */
    @Override
    public Observable<BaseResult> share(android.support.v4.app.Fragment activity,
                                   List<SharingRequest> requestList) {
        List<RedditSharingRequest> redditItems =
                new ArrayList<>();
        for (SharingRequest item : requestList) {
            RedditSharingRequest redditItem =
                    new RedditSharingRequest(item.getFilePath(), item.getType());
            redditItems.add(redditItem);
        }
        return submitRequests(redditItems);
    }


    /**
     * The store is cleared and persisted before the helper logs out, so stored tokens are gone
     * even if that last call throws.
     */
    @Override
    public void logout() {
        accountStore.clear();
        accountStore.persist();
        redditClient.logout();
    }

    @Override
    public boolean supportsShare() {
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        return redditClient.isAuthenticated();
    }

    /**
     * The switch to the last stored user happens when this is called, not on subscription; with an
     * empty store, lastSegment throws here.
     */
    public Observable<BaseResult> submitRequests(
            List<RedditSharingRequest> redditItems) {
        redditClient.switchToUser(lastSegment(accountStore));
        RedditClient adapter =
                redditClient.getReddit();
        // flatMap merges all submissions, and one failure errors the whole stream. toList waits
        // for every item, so exactly one result is emitted after all succeed, and an empty request
        // list still yields one result.
        return Observable.from(redditItems)
                .flatMap(request -> submitOne(adapter, request))
                .toList()
                .map(RedditModule::toShareResult);
    }

    // Links are submitted directly; local files are uploaded to Imgur first.
    private Observable<SubmissionReference> submitOne(
            RedditClient client, RedditSharingRequest request) {
        Uri uri =
                request.getFilePath();
        // URLUtil.isNetworkUrl accepts only http and https, so file or content URIs are uploaded
        // to Imgur first.
        return URLUtil.isNetworkUrl(uri.toString())
                ? submitLink(client, uri.toString(), request.getTitle(), request.getSubreddit())
                : imgurModule.shareItem(request)
                .flatMap(result -> submitImgurResult(request, client, result));
    }

    private Observable<SubmissionReference> submitImgurResult(RedditSharingRequest src,
                                       RedditClient adapter,
                                       BaseResult base) {
        // If the Imgur sharer emits a different BaseResult type, the cast throws
        // ClassCastException inside flatMap, which reaches subscribers as onError.
        ImgurShareResult imgurResult = (ImgurShareResult) base;
        return submitLink(adapter, imgurResult.getLink(), src.getTitle(), src.getSubreddit());
    }

    /**
     * Discards the submission references; callers learn only that every submission finished.
     */
    private static BaseResult toShareResult(List list) {
        return new RedditShareResult();
    }

    @Override
    public boolean handleActivityResult(int requestCode,
                                        int resultCode, Intent data) {
        // Must match the request code passed in login.
        int loginRequestCode =
                111;
        // Returns true for the login code whether login succeeded or not; other codes return false
        // and nothing else happens.
        if (requestCode == loginRequestCode) {
            // A cancelled result, or one with no redirect URI, reports a bare SocialException.
            if (resultCode == Activity.RESULT_OK && data.getData() != null) {
                // The redirect URI becomes an http string, the challenge exchange yields an
                // authenticated client, and the account is then queried, all on the executor.
                // finishLogin or onLoginError run on the main thread, and an exception in any step
                // goes to onLoginError.
                Observable.just(data.getData())
                        .map(RedditModule::toHttpUrl)
                        .map(this::authenticate)
                        .map(RedditModule::fetchAccount)
                        .subscribeOn(executor)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(b -> finishLogin(b), e -> onLoginError(e));
            } else {
                callback.onFailure(new SocialException());
            }
            return true;
        }
        return false;
    }

    private static String toHttpUrl(Uri u) {
        // Only the scheme changes; host, path and query stay as they are, so the redirect's query
        // parameters survive the conversion.
        return u.buildUpon().scheme("http").build().toString();
    }


    /**
     * authHelper is null unless login ran first.
     */
    private RedditClient authenticate(String url) {
        // Called only from the executor pipeline in handleActivityResult.
        return authHelper.onUserChallenge(url);
    }

    private static Account fetchAccount(
            RedditClient adapter) {
        return adapter.me().query().getAccount();
    }

    /**
     * Deletes the tokens of every other stored user before reporting the name.
     */
    private void finishLogin(Account account) {
        String userName =
                account.getName();
        removeOtherAccounts(userName);
        callback.onProviderSelected(new RedditLoginResult(userName));
    }

    private void onLoginError(Throwable e) {
        callback.onFailure(new SocialException(e));
    }


    /**
     * When logged in, the last stored name is reported at once, with no request and a null second
     * argument. The account query runs only when the helper is authenticated but the store yields
     * no name.
     */
    @Override
    public void fetchProfile(SocialShareCallback callback) {
        if (isLoggedIn()) {
            String userName =
                    null;
            if (!accountStore.getUsernames().isEmpty()) {
                userName = lastSegment(accountStore);
            }
            if (userName != null) {
                callback.onProviderSelected(new LoginResult(userName, null));
            } else {
                RedditClient adapter =
                        redditClient.getReddit();
                // The query runs on the executor, and its result or error is delivered on the main
                // thread.
                Observable.fromCallable((Callable<Account>) () -> fetchAccountForCallback(adapter))
                        .subscribeOn(executor)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(a -> reportAccount(callback, a),
                                e -> reportError(callback, e));
            }
        } else {
            callback.onFailure(new SocialException("You are not logged in"));
        }
    }

    /**
     * Same account query as fetchAccount, used for profile lookups.
     */
    private static Account fetchAccountForCallback(
            RedditClient adapter) {
        return adapter.me().query().getAccount();
    }

    private static void reportAccount(SocialShareCallback callback, Account sourceAccount) {
        callback.onProviderSelected(new LoginResult(sourceAccount.getName(), null));
    }

    private static void reportError(SocialShareCallback callback, Throwable throwable) {
        callback.onFailure(new SocialException(throwable));
    }

    /**
     * Yields the user's own subreddit first, then those listed with contributor standing, each as
     * an option of name and title.
     */
    @Override
    public Observable<ListResult> getAccounts() {
        return fetchSubreddits()
                .flatMap(list -> Observable.from(list))
                .map(de -> toSubredditItem(de))
                .toList()
                .map(ListResult::new);
    }

    private static ListResult.Option toSubredditItem(RedditSubredditDto d) {
        return new ListResult.Option(d.getDisplayName(), d.getDisplayTitle());
    }

    /**
     * When subscribed, the whole spec-building chain runs on the executor, including the possible
     * me lookup.
     */
    private Observable<SubmissionReference> submitLink(
            RedditClient snooAdapter, String link, String title, String subredditName) {
        return buildSubmitFlow(snooAdapter, link, title, subredditName)
                .subscribeOn(executor);
    }

    private Observable<SubmissionReference>
    buildSubmitFlow(RedditClient client, String link, String title, String subredditName) {
        // A new builder is made for each flow, and the steps set url, subreddit and title in that
        // order before submitting.
        return Observable.just(SubmissionSpec.builder())
                .map(builder -> withUrl(link, builder))
                .map(builder -> withSubreddit(subredditName, client, builder))
                .map(builder -> withTitle(title, link, builder))
                .map(builder -> submitSpec(client, builder));
    }

    private static SubmissionSpec.SubmissionSpecBuilder
    withUrl(String url, SubmissionSpec.SubmissionSpecBuilder builder) {
        return builder.setUrl(url);
    }

    // Without a subreddit the link goes to the user's own profile subreddit.
    private SubmissionSpec.SubmissionSpecBuilder withSubreddit(
            String subredditName,
            RedditClient client, SubmissionSpec.SubmissionSpecBuilder builder) {
        // An empty name costs one extra me request to find the user's own subreddit.
        String name =
                SocialUtils.isEmpty(subredditName)
                        ? fetchMe(client).getRedditSubreddit().getDisplayName()
                        : subredditName;
        return builder.setSubreddit(name);
    }

    private static SubmissionSpec.SubmissionSpecBuilder
    withTitle(String title, String link, SubmissionSpec.SubmissionSpecBuilder builder) {
        // An empty title falls back to SocialUtils.getFileBaseName of the link, so an Imgur upload
        // is titled from its link.
        String submissionTitle =
                SocialUtils.isEmpty(title)
                        ? SocialUtils.getFileBaseName(link)
                        : title;
        return builder.setTitle(submissionTitle);
    }

    /**
     * Freezes the builder into a spec, then posts a LINK submission to the spec's subreddit.
     */
    private static SubmissionReference submitSpec(
            RedditClient client, SubmissionSpec.SubmissionSpecBuilder builder) {
        SubmissionSpec spec =
                builder.build();
        return client.subreddit(spec.subreddit).submit(SubmissionKind.LINK, spec.title, spec.url, false);
    }

    /**
     * The stream has no scheduler, so it runs on the subscribing thread.
     */
    private Observable<List<RedditSubredditDto>> fetchSubreddits() {
        RedditClient client;
        // If getReddit throws IllegalStateException, the last stored user is switched to instead;
        // with an empty store, lastSegment then throws synchronously.
        try {
            client = redditClient.getReddit();
        } catch (IllegalStateException e) {
            client = redditClient.switchToUser(lastSegment(accountStore));
        }
        // Both names refer to the same client; the lambdas need effectively final locals, and
        // client is reassigned in the catch.
        final RedditClient resolvedClient = client;
        final RedditClient subredditClient = client;
        // A paging or listing failure becomes an empty list, but onErrorResumeNext sits before
        // prependUserSubreddit, so a failed me request still errors the stream.
        return Observable.fromCallable((Callable<BarebonesPaginator.Builder<Subreddit>>) () -> contributorListing(subredditClient))
                .map(RedditModule::collectListings)
                .onErrorResumeNext(e -> emptyListOnError(e))
                .flatMap(list -> toSubredditList(list))
                .map(list -> prependUserSubreddit(resolvedClient, list));
    }

    private static BarebonesPaginator.Builder<Subreddit> contributorListing(
            RedditClient client) {
        return client.me().subreddits("contributor");
    }

    /**
     * Pages of up to 100 are requested, and the paginator is drained through its iterator before
     * returning: 250 subreddits arrive as pages of 100, 100 and 50.
     */
    private static List<Subreddit> collectListings(BarebonesPaginator.Builder<Subreddit> query) {
        int limit = 100;
        BarebonesPaginator paginator =
                query.limit(limit).build();
        List<Subreddit> found =
                new ArrayList<>();
        for (Listing listing : (Iterable<Listing>) paginator) {
            found.addAll(listing);
        }
        return found;
    }

    private static Observable<List<Subreddit>> emptyListOnError(Throwable e) {
        return Observable.just(Collections.emptyList());
    }

    private static Observable<List<RedditSubredditDto>> toSubredditList(List<Subreddit> list) {
        // Empty input short-circuits to an empty list; otherwise each Subreddit maps to its name
        // and title, in order.
        return !list.isEmpty()
                ? Observable.from(list)
                .map(d -> toSubredditDto(d))
                .toList()
                : Observable.just(Collections.emptyList());
    }

    private static RedditSubredditDto toSubredditDto(Subreddit s) {
        return new RedditSubredditDto(s.getName(), s.getTitle());
    }

    /**
     * The user's own subreddit goes at index 0, so the result is never empty even with no
     * contributor subreddits, and each call costs one me request.
     */
    private List<RedditSubredditDto> prependUserSubreddit(
            RedditClient request, List<RedditSubredditDto> list) {
        RedditMeDto me =
                fetchMe(request);
        List<RedditSubredditDto> result =
                new ArrayList<>();
        result.add(me.getRedditSubreddit());
        result.addAll(list);
        return result;
    }

    private RedditMeDto fetchMe(RedditClient req) {
        // Calls the me endpoint directly and parses the reply into RedditMeDto with the library's
        // Moshi instance.
        return req.request(req.requestStub().path("/api/v1/me", new String[0]).build())
                .deserializeWith(JrawUtils.moshi.adapter(RedditMeDto.class));
    }

    /**
     * Names are collected first and deleted afterwards, so the store's list does not change while
     * it is being iterated. TextUtils.equals also treats two nulls as equal.
     */
    private void removeOtherAccounts(String userName) {
        List<String> users =
                accountStore.getUsernames();
        List<String> toRemove =
                new ArrayList<>();
        for (String key : users) {
            if (!TextUtils.equals(key, userName)) {
                toRemove.add(key);
            }
        }
        for (String key : toRemove) {
            accountStore.deleteLatest(key);
            accountStore.deleteRefreshToken(key);
        }
    }

    // Last user name kept in the token store.
    private String lastSegment(DeferredPersistentTokenStore store) {
        // Throws IndexOutOfBoundsException on an empty store; the names [a, b] give b.
        return (String) store.getUsernames().get(store.getUsernames().size() - 1);
    }

    /**
     * Immutable snapshot of url, title and subreddit. The builder lets each pipeline step set one
     * field, and any field left unset stays null.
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
