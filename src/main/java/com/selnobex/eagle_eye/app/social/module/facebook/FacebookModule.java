package com.selnobex.eagle_eye.app.social.module.facebook;

import android.content.Intent;
import android.support.v4.app.k;

import com.facebook.e_2;
import com.facebook.i;
import com.facebook.login.m;
import com.facebook.p;
import com.facebook.s;
import com.facebook.share.b.g_2;
import com.facebook.share.b.h;
import com.facebook.share.b.t;
import com.facebook.share.b.w;
import com.selnobex.eagle_eye.app.social.SocialException;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;
import com.selnobex.eagle_eye.app.social.module.common.BaseResult;
import com.selnobex.eagle_eye.app.social.module.common.ListResult;
import com.selnobex.eagle_eye.app.social.module.common.LoginResult;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;
import com.selnobex.eagle_eye.app.social.module.common.SocialModule;
import com.selnobex.eagle_eye.app.social.module.facebook.entity.FacebookShareResult;

import g.f_2;
import g.i.b_2;
import g.i_2;

import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sharing runs each request through toShareContent and the resulting list through toPhotoContent,
 * then opens the dialog; any error goes to notifyError.
 */
public class FacebookModule implements SocialModule {
    private final i_2 scheduler = g.h.a_2.a(Executors.newSingleThreadExecutor());

    /**
     * Must be the same instance the dialog registers with, because handleActivityResult forwards
     * results to it.
     */
    private e_2 callbackManager = e_2.a_2.a();

    @Override
    public f_2<BaseResult> share(k activity,
                                 List<SharingRequest> sharingRequests) {

        // Created per call; both the dialog callback and notifyError report to this one.
        b_2<BaseResult> subject = b_2.w();

        f_2.b((Object) sharingRequests)
            .a(scheduler)
            .b(scheduler)
            .c((g.c.f_2) (g.c.f_2<List, f_2>) f_2::a)
            .f(mediaItem -> toShareContent((SharingRequest) mediaItem))
            .t()
            .f(list -> toPhotoContent((List<g_2>) list))
            .a(content -> shareWithDialog(activity, subject, (h) content),
                error -> notifyError(subject, (Throwable) error));

        return subject.f();
    }

    private void shareWithDialog(k activity,
                                 b_2<BaseResult> subject,
                                 h content) {
        com.facebook.share.c.a_2 dialog = new com.facebook.share.c.a_2(activity);
        dialog.a(callbackManager, createShareCallback(subject));
        dialog.a(content, com.facebook.share.c.a_2.c_2.AUTOMATIC);
    }

    /**
     * Wraps any upstream error in SocialException so callers see one error type.
     */
    private static void notifyError(b_2<BaseResult> subject, Throwable error) {
        subject.a(new SocialException(error));
    }

    @Override
    public void logout() {
        m.a().b();
    }

    @Override
    public boolean isLoggedIn() {
        com.facebook.a_2 accessToken = com.facebook.a_2.a();
        // A null token means logged out.
        return accessToken != null && !accessToken.m();
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager.a(requestCode, resultCode, data);
    }

    @Override
    public void fetchProfile(SocialShareCallback callback) {
        // Profile is requested only with a current token; otherwise the callback fails at once.
        if (isLoggedIn()) {
            p.a(com.facebook.a_2.a(), (object, response) ->
                deliverProfile(callback, object, response));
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
                                       s response) {
        try {
            // Both name and email must be present; a missing field throws JSONException, which is
            // reported as a failure.
            callback.onSuccess(new LoginResult(object.getString("name"), object.getString("email")));
        } catch (JSONException e) {
            callback.onFailure(new SocialException(e));
        }
    }

    @Override
    public f_2<ListResult> getAccounts() {
        return f_2.d();
    }

    @Override
    public boolean supportsShare() {
        return true;
    }

    private g_2 toShareContent(SharingRequest item) {
        g_2 result = null;
        // Only IMAGE and VIDEO are mapped; any other type yields null, and a null type throws
        // NullPointerException.
        switch (item.getType()) {
            case IMAGE:
                result = new t.a_2()
                    .a(item.getFilePath())
                    .c();
                break;
            case VIDEO:
                result = new w.a_2()
                    .a(item.getFilePath())
                    .a();
                break;
        }
        return result;
    }

    /**
     * Builds one content object from the whole list of converted items.
     */
    private h toPhotoContent(List<g_2> list) {
        return new h.a_2()
            .b(list)
            .a();
    }

    private com.facebook.f_2<com.facebook.share.a_2.a_3> createShareCallback(
        b_2<BaseResult> subject) {

        return new com.facebook.f_2<com.facebook.share.a_2.a_3>() {
            @Override
            public void a(com.facebook.share.a_2.a_3 result) {
                // Success is the only path that calls the no-argument subject.a(); the post id
                // comes from result.a().
                subject.a(new FacebookShareResult(result.a()));
                subject.a();
            }

            @Override
            public void a() {
                // Cancel is reported as an error, not as an empty success.
                subject.a(new SocialException("Share is canceled"));
            }

            @Override
            public void a(i error) {
                subject.a(new SocialException(error));
            }
        };
    }

}
