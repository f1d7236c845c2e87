/*
 * Connects the app to Flickr for a browser-based OAuth 1.0a login, stored tokens and username,
 * photoset listing, and file uploads that can be placed into photosets. Login fetches a request
 * token, saves it to SharedPreferences, opens the authorize URL in LoginActivity with request code
 * 444, and then waits on authSubject. handleActivityResult finishes the login: it swaps the
 * returned verifier for an access token, stores that token, installs it, fetches the user and
 * emits the user into authSubject. Network work runs on one single-thread ioScheduler, so
 * flickr4java's per-thread RequestContext auth that is set there is seen by later calls on the
 * same thread. Uploads reload the stored access token, upload each file, and then add each photo
 * to an existing photoset or create one for a local gallery.
 */
package com.selnobex.eagle_eye.app.social.module.flickr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;

import com.flickr4java.flickr.Flickr;
import com.flickr4java.flickr.FlickrException;
import com.flickr4java.flickr.REST;
import com.flickr4java.flickr.RequestContext;
import com.flickr4java.flickr.auth.Auth;
import com.flickr4java.flickr.auth.Permission;
import com.flickr4java.flickr.people.User;
import com.flickr4java.flickr.photosets.Photoset;
import com.flickr4java.flickr.photosets.Photosets;
import com.flickr4java.flickr.uploader.UploadMetaData;
import com.flickr4java.flickr.uploader.UploaderResponse;
import com.github.scribejava.core.model.OAuth1RequestToken;
import com.github.scribejava.core.model.OAuth1Token;
import com.selnobex.eagle_eye.social.R;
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
import com.selnobex.eagle_eye.app.social.module.flickr.entity.FlickrLoginResult;
import com.selnobex.eagle_eye.app.social.module.flickr.entity.FlickrShareResult;
import com.selnobex.eagle_eye.app.social.module.flickr.entity.FlickrSharingRequest;
import com.selnobex.eagle_eye.app.social.module.flickr.entity.FlickrUploadException;
import com.selnobex.eagle_eye.app.social.module.flickr.upload.FlickrUploader2;
import com.selnobex.eagle_eye.app.social.module.flickr.upload.FlickrUploader;
import com.selnobex.eagle_eye.app.social.service.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Social module that handles flickr OAuth login and photo sharing.
 */
public class FlickrModule implements SocialModule {

    /**
     * Requested when building the authorize URL and stamped into every Auth made by toScribeToken;
     * write access is what uploads and photoset edits need.
     */
    private final Permission apiType = Permission.WRITE;

    /**
     * A single thread for Flickr calls: RequestContext auth set on this executor is visible to
     * later work on it, and logins, uploads and lookups queue behind one another.
     */
    private final Scheduler ioScheduler =
            Schedulers.from(Executors.newSingleThreadExecutor());

    /**
     * Joins the two halves of login: startAuthFlow hands it to the login chain, and
     * handleActivityResult or the Chrome check later push a user or an error into it.
     */
    private PublishSubject<User> authSubject;

    private final FlickrUploader uploader;

    private final FlickrUploader2 galleryApi;

    /**
     * flickr4java client for the REST calls; its Auth is set by applySession and
     * handleActivityResult and is read by isLoggedIn.
     */
    private final Flickr oauthService;

    /**
     * Keyed by the API key, so a different key starts from an empty token store, e.g. key abc
     * gives the file OAuth_FlickrModule_abc.
     */
    private final SharedPreferences prefs;

