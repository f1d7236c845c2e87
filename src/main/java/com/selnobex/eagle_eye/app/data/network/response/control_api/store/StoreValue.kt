package com.selnobex.eagle_eye.app.data.network.response.control_api.store

/**
 * One entry of the device's key-value store, sent and received as {"key": ..., "value": ...}. The
 * value is a JSON-serialized string; a missing key in the response leaves it null.
 */
data class StoreValue(val key: String?, val value: String?)
