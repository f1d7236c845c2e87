// Stand-in for the Facebook SDK's share dialog. Posting needs the SDK and a Facebook login, which this build
// does not have, so show() reports an error to the registered callback.
package com.facebook.share.widget;

import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareMediaContent;

public class ShareDialog {

    private final Fragment fragment;

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareMediaContent content, Mode mode) {
        if (callback != null) {
            callback.onError(new FacebookException("Facebook sharing is not available in this build"));
        }
    }

    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }
}
