/*
 * Records a connection's domain, its current state and the state before it, both drawn from the
 * nested enum of connection, API mismatch and permission stages.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

data class HbConnectionStateDto(val domain: String?, val state: State, val previousState: State?) {
    enum class State {
        DISCONNECTED,
        CONNECTED,
        INITIATED,
        WRONG_API_VERSION,
        WRONG_API_DATE,
        PERMISSION_NEEDED,
        PERMISSION_REQUESTED,
        PERMISSION_REJECTED,
        PERMISSION_REJECTED_AGAIN
    }
}
