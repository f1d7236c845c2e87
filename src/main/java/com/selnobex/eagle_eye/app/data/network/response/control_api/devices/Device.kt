/*
 * Describes a device, its type and its volumes; every setter is private and nothing in the class
 * assigns them, so values other than the defaults can only arrive by reflection, as in JSON
 * deserialization.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.devices

class Device {
    enum class Type {
        INTERNAL, USB, SDCARD, PHONE, UNKNOWN
    }

    var name: String? = null
        private set

    var friendlyName: String? = null
        private set

    var deviceId: String? = null
        private set

    var type: Type? = null
        private set

    var volumes: List<Volume>? = null
        private set

    var cloneTarget = false // false by default
        private set
}
