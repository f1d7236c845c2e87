/*
 * Describes an app update by version code, name, date, state and size. Both companion factories
 * build the same fixed version with today's date and zero size, and differ only in state.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

import org.joda.time.LocalDate

data class AppUpdateDto(
    val versionCode: Int,
    val versionName: String,
    val date: LocalDate,
    val state: State,
    val size: Long
) {
    enum class State { NO_UPDATE, AVAILABLE, IN_PROGRESS, ERROR, NOT_APPLICABLE }

    companion object {
        fun currentAppVersion(): AppUpdateDto {
            return AppUpdateDto(10022121, "01.00.22.12", LocalDate.now(), State.NO_UPDATE, 0)
        }

        fun notApplicable(): AppUpdateDto {
            return AppUpdateDto(10022121, "01.00.22.12", LocalDate.now(), State.NOT_APPLICABLE, 0)
        }
    }
}
