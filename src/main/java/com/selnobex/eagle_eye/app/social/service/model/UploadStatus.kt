package com.selnobex.eagle_eye.app.social.service.model

/**
 * State of one upload, sent in UploadBroadcastData by its ordinal.
 */
enum class UploadStatus {
    IN_PROGRESS, COMPLETED, ERROR, CANCELLED
}
