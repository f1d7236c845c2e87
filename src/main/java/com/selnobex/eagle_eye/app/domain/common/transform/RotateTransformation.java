/*
 * Glide bitmap transformation that rotates each image by a fixed number of degrees, set when it is
 * constructed.
 */
package com.selnobex.eagle_eye.app.domain.common.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RotateTransformation extends BitmapTransformation {

    private int rotationDegrees;

    public RotateTransformation(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    protected Bitmap transform(BitmapPool pool,
            Bitmap bitmap, int outWidth, int outHeight) {
        return TransformationUtils.rotateImage(bitmap, rotationDegrees);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The angle is part of the disk cache key, so results for different rotations are cached
        // apart; for example, 90 degrees digests the string "rotate90".
        String out = "rotate" + rotationDegrees;
        messageDigest.update(out.getBytes());
    }

}
