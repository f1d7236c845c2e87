/*
 * Base for control API replies on long-running media jobs, giving the job's location, status and
 * error code.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.media

import com.google.gson.annotations.SerializedName

open class ProgressResponse(
    val location: String? = null,
    private val progress: Int? = null,
    val status: Status? = null,
    val errorCode: Int? = null
) {

    /**
     * Gson reads the lowercase strings below; an unlisted string gives a null status.
     */
    enum class Status {

        @SerializedName("none")
        NONE,

        @SerializedName("running")
        RUNNING,

        @SerializedName("pending")
        PENDING,

        @SerializedName("error")
        ERROR,

        @SerializedName("done")
        DONE
    }
}
