/*
 * Gson-mapped reply carrying a status and a code read from the JSON key r_code, both nullable and
 * private to the class.
 */
package com.selnobex.eagle_eye.app.data.network.response.registration_api

import com.google.gson.annotations.SerializedName

data class OobeResponse(
        private var status: String? = null,
        @SerializedName(value = "r_code")
        private var rCode: String? = null
)
