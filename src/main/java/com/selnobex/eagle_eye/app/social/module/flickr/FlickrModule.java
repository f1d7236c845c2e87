package com.selnobex.eagle_eye.app.social.module.flickr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.k;
import android.text.TextUtils;
import android.util.Pair;

import com.e.a.a.c_2;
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
import com.selnobex.eagle_eye.app.social.module.flickr.upload.FlickrPhotoUploader;
import com.selnobex.eagle_eye.app.social.module.flickr.upload.FlickrUploader;
import com.selnobex.eagle_eye.app.social.service.UploadManager;

import g.f_2;
import g.i.b_2;
import g.i_2;
import g.j_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Social module that handles flickr OAuth login and photo sharing.
 */
public class FlickrModule implements SocialModule {

    /**
     * The same value is used to build the authorize URL and to tag every token built in
     * toScribeToken, so both places change together.
     */
    private final c_2 apiType = c_2.c;

    /**
     * Built from a single-thread executor, so work on this scheduler runs one task at a time.
     * Gallery bookkeeping in uploadAll relies on this because it uses a plain HashMap.
     */
    private final i_2 ioScheduler =
            g.h.a_2.a(Executors.newSingleThreadExecutor());

    /**
     * Receives the result of the current login attempt. It is replaced on each login and fed by
     * startAuthFlow and handleActivityResult.
     */
    private b_2<com.e.a.b.a_2> authSubject;

    private final FlickrUploader uploader;

    private final FlickrPhotoUploader galleryApi;

    private final com.e.a.a_2 oauthService;

    private final SharedPreferences prefs;

