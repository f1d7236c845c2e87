package com.selnobex.eagle_eye.app.presentation.common.mvp.view;

import android.graphics.Rect;

import com.registry.i;

public interface CropView extends i {

    void showImage(g.c.a_2 pickFile);
    void showThumbnail(g.c.a_2 changeFile);

    /**
     * crop is an android.graphics.Rect, so its bounds are integer coordinates.
     */
    void showCropBounds(Rect crop, g.c.a_2 showDevices, g.c.a_2 dialog);
    void showCropArea();
    void hideCropArea();

}
