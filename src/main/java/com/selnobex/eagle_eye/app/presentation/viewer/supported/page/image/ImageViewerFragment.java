/*
 * Shows one image page inside a SubsamplingScaleImageView, with the item read from the "image"
 * argument that newInstance writes. ImageViewerPresenter drives the page through the
 * ImageViewerView calls: loading, progress, supported or unsupported views, and the reason an item
 * is in use. Those calls load bitmaps with Glide into imageTarget, which hands them to the
 * zoomable view. The fragment also registers with the host FullscreenActivity for system UI
 * changes, which slide the zoom-percent label in and out. Taps and scale changes show that label
 * briefly, and scaleHider fades it out again.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.common.transform.RotateTransformation;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.WindowInsetsCompat;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.FullscreenActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.util.DelayedRunner;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.ViewAnimationUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.target.SizedTarget;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;

import org.parceler.Parcels;

import java.util.Locale;

@ScreenId(screenId = R.layout.fragment_image_viewer)
public class ImageViewerFragment
    extends BaseFragment
    implements View.OnSystemUiVisibilityChangeListener,
    SubsamplingScaleImageView.OnStateChangedListener,
    ImageViewerView {

  AnalyticsHelper analytics;

  @BindView(R.id.image_view)
  SubsamplingScaleImageView imageView;
  @BindView(R.id.progressContainer)
  View progressBar;
  @BindView(R.id.image_not_supported)
  View imageNotSupportedView;
  @BindView(R.id.not_supported_text)
  TextView notSupportedText;
  @BindView(R.id.clickArea)
  View clickAreaView;
  @BindView(R.id.scale_container)
  ViewGroup scaleContainer;
  @BindView(R.id.scale)
  TextView scaleView;
  @BindDimen(R.dimen.toolbar_height)
  float toolbarHeight;
  ImageViewerPresenter presenter;

  /**
   * Runs hideScaleView after the delay passed to schedule, fading out the zoom percentage.
   */
  private final DelayedRunner scaleHider = new DelayedRunner(this::hideScaleView);
  /**
   * Glide delivers the decoded bitmap here, and it is passed to the zoomable view as its image
   * source.
   */
  private final Target<Bitmap> imageTarget = new SizedTarget<Bitmap>() {
    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
      imageView.setImage(ImageSource.bitmap(resource));
    }
  };

  public ImageViewerFragment() {
  }

  public ImageViewerPresenter createPresenter() {
    // Reads the same "image" key that newInstance writes, so the fragment must be created through
    // newInstance.
    ExplorerItem image =
        (ExplorerItem)
            Parcels.unwrap(
                getArguments().getParcelable("image"));
    return new ImageViewerPresenter(image);
  }

  String getImagePath() {
    ExplorerItem image =
        (ExplorerItem)
            Parcels.unwrap(
                getArguments().getParcelable("image"));
    return image.getFileEntity().getAbsolutePath();
  }

  @Override
  protected void initialize() {
    ComponentHolder.getUiComponent().inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    analytics.trackTouches(imageView, UiElement.NONE);

    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    imageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
      @Override
      public void onReady() {
        // Hides the progress indicator once the view reports it is ready to display the image.
        setLoaded(true);
        imageView.setMinimumScaleType(3);
        // Double tap zooms to twice the minimum scale, widening the scale range when needed
        float doubleTapScale;
        // Example: min 0.5 and max 2 give a double-tap scale of 1.0 with max unchanged; min 3 and
        // max 2 set min to 2, double-tap to 4, and raise max to 4.
        boolean applyMinScale = imageView.getMinScale() < imageView.getMaxScale();
        if (applyMinScale) {
          doubleTapScale = imageView.getMinScale() * 2;
        } else {
          float scale = imageView.getMaxScale();
          imageView.setMinScale(scale);
          doubleTapScale = scale * 2;
        }
        if (imageView.getMaxScale() < doubleTapScale) {
          imageView.setMaxScale(doubleTapScale);
        }
        imageView.setDoubleTapZoomScale(doubleTapScale);
        logger.debug(
            "Image shown ({}), width: {}, height: {}",
            imageView.getTag(),
            imageView.getSWidth(),
            imageView.getSHeight());
      }
    });
    imageView.setOnStateChangedListener(this);

    ((FullscreenActivity) getHostActivity()).addSystemUiListener(this);
    // A page created while the bars are already hidden starts with the scale label moved
    // off-screen.
    if (isActivityFullscreen()) {
      hideScaleOverlay();
    }
    AndroidUtils.setOnApplyWindowInsetsListener(view, this::applyWindowInsets);
  }

  private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
    // Only the right inset is applied as padding; a zero inset leaves the existing padding as it
    // is.
    int systemWindowInsetRight = insets.getSystemWindowInsetRight();

    if (systemWindowInsetRight > 0) {
      scaleContainer.setPadding(0, 0, systemWindowInsetRight, 0);
    }
    return insets;
  }

  @Override
  public void onDestroyView() {
    ((FullscreenActivity) getHostActivity()).removeSystemUiListener(this);
    imageView.setOnStateChangedListener(null);
    imageView.setOnImageEventListener(null);
    super.onDestroyView();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Pages that become visible while already resumed get onResume again, so
    // presenter.onPageVisible fires for the page the user actually sees.
    if (isVisibleToUser && isResumed()) {
      onResume();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resumed pages that are not visible do not notify the presenter.
    if (!getUserVisibleHint()) {
      return;
    }
    presenter.onPageVisible();
  }

  @Override
  public void showImageView() {
    imageNotSupportedView.setVisibility(View.GONE);
    if (getActivity() instanceof FullscreenActivity
        && getUserVisibleHint()) {
      // In fullscreen the bars stay hidden; otherwise the footer is shown, with the negated
      // restore-state flag passed to it.
      if (isActivityFullscreen()) {
        ((FullscreenActivity) getActivity()).hideBars();
      } else {
        ((FullscreenActivity) getActivity()).showFooterView(!presenter.isInRestoreState(this));
      }
    }
    getHostActivity().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.half_transparent));
  }

  @Override
  public void showNotSupportedView() {
    imageNotSupportedView.setVisibility(View.VISIBLE);
    if (getActivity() instanceof FullscreenActivity
        && getUserVisibleHint()) {
      ((FullscreenActivity) getActivity()).showBars();
      ((FullscreenActivity) getActivity()).hideFooterView(!presenter.isInRestoreState(this));
    }
    getHostActivity().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.status_bar_normal_mode));
  }

  @OnClick(R.id.open_in_button)
  public void onOpenClicked() {
    presenter.onOpenInClicked();
  }

  @Override
  public void showImageFromModel(
      String name,
      GlideRawImage model,
      boolean dontCache,
      com.bumptech.glide.request.RequestListener<Bitmap> listener,
      int overrideSize,
      DiskCacheStrategy diskStrategy,
      String key,
      int rotation) {

    // Both show methods set the unsupported-file text and the tag first, so a later switch to the
    // unsupported view and the ready log use the current name.
    notSupportedText.setText(String.format(getString(R.string.file_not_supported), name));
    imageView.setTag(name);

    loadImage(model, dontCache, listener, overrideSize, diskStrategy, key, rotation);
  }

  @Override
  public void showImage(
      String name,
      Uri model,
      boolean dontCache,
      com.bumptech.glide.request.RequestListener<Bitmap> listener,
      int overrideSize,
      DiskCacheStrategy diskStrategy,
      String key) {
    notSupportedText.setText(String.format(getString(R.string.file_not_supported), name));
    imageView.setTag(name);
    // Plain URIs are never rotated, so the rotation is always 0.
    loadImage(model, dontCache, listener, overrideSize, diskStrategy, key, 0);
  }

  @Override
  public void showLoading() {
    // Drops the current bitmap so the previous image is not shown while the next one loads.
    imageView.recycle();
    imageView.invalidate();
  }

  @Override
  public void setToolbarColor(int resId) {
    if (getView() != null) {
      getView().setBackgroundResource(resId);
    }
  }

  @Override
  public void showProgress(boolean show) {
    // A false value, or a missing local bar, is sent to the host SupportedFileActivity instead of
    // hiding the local bar; the click area becomes visible in both cases.
    if (show && progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    } else if (getActivity() instanceof SupportedFileActivity) {
      ((SupportedFileActivity) getActivity()).showProgress(show);
    }
    clickAreaView.setVisibility(View.VISIBLE);
  }

  public void setLoaded(boolean isLoaded) {
    // This mirrors showProgress: the local bar is only hidden when loaded, any other case goes to
    // the activity, and the click area is always hidden.
    if (isLoaded && progressBar != null) {
      progressBar.setVisibility(View.GONE);
    } else if (getActivity() instanceof SupportedFileActivity) {
      ((SupportedFileActivity) getActivity()).hideProgressBar();
    }
    clickAreaView.setVisibility(View.GONE);
  }

  @Override
  public void showUsedReason(FileOperation.Type type) {
    // With no reason and an image already loaded, the page counts as loaded; a rotation shows
    // progress, and any other type changes nothing.
    if (type == null && imageView.hasImage()) {
      setLoaded(true);
    } else if (type == FileOperation.Type.ROTATE) {
      showProgress(true);
    }
  }

  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    // Checks the fullscreen flag bit; a cleared bit means the status bar is visible.
    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
      // Status bar shown
      showScaleOverlay();
    } else {
      // Status bar hidden
      hideScaleOverlay();
    }
  }

  @Override
  public void onCenterChanged(PointF newCenter, int origin) {
  }

  @Override
  public void onScaleChanged(float newScale, int origin) {
    updateScale(newScale);
  }

  @OnClick(R.id.clickArea)
  public void onBackgroundClick() {
    ((FullscreenActivity) getHostActivity()).toggleSystemUi();
  }

  @OnClick(R.id.image_view)
  public void onImageClick() {
    ((FullscreenActivity) getHostActivity()).toggleSystemUi();
    // A tap on the image also shows the current zoom percentage.
    updateScale(imageView.getScale());
  }

  @OnClick(R.id.image_not_supported)
  public void onNotSupportedViewClick() {
    FullscreenActivity activity = (FullscreenActivity) getHostActivity();
    // Switches the system UI into the opposite mode from its current one.
    if (isActivityFullscreen()) {
      activity.setVisibleFlags();
    } else {
      activity.setImmersiveFlags();
    }
  }

  private void loadImage(
      Object model,
      boolean dontCache,
      com.bumptech.glide.request.RequestListener<Bitmap> listener,
      int overrideSize,
      DiskCacheStrategy diskStrategy,
      String key,
      int rotation) {

    com.bumptech.glide.request.RequestOptions options =
        new com.bumptech.glide.request.RequestOptions()
            .override(overrideSize, overrideSize)
            .dontAnimate()
            .placeholder(R.drawable.ic_type_image)
            .diskCacheStrategy(diskStrategy)
            .signature(new com.bumptech.glide.signature.ObjectKey(key));

    if (dontCache) {
      // Replaces the signature with the current time in milliseconds, so this load gets a key that
      // no earlier cache entry has.
      options = options.signature(new com.bumptech.glide.signature.ObjectKey(String.valueOf(System.currentTimeMillis())));
    }

    options =
        rotation != 0
            ? options.transform(new RotateTransformation(rotation))
            : options.dontTransform();

    com.bumptech.glide.Glide.with(this)
        .asBitmap()
        .load(model)
        .listener(listener)
        .apply(options)
        .into(imageTarget);
  }

  private void hideScaleView() {
    if (scaleView != null && scaleView.getVisibility() == View.VISIBLE) {
      ViewAnimationUtils.fadeOut(scaleView);
    }
  }

  private void hideScaleOverlay() {
    if (scaleView == null) {
      return;
    }
    // Slides the label up by the toolbar height after 200 ms, so it moves out together with the
    // hidden bars.
    scaleView
        .animate()
        .translationY(-toolbarHeight)
        .setStartDelay(200)
        .setDuration(200)
        .start();
  }

  private void showScaleOverlay() {
    if (scaleView == null) {
      return;
    }
    // Moves the label back at once when the bars reappear.
    scaleView
        .animate()
        .translationY(0)
        .setStartDelay(0)
        .setDuration(200)
        .start();
  }

  /**
   * This is true only when the host is a FullscreenActivity whose isSystemUiHidden() returns true.
   */
  private boolean isActivityFullscreen() {
    return getActivity() instanceof FullscreenActivity
        && ((FullscreenActivity) getActivity()).isSystemUiHidden();
  }

  private void updateScale(float scale) {
    // The percentage is relative to the minimum scale; for example scale 0.5 with min 0.25 shows
    // "200%".
    float realScale = scale * 100 / imageView.getMinScale();
    scaleView.setText(String.format(Locale.getDefault(), "%d%%", Math.round(realScale)));
    showScaleView();
  }

  private void showScaleView() {
    if (scaleView.getVisibility() != View.VISIBLE) {
      ViewAnimationUtils.fadeIn(scaleView);
    }
    // Asks scaleHider to fade the label out 1000 ms later.
    scaleHider.schedule(1000);
  }

  public static ImageViewerFragment newInstance(
      ExplorerItem image
  ) {
    Bundle args = new Bundle();
    // Wrapped with Parceler under the key that createPresenter and getImagePath read back.
    args.putParcelable("image", Parcels.wrap(image));
    ImageViewerFragment fragment = new ImageViewerFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
