/*
 * A single call that hands the view an image Uri to display.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.view;

import android.net.Uri;

import com.arellomobile.mvp.MvpView;

public interface UriView extends MvpView {

    void showImageUri(Uri uri);

}
