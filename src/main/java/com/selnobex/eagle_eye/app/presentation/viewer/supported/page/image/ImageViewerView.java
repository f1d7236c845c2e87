/*
 * Declares the commands the image page presenter sends to its screen: switching between progress,
 * image and not supported states, tinting the toolbar, showing the used reason and starting image
 * loads.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image;

import android.graphics.Bitmap;
import android.net.Uri;

import com.arellomobile.mvp.MvpView;
import com.bumptech.glide.request.RequestListener;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage;

interface ImageViewerView extends MvpView {

  void showProgress(boolean show);

  void showImageView();

  void showNotSupportedView();

  void showLoading();

  void setToolbarColor(int colorId);

  /**
   * Loads by file path; the listener receives the outcome, and imageSize and diskCacheStrategy
   * come from the presenter's space checks.
   */
  void showImage(String name, Uri path, boolean force, RequestListener<Bitmap> listener, int imageSize, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy, String seo);

  void showUsedReason(FileOperation.Type usedReason);

  /**
   * defaultChannel is 0 when the presenter could not fetch a channel.
   */
  void showImageFromModel(String name, GlideRawImage rawImage, boolean force, RequestListener<Bitmap> listener, int size, com.bumptech.glide.load.engine.DiskCacheStrategy cacheStrategy, String seo, int defaultChannel);
}
