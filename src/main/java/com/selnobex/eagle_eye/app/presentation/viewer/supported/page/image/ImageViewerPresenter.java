/*
 * Drives one image page of the viewer: it loads the page's file into the view, picks a decode size
 * and disk cache policy from free space, and switches the toolbar between the viewer look and the
 * normal look. Loading starts on first attach. It runs again, forced, when a rotate change arrives
 * for the same file. The Glide listener records success or failure in failed, but applies the
 * toolbar and visible view only while the page is marked visible. onPageVisible replays the stored
 * result when the page comes on screen, and detachView clears visible again.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettings;
import com.selnobex.eagle_eye.app.domain.model.dto.FileChangeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.event.OpenInClickEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.SupportedToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideModelMapper;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage;

import javax.inject.Inject;

public class ImageViewerPresenter extends BasePresenter2<ImageViewerView> {

  @Inject
  AppPreferences appPreferences;
  @Inject
  FileExplorerModel fileExplorerModel;
  @Inject
  CacheManager cacheManager;
  @Inject
  DeviceInfoHelper deviceInfoHelper;
  @Inject
  AppSettings appSettings;

  /**
   * Replaced whenever a matching file change arrives, so later change events are matched against
   * the new item.
   */
  private ExplorerItem explorerItem;

  private boolean failed;

  /**
   * True between onPageVisible and detachView; it gates toolbar and view switching from load
   * callbacks.
   */
  private boolean visible;

  ImageViewerPresenter(ExplorerItem explorerItem) {
    this.explorerItem = explorerItem;
  }

  @Override
  protected void injectDependencies() {
    ComponentHolder.getUiComponent().inject(this);
  }

  @Override
  protected void onFirstViewAttach() {
    observeFileChanges();
    getViewState().setToolbarColor(appPreferences.getLetterBoxMode().getColorId());
    loadImage(false);
  }

  @Override
  public void detachView(ImageViewerView view) {
    super.detachView(view);
    visible = false;
  }

  @Override
  protected ScreenName getAnalyticsEvent() {
    return ScreenName.IMAGE_VIEWER;
  }

  /**
   * Called when this page comes on screen; the last load result decides the toolbar and view, and
   * before any load finishes failed is false, so the image view is shown.
   */
  void onPageVisible() {
    visible = true;
    if (failed) {
      onImageFailed();
    } else {
      onImageLoaded();
    }
  }

  void onOpenInClicked() {
    eventBus.post(new OpenInClickEvent(explorerItem));
  }

  private void onImageLoaded() {
    applyViewerToolbar();
    getViewState().showImageView();
  }

  private void onImageFailed() {
    applyNormalToolbar();
    getViewState().showNotSupportedView();
  }

  private void applyNormalToolbar() {
    eventBus.post(SupportedToolbarAppearance.Companion.builder()
        .backgroundId(R.color.toolbar_normal_mode)
        .build());
  }

  private void applyViewerToolbar() {
    eventBus.post(SupportedToolbarAppearance.Companion.builder()
        .backgroundId(0)
        .appBarBackgroundId(R.drawable.bg_viewer_toolbar)
        .build());
  }

  private void observeFileChanges() {
    getHelper().subscribe(fileExplorerModel
        .observeFileChanged()
        .filter(this::isSourceFile), this::onFileChanged, this::onFileChangeError);
  }

  /**
   * Compares with the current explorerItem by equals, so events for other files are filtered out.
   */
  private Boolean isSourceFile(FileChangeDto dto) {
    return explorerItem.equals(dto.getSourceFile());
  }

  private void onFileChanged(FileChangeDto dto) {
    explorerItem = dto.getChangedFile();
    getViewState().showUsedReason(explorerItem.getUsedReason());
    // Only a rotate reloads, and with force set; other change types just refresh the used reason
    // shown.
    switch (dto.getType()) {
      case ROTATE:
        loadImage(true);
        break;
      default:
        break;
    }
  }

  private void onFileChangeError(Throwable throwable) {
    logger.error("Error occurred while observe changing file: ", throwable);
  }

  /**
   * Picks the preferred image size from the available space: the size shrinks by 128 px
   * steps (down to 256 px) while a 4-byte-per-pixel square image would not fit.
   *
   * @return Image size in pixels
   */
  private int preferredImageSize() {
    // Example: with 3,500,000 available the loop runs once, size becomes 896 and memorySize
    // 3,211,264, which is below the available amount, so 896 is returned; above 4,194,304 the size
    // stays 1024.
    long availableMemory = deviceInfoHelper.getAvailableSpace();
    int size = 1024;
    long memorySize = 4194304L; /* 1024 * 1024 * 4 */
    while (availableMemory <= memorySize) {
      size = size - 128;
      memorySize = size * size * 4;
      // Stops at 256 whatever the space, so sizes run 1024, 896, 768, 640, 512, 384, 256 and never
      // go lower.
      if (size <= 256) {
        break;
      }
    }
    return size;
  }

  private DiskCacheStrategy cacheStrategy(long fileSize) {
    long availableSpace = deviceInfoHelper.getAvailableSpace();
    logger.debug("Available space: {}, file size: {}", availableSpace, fileSize);
    // Example: for a 10 MB file the decoded resource is cached on disk only if more than 20 MB is
    // free; otherwise disk caching is off.
    if (availableSpace > fileSize * 2) {
      return DiskCacheStrategy.RESOURCE;
    } else {
      return DiskCacheStrategy.NONE;
    }
  }

  /**
   * Loads the image of {@link #explorerItem}, showing the progress bar first.
   */
  private void loadImage(boolean force) {
    final FileEntity fileEntity = explorerItem.getFileEntity();
    // Without an entity, nothing is loaded and the progress bar is not shown.
    if (fileEntity == null) {
      logger.warn("File entity is null, ignore loading image");
      return;
    }
    int size = preferredImageSize();
    DiskCacheStrategy cacheStrategy = cacheStrategy(fileEntity.getSize());
    // Built from the file size and its date in milliseconds, so it differs whenever either value
    // differs.
    final String seo = fileEntity.getSize() + "@" + fileEntity.getDate().toDateTime().getMillis() + "_viewer_image";
    logger.debug("Try show image '{}', prefer image size: {}, force: {}, used reason: {}",
        fileEntity.getName(), size, force, explorerItem.getUsedReason());
    getViewState().showProgress(true);
    getViewState().showLoading();
    // Loading happens only with no used reason or a clone; any other operation leaves the progress
    // and loading state on screen.
    if (explorerItem.getUsedReason() == null || explorerItem.getUsedReason() == FileOperation.Type.CLONE) {

      if (explorerItem.getFileType().isRawImage()) {
        GlideRawImage rawImage = new GlideModelMapper(explorerItem).toRawImage(false);
        // Raw images first fetch the default channel asynchronously; the load goes on in either
        // callback, so the image is still requested if that fetch fails.
        helper.execute(appSettings.getDefaultChannel(explorerItem)
            , (thumbnail) -> showRawImage(seo, fileEntity, rawImage, force, size, cacheStrategy, thumbnail)
            , (throwable) -> onRawImageError(fileEntity, rawImage, force, size, cacheStrategy, seo, throwable));

      } else {
        getViewState().showImage(fileEntity.getName(),
            fileEntity.getFullPath(),
            force,
            imageListener,
            size,
            cacheStrategy,
            seo);
      }

    } else {
      logger.warn("Image is used, don't load image but show progress bar");
    }
  }

  private void showRawImage(String seo, FileEntity fileEntity, GlideRawImage rawImage, boolean force, int size, DiskCacheStrategy cacheStrategy, Integer thumbnail) {
    // Appending the channel value makes the string differ per channel, e.g. channel 2 gives a
    // string ending in '_viewer_image2'.
    String thumbSeo = seo + thumbnail;
    getViewState().showImageFromModel(fileEntity.getName(), rawImage, force, imageListener, size, cacheStrategy, thumbSeo, thumbnail);
  }

  // Falls back to 0 when the value could not be obtained.
  private void onRawImageError(FileEntity fileEntity, GlideRawImage rawImage, boolean force, int size, DiskCacheStrategy cacheStrategy, String seo, Throwable throwable) {
    // The seo passed here has no channel suffix, unlike in showRawImage.
    getViewState().showImageFromModel(fileEntity.getName(), rawImage, force, imageListener, size, cacheStrategy, seo, 0);
  }

  /**
   * Shared by all loads; both callbacks return false so Glide still notifies the target itself,
   * and each one refreshes the used reason before recording the outcome.
   */
  private RequestListener<Bitmap> imageListener = new RequestListener<Bitmap>() {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
      logger.error("Failed to show image '" + explorerItem.getFileEntity().getName() + "': ", e);
      getViewState().showUsedReason(explorerItem.getUsedReason());
      // Stored even while hidden, so onPageVisible can show the not supported view later.
      failed = true;
      if (visible) {
        onImageFailed();
      }
      return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                     com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
      logger.debug("Show image: '{}', DataSource: {}", explorerItem.getFileEntity().getName(), dataSource);
      getViewState().showUsedReason(explorerItem.getUsedReason());
      failed = false;
      if (visible) {
        onImageLoaded();
      }
      return false;
    }
  };
}