    public FlickrModule(Context context, UploadManager uploadManager) {

        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The key and secret come from manifest meta-data. String.valueOf turns an absent
            // entry into the text "null" instead of throwing.
            final String apiKey = String.valueOf(
                    applicationInfo.metaData.get("com.selnobex.eagle_eye.app.social.module.flickr.CUSTOMER_KEY"));
            final String secret = String.valueOf(
                    applicationInfo.metaData.get("com.selnobex.eagle_eye.app.social.module.flickr.CUSTOMER_SECRET_KEY"));


            // The preferences file name includes the API key, so changing the key starts from an
            // empty store and earlier tokens are not read.
            prefs = context.getSharedPreferences("OAuth_" + getClass().getSimpleName() + "_" + apiKey,
                    Context.MODE_PRIVATE);

            uploader = new FlickrUploader(uploadManager, "up.flickr.com");
            uploader.setParser(com.e.a.h.c_2.class);
            galleryApi = new FlickrPhotoUploader(apiKey, secret, uploader);

            oauthService = new com.e.a.a_2(apiKey, secret, new com.e.a.d_2());
            com.e.a.a_2.b = false;
            // Must run after oauthService is assigned; a saved access token is reapplied so
            // isLoggedIn holds across restarts.
            restoreSession(oauthService);

        } catch (PackageManager.NameNotFoundException e) {
            // Only raised if the app's own package cannot be looked up.
            throw new IllegalStateException(
                    "Flickr CUSTOMER_KEY and/or CUSTOMER_SECRET_KEY is not found");
        }

    }

    public void login(final k fragment, final SocialShareCallback callback) {
        // Completing the old subject ends any chain still waiting on an earlier login before the
        // field is overwritten.
        if (authSubject != null) {//finish the previous login session
            authSubject.a();
        }
        //creating new subject for receiving new login session result
        authSubject = b_2.w();

        final String callbackUrl = fragment
                .a(R.string.flicker_callback_url);
        // The request token is persisted before the browser opens because exchangeVerifier reads
        // it back from preferences once the activity result arrives.
        f_2.a((Callable<OAuth1RequestToken>) () -> fetchRequestToken(callbackUrl))
                .b((g.c.b_2<OAuth1RequestToken>) this::storeRequestToken)
                .f(this::buildAuthorizeUrl)
                .a(g.a.b.a_2.a())
                .b(ioScheduler)
                .c(authUrl -> launchAuthActivity(fragment, authUrl))
                .a(result -> notifyLoginSuccess(callback, result),
                        error -> notifyLoginError(callback, error)
                );
    }

    private OAuth1RequestToken fetchRequestToken(final String callbackUrl) {
        return oauthService.b()
                .a(callbackUrl);
    }

    private String buildAuthorizeUrl(final OAuth1RequestToken requestToken) {
        return oauthService.b()
                .a(requestToken, apiType);
    }

    private f_2<com.e.a.b.a_2> launchAuthActivity(final k fragment,
            final String url) {
        return startAuthFlow(fragment, url).b(g.a.b.a_2.a());
    }

    private static void notifyLoginSuccess(final SocialShareCallback callback,
            final com.e.a.b.a_2 result) {
        callback.onProviderSelected(
                new FlickrLoginResult(result.b()));
    }

    private static void notifyLoginError(final SocialShareCallback callback, final Throwable error) {
        callback.onFailure(new SocialException(error));
    }

    /**
     * Only the file path and type are carried into the Flickr request.
     */
    @Override
    public f_2<BaseResult> share(final k fragment,
            final List<SharingRequest> sharingRequests) {
        List<FlickrSharingRequest> flickrSharingRequests = new ArrayList<>();
        for (SharingRequest request : sharingRequests) {
            flickrSharingRequests.add(new FlickrSharingRequest(request.getFilePath(), request.getType()));
        }
        return uploadAll(flickrSharingRequests);
    }

    /**
     * The galleries map lives for one call. It maps a local gallery id to the remote gallery
     * created by the first photo in that gallery, so later photos are added to it rather than
     * creating another.
     */
    public f_2<BaseResult> uploadAll(
            List<FlickrSharingRequest> requests) {

        final Map<String, String> galleries = new HashMap<>();

        return f_2
                .a((Callable<OAuth1RequestToken>) this::loadAccessToken)
                .b((g.c.b_2<OAuth1RequestToken>) this::installToken)
                .c(token -> uploadRequests(requests, galleries, token))
                .b(ioScheduler)
                .f(FlickrModule::buildShareResult);

    }

    private void installToken(
            final com.github.scribejava.core.model.OAuth1RequestToken token) {
        com.e.a.f_2.a()
                .a(toScribeToken(token));
    }

    private f_2<List<String>> uploadRequests(
            final List<FlickrSharingRequest> requests, final Map<String, String> galleries,
            final com.github.scribejava.core.model.OAuth1RequestToken token) {
        return f_2
                .a(requests)
                .c(this::uploadFile)
                .e(pair -> uploadPhoto(galleries, pair))
                .t();
    }

    private j_2<String> uploadPhoto(final Map<String, String> galleries,
            final Pair<FlickrSharingRequest.Gallery, String> pair) {
        return createGalleryUpload(galleries, pair);
    }

    /**
     * The per-photo ids are not carried into the result.
     */
    private static BaseResult buildShareResult(List<String> results) {
        return new FlickrShareResult();
    }

    @Override
    public void logout() {
        // Passing null clears the token in memory; the stored token is removed next.
        applySession(oauthService, null);
        clearAccessToken();
    }

    @Override
    public boolean isLoggedIn() {
        // Requires both parts of the in-memory token to be non-empty.
        return oauthService.a() != null
                && !TextUtils.isEmpty(oauthService.a().b())
                && !TextUtils.isEmpty(oauthService.a().a());
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 444 is the request code startAuthFlow passes when launching LoginActivity; the two must
        // match.
        if (requestCode == 444) {

            if (resultCode == Activity.RESULT_OK && data != null) {

                String verifier = data.getData().getQueryParameter("oauth_verifier");
                // The steps run in order: swap the verifier for an access token, persist it,
                // install it on the service and globally, fetch the user, cache the username, then
                // emit into authSubject.
                fetchAccessToken(verifier)
                        .b((g.c.b_2<OAuth1Token>) this::storeAccessToken)
                        .f(this::toScribeToken)
                        .b((g.c.b_2<com.e.a.a.a_2>) oauthService::a)
                        .b((g.c.b_2<com.e.a.a.a_2>) FlickrModule::applyToken)
                        .c(scribeToken -> ensureLoggedIn(scribeToken))
                        .b((g.c.b_2<com.e.a.b.a_2>) this::handleUserInfo)
                        .a(g.a.b.a_2.a())
                        .b(ioScheduler)
                        .a(this::deliverLoginResult, this::deliverLoginError);
            } else {
                authSubject.a(
                        new IllegalArgumentException(
                                "Cannot handle Flickr auth result, result code: "
                                        + resultCode));
            }

            // Returns true for any result carrying this request code, including failures, so the
            // caller treats it as handled.
            return true;
        }

        return false;
    }

    private static void applyToken(
            final com.e.a.a.a_2 scribeToken) {
        com.e.a.f_2.a()
                .a(scribeToken);
    }

    private f_2<com.e.a.b.a_2> ensureLoggedIn(
            final com.e.a.a.a_2 scribeToken) {
        return fetchUserObservable();
    }

    private void handleUserInfo(final com.e.a.b.a_2 user) {
        storeUsername(user.b());
    }

    private void deliverLoginResult(final com.e.a.b.a_2 user) {
        authSubject.a(user);
    }

    private void deliverLoginError(final Throwable e) {
        authSubject.a(e);
    }

    @Override
    public void fetchProfile(final SocialShareCallback callback) {
        if (isLoggedIn()) {
            String username = loadUsername();
            // A cached username avoids a network call. It is written on login and in the branch
            // below.
            if (username != null) {
                callback.onProviderSelected(new LoginResult(username, null));
                return;
            }
            fetchUserObservable()
                    .b((g.c.b_2<com.e.a.b.a_2>) this::saveUsername)
                    .a(g.a.b.a_2.a())
                    .b(ioScheduler)
                    .a(user -> reportLogin(callback, user),
                            error -> notifyUserError(callback, error)
                    );
        } else {
            callback.onFailure(new SocialException("You are not logged in"));
        }
    }

    private void saveUsername(
            final com.e.a.b.a_2 user) {
        storeUsername(user.b());
    }

    private static void reportLogin(final SocialShareCallback callback,
            final com.e.a.b.a_2 user) {
        callback
                .onProviderSelected(new LoginResult(user.b(), null));
    }

    private static void notifyUserError(final SocialShareCallback callback,
            final Throwable error) {
        callback.onFailure(new SocialException(error));
    }

    private com.e.a.b.a_2 getUserSync() throws com.e.a.b_2 {
        return oauthService.d().a();
    }

    @Override
    public f_2<ListResult> getAccounts() {
        // Loads the user synchronously, then its list, turning each entry into an option collected
        // into one ListResult.
        return f_2
                .a((Callable<com.e.a.b.a_2>) this::getUserSync)
                .c(this::fetchAccountList)
                .c(FlickrModule::streamAccounts)
                .f(FlickrModule::toOption)
                .t()
                .f(ListResult::new)
                .b(ioScheduler);
    }

    private f_2<com.e.a.d.b_2> fetchAccountList(
            final com.e.a.b.a_2 user) {
        return f_2.a(
                (Callable<com.e.a.d.b_2>) () -> loadAccountList(user));
    }

    private com.e.a.d.b_2 loadAccountList(
            final com.e.a.b.a_2 user) throws com.e.a.b_2 {
        return oauthService.c().a(user.a());
    }

    private static f_2<com.e.a.d.a_2> streamAccounts(
            final com.e.a.d.b_2 accounts) {
        return f_2.a(accounts.a());
    }

    private static ListResult.Option toOption(
            final com.e.a.d.a_2 account) {
        return new ListResult.Option(account.a(),
                account.b());
    }

    /**
     * Pairs the target gallery with the upload id so resolveGallery knows where the photo belongs.
     */
    private f_2<Pair<FlickrSharingRequest.Gallery, String>> uploadFile(
            final FlickrSharingRequest upload) {
        final Uri filePath = upload.getFilePath();
        final File file = new File(filePath.getPath());
        final com.e.a.h.b_2 p = new com.e.a.h.b_2();

        p.a(SocialUtils.getFileBaseName(file.getAbsolutePath()));
        p.b(SocialUtils.getMimeType(file.getAbsolutePath()));

        return galleryApi.uploadFile(file, p)
                .g(e -> {
                    // Library errors are converted so that numeric Flickr codes reach callers as
                    // FlickrUploadException.
                    if (e instanceof com.e.a.b_2) {
                        return f_2.b(
                                toFlickrException((com.e.a.b_2) e)
                        );
                    }
                    return f_2.b(e);
                })
                .f(uploadId -> Pair.create(upload.getGallery(), uploadId));
    }

    private j_2<String> createGalleryUpload(
            final Map<String, String> galleries,
            final Pair<FlickrSharingRequest.Gallery, String> data) {

        return j_2
                .a(() -> resolveGallery(data, galleries))
                .a(ioScheduler);

    }

    private String resolveGallery(
            final Pair<FlickrSharingRequest.Gallery, String> data,
            final Map<String, String> galleries) throws com.e.a.b_2 {
        final FlickrSharingRequest.Gallery gallery = data.first;

        // No gallery requested: the upload id is returned unchanged.
        if (gallery == null) {
            return data.second;
        }

        if (gallery.isLocalGallery()) {
            if (galleries.containsKey(gallery.getGalleryId())) {
                return addToGallery(galleries.get(gallery.getGalleryId()), data.second);
            } else {
                // The first photo seeds the new gallery when it is created, so it is not added
                // again; later photos for the same local id take the branch above.
                String galleryId = createGallery(gallery.getGalleryName(), data.second);
                galleries.put(gallery.getGalleryId(), galleryId);
                return data.second;
            }
        }

        // A non-local gallery id already refers to a remote gallery.
        return addToGallery(gallery.getGalleryId(), data.second);
    }

    private f_2<com.e.a.b.a_2> startAuthFlow(final k fragment, final String authUrl) {
        // the login page is opened only when Chrome is installed
        if (SocialUtils.isPackageInstalled(fragment.p(), "com.android.chrome")) {
            fragment.a(LoginActivity.createIntent(fragment.r(), authUrl), 444);
        } else {
            // Without Chrome no activity starts; the error is pushed into the subject so the
            // returned stream fails at once.
            authSubject.a(new ChromeNotInstalledException(SocialNetwork.FLICKR));
        }
        return authSubject.f();
    }

    private void storeRequestToken(final OAuth1RequestToken requestToken) {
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
        // Returns null unless both the token and the secret were stored.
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

    /**
     * This holds the access token even though it is typed as a request token; null means no saved
     * session.
     */
    private OAuth1RequestToken loadAccessToken() {
        String token = prefs.getString("access_token", null);
        String tokenSecret = prefs.getString("access_token_secret", null);
        // Returns null unless both parts are stored.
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
        return prefs.getString("oauth_username", null);
    }

    private f_2<OAuth1Token> fetchAccessToken(final String verifier) {
        return f_2.a(
                (Callable<OAuth1Token>) () -> exchangeVerifier(verifier)
        );
    }

    private OAuth1Token exchangeVerifier(final String verifier) {
        return oauthService.b().a(loadRequestToken(), verifier);
    }

    private f_2<com.e.a.b.a_2> fetchUserObservable() {
        return f_2.a(
                (Callable<com.e.a.b.a_2>) this::fetchUser
        );
    }

    private com.e.a.b.a_2 fetchUser() throws com.e.a.b_2 {
        return oauthService.d().a();
    }

    private void restoreSession(final com.e.a.a_2 basicService) {
        OAuth1RequestToken accessToken = loadAccessToken();
        if (accessToken != null) {
            applySession(basicService, toScribeToken(accessToken));
        }
    }

    private void applySession(final com.e.a.a_2 OAuthService,
            final com.e.a.a.a_2 scribeToken) {
        OAuthService.a(scribeToken);
        // The token is also installed on the global instance, on ioScheduler; null clears it there
        // too.
        f_2.b(scribeToken)
                .a(ioScheduler)
                .c(FlickrModule::setScribeToken);
    }

    private static void setScribeToken(final com.e.a.a.a_2 token) {
        com.e.a.f_2.a().a(token);
    }

    private com.e.a.a.a_2 toScribeToken(final OAuth1Token accessToken) {
        // Null maps to null so logout can clear the session through applySession.
        if (accessToken == null) {
            return null;
        }
        com.e.a.a.a_2 scribeToken = new com.e.a.a.a_2();
        scribeToken.a(apiType);
        scribeToken.b(accessToken.getToken());
        scribeToken.a(accessToken.getTokenSecret());

        return scribeToken;
    }

    private void editPreferences(
            final g.c.b_2<SharedPreferences.Editor> action) {
        SharedPreferences.Editor editor = prefs.edit();
        action.call(editor);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // later read in this process sees the change.
        editor.apply();
    }

    private String createGallery(final String galleryName,
            final String photoId)
            throws com.e.a.b_2 {
        // The photo id is given when creating, so that photo becomes the gallery's first item.
        com.e.a.d.a_2 created = oauthService.c().a(galleryName, null, photoId);
        return new ListResult.Option(created.a(),
                created.b()).getKey();
    }

    private String addToGallery(final String galleryId,
            final String photoId)
            throws com.e.a.b_2 {
        oauthService.c().a(galleryId, photoId);
        // Returns the photo id so every upload in the chain emits a photo id whichever branch ran.
        return photoId;
    }

    private Exception toFlickrException(final com.e.a.b_2 error) {
        try {
            // A null or non-numeric code, such as "abc", makes parseInt throw, and the original
            // error is returned instead.
            final int errorCode = Integer.parseInt(error.a());
            return new FlickrUploadException(errorCode, error.b());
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
        return true;
    }
}
