/*
 * One thumbnail's server path and size, which Gson reads from "116x116" or "512x512".
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.media

import com.google.gson.annotations.SerializedName

class Thumbnail(
    val size: Size,
    val path: String
) {
    enum class Size {

        @SerializedName("116x116")
        SMALL,

        @SerializedName("512x512")
        BIG
    }
}
