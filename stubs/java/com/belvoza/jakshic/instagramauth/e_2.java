// Stand-in for the core of the Instagram-login library (not served; its name is kept as the app calls it):
// holds the access token of the session and fetches the user's profile with the library's UserRepository.
package com.belvoza.jakshic.instagramauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class e_2 {

    /** Extra of the login result that carries the access token. */
    public static final String ACCESS_TOKEN_EXTRA = "access_token";

    private static final e_2 INSTANCE = new e_2();

    private volatile String accessToken;

    private e_2() { }

    /** The single instance. */
    public static e_2 f() {
        return INSTANCE;
    }

    /** Whether a token is held. */
    public boolean a() {
        return accessToken != null;
    }

    /** Logs out: forgets the token. */
    public void b() {
        accessToken = null;
    }

    /** Takes the token from the login screen's result. */
    public void a(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(ACCESS_TOKEN_EXTRA)) {
            accessToken = data.getStringExtra(ACCESS_TOKEN_EXTRA);
        }
    }

    /** Fetches the logged-in user's profile off the main thread and answers on the main thread. */
    public void a(UserDataSource.Callback<UserProfile> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        String token = accessToken;
        if (token == null) {
            main.post(() -> callback.onFailure(new TokenMissing()));
            return;
        }
        new Thread(() -> new UserRepository(new HttpClient(HttpClient.API_URL), new Converter())
                .fetchSelf(token, new UserDataSource.Callback<UserProfile>() {
                    @Override
                    public void onSuccess(UserProfile data) {
                        main.post(() -> callback.onSuccess(data));
                    }

                    @Override
                    public void onFailure(UserFailure failure) {
                        main.post(() -> callback.onFailure(failure));
                    }
                }), "instagram-profile").start();
    }
}
