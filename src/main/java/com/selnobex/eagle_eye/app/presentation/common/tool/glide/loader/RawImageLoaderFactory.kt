/*
 * Glide model loader for GlideRawImage models. Each request yields load data keyed by the model
 * itself and fetched by a new RawImageFetcher, which is built from the storage and queue manager
 * given here. The requested width, height and options play no part, and every model is accepted.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.selnobex.eagle_eye.app.data.android.system.SystemStorage
import com.selnobex.eagle_eye.app.domain.cache.LibrawQueueManager
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage

import java.io.InputStream

class RawImageLoaderFactory(
  private val androidDeviceManager: SystemStorage,
  private val librawQueueManager: LibrawQueueManager
) : ModelLoader<GlideRawImage, InputStream> {

  override fun buildLoadData(
    model: GlideRawImage,
    width: Int,
    height: Int,
    options: Options): ModelLoader.LoadData<InputStream> {
    // ObjectKey compares by equals and hashCode, so two equal GlideRawImage models share one Glide
    // cache entry.
    return  ModelLoader.LoadData(ObjectKey(model),
      RawImageFetcher(androidDeviceManager, librawQueueManager, model))
  }

  override fun handles(model: GlideRawImage) = true

}
