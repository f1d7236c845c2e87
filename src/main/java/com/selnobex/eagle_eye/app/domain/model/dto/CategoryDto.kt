/*
 * Pairs an integer category type with an optional openable source.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource

data class CategoryDto(val type: Int, val source: OpenableSource?)
