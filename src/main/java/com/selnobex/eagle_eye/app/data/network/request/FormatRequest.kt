/*
 * Payload with no inputs whose file system is always exfat.
 */
package com.selnobex.eagle_eye.app.data.network.request

class FormatRequest {
    private val fileSystem: String = "exfat"
}
