/*
 * Lists the long-poll event kinds; Gson maps each JSON string, including the slash-separated
 * system and debug paths, onto one constant.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.long_poll

import com.google.gson.annotations.SerializedName

enum class Event {
    @SerializedName("devices") DEVICES,
    @SerializedName("ingest") INGEST,
    @SerializedName("system/deviceInfo") DEVICE_INFO,
    @SerializedName("debug/temperature_high") TEMPERATURE_HIGH,
    @SerializedName("debug/temperature_critical") TEMPERATURE_CRITICAL
}
