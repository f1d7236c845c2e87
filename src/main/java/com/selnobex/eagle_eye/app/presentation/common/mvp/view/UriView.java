package com.selnobex.eagle_eye.app.presentation.common.mvp.view;

import android.net.Uri;

import com.registry.i;

public interface UriView extends i {

    /**
     * Takes an android.net.Uri rather than a path string.
     */
    void showImageUri(Uri uri);

}
