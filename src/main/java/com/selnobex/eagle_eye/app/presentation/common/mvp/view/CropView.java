/*
 * Lets a presenter drive an image crop screen: show a picked image or its thumbnail, show crop
 * bounds as a Rect, and toggle the crop area.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.view;

import android.graphics.Rect;

import com.arellomobile.mvp.MvpView;
import rx.functions.Action0;

public interface CropView extends MvpView {

    void showImage(Action0 pickFile);
    void showThumbnail(Action0 changeFile);

    void showCropBounds(Rect crop, Action0 showDevices, Action0 dialog);
    void showCropArea();
    void hideCropArea();

}
