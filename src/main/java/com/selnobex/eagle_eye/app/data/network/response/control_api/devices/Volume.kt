package com.selnobex.eagle_eye.app.data.network.response.control_api.devices

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class Volume {

    var id: String? = null
        private set  // Volume Id

    private var name: String? = null
    private var friendlyName: String? = null
    /**
     * Uses friendlyName unless it is null or empty, then falls back to name. For example,
     * friendlyName "" with name "sda1" gives "sda1".
     */
    val volumeName: String?
        get() = if (TextUtils.isEmpty(friendlyName)) name else friendlyName

    var mountPath: String? = null
        private set  // Volume Path

    var fileSystem: String? = null
        private set // File System

    /**
     * Both sizes default to 0 when absent.
     */
    var size: Long = 0
        private set // Size of volume

    /**
     * The JSON key is "used", not "usedSpace".
     */
    @SerializedName("used")
    var usedSpace: Long = 0
        private set // Used Space

    var isUsed = false
        private set

    var isReadOnly = false
        private set // False to allow writing

    var cloneTarget = false // false by default
        private set
}
