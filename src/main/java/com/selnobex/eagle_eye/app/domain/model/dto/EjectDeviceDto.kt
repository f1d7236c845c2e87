/*
 * Pairs an openable source type with an eject state, the only mutable field.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource

data class EjectDeviceDto(
    val type: OpenableSource.Type,
    var state: State
) {
    enum class State {
        NONE, READY, IN_PROGRESS, DONE
    }
}
