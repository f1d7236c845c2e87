/*
 * Answers whether a given API path appears in the supported path list.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.system

internal class CapabilitiesResponse(private val apis: List<String> = ArrayList()) {
  fun isJobCapabilityAvailable(): Boolean {
    return isCapabilityAvailable("/api/v1/job")
  }

  /**
   * Uses an exact string match, so an empty list reports no capability.
   */
  fun isCapabilityAvailable(capability: String): Boolean {
    return apis.contains(capability)
  }

  companion object
}
