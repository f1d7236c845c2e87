// Stand-in for the Facebook SDK: one photo or video of a share.
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareMedia {
    private final Uri uri;

    ShareMedia(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
