/*
 * Telemetry toggle payload; building it without arguments asks for telemetry enabled.
 */
package com.selnobex.eagle_eye.app.data.network.request

data class TelemetryStatus(private val newTelemetryStatus: Boolean = true)
