/*
 * Four operation states, each with a label string; STARTED's label is "start".
 */
package com.selnobex.eagle_eye.app.domain.common.helper.analytics

enum class OperationStatus2(val label: String) {
    STARTED("start"),
    COMPLETED("completed"),
    FAILED("failed"),
    CANCELLED("cancelled")
}
