/*
 * Wraps a local error kind; file-not-found is the only kind defined.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

data class LocalErrorDto(val type: Type) {
    enum class Type {
        FILE_NOT_FOUND
    }
}
