/*
 * Payload holding the new name to assign to a device.
 */
package com.selnobex.eagle_eye.app.data.network.request

class DeviceNameRequest(
    private val newDeviceName: String
)
