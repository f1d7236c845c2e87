/*
 * Links each image rotation in degrees to its EXIF orientation code and to the corner-pair string
 * that Gson reads and writes for it.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.media

import com.google.gson.annotations.SerializedName

enum class MetaOrientation(private val value: Int, val exifValue: Int, val apiName: String) {
    @SerializedName("top-left")
    ORIENTATION_NORMAL(0, 1, "top-left"),

    @SerializedName("right-top")
    ORIENTATION_ROTATE_90(90, 6, "right-top"),

    @SerializedName("bottom-right")
    ORIENTATION_ROTATE_180(180, 3, "bottom-right"),

    @SerializedName("left-bottom")
    ORIENTATION_ROTATE_270(270, 8, "left-bottom");

    companion object {
        /**
         * Scans the four constants for a matching EXIF code; any other code, such as 2 or 0, falls
         * back to ORIENTATION_NORMAL.
         */
        fun valueOf(exifValue: Int): MetaOrientation {
            values().forEach {
                if (it.exifValue == exifValue) {
                    return it
                }
            }
            return ORIENTATION_NORMAL
        }
    }
}
