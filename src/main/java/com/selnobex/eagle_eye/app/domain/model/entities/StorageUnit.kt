/*
 * Pairs a numeric amount with a byte-size unit, from B to YB.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

data class StorageUnit(val value: Number, val unit: Unit) {
    enum class Unit {
        B, KB, MB, GB, TB, PB, EB, ZB, YB
    }
}
