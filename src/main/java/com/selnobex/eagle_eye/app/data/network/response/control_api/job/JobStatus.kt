/*
 * Job states that Gson maps from lowercase JSON strings; UNKNOWN has no serialized name.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.job

import com.google.gson.annotations.SerializedName

enum class JobStatus {
    @SerializedName("pending") PENDING, @SerializedName("done") DONE, @SerializedName("running") RUNNING, UNKNOWN
}
