/*
 * ThumbnailRequest carries the inputs for a Glide bitmap load of an ExplorerItem into an
 * ImageView. These are the request manager, a placeholder drawable, a listener, local and
 * force-reload flags and an optional transformation. Builder gathers them through chained setters
 * that each store one value and return the same builder. build copies the current values into a
 * request whose properties are read-only. Anything never set stays at its default: null for the
 * objects, 0 for the placeholder and false for both flags. Consumers must therefore handle a null
 * glide, item or view. A builder can be built more than once, and each call reads the latest
 * values.
 */
package com.selnobex.eagle_eye.app.domain.model.state

import android.graphics.Bitmap
import android.support.annotation.DrawableRes
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestListener
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem

class ThumbnailRequest(
    val glide: RequestManager?,
    val explorerItem: ExplorerItem?,
    val imageView: ImageView?,
    @param:DrawableRes val placeholder: Int,
    val requestListener: RequestListener<Bitmap>?,
    val isLocal: Boolean,
    val isForceReload: Boolean,
    val scaleTypeTransformation: BitmapTransformation?
) {

    class Builder {
        private var glide: RequestManager? = null
        private var explorerItem: ExplorerItem? = null
        private var imageView: ImageView? = null
        /**
         * Stays 0 unless placeholder is called; 0 is never a valid Android resource id.
         */
        private var placeholder: Int = 0
        private var requestListener: RequestListener<Bitmap>? = null
        private var isLocal: Boolean = false
        /**
         * Passed on as the request's isForceReload value.
         */
        private var forceReload: Boolean = false
        private var scaleTypeTransformation: BitmapTransformation? = null

        fun glide(glide: RequestManager): Builder {
            this.glide = glide
            return this
        }

        fun explorerItem(explorerItem: ExplorerItem): Builder {
            this.explorerItem = explorerItem
            return this
        }

        fun imageView(imageView: ImageView): Builder {
            this.imageView = imageView
            return this
        }

        fun placeholder(@DrawableRes placeholder: Int): Builder {
            this.placeholder = placeholder
            return this
        }

        fun requestListener(requestListener: RequestListener<Bitmap>): Builder {
            this.requestListener = requestListener
            return this
        }

        fun isLocal(isLocal: Boolean): Builder {
            this.isLocal = isLocal
            return this
        }

        fun forceReload(forceReload: Boolean): Builder {
            this.forceReload = forceReload
            return this
        }

        fun scaleTypeTransformation(
            scaleTypeTransformation: BitmapTransformation
        ): Builder {
            this.scaleTypeTransformation = scaleTypeTransformation
            return this
        }

        /**
         * Arguments are passed positionally in constructor order, so adding or reordering a field
         * means updating both lists.
         */
        fun build(): ThumbnailRequest {
            return ThumbnailRequest(
                glide,
                explorerItem,
                imageView,
                placeholder,
                requestListener,
                isLocal,
                forceReload,
                scaleTypeTransformation
            )
        }
    }

    companion object {
        /**
         * Each call returns a fresh Builder, so separate requests share no state.
         */
        fun builder(): Builder {
            return Builder()
        }
    }
}
