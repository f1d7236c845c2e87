/*
 * Loads thumbnails into ImageViews with Glide, either from local files or from a connected device
 * once the device has supplied the file's thumbnail metadata. bindRequest registers a detach
 * listener and dispatches the request; dispatchRequest picks the source, raw images first fetch an
 * orientation so the bitmap can be rotated, and every path ends in loadIntoWithOrientation, which
 * builds the Glide options and listener. Rx subscriptions are kept in the shared registry under a
 * key from the ImageView's identity, so a detach can cancel them and isInProgress can report them.
 * A connection-state subscription started in the constructor clears the thumbnail cache on each
 * disconnect.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.network.ThumbnailsCache;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.transform.RotateTransformation;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettings;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.ThumbnailRequest;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideModelMapper;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideThumbnail;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;

public class ThumbnailManager {
	protected final Logger logger = LoggerFactory.getLogger("ThumbnailManager");

	/**
	 * Package-private so ThumbnailManagerMembersInjector can fill them during the constructor's
	 * inject call.
	 */
	ThumbnailsCache thumbnailSource;
	AppSettings orientationProvider;

	private HummingBirdDeviceStateModel deviceState;
	private RxHelper subscriptionRegistry;
	private Observable<Boolean> disconnectSignal;

	/**
	 * Injection runs first because the load paths and onDisconnected read the injected fields;
	 * deviceState and the registry must be set before observeDisconnect subscribes through them.
	 */
	public ThumbnailManager(HummingBirdDeviceStateModel deviceState, RxHelper subscriptionRegistry) {
		ComponentHolder.getAppComponent().inject(this);
		this.deviceState = deviceState;
		this.subscriptionRegistry = subscriptionRegistry;

		observeDisconnect();
	}

	public void bindRequest(ThumbnailRequest request) {
		request.getImageView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				// Removes itself so the cleanup runs once per bind; a later bind of the same view
				// adds a new listener.
				v.removeOnAttachStateChangeListener(this);

				FileEntity item = request.getExplorerItem().getFileEntity();
				// A forced reload or a .meta path leaves the device-side thumbnail request
				// running.
				if (item != null && !request.isForceReload() && !(item.getAbsolutePath().contains(".meta"))) {
					deviceState.cancelThumbnail(item);
				}

				String key = requestKey(v);
				Subscription subscription = subscriptionRegistry.getSubscription(key);
				if (subscription != null && !subscription.isUnsubscribed()) {
					logger.debug("Cancel Thumbnail request {}", key);
					subscription.unsubscribe();
				}
				// Marks the view as cancelled; onResourceReady resets this to false when a bitmap
				// arrives.
				v.setTag(R.id.thumbnail_canceled, true);
			}
		});

		dispatchRequest(request);
	}

	/**
	 * True while the device still works on this file or the view's key holds an unfinished
	 * subscription.
	 */
	public boolean isInProgress(FileEntity fileEntity, ImageView imageView) {
		return deviceState.thumbnailInProgress(fileEntity) || subscriptionRegistry.hasActiveSubscription(requestKey(imageView));
	}

	private void dispatchRequest(ThumbnailRequest request) {
		FileEntity fileEntity = request.getExplorerItem().getFileEntity();
		// Without a file entity nothing is loaded and no request is started.
		if (fileEntity == null) {
			return;
		}

		// The key combines name, size and date, so a file changed in size or date misses the
		// cache. Example: "a.jpg", 2048 bytes, 1000 ms gives "a.jpg:2048@1000_thumbnail".
		long milliseconds = fileEntity.getDate().toDateTime().getMillis();
		String cacheKey = fileEntity.getName()
				+ ":" + fileEntity.getSize()
				+ "@" + milliseconds
				+ "_" + "thumbnail";

		RequestManager requestManager = request.getGlide();
		ImageView imageView = request.getImageView();
		int placeholder = request.getPlaceholder();
		boolean forceReload = request.isForceReload();
		RequestListener<Bitmap> requestListener = request.getRequestListener();

		//load preview from local fs
		if (request.isLocal()) {
			// Raw images wait for their orientation: a value loads with rotation, an error loads
			// without it; the subscription sits under the view's key so a detach can cancel it.
			if (request.getExplorerItem().getFileType().isRawImage()) {
				GlideRawImage glideRawImage = new GlideModelMapper(request.getExplorerItem()).toRawImage(true);
				Observable<Integer> orientationStream = orientationProvider.getOrientation(request.getExplorerItem());
				subscriptionRegistry.subscribe(requestKey(imageView), orientationStream,
									   integer -> loadRawWithSize(requestManager, glideRawImage, placeholder, forceReload, imageView, cacheKey,
																  request, requestListener, integer),
									   e -> loadRawOnError(requestManager, glideRawImage, placeholder, forceReload, imageView, cacheKey,
														   request, requestListener, e));
			} else {
				// Other local files load straight from their full path with no rotation.
				loadUri(requestManager, fileEntity.getFullPath(), placeholder, forceReload,
						imageView, cacheKey, request.getScaleTypeTransformation(), requestListener);
			}
		} else {
			//load preview from the connected device
			thumbnailSource.restoreMeta(fileEntity);
			// Metadata is restored even for .meta entries, but no image is loaded for them.
			if (fileEntity.getAbsolutePath().contains(".meta")) {
				return;
			}

			// Without a thumbnail Uri the device must be asked first, routed through cancelPending
			// so an earlier wait for this view is dropped; with one, the device loader is called
			// directly. Both callbacks ignore the metadata they receive and load from the explorer
			// item.
			if (fileEntity.getFileEntityMeta().getThumbnailUri() == null) {
				String key = requestKey(request.getImageView());
				cancelPending(key, () -> requestThumbnailMeta(key, fileEntity, request, requestManager, placeholder,
						forceReload, imageView, cacheKey, requestListener));
			} else {
				deviceState.loadThumbnail(fileEntity,
						entityMeta -> loadThumbnailForRequest(request, requestManager, placeholder, forceReload,
								imageView, cacheKey, requestListener, entityMeta));
			}
		}
	}

	/**
	 * Each WithSize and OnError pair differs only in whether the received orientation is applied;
	 * the error variants drop the Throwable and load unrotated.
	 */
	private void loadRawWithSize(RequestManager requestManager, GlideRawImage glideRawImage, int placeholder, boolean forceReload, ImageView imageView,
								 String cacheKey, ThumbnailRequest request, RequestListener requestListener, Integer orientation) {
		RequestBuilder<Bitmap> requestBuilder = requestManager
				.asBitmap()
				.load(glideRawImage);
		loadIntoWithOrientation(requestBuilder, placeholder, forceReload, imageView, cacheKey,
								orientation, request.getScaleTypeTransformation(), requestListener);
	}

	private void loadRawOnError(RequestManager requestManager, GlideRawImage glideRawImage, int placeholder, boolean forceReload, ImageView imageView,
								String cacheKey, ThumbnailRequest request, RequestListener requestListener, Throwable e) {
		RequestBuilder<Bitmap> requestBuilder = requestManager
				.asBitmap()
				.load(glideRawImage);
		loadInto(requestBuilder, placeholder, forceReload, imageView, cacheKey, request.getScaleTypeTransformation(), requestListener);
	}

	private void requestThumbnailMeta(String key, FileEntity fileEntity, ThumbnailRequest request,
									  RequestManager requestManager, int placeholder,
									  boolean forceReload, ImageView imageView, String cacheKey,
									  RequestListener requestListener) {
		logger.debug("Execute Thumbnail request: {}", key);
		deviceState.loadThumbnail(fileEntity, entityMeta -> loadThumbnailForMeta(request, requestManager,
				placeholder, forceReload, imageView, cacheKey, requestListener, entityMeta));
	}

	private void loadThumbnailForMeta(ThumbnailRequest request, RequestManager requestManager, int placeholder,
									  boolean forceReload, ImageView imageView, String cacheKey, RequestListener requestListener,
									  FileEntityMeta entityMeta) {
		loadExplorerItem(request.getExplorerItem(), requestManager, placeholder, forceReload, imageView, cacheKey,
						 request.getScaleTypeTransformation(), requestListener);
	}

	private void loadThumbnailForRequest(ThumbnailRequest request, RequestManager requestManager, int placeholder,
										 boolean forceReload, ImageView imageView, String cacheKey, RequestListener requestListener,
										 FileEntityMeta entityMeta) {
		loadExplorerItem(request.getExplorerItem(), requestManager, placeholder, forceReload,
				imageView, cacheKey, request.getScaleTypeTransformation(), requestListener);
	}

	private void loadUri(RequestManager requestManager, Uri uri, int placeholder, boolean forceReload, ImageView imageView, String cacheKey,
						 BitmapTransformation transformation, RequestListener<Bitmap> requestListener) {
		RequestBuilder<Bitmap> bitmapRequest = requestManager
				.asBitmap()
				.load(uri);
		loadInto(bitmapRequest, placeholder, forceReload, imageView, cacheKey, transformation, requestListener);
	}

	/**
	 * Device thumbnails load through a GlideModelMapper model; raw ones fetch orientation first,
	 * as the local raw path does.
	 */
	private void loadExplorerItem(ExplorerItem item, RequestManager requestManager, int placeholder, boolean forceReload, ImageView imageView, String cacheKey,
								  BitmapTransformation transformation, RequestListener<Bitmap> requestListener) {
		GlideThumbnail glideThumbnail = new GlideModelMapper(item).toThumbnail();
		if (item.getFileType().isRawImage()) {
			Observable<Integer> orientationStream = orientationProvider.getOrientation(item);
			subscriptionRegistry.subscribe(requestKey(imageView), orientationStream,
								   integer -> loadGlideModelWithSize(requestManager, glideThumbnail, placeholder, forceReload, imageView,
																	 cacheKey, transformation, requestListener, integer),
								   e -> loadGlideModelOnError(requestManager, glideThumbnail, placeholder, forceReload, imageView, cacheKey,
															  transformation, requestListener, e));
		} else {
			RequestBuilder<Bitmap> bitmapRequest = requestManager
					.asBitmap()
					.load(glideThumbnail);
			loadInto(bitmapRequest, placeholder, forceReload, imageView, cacheKey, transformation, requestListener);
		}
	}

	private void loadGlideModelWithSize(RequestManager requestManager, GlideThumbnail glideThumbnail, int placeholder, boolean forceReload, ImageView imageView,
										String cacheKey, BitmapTransformation transformation, RequestListener requestListener, Integer orientation) {
		RequestBuilder<Bitmap> requestBuilder = requestManager
				.asBitmap()
				.load(glideThumbnail);
		loadIntoWithOrientation(requestBuilder, placeholder, forceReload, imageView, cacheKey, orientation, transformation, requestListener);
	}

	private void loadGlideModelOnError(RequestManager requestManager, GlideThumbnail glideThumbnail, int placeholder, boolean forceReload, ImageView imageView,
									   String cacheKey, BitmapTransformation transformation, RequestListener requestListener, Throwable e) {
		RequestBuilder<Bitmap> requestBuilder = requestManager
				.asBitmap()
				.load(glideThumbnail);
		loadInto(requestBuilder, placeholder, forceReload, imageView, cacheKey, transformation, requestListener);
	}

	private void loadInto(RequestBuilder<Bitmap> requestBuilder, int placeholder, boolean forceReload, ImageView imageView, String cacheKey,
						  BitmapTransformation transformation, RequestListener<Bitmap> requestListener) {
		// Orientation 0 means no rotation is added.
		loadIntoWithOrientation(requestBuilder, placeholder, forceReload, imageView, cacheKey, 0, transformation, requestListener);
	}

	private void loadIntoWithOrientation(RequestBuilder<Bitmap> requestBuilder, int placeholder, boolean forceReload, ImageView imageView,
										 String cacheKey, int orientation, BitmapTransformation transformation,
										 RequestListener<Bitmap> requestListener) {
		// Requests a 512 by 512 target, writes the transformed result to the disk cache, and uses
		// the cache key as signature so a changed key misses the cache.
		RequestOptions options = new RequestOptions()
				.placeholder(placeholder)
				.override(512)
				.optionalCenterInside()
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.signature(new ObjectKey(cacheKey));

		// A caller's scale-type transformation replaces the default centerInside.
		options = transformation != null
				  ? options.transform(transformation)
				  : options.centerInside();

		if (forceReload) {
			// The current time as signature forces a cache miss, so a forced reload fetches the
			// image again.
			options = options.signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));
		}
		if (orientation != 0) {
			// The later transform call carries both, so a scale transformation is kept and the
			// rotation runs after it.
			options = transformation != null
					  ? options.transform(new MultiTransformation<Bitmap>(transformation, new RotateTransformation(orientation)))
					  : options.transform(new RotateTransformation(orientation));
		}

		// Returning false when no listener is given lets Glide set the bitmap on the view as
		// usual.
		requestBuilder.listener(new RequestListener<Bitmap>() {
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
				if (requestListener != null) {
					return requestListener.onLoadFailed(e, model, target, isFirstResource);
				} else {
					return false;
				}
			}

			@Override
			public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
				imageView.setTag(R.id.thumbnail_canceled, false);
				if (requestListener != null) {
					return requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
				} else {
					return false;
				}
			}
		}).apply(options)
		.into(imageView);
	}

	private String requestKey(View imageView) {
		// Every request for one view shares this key, which is how a detach finds the view's
		// subscription.
		return String.valueOf(System.identityHashCode(imageView));
	}

	/**
	 * With a disconnect signal, the previous subscription under the key is dropped and the
	 * callback waits for the first false value: the filter passes only false and takeUntil ends
	 * after it, so true, true, false runs the callback once. Without a signal the callback runs at
	 * once.
	 */
	private void cancelPending(String key, Action0 callback) {
		if (disconnectSignal != null) {
			subscriptionRegistry.unsubscribe(key);
			subscriptionRegistry.subscribeByKey(key,
								   disconnectSignal
										   .takeUntil(d -> !d)
										   .filter(d -> !d),
								   done -> callback.call());
		} else {
			callback.call();
		}
	}

	/**
	 * Each DISCONNECTED state clears the thumbnail cache; an error in the stream is only logged.
	 */
	private void observeDisconnect() {
		this.subscriptionRegistry.subscribe(
				this.deviceState.subscribeToConnectionState()
						.filter(hbConnectionStateDto -> hbConnectionStateDto.getState() == HbConnectionStateDto.State.DISCONNECTED),
				this::onDisconnected,
				this::onDisconnectError
		);
	}

	private void onDisconnected(HbConnectionStateDto hbConnectionStateDto) {
		this.thumbnailSource.clear();
	}

	private void onDisconnectError(Throwable e) {
		this.logger.warn("Error while waiting for disconnected event", e);
	}
}
