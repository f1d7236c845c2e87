/*
 * Logs in to Pinterest by OAuth and uploads files as pins to boards, keeping the access token and
 * a username in a private SharedPreferences file. login() starts the Pinterest app's OAuth
 * activity or a browser login and then waits on tokenSubject, which handleActivityResult() and
 * handleRedirect() feed with the token from the returned result. The token is then stored and the
 * profile fetched. Sharing first gives every request a board: the user's first board when any
 * request has none, then boards created for local ones. It then uploads each file through
 * PinterestClient and emits one PinterestShareResult. Network work is subscribed on a
 * single-thread scheduler.
 */
package com.selnobex.eagle_eye.app.social.module.pinterest;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;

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
import com.selnobex.eagle_eye.app.social.module.pinterest.api.PinterestClient;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.PinterestLoginResult;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.PinterestShareResult;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.PinterestSharingRequest;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestBoardDto;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestUserDto;
import com.selnobex.eagle_eye.app.social.service.UploadManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class PinterestModule implements SocialModule {

    private static final Logger logger = LoggerFactory.getLogger(PinterestModule.class);

    /**
     * Request code sent with both login intents and matched in handleActivityResult.
     */
    private static final int PINTEREST_OAUTH_REQUEST_CODE = 333;

    /**
     * Scopes requested at login; being a HashSet, their comma-joined order is not fixed.
     */
    private final Set<String> permissions = new HashSet<>(Arrays.asList("read_public", "write_public"));
    private final String appId;
    private final String redirectUri;

    /**
     * Private preferences file holding the token under PDK_SHARED_PREF_TOKEN_KEY and the username
     * under PDK_USERNAME_KEY.
     */
    private final SharedPreferences prefs;
    /**
     * In-memory token, loaded in the constructor, set by handleRedirect and cleared by logout;
     * isLoggedIn reads only this field.
     */
    private String accessToken;

    /**
     * Carries the token of the login in progress; created by login() and fed or failed by
     * handleActivityResult, handleRedirect and the browser-login path.
     */
    private PublishSubject<String> tokenSubject;

    private final PinterestClient api;

    /**
     * One thread for profile fetches and the share pipeline, so that work runs one job at a time.
     */
    private final Scheduler ioScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    public PinterestModule(Context context, UploadManager uploadManager) {
        try {
            // GET_META_DATA is needed for ai.metaData to be filled.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            prefs = context.getSharedPreferences("com.pinterest.android.pdk.PREF_FILE_KEY", Context.MODE_PRIVATE);
            // APP_ID comes from the manifest meta-data; String.valueOf turns a value the manifest
            // stores as a number into text.
            appId = String.valueOf(ai.metaData.get("com.selnobex.eagle_eye.app.social.module.pinterest.APP_ID"));
            redirectUri = "pdk" + appId + "://";

            accessToken = loadAccessToken();

            api = new PinterestClient(uploadManager);
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown when the app's own package info cannot be read.
            throw new IllegalStateException("Pinterest APP_ID is not found");
        }
    }

    public void login(Fragment fragment, SocialShareCallback callback) {
        // Completes the previous login's subject so its subscribers end; the new subject must
        // exist before startLogin, which returns its stream.
        if (tokenSubject != null) {
            tokenSubject.onCompleted();
        }
        tokenSubject = PublishSubject.create();

        // startLogin is called here, while the chain is built, so the login intent launches on the
        // calling thread before subscribe; the token is written to prefs before the profile fetch,
        // and the callback runs on the main thread.
        startLogin(fragment.getActivity(), fragment::startActivityForResult)
                .doOnNext((Action1<String>) this::storeAccessToken)
                .flatMap(this::fetchUser)
                .doOnNext((Action1<PinterestUserDto>) this::cacheUsername)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(user -> notifyLoginSuccess(callback, user),
                        error -> notifyLoginFailure(callback, error));
    }

    private Observable<PinterestUserDto> fetchUser(String accessToken) {
        // The token argument is not used here; handleRedirect has already put it in the
        // accessToken field before emitting it.
        return api.getProfile()
                .subscribeOn(ioScheduler);
    }

    private void cacheUsername(PinterestUserDto user) {
        // Prefers the username and falls back to the full name when it is null.
        storeUsername(user.getUsername() != null ? user.getUsername() : user.getFullName());
    }

    private static void notifyLoginSuccess(SocialShareCallback callback, PinterestUserDto user) {
        // The fetched user is not passed on; the callback gets an empty PinterestLoginResult.
        callback.onProviderSelected(new PinterestLoginResult());
    }

    private static void notifyLoginFailure(SocialShareCallback callback, Throwable error) {
        callback.onFailure(new SocialException(error));
    }

    @Override
    public Observable<BaseResult> share(Fragment fragment, List<SharingRequest> items) {
        // Each generic request is wrapped so it can carry a board.
        List<PinterestSharingRequest> sharingRequests = new ArrayList<>();
        for (SharingRequest item : items) {
            sharingRequests.add(new PinterestSharingRequest(item));
        }
        return shareRequests(sharingRequests);
    }

    public Observable<BaseResult> shareRequests(List<PinterestSharingRequest> requests) {
        // One request without a board is enough to fetch the user's boards, and then every request
        // goes on the first board, including those that had one; for example, with three requests
        // and one of them boardless, all three end up on the first board.
        boolean fetchBoard = false;
        for (PinterestSharingRequest request : requests) {
            PinterestSharingRequest.Board board = request.getBoard();
            if (board == null) {
                fetchBoard = true;
                break;
            }
        }
        // Both branches end in resolveLocalBoards, which swaps local board ids for the ids of
        // created boards.
        Observable<List<PinterestSharingRequest>> fetchBoardStream = fetchBoard
                ? this.findBoardsForRequests(requests).flatMap(this::resolveLocalBoards)
                : this.resolveLocalBoards(requests);

        // Nothing runs until subscription; then board lookup and uploads start on ioScheduler.
        return fetchBoardStream
                .flatMap(this::uploadRequests)
                .subscribeOn(ioScheduler);
    }

    @Override
    public void logout() {
        // Clearing the field is what makes isLoggedIn false; storing null removes the saved token
        // key from prefs.
        accessToken = null;
        storeAccessToken(null);
    }

    @Override
    public boolean isLoggedIn() {
        // A null or empty token means logged out; the token's validity is not checked.
        return !TextUtils.isEmpty(accessToken);
    }

    @Override
    public boolean requiresBrowserLogin() {
        return true;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PINTEREST_OAUTH_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String result;

                // The Pinterest app returns its result in this extra; the browser login returns
                // the redirect URL as the intent's data.
                if (data.hasExtra("PDKCLIENT_EXTRA_RESULT")) {
                    result = data.getStringExtra("PDKCLIENT_EXTRA_RESULT");
                } else { // oauth redirect
                    result = data.getData().toString();
                }
                logger.debug("Pinterest login result received");

                handleRedirect(result);
            } else {
                // Any result code other than RESULT_OK, including a cancel, fails the waiting
                // login.
                tokenSubject.onError(new SocialException("Authentication failed"));
            }
            // Code 333 is consumed whatever the result code; other codes return false.
            return true;
        }
        return false;
    }

    @Override
    public void fetchProfile(SocialShareCallback callback) {
        // The token field decides login; a cached username answers without a network call.
        if (isLoggedIn()) {
            String username = loadUsername();
            if (username != null) {
                callback.onProviderSelected(new LoginResult(username, null));
            } else {
                // Without a cached name, the profile is fetched on ioScheduler, the name is saved,
                // and the callback runs on the main thread.
                api.getProfile()
                        .doOnNext((Action1<PinterestUserDto>) this::saveUsername)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(ioScheduler)
                        .subscribe(user -> notifyResumeSuccess(callback, user),
                                error -> notifyResumeFailure(callback, error));
            }
        } else {
            callback.onFailure(new SocialException("You are not logged in"));
        }
    }

    private void saveUsername(PinterestUserDto user) {
        storeUsername(user.getUsername() != null ? user.getUsername() : user.getFullName());
    }

    private static void notifyResumeSuccess(SocialShareCallback callback, PinterestUserDto user) {
        // The reported name follows the same username-then-full-name rule as saveUsername.
        String username = user.getUsername() != null ? user.getUsername() : user.getFullName();
        callback.onProviderSelected(new LoginResult(username, null));
    }

    private static void notifyResumeFailure(SocialShareCallback callback, Throwable error) {
        callback.onFailure(new SocialException(error));
    }

    @Override
    public Observable<ListResult> getAccounts() {
        // Each board becomes an option keyed by its id and labelled with its name; with no boards,
        // toList emits an empty list, so the ListResult is empty.
        return api.getBoards()
                .flatMap(Observable::from)
                .map(PinterestModule::toBoardOption)
                .toList()
                .map(ListResult::new);
    }

    private static ListResult.Option toBoardOption(PinterestBoardDto i) {
        return new ListResult.Option(i.getId(), i.getName());
    }

    private Observable<List<PinterestSharingRequest>> findBoardsForRequests(List<PinterestSharingRequest> requests) {
        return api.getBoards()
                .flatMap(i -> assignBoard(requests, i));
    }

    // Puts every request on the first of the user's boards
    private static Observable<List<PinterestSharingRequest>> assignBoard(List<PinterestSharingRequest> requests, List<PinterestBoardDto> boards) {
        // All requests get the same Board instance, so a later setBoardId on one request's board
        // changes it for every request.
        if (!boards.isEmpty()) {
            PinterestBoardDto first = boards.get(0);
            PinterestSharingRequest.Board b = new PinterestSharingRequest.Board();
            b.setBoardId(first.getId());
            b.setBoardName(first.getName());

            for (PinterestSharingRequest request : requests) {
                request.setBoard(b);
            }

            return Observable.just(requests);
        }

        // A user with no boards fails the whole share with this error.
        return Observable.error(new SocialException("There is no one board"));
    }

    // Creates each local board once and replaces its local id with the created board's id
    private Observable<List<PinterestSharingRequest>> resolveLocalBoards(List<PinterestSharingRequest> requests) {
        // Maps local board ids to created board ids for this call only, so a local board met again
        // reuses the created id.
        Map<String, String> boardIds = new HashMap<>();

        // flatMap emits requests as their inner streams finish, so the resulting list need not
        // keep the input order.
        return Observable.from(requests)
                .flatMap(request -> resolveBoard(boardIds, request))
                .toList();
    }

    private Observable<PinterestSharingRequest> resolveBoard(Map<String, String> boardIds, PinterestSharingRequest request) {
        PinterestSharingRequest.Board board = request.getBoard();

        // Requests without a board, or on a board that is not local, pass through unchanged.
        if (board == null || !board.isLocalBoard()) {
            return Observable.just(request);
        } else if (boardIds.containsKey(board.getBoardId())) {
            request.getBoard().setBoardId(boardIds.get(board.getBoardId()));
            return Observable.just(request);
        } else {
            // Otherwise a board is created under the local board's name, and its new id is
            // recorded and then written into the request.
            return fetchBoard(board.getBoardName())
                    .doOnNext((Action1<ListResult.Option>) option -> cacheBoardId(boardIds, board, option))
                    .doOnNext((Action1<ListResult.Option>) option -> applyBoardId(request, option))
                    .map(option -> keepRequest(request, option));
        }
    }

    /**
     * Keyed by the board's local id, which is why this runs before applyBoardId: board and
     * request.getBoard() are the same object, and the old id is gone once applyBoardId overwrites
     * it.
     */
    private static void cacheBoardId(Map<String, String> boardIds, PinterestSharingRequest.Board board, ListResult.Option option) {
        String previous = boardIds.put(board.getBoardId(), option.getKey());
    }

    private static void applyBoardId(PinterestSharingRequest request, ListResult.Option option) {
        request.getBoard().setBoardId(option.getKey());
    }

    private static PinterestSharingRequest keepRequest(PinterestSharingRequest request, ListResult.Option option) {
        // The option is dropped; only the updated request moves on.
        return request;
    }

    private Observable<BaseResult> uploadRequests(List<PinterestSharingRequest> requests) {
        // All uploads are collected with toList, so the single PinterestShareResult comes out only
        // after every upload finishes; any failing upload ends the stream with that error.
        return Observable.from(requests)
                .flatMap(this::uploadRequest)
                .toList()
                .map(PinterestModule::buildShareResult);
    }

    private Observable<?> uploadRequest(PinterestSharingRequest request) {
        // Only the path part of getFilePath() is used to open the file.
        File file = new File(request.getFilePath().getPath());
        String boardId = request.getBoardId();
        String description = request.getDescription();
        // A null or empty description is replaced with SocialUtils.getFileBaseName of the file's
        // absolute path.
        if (description == null || description.length() <= 0) {
            description = SocialUtils.getFileBaseName(file.getAbsolutePath());
        }
        return api.uploadPin(boardId, description, file);
    }

    private static BaseResult buildShareResult(List<?> inputArg) {
        // The upload responses are ignored; the result holds no data from them.
        return new PinterestShareResult();
    }

    public String getAccessToken() {
        return accessToken;
    }

    private Observable<ListResult.Option> fetchBoard(String boardName) {
        // Sends a create request for the given name and turns the returned board into an option
        // keyed by its id.
        return api.createBoard(boardName)
                .map(PinterestModule::toBoardItem);
    }

    private static ListResult.Option toBoardItem(PinterestBoardDto b) {
        return new ListResult.Option(b.getId(), b.getName());
    }

    private Observable<String> startLogin(Context context, ResultIntentStarter starter) {
        // Copies the permission set into a list for joining.
        ArrayList<String> permissionList = new ArrayList<>(permissions);
        // Uses the Pinterest app when version code 16 or later is installed, otherwise the browser
        // OAuth page shown through LoginActivity.
        if (isPinterestInstalled(context)) {
            return launchIntent(buildOauthIntent(appId, permissionList), starter);
        } else {
            return startOAuthLogin(context, permissionList, starter);
        }
    }

    private Observable<String> startOAuthLogin(Context context, List<String> permissionList, ResultIntentStarter starter) {
        try {
            List<Pair<String, String>> params = new LinkedList<>();
            params.add(new Pair<>("client_id", appId));
            // Scopes go as one comma-joined value, such as read_public,write_public, in whatever
            // order the set yields.
            params.add(new Pair<>("scope", TextUtils.join(",", permissionList)));
            params.add(new Pair<>("redirect_uri", redirectUri));
            // response_type token asks for the token itself in the redirect, which handleRedirect
            // reads from the access_token parameter.
            params.add(new Pair<>("response_type", "token"));

            String url = SocialUtils.appendQueryParams("https://api.pinterest.com/oauth/", params);
            Intent intent = LoginActivity.newLoginIntentForUrl(context, url);

            // Browser login needs the Chrome package; without it the login fails with
            // ChromeNotInstalledException on tokenSubject.
            if (SocialUtils.isPackageInstalled(context, "com.android.chrome")) {
                starter.startResultIntent(intent, PINTEREST_OAUTH_REQUEST_CODE);
            } else {
                tokenSubject.onError(new ChromeNotInstalledException(SocialNetwork.PINTEREST));
            }

            // Both branches return the subject's stream, to which handleActivityResult later
            // delivers the token or the failure.
            return tokenSubject.asObservable();
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    private Observable<String> launchIntent(Intent intent, ResultIntentStarter starter) {
        try {
            starter.startResultIntent(intent, PINTEREST_OAUTH_REQUEST_CODE);
            return tokenSubject.asObservable();
        } catch (ActivityNotFoundException exception) {
            return Observable.error(new Exception(exception));
        }
    }

    private Intent buildOauthIntent(String appId, List<String> permissionList) {
        return new Intent()
                .setClassName("com.pinterest", "com.pinterest.sdk.PinterestOauthActivity")
                .putExtra("PDKCLIENT_EXTRA_APPID", appId)
                .putExtra("PDKCLIENT_EXTRA_APPNAME", "appName")
                .putExtra("PDKCLIENT_EXTRA_PERMISSIONS", TextUtils.join(",", permissionList));
    }

    private void storeAccessToken(String accessToken) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PDK_SHARED_PREF_TOKEN_KEY", accessToken);
        // apply writes asynchronously; the stored token is read back only by the constructor, and
        // later calls use the field.
        editor.apply();
    }

    private String loadAccessToken() {
        return prefs.getString("PDK_SHARED_PREF_TOKEN_KEY", null);
    }

    private void storeUsername(String username) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PDK_USERNAME_KEY", username);
        editor.apply();
    }

    private String loadUsername() {
        return prefs.getString("PDK_USERNAME_KEY", null);
    }

    private boolean isPinterestInstalled(Context context) {
        boolean installed = false;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    "com.pinterest", 0);

            // A package found with a version code below 16 is treated as not installed.
            if ((pi != null) && (pi.versionCode >= 16)) {
                installed = true;
            }

            if (!installed) {
                logger.debug("Pinterest App not installed or version too low!");
            }

        } catch (Exception e) {
            // Any lookup failure, such as a missing package, counts as not installed and is
            // logged.
            logger.warn("Error while finding Pinterest: ", e);
        }

        return installed;
    }

    private void handleRedirect(String url) {
        boolean received = false;
        // A url that SocialUtils.isEmpty rejects skips parsing and fails the login below.
        if (!SocialUtils.isEmpty(url)) {
            Uri redirectUrl = Uri.parse(url);

            if (redirectUrl.getQueryParameter("access_token") != null) {
                String token = redirectUrl.getQueryParameter("access_token");

                try {
                    // The parameter value is URL-decoded once more as UTF-8; if decoding throws,
                    // the value is kept as read.
                    token = URLDecoder.decode(token, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    logger.warn("Encode error: {}", e);
                }

                // The field is set before onNext, so the login chain already sees isLoggedIn as
                // true.
                accessToken = token;
                received = true;
                tokenSubject.onNext(token);
            }

            // An error parameter is only logged. Failure is reported below when this redirect
            // carried no token.
            if (redirectUrl.getQueryParameter("error") != null) {
                String error = redirectUrl.getQueryParameter("error");
                logger.warn("Authentication error: {}", error);
            }
        }

        // A redirect with no access_token parameter, whatever else it holds, fails the waiting
        // login.
        if (!received) {
            tokenSubject.onError(new SocialException("Authentication failed: token is null"));
        }
    }

    @Override
    public boolean supportsShare() {
        return false;
    }

    /**
     * Lets login pass fragment::startActivityForResult, so the login result comes back to that
     * fragment's onActivityResult.
     */
    private interface ResultIntentStarter {
        void startResultIntent(Intent intent, int requestCode);
    }
}
