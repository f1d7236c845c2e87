/*
 * Holds a battery alert's severity and level, with a mutable read flag that starts false.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

class BatteryAlert(val type: Type, val level: Int, var read: Boolean = false) {
    enum class Type {
        CRITICAL,
        MAJOR
    }
}
