/*
 * Holds an optional location string that is null by default.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.system

internal class DiagnosticProgress {
  val location: String? = null
}