    public FlickrModule(Context context, UploadManager uploadManager) {

        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            final String apiKey = String.valueOf(
                    applicationInfo.metaData.get("com.selnobex.eagle_eye.app.social.module.flickr.CUSTOMER_KEY"));
            final String secret = String.valueOf(
                    applicationInfo.metaData.get("com.selnobex.eagle_eye.app.social.module.flickr.CUSTOMER_SECRET_KEY"));


            prefs = context.getSharedPreferences("OAuth_" + getClass().getSimpleName() + "_" + apiKey,
                    Context.MODE_PRIVATE);

            // The upload host is up.flickr.com unless the system property overrides it.
            uploader = new FlickrUploader(uploadManager, System.getProperty("com.selnobex.stubs.social.flickr.upload.url", "up.flickr.com"));
            uploader.setResponseClass(UploaderResponse.class);
            galleryApi = new FlickrUploader2(apiKey, secret, uploader);

            // The REST API's origin, "https://api.flickr.com" unless set like the upload's host (e.g.
            // "http://127.0.0.1:8080" for a stand-in); REST puts its host, port included, into each URL.
            java.net.URI api = java.net.URI.create(System.getProperty("com.selnobex.stubs.social.flickr.url", "https://api.flickr.com"));
            REST rest = new REST(api.getAuthority());
            rest.setScheme(api.getScheme());
            oauthService = new Flickr(apiKey, secret, rest);
            // A static flag, so it turns off request debug output for every Flickr instance in the
            // process.
            Flickr.debugRequest = false;
            // Needs oauthService already assigned; it reapplies a saved access token so isLoggedIn
            // holds across restarts.
            restoreSession(oauthService);

        } catch (PackageManager.NameNotFoundException e) {
            // Only the lookup of the app's own package is caught here.
            throw new IllegalStateException(
                    "Flickr CUSTOMER_KEY and/or CUSTOMER_SECRET_KEY is not found");
        }

    }

    public void login(final Fragment fragment, final SocialShareCallback callback) {
        // Completing the old subject ends any earlier login chain still waiting on it, so that
        // chain does not receive this session's result.
        if (authSubject != null) {//finish the previous login session
            authSubject.onCompleted();
        }
        //creating new subject for receiving new login session result
        authSubject = PublishSubject.create();

        final String callbackUrl = fragment
                .getString(R.string.flicker_callback_url);
        // The request token is fetched, persisted and turned into a URL on ioScheduler, since
        // subscribeOn still governs the source despite its position; observeOn then moves to the
        // main thread to start the activity. The flatMap emits only when handleActivityResult
        // feeds authSubject, and any failure reaches notifyLoginError as a SocialException.
        Observable.fromCallable((Callable<OAuth1RequestToken>) () -> fetchRequestToken(callbackUrl))
                .doOnNext((Action1<OAuth1RequestToken>) this::storeRequestToken)
                .map(this::buildAuthorizeUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ioScheduler)
                .flatMap(authUrl -> launchAuthActivity(fragment, authUrl))
                .subscribe(result -> notifyLoginSuccess(callback, result),
                        error -> notifyLoginError(callback, error)
                );
    }

    /**
     * Flickr redirects to this callback URL with an oauth_verifier once the user approves.
     */
    private OAuth1RequestToken fetchRequestToken(final String callbackUrl) {
        return oauthService.getAuthInterface()
                .getRequestToken(callbackUrl);
    }

    private String buildAuthorizeUrl(final OAuth1RequestToken requestToken) {
        return oauthService.getAuthInterface()
                .getAuthorizationUrl(requestToken, apiType);
    }

    private Observable<User> launchAuthActivity(final Fragment fragment,
            final String url) {
        // Keeps the subscription to authSubject on the main thread, where startAuthFlow launches
        // the activity.
        return startAuthFlow(fragment, url).subscribeOn(AndroidSchedulers.mainThread());
    }

    private static void notifyLoginSuccess(final SocialShareCallback callback,
            final User result) {
        // Only the username from the user object is passed on.
        callback.onProviderSelected(
                new FlickrLoginResult(result.getUsername()));
    }

    private static void notifyLoginError(final SocialShareCallback callback, final Throwable error) {
        callback.onFailure(new SocialException(error));
    }

    @Override
    public Observable<BaseResult> share(final Fragment fragment,
            final List<SharingRequest> sharingRequests) {
        List<FlickrSharingRequest> flickrSharingRequests = new ArrayList<>();
        for (SharingRequest request : sharingRequests) {
            // Only the file path and type are carried over from each generic request.
            flickrSharingRequests.add(new FlickrSharingRequest(request.getFilePath(), request.getType()));
        }
        return uploadAll(flickrSharingRequests);
    }

    public Observable<BaseResult> uploadAll(
            List<FlickrSharingRequest> requests) {

        // Shared by every file in this batch, so several files aimed at one local gallery create
        // its photoset once and are added to it afterwards.
        final Map<String, String> galleries = new HashMap<>();

        // The token is read from prefs and installed into RequestContext on ioScheduler before any
        // upload, so the uploads that follow on that thread carry it.
        return Observable
                .fromCallable((Callable<OAuth1RequestToken>) this::loadAccessToken)
                .doOnNext((Action1<OAuth1RequestToken>) this::installToken)
                .flatMap(token -> uploadRequests(requests, galleries, token))
                .subscribeOn(ioScheduler)
                .map(FlickrModule::buildShareResult);

    }

    private void installToken(
            final com.github.scribejava.core.model.OAuth1RequestToken token) {
        RequestContext.getRequestContext()
                .setAuth(toScribeToken(token));
    }

    private Observable<List<String>> uploadRequests(
            final List<FlickrSharingRequest> requests, final Map<String, String> galleries,
            final com.github.scribejava.core.model.OAuth1RequestToken token) {
        // flatMap does not keep input order, and toList emits once, after every file finishes; one
        // failure errors the whole batch.
        return Observable
                .from(requests)
                .flatMap(this::uploadFile)
                .flatMapSingle(pair -> uploadPhoto(galleries, pair))
                .toList();
    }

    private Single<String> uploadPhoto(final Map<String, String> galleries,
            final Pair<FlickrSharingRequest.Gallery, String> pair) {
        return createGalleryUpload(galleries, pair);
    }

    private static BaseResult buildShareResult(List<String> results) {
        return new FlickrShareResult();
    }

    @Override
    public void logout() {
        // Clears auth on the client at once and on the io thread's RequestContext asynchronously,
        // then deletes the stored access token; the request token and cached username stay in
        // prefs.
        applySession(oauthService, null);
        clearAccessToken();
    }

    @Override
    public boolean isLoggedIn() {
        // True only when the client holds an Auth with a non-empty token and a non-empty secret.
        return oauthService.getAuth() != null
                && !TextUtils.isEmpty(oauthService.getAuth().getToken())
                && !TextUtils.isEmpty(oauthService.getAuth().getTokenSecret());
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 444 matches the code startAuthFlow uses; any result with that code is claimed by
        // returning true, whatever its outcome.
        if (requestCode == 444) {

            if (resultCode == Activity.RESULT_OK && data != null) {

                // The callback URI handed back in the intent carries the verifier as a query
                // parameter.
                String verifier = data.getData().getQueryParameter("oauth_verifier");
                // Order matters: swap the verifier using the saved request token, persist the
                // access token, set it on the client and on the io thread's RequestContext, and
                // only then fetch the user, which needs that auth. The username is cached and the
                // result is delivered on the main thread.
                fetchAccessToken(verifier)
                        .doOnNext((Action1<OAuth1Token>) this::storeAccessToken)
                        .map(this::toScribeToken)
                        .doOnNext((Action1<Auth>) oauthService::setAuth)
                        .doOnNext((Action1<Auth>) FlickrModule::applyToken)
                        .flatMap(scribeToken -> ensureLoggedIn(scribeToken))
                        .doOnNext((Action1<User>) this::handleUserInfo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(ioScheduler)
                        .subscribe(this::deliverLoginResult, this::deliverLoginError);
            } else {
                // A cancelled or empty result ends the pending login with an error.
                authSubject.onError(
                        new IllegalArgumentException(
                                "Cannot handle Flickr auth result, result code: "
                                        + resultCode));
            }

            return true;
        }

        return false;
    }

    private static void applyToken(
            final Auth scribeToken) {
        RequestContext.getRequestContext()
                .setAuth(scribeToken);
    }

    private Observable<User> ensureLoggedIn(
            final Auth scribeToken) {
        // Relies on the auth installed by the previous steps rather than its argument.
        return fetchUserObservable();
    }

    private void handleUserInfo(final User user) {
        storeUsername(user.getUsername());
    }

    private void deliverLoginResult(final User user) {
        // Emitting here lets the flatMap in login deliver the user to its callback.
        authSubject.onNext(user);
    }

    private void deliverLoginError(final Throwable e) {
        // Terminates the subject; the next login call creates a fresh one.
        authSubject.onError(e);
    }

    @Override
    public void fetchProfile(final SocialShareCallback callback) {
        // A cached username answers without a network call; otherwise the user is fetched and the
        // name is cached for next time.
        if (isLoggedIn()) {
            String username = loadUsername();
            if (username != null) {
                callback.onProviderSelected(new LoginResult(username, null));
                return;
            }
            fetchUserObservable()
                    .doOnNext((Action1<User>) this::saveUsername)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(ioScheduler)
                    .subscribe(user -> reportLogin(callback, user),
                            error -> notifyUserError(callback, error)
                    );
        } else {
            // Nothing is fetched without a token pair, so the caller gets this failure at once.
            callback.onFailure(new SocialException("You are not logged in"));
        }
    }

    private void saveUsername(
            final User user) {
        storeUsername(user.getUsername());
    }

    private static void reportLogin(final SocialShareCallback callback,
            final User user) {
        callback
                .onProviderSelected(new LoginResult(user.getUsername(), null));
    }

    private static void notifyUserError(final SocialShareCallback callback,
            final Throwable error) {
        callback.onFailure(new SocialException(error));
    }

    private User getUserSync() throws FlickrException {
        // flickr.test.login returns the account that owns the current token.
        return oauthService.getTestInterface().login();
    }

    @Override
    public Observable<ListResult> getAccounts() {
        // Resolves the user, lists that user's photosets, and wraps each one's id and title as an
        // option, collecting them into one ListResult.
        return Observable
                .fromCallable((Callable<User>) this::getUserSync)
                .flatMap(this::fetchAccountList)
                .flatMap(FlickrModule::streamAccounts)
                .map(FlickrModule::toOption)
                .toList()
                .map(ListResult::new)
                .subscribeOn(ioScheduler);
    }

    private Observable<Photosets> fetchAccountList(
            final User user) {
        return Observable.fromCallable(
                (Callable<Photosets>) () -> loadAccountList(user));
    }

    private Photosets loadAccountList(
            final User user) throws FlickrException {
        return oauthService.getPhotosetsInterface().getList(user.getId());
    }

    private static Observable<Photoset> streamAccounts(
            final Photosets accounts) {
        return Observable.from(accounts.getPhotosets());
    }

    private static ListResult.Option toOption(
            final Photoset account) {
        return new ListResult.Option(account.getId(),
                account.getTitle());
    }

    private Observable<Pair<FlickrSharingRequest.Gallery, String>> uploadFile(
            final FlickrSharingRequest upload) {
        final Uri filePath = upload.getFilePath();
        // Only the URI's path is used to build the File.
        final File file = new File(filePath.getPath());
        final UploadMetaData p = new UploadMetaData();

        // The title is the file's base name and the MIME type is derived from its path.
        p.setTitle(SocialUtils.getFileBaseName(file.getAbsolutePath()));
        p.setFilemimetype(SocialUtils.getMimeType(file.getAbsolutePath()));

        // Upload errors are remapped, and each upload id is paired with its target gallery for
        // resolveGallery.
        return galleryApi.uploadFile(file, p)
                .onErrorResumeNext(e -> {
                    if (e instanceof FlickrException) {
                        return Observable.error(
                                toFlickrException((FlickrException) e)
                        );
                    }
                    return Observable.error(e);
                })
                .map(uploadId -> Pair.create(upload.getGallery(), uploadId));
    }

    private Single<String> createGalleryUpload(
            final Map<String, String> galleries,
            final Pair<FlickrSharingRequest.Gallery, String> data) {

        // Running on the single-thread ioScheduler serializes every resolveGallery call in a
        // batch, so the plain HashMap is never touched by two threads at once.
        return Single
                .fromCallable(() -> resolveGallery(data, galleries))
                .subscribeOn(ioScheduler);

    }

    /**
     * Four cases. With no gallery the photo id is returned unchanged. For a local gallery seen
     * before in the batch, the photo is added to the photoset created then. For a local gallery
     * seen for the first time, a photoset is created with this photo as its primary and the
     * mapping is stored, with no separate add. Any other gallery id is treated as an existing
     * Flickr photoset. For example, P1 and P2 sent to local gallery L: P1 creates photoset S and
     * stores L to S, then P2 is added to S.
     */
    private String resolveGallery(
            final Pair<FlickrSharingRequest.Gallery, String> data,
            final Map<String, String> galleries) throws FlickrException {
        final FlickrSharingRequest.Gallery gallery = data.first;

        if (gallery == null) {
            return data.second;
        }

        if (gallery.isLocalGallery()) {
            if (galleries.containsKey(gallery.getGalleryId())) {
                return addToGallery(galleries.get(gallery.getGalleryId()), data.second);
            } else {
                String galleryId = createGallery(gallery.getGalleryName(), data.second);
                galleries.put(gallery.getGalleryId(), galleryId);
                return data.second;
            }
        }

        return addToGallery(gallery.getGalleryId(), data.second);
    }

    private Observable<User> startAuthFlow(final Fragment fragment, final String authUrl) {
        // the login page is opened only when Chrome is installed
        if (SocialUtils.isPackageInstalled(fragment.getContext(), "com.android.chrome")) {
            fragment.startActivityForResult(LoginActivity.newLoginIntentForUrl(fragment.getActivity(), authUrl), 444);
        } else {
            // A PublishSubject that ended with an error still hands that error to later
            // subscribers, so the login chain subscribing afterwards receives it.
            authSubject.onError(new ChromeNotInstalledException(SocialNetwork.FLICKR));
        }
        return authSubject.asObservable();
    }

    private void storeRequestToken(final OAuth1RequestToken requestToken) {
        // Persisted because exchangeVerifier reads it back from prefs once the login activity
        // returns.
        editPreferences(editor -> writeRequestToken(requestToken, editor));
    }

    private static void writeRequestToken(
            final OAuth1RequestToken requestToken,
            final SharedPreferences.Editor editor) {
        editor.putString("request_token", requestToken.getToken());
        editor.putString("request_token_secret", requestToken.getTokenSecret());
    }

    private OAuth1RequestToken loadRequestToken() {
        String token = prefs.getString("request_token", null);
        String tokenSecret = prefs.getString("request_token_secret", null);
        // Null unless both the token and the secret are stored.
        return token != null && tokenSecret != null
                ? new OAuth1RequestToken(token, tokenSecret)
                : null;
    }

    private void storeAccessToken(final OAuth1Token requestToken) {
        editPreferences(editor -> writeAccessToken(requestToken, editor));
    }

    private static void writeAccessToken(final OAuth1Token accessToken,
            final SharedPreferences.Editor editor) {
        editor.putString("access_token", accessToken.getToken());
        editor.putString("access_token_secret", accessToken.getTokenSecret());
    }

    private OAuth1RequestToken loadAccessToken() {
        String token = prefs.getString("access_token", null);
        String tokenSecret = prefs.getString("access_token_secret", null);
        // Same rule as the request token: null unless both the token and the secret are present.
        return token != null && tokenSecret != null
                ? new OAuth1RequestToken(token, tokenSecret)
                : null;
    }

    private void clearAccessToken() {
        editPreferences(FlickrModule::removeAccessToken);
    }

    private static void removeAccessToken(final SharedPreferences.Editor editor) {
        editor.remove("access_token");
        editor.remove("access_token_secret");
    }

    private void storeUsername(final String username) {
        editPreferences(editor -> writeUsername(username, editor));
    }

    private static void writeUsername(final String username, final SharedPreferences.Editor editor) {
        editor.putString("oauth_username", username);
    }

    private String loadUsername() {
        // Null until a user has been fetched, which sends fetchProfile to the network.
        return prefs.getString("oauth_username", null);
    }

    private Observable<OAuth1Token> fetchAccessToken(final String verifier) {
        return Observable.fromCallable(
                (Callable<OAuth1Token>) () -> exchangeVerifier(verifier)
        );
    }

    private OAuth1Token exchangeVerifier(final String verifier) {
        // Pairs the persisted request token with the verifier from the callback.
        return oauthService.getAuthInterface().getAccessToken(loadRequestToken(), verifier);
    }

    private Observable<User> fetchUserObservable() {
        return Observable.fromCallable(
                (Callable<User>) this::fetchUser
        );
    }

    private User fetchUser() throws FlickrException {
        return oauthService.getTestInterface().login();
    }

    private void restoreSession(final Flickr basicService) {
        OAuth1RequestToken accessToken = loadAccessToken();
        // Without a stored token the client keeps no auth, so isLoggedIn stays false.
        if (accessToken != null) {
            applySession(basicService, toScribeToken(accessToken));
        }
    }

    private void applySession(final Flickr OAuthService,
            final Auth scribeToken) {
        // The client is updated at once on the caller's thread, while the RequestContext update is
        // queued to the io thread where later network work runs; a null token clears both.
        OAuthService.setAuth(scribeToken);
        Observable.just(scribeToken)
                .observeOn(ioScheduler)
                .subscribe(FlickrModule::setScribeToken);
    }

    private static void setScribeToken(final Auth token) {
        RequestContext.getRequestContext().setAuth(token);
    }

    private Auth toScribeToken(final OAuth1Token accessToken) {
        // Null passes through, so callers can clear auth with it.
        if (accessToken == null) {
            return null;
        }
        Auth scribeToken = new Auth();
        scribeToken.setPermission(apiType);
        scribeToken.setToken(accessToken.getToken());
        scribeToken.setTokenSecret(accessToken.getTokenSecret());

        return scribeToken;
    }

    private void editPreferences(
            final Action1<SharedPreferences.Editor> action) {
        // apply updates the in-memory prefs at once and writes to disk later, so reads right after
        // see the new values.
        SharedPreferences.Editor editor = prefs.edit();
        action.call(editor);
        editor.apply();
    }

    private String createGallery(final String galleryName,
            final String photoId)
            throws FlickrException {
        // A photoset cannot be created empty: this photo becomes its primary and is already part
        // of it, and the new photoset's id is returned.
        Photoset created = oauthService.getPhotosetsInterface().create(galleryName, null, photoId);
        return new ListResult.Option(created.getId(),
                created.getTitle()).getKey();
    }

    private String addToGallery(final String galleryId,
            final String photoId)
            throws FlickrException {
        oauthService.getPhotosetsInterface().addPhoto(galleryId, photoId);
        // Returning the photo id gives callers the same value on every resolveGallery path.
        return photoId;
    }

    private Exception toFlickrException(final FlickrException error) {
        try {
            // A numeric code such as 5 becomes FlickrUploadException(5, message); a null or
            // non-numeric code throws NumberFormatException, and the original exception is
            // returned instead.
            final int errorCode = Integer.parseInt(error.getErrorCode());
            return new FlickrUploadException(errorCode, error.getErrorMessage());
        } catch (NumberFormatException e) {
            return error;
        }
    }

    @Override
    public boolean supportsShare() {
        return true;
    }

    @Override
    public boolean requiresBrowserLogin() {
        // Login always goes through the browser-based LoginActivity flow.
        return true;
    }
}
