/*
 * Contract that each social network module fulfils: sharing through Rx observables, login state,
 * profile loading, account listing and taking activity results back into the module.
 */
package com.selnobex.eagle_eye.app.social.module.common;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selnobex.eagle_eye.app.social.SocialShareCallback;

import rx.Observable;

import java.util.List;

public interface SocialModule {
    boolean supportsShare();

    Observable<BaseResult> share(Fragment activity,
                          List<SharingRequest> request);

    void logout();

    boolean isLoggedIn();

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    void fetchProfile(SocialShareCallback callback);

    boolean requiresBrowserLogin();

    Observable<ListResult> getAccounts();
}
