/*
 * Shares one photo or video by handing a send intent to the Instagram app, and reports the outcome
 * through the BehaviorSubject held in pendingResult. share() creates a fresh subject, starts the
 * intent and registers a fragment lifecycle callback. When the fragment resumes after having been
 * paused, that callback calls finishShare(), which emits an InstagramShareResult and completes the
 * subject. No result comes back from the app, so the emitted result means only that the user came
 * back, not that a post was made. Login state, logout, profile and activity-result calls go
 * through e_2.f().
 */
package com.selnobex.eagle_eye.app.social.module.instagram;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belvoza.jakshic.instagramauth.UserDataSource;
import com.belvoza.jakshic.instagramauth.UserFailure;
import com.belvoza.jakshic.instagramauth.UserProfile;
import com.belvoza.jakshic.instagramauth.e_2;
import com.selnobex.eagle_eye.app.social.SocialException;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;
import com.selnobex.eagle_eye.app.social.module.common.BaseResult;
import com.selnobex.eagle_eye.app.social.module.common.ListResult;
import com.selnobex.eagle_eye.app.social.module.common.LoginResult;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;
import com.selnobex.eagle_eye.app.social.module.common.SocialModule;
import com.selnobex.eagle_eye.app.social.module.instagram.entity.InstagramShareResult;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class InstagramShareModule implements SocialModule {

    private static final String imageMimeType = "image/*";
    private static final String videoMimeType = "video/*";

    /**
     * Subject for the share in progress, replaced on each share() call; it holds a terminal error,
     * so an error raised inside share() before the caller subscribes still reaches that
     * subscriber.
     */
    private BehaviorSubject<BaseResult> pendingResult;

    @Override
    public Observable<BaseResult> share(Fragment fragment, List<SharingRequest> items) {
        // Completes the previous share's subject so its subscribers end before the field points at
        // a new one.
        if (pendingResult != null) {
            pendingResult.onCompleted();
        }
        pendingResult = BehaviorSubject.create();
        // A null activity counts as not installed; the error is put on the subject before it is
        // returned.
        if (!isAppInstalled(fragment.getActivity())) {
            pendingResult.onError(new SocialException("Instagram not installed"));
            return pendingResult.asObservable();
        }
        // limited to a single request
        SharingRequest request = items.get(0);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(request.getType() == SharingRequest.MediaType.IMAGE
                ? imageMimeType : videoMimeType);
        // Restricts the intent so only activities in the Instagram package can take it.
        shareIntent.setPackage("com.instagram.android");
        shareIntent.putExtra(Intent.EXTRA_STREAM, request.getFilePath());
        try {
            // startActivity gives no result back, so completion is detected from the fragment
            // lifecycle; the callback is registered only after the start succeeds, so a failed
            // start leaves none behind.
            fragment.startActivity(shareIntent);
            registerShareCallback(fragment);
        } catch (ActivityNotFoundException ane) {
            pendingResult.onError(new SocialException("Instagram not installed"));
        }
        return pendingResult.asObservable();
    }

    @Override
    public boolean supportsShare() {
        return true;
    }

    @Override
    public void logout() {
        e_2.f().b();
    }

    @Override
    public boolean isLoggedIn() {
        return e_2.f().a();
    }

    @Override
    public boolean requiresBrowserLogin() {
        return false;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // request code of the Instagram login flow
        if (requestCode == 140) {
            e_2.f().a(requestCode, resultCode, data);
            return true;
        }
        // Other request codes return false to tell the caller the result was not consumed here.
        return false;
    }

    @Override
    public void fetchProfile(SocialShareCallback callback) {
        e_2.f().a(new UserDataSource.Callback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile data) {
                // Only the user name goes into the LoginResult; its second argument is null.
                callback.onProviderSelected(new LoginResult(data.getUserName(), null));
            }

            @Override
            public void onFailure(UserFailure errorMessage) {
                callback.onFailure(new SocialException(errorMessage));
            }
        });
    }

    @Override
    public Observable<ListResult> getAccounts() {
        // No account list is offered; the stream completes without emitting.
        return Observable.empty();
    }

    /**
     * Reports an empty InstagramShareResult when the user comes back. The hasCompleted() check
     * skips a share that is already settled, so it is not reported twice.
     */
    public void finishShare() {
        if (pendingResult != null && !pendingResult.hasCompleted()) {
            pendingResult.onNext(new InstagramShareResult());
            pendingResult.onCompleted();
        }
    }

    private boolean isAppInstalled(Context context) {
        if (context == null)
            return false;

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    "com.instagram.android", 0);
            // An installed but disabled app counts as not installed.
            return info.enabled;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    private void registerShareCallback(Fragment fragment) {
        // Binds this module's finishShare, so the callback reports into whatever pendingResult
        // holds when the fragment resumes.
        ShareLifecycleCallback cb = new ShareLifecycleCallback(fragment, this::finishShare);
        // Registered on the activity's FragmentManager with recursive set to false, so it sees
        // only fragments that manager holds directly, not child fragments.
        fragment.getActivity().getSupportFragmentManager().registerFragmentLifecycleCallbacks(cb, false);
    }

    /** Reports the share as finished once the fragment is resumed after having been paused. */
    private static class ShareLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {

        /**
         * The fragment that started the share; events for any other fragment are ignored.
         */
        private final Fragment fragment;
        private final ShareLifecycleCallback.OnFinishShareListener finishListener;

        /**
         * Set on the first pause of the watched fragment (leaving for Instagram) and never reset.
         */
        private boolean resumed;

        ShareLifecycleCallback(Fragment fragment, ShareLifecycleCallback.OnFinishShareListener
                finishListener) {
            this.fragment = fragment;
            this.finishListener = finishListener;
        }

        /**
         * A resume before any pause (the fragment showing) is ignored; the resume after leaving for
         * Instagram finishes. The callback removes itself before notifying, so it finishes only once.
         */
        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            if (fragment == f && resumed) {
                fm.unregisterFragmentLifecycleCallbacks(this);
                finishListener.onFinishShare();
            }
        }

        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment f) {
            if (fragment == f) {
                resumed = true;
            }
        }

        private interface OnFinishShareListener {
            void onFinishShare();
        }
    }
}
