/*
 * Collects the descriptive fields, timing and speed samples of one operation, and toString renders
 * them as a tab-aligned, multi-line text report.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import com.selnobex.eagle_eye.app.domain.common.helper.StorageSizeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

class OperationStatistic {

    var operationName: String? = null
    var status: String? = null
    var from: String? = null
    var to: String? = null

    var startTimeMillis: Long = 0
    var endTimeMillis: Long = 0

    /**
     * Start at opposite extremes so that toString can tell no value was recorded and print 0
     * instead.
     */
    var minSpeed = java.lang.Long.MAX_VALUE
    var maxSpeed = java.lang.Long.MIN_VALUE
    var sumSpeed: Long = 0
    var countSpeed = AtomicInteger()

    // Total transferred data
    var totalFileSize: Long = 0

    /**
     * Each sample raises the count and the running sum behind the average; for example, samples
     * 2000 and 4000 give count 2, sum 6000 and an average of 3000.
     */
    fun incrementSpeed(nextSpeedValue: Long) {
        countSpeed.incrementAndGet()
        sumSpeed += nextSpeedValue
    }

    /**
     * The elapsed millis are formatted as a time of day minus the default zone's raw offset, so
     * 90500 ms prints as 00:01:30.500. The average prints 0 when there are no samples rather than
     * dividing by zero.
     */
    override fun toString(): String {
        val locale = Locale.getDefault()
        val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", locale)
        val storageSizeFormatter = StorageSizeFormatter()
        return "\nOperation name:\t" + operationName + "\n" +
                "Status: \t\t" + status + "\n" +
                "From: \t\t\t" + from + "\n" +
                "To: \t\t\t" + to + "\n" +
                "Duration: \t\t" + timeFormat.format(Date(endTimeMillis - startTimeMillis - TimeZone.getDefault().rawOffset)) + "\n" +
                "Max speed: \t\t" + (if (maxSpeed != java.lang.Long.MIN_VALUE) storageSizeFormatter.formatSize(maxSpeed) else 0) + "/s\n" +
                "Min speed: \t\t" + (if (minSpeed != java.lang.Long.MAX_VALUE) storageSizeFormatter.formatSize(minSpeed) else 0) + "/s\n" +
                "Avg speed: \t\t" + (if (countSpeed.get() != 0) storageSizeFormatter.formatSize(sumSpeed / countSpeed.get()) else 0) + "/s\n" +
                "Total size:\t\t" + totalFileSize + " (" + storageSizeFormatter.formatSize(totalFileSize) + ")\n"
    }
}
