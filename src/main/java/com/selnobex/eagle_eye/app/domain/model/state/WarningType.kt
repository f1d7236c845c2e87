/*
 * Enumerates the warning levels: none, warning, critical warning and a separate charging value.
 */
package com.selnobex.eagle_eye.app.domain.model.state

enum class WarningType{
    NONE,
    WARNING,
    CRITICAL_WARNING,
    CHARGING
}
