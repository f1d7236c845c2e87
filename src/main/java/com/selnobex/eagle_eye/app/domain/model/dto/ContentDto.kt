/*
 * Holds a content entry's name together with its size as a Long.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

data class ContentDto(val name: String, val size: Long)
