package com.selnobex.eagle_eye.app.domain.model.entities

/**
 * Device formatted storage data object
 */
data class DevicePrintableStorage(val capacity: String, val used: String, val free: String)
