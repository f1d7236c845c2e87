/*
 * Exposes a read-only validity flag whose initial value is false.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.system

internal class DateResponse {
  private var isValid: Boolean = false

  fun isValid(): Boolean {
    return isValid
  }
}
