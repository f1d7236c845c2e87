/*
 * An ImageView that scales its drawable uniformly to cover the padded view area and anchors it at
 * the top-left, so any overflow is cut off on the right or bottom. The scale is recomputed on
 * every setFrame and layout.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends AppCompatImageView {
  public TopCropImageView(Context context) {
    super(context);
    setupScaleType();
  }

  public TopCropImageView(Context context, final AttributeSet attrs) {
    super(context, attrs);
    setupScaleType();
  }

  public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setupScaleType();
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    updateImageMatrix();
  }

  @Override protected boolean setFrame(int l, int t, int r, int b) {
    // Runs before super.setFrame, and again after layout, so the matrix also follows the new size.
    updateImageMatrix();
    return super.setFrame(l, t, r, b);
  }

  private void setupScaleType() {
    setScaleType(ImageView.ScaleType.MATRIX);
  }

  private void updateImageMatrix() {
    Drawable drawable = getDrawable();
    if (drawable == null) {
      return;
    }

    Matrix matrix = getImageMatrix();
    float scale;
    int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    int drawableWidth = drawable.getIntrinsicWidth();
    int drawableHeight = drawable.getIntrinsicHeight();
    // Compares aspect ratios by cross-multiplying. A view of 100x200 with a drawable of 50x50
    // gives 10000 > 5000, so the scale is 200/50 = 4, the image is 200x200, and its right side is
    // cropped.
    if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
      scale = (float) viewHeight / (float) drawableHeight;
    } else {
      scale = (float) viewWidth / (float) drawableWidth;
    }
    // Scale only, with no translation, which keeps the image pinned to the top-left corner.
    matrix.setScale(scale, scale);
    setImageMatrix(matrix);
  }
}
