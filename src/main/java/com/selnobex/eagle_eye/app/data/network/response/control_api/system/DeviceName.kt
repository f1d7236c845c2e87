/*
 * Carries a single device name string as a response body.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.system

internal class DeviceName(val deviceName: String)
