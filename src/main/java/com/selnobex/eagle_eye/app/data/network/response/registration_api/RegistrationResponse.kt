/*
 * Registration result with an optional message and a success flag that defaults to false.
 */
package com.selnobex.eagle_eye.app.data.network.response.registration_api

data class RegistrationResponse(val message: String? = null,
                                val result: Boolean = false
)
