package com.selnobex.eagle_eye.app.domain.model.dto

/**
 * Groups a firmware file's path, its version string and its MD5 checksum.
 */
data class FirmwareInfoDto(val md5: String, val path: String, val version: String)
