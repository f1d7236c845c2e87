/*
 * Turns byte counts into a StorageUnit value and unit pair and formats it as "value unit". Every
 * conversion goes through convertStorageUnit, which divides by 1024 or 1000 and rounds to a fixed
 * number of decimals.
 */
package com.selnobex.eagle_eye.app.domain.common.helper

import com.selnobex.eagle_eye.app.domain.model.entities.StorageUnit
import com.selnobex.eagle_eye.app.domain.model.entities.StorageUnit.Unit
import java.math.BigDecimal
import java.math.RoundingMode

class StorageSizeFormatter {

    companion object

    fun formatSize(bytes: Long): String {
        return formatStorageUnit(toStorageUnit(bytes))
    }

    fun formatStorageUnit(storageUnit: StorageUnit): String {
        return String.format("%s %s", storageUnit.value, storageUnit.unit)
    }

    fun toStorageUnit(bytes: Long): StorageUnit {
        // Uses the binary base and zero decimals: 1536 bytes is divided once to give 1.5, which
        // HALF_UP rounds to 2, with the unit at index 1.
        return convertStorageUnit(bytes, Unit.YB, false, 0, Rounding.HALF_UP)
    }

    fun toLimitedStorageUnit(bytes: Long, limitUnit: Unit, useSIBase: Boolean) =
        convertStorageUnit(bytes, limitUnit, useSIBase, 0, Rounding.HALF_UP)

    /** Divides the size by the base until it is below the base or the limit unit is reached. */
    fun convertStorageUnit(
        bytes: Long,
        limitUnit: Unit,
        useSIBase: Boolean,
        precision: Int,
        roundingMode: Rounding
    ): StorageUnit {
        val base = if (useSIBase) 1000 else 1024
        var unitIndex = 0
        // Only the units before limitUnit count as division steps, so the loop divides at most
        // limitUnit.ordinal times and the resulting unit never goes past limitUnit.
        val units = Unit.values().copyOfRange(0, limitUnit.ordinal)
        var sizeInUnits = bytes.toDouble()
        while (unitIndex < units.size && sizeInUnits >= base) {
            sizeInUnits /= base.toDouble()
            unitIndex++
        }
        // setScale rounds the binary double value using the chosen mode.
        return StorageUnit(
            BigDecimal(sizeInUnits).setScale(precision, toRoundingMode(roundingMode)),
            Unit.values()[unitIndex]
        )
    }

    private fun toRoundingMode(roundingMode: Rounding): RoundingMode {
        return when (roundingMode) {
            Rounding.HALF_UP -> RoundingMode.HALF_UP
            Rounding.HALF_DOWN -> RoundingMode.HALF_DOWN
        }
    }

    enum class Rounding {
        HALF_UP,
        HALF_DOWN
    }
}
