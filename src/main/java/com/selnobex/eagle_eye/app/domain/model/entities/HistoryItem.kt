/*
 * Holds one history entry for a job, with its time, device and item count; the nested enums map
 * each job type and outcome to Android drawable resource ids.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import com.selnobex.eagle_eye.app.R
import java.io.Serializable
import org.joda.time.DateTime

data class HistoryItem(
    val title: String,
    val subTitle: String,
    val dateTime: DateTime,
    val type: Type,
    val status: Status,
    val deviceName: String,
    val numberItems: Int
) : Serializable {

    enum class Type(val iconId: Int) {
        COPY(R.drawable.ic_status_copy_big),
        CLONE(R.drawable.ic_settings_backup)
    }

    /**
     * Each outcome carries both an icon id and a color resource id.
     */
    enum class Status(val iconId: Int, val colorId: Int) {
        SUCCESS(R.drawable.ic_check_circle, R.color.green),
        CANCELED(R.drawable.ic_warning, R.color.yellow),
        ERROR(R.drawable.ic_error, R.color.red)
    }
}
