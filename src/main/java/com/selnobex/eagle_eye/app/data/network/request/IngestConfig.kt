/*
 * Ingest settings in which every field defaults to null, so a value exists only where the caller
 * sets one.
 */
package com.selnobex.eagle_eye.app.data.network.request

import com.google.gson.annotations.SerializedName

/* IngestStart configs section*/
data class IngestConfig(
    private var folderTemplate: String? = null,
    var forceVerification: Boolean? = null,
    private var logFolderTemplate: String? = null,
    private var logRootFolderName: String? = null,
    private var rootFolderName: String? = null,
    var activateUserLog: Boolean? = null,
    var incremental: Boolean? = null,
    var thumbnailsGeneration: GenerationType? = null,
) {
    /**
     * Gson reads and writes these constants by their lowercase SerializedName values, for example
     * IMAGE as image, not by their Kotlin names.
     */
    enum class GenerationType {
        @SerializedName("all")
        ALL,
        @SerializedName("none")
        NONE,
        @SerializedName("video")
        VIDEO,
        @SerializedName("image")
        IMAGE,
    }
}
/* End of IngestStart configs section*/
