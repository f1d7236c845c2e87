/*
 * Converts one explorer item into the model objects Glide loads: a thumbnail built from the file's
 * metadata, or a raw image pointing at the file's full path. Each conversion returns null when the
 * item lacks the data it needs, a thumbnail URI or a file entity.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide.model

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta

class GlideModelMapper(private val explorerItem: ExplorerItem) {
    fun toThumbnail(): GlideThumbnail? {
        val fileEntity = explorerItem.fileEntity
        // Missing entity or metadata falls back to a default FileEntityMeta, so the result then
        // depends on that default's thumbnailUri.
        val meta = fileEntity?.fileEntityMeta ?: FileEntityMeta()
        val uri = meta.thumbnailUri
        // With no orientation, 0 is passed as the EXIF value.
        val exifOrientation = meta.orientation?.exifValue ?: 0
        val isRaw = explorerItem.fileType != null && explorerItem.fileType?.isRawImage == true
        return if (uri != null) GlideThumbnail(uri, exifOrientation, isRaw) else null
    }

    fun toRawImage(thumbnail: Boolean): GlideRawImage? {
        val fileEntity = explorerItem.fileEntity
        val isGoProImage = explorerItem.fileType != null && explorerItem.fileType?.isGoProRawImage() == true
        // The thumbnail flag is passed through unchanged; without a file entity there is nothing
        // to load.
        return if (fileEntity != null) GlideRawImage(fileEntity.fullPath, isGoProImage, thumbnail)
        else null
    }
}
