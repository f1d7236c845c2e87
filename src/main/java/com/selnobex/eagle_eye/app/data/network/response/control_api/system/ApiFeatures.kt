/*
 * Holds two feature flags, incremental and cloning, each false when not supplied.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.system

data class ApiFeatures(val incremental: Boolean = false,
                       val cloning: Boolean = false)
