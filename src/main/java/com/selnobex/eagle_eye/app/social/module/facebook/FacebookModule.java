/*
 * Implements the social-module contract on top of the Facebook SDK: sharing media through the
 * share dialog, checking and clearing login, and loading the signed-in user's name and email.
 * share converts each sharing request to SDK media on a private single-thread scheduler, bundles
 * the results into one media post, and shows the dialog on the main thread. The dialog's outcome
 * reaches the caller through a PublishSubject by way of a callback registered on the shared
 * callbackManager, so the host must forward activity results to handleActivityResult for any
 * outcome to arrive.
 */
package com.selnobex.eagle_eye.app.social.module.facebook;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareMedia;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.widget.ShareDialog;
import com.selnobex.eagle_eye.app.social.SocialException;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;
import com.selnobex.eagle_eye.app.social.module.common.BaseResult;
import com.selnobex.eagle_eye.app.social.module.common.ListResult;
import com.selnobex.eagle_eye.app.social.module.common.LoginResult;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;
import com.selnobex.eagle_eye.app.social.module.common.SocialModule;
import com.selnobex.eagle_eye.app.social.module.facebook.entity.FacebookShareResult;

import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class FacebookModule implements SocialModule {
    /**
     * One worker thread per module instance, on which share does its request-to-media conversion.
     */
    private final Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    /**
     * Every dialog this module opens shares it; handleActivityResult feeds it so that registered
     * share callbacks fire.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    public Observable<BaseResult> share(Fragment activity,
                                 List<SharingRequest> sharingRequests) {

        PublishSubject<BaseResult> subject = PublishSubject.create();

        // The list is flattened into single requests, each mapped to a photo or video, then
        // collected back into a list and wrapped into one media content.
        Observable.just((Object) sharingRequests)
            .observeOn(scheduler)
            .subscribeOn(scheduler)
            .flatMap((Func1) (Func1<List, Observable>) Observable::from)
            .map(mediaItem -> toShareContent((SharingRequest) mediaItem))
            .toList()
            .map(list -> toPhotoContent((List<ShareMedia>) list))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(content -> shareWithDialog(activity, subject, (ShareMediaContent) content),
                error -> notifyError(subject, (Throwable) error));

        // Callers should subscribe right away, because a PublishSubject passes on only the events
        // emitted after subscription.
        return subject.asObservable();
    }

    private void shareWithDialog(Fragment activity,
                                 PublishSubject<BaseResult> subject,
                                 ShareMediaContent content) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(callbackManager, createShareCallback(subject));
        dialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    private static void notifyError(PublishSubject<BaseResult> subject, Throwable error) {
        subject.onError(new SocialException(error));
    }

    @Override
    public void logout() {
        LoginManager.getInstance().logOut();
    }

    @Override
    public boolean isLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A missing token and one past its expiry both count as logged out.
        return accessToken != null && !accessToken.isExpired();
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void fetchProfile(SocialShareCallback callback) {
        if (isLoggedIn()) {
            // The Graph request runs asynchronously and its reply goes to deliverProfile; without
            // a valid token the callback fails at once.
            GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), (object, response) ->
                deliverProfile(callback, object, response)).executeAsync();
        } else {
            callback.onFailure(new SocialException("You are not logged in"));
        }
    }

    @Override
    public boolean requiresBrowserLogin() {
        return false;
    }

    private static void deliverProfile(SocialShareCallback callback,
                                       JSONObject object,
                                       GraphResponse response) {
        if (object == null) {
            // A null object means the request failed; the SDK's error message is used, or a fixed
            // text when no error is attached.
            callback.onFailure(new SocialException(response != null && response.getError() != null
                ? response.getError().getErrorMessage() : "Profile request failed"));
            return;
        }
        try {
            // A profile missing name or email throws JSONException, which is reported as a failure
            // instead.
            callback.onProviderSelected(new LoginResult(object.getString("name"), object.getString("email")));
        } catch (JSONException e) {
            callback.onFailure(new SocialException(e));
        }
    }

    @Override
    public Observable<ListResult> getAccounts() {
        // Completes at once without emitting any account.
        return Observable.empty();
    }

    @Override
    public boolean supportsShare() {
        return true;
    }

    private ShareMedia toShareContent(SharingRequest item) {
        // Stays null for any type other than IMAGE or VIDEO.
        ShareMedia result = null;
        switch (item.getType()) {
            case IMAGE:
                result = new SharePhoto.Builder()
                    .setImageUrl(item.getFilePath())
                    .build();
                break;
            case VIDEO:
                result = new ShareVideo.Builder()
                    .setLocalUrl(item.getFilePath())
                    .build();
                break;
        }
        return result;
    }

    private ShareMediaContent toPhotoContent(List<ShareMedia> list) {
        return new ShareMediaContent.Builder()
            .addMedia(list)
            .build();
    }

    private FacebookCallback<Sharer.Result> createShareCallback(
        PublishSubject<BaseResult> subject) {

        return new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // Success is the only path that calls subject.onCompleted(); the post id comes
                // from result.getPostId().
                subject.onNext(new FacebookShareResult(result.getPostId()));
                subject.onCompleted();
            }

            @Override
            public void onCancel() {
                // Cancelling ends the stream with an error, so callers see it through their error
                // handler rather than as completion.
                subject.onError(new SocialException("Share is canceled"));
            }

            @Override
            public void onError(FacebookException error) {
                subject.onError(new SocialException(error));
            }
        };
    }

}
