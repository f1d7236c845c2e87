/*
 * Gson maps the JSON strings "ingest" and "clone" onto these two job kinds.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.job

import com.google.gson.annotations.SerializedName

enum class JobType {
    @SerializedName("ingest") INGEST, @SerializedName("clone") CLONE
}
