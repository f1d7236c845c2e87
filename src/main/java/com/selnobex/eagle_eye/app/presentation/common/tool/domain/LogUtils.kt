/*
 * Finds the log directory by asking Logback's active configuration where its file appender writes,
 * and builds on that location for several tasks. getLogFilePath reads the appender path,
 * getLogDirectory turns it into the folder holding the log file, and getRootLogsDirectory steps
 * one level higher to the root where archives and exports are written. The root folder is exposed
 * to the file explorer, receives the downloaded hummingbird archive, and holds the zip that
 * bundles that archive with the merged phone log. Separate methods write device and memory
 * summaries into the log.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain

import android.app.ActivityManager
import android.content.Context
import android.os.Build

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.core.FileAppender
import ch.qos.logback.core.LogbackException

import com.crashlytics.android.Crashlytics
import com.selnobex.eagle_eye.app.data.local.model.FileEntity
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper
import com.selnobex.eagle_eye.app.domain.common.helper.StorageSizeFormatter
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem
import com.selnobex.eagle_eye.app.domain.model.entities.LogsResponse
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource
import com.selnobex.eagle_eye.app.domain.model.entities.SimpleOpenableSource

import okhttp3.ResponseBody

import org.slf4j.LoggerFactory

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogUtils {
    private val logger = LoggerFactory.getLogger("LoggerUtils")
    /**
     * Formats the day, month and four-digit year with no separators, and is used only for the zip
     * file name.
     */
    private val dateFormat = SimpleDateFormat("ddMMyyyy", Locale.getDefault())

    @JvmStatic
    fun getRootLogsDirectory(): File? {
        // The cast assumes Logback is the SLF4J backend; any other factory makes it throw
        // ClassCastException.
        val file = getLogDirectory(LoggerFactory.getILoggerFactory() as LoggerContext)
        logger.debug("getRootLogsDirectory(): {}", file?.parentFile)
        return if (file != null) {
            file.parentFile
        } else {
            // A missing directory is reported to Crashlytics as a non-fatal exception before null
            // is returned.
            Crashlytics.logException(LogbackException("getRootLogsDirectory() returns null"))
            null
        }
    }

    @JvmStatic
    fun getLogsFolderItem(): ExplorerItem? {
        val logsFolder = getRootLogsDirectory()
        // Null when the root logs directory cannot be resolved; otherwise the folder is wrapped as
        // a local folder item whose source path is the folder's absolute path.
        val explorerItem = if (logsFolder != null) {
            val source = SimpleOpenableSource("", OpenableSource.Type.LOCAL, logsFolder.absolutePath, "")
            val entity = FileEntity(logsFolder, logsFolder.isDirectory, "")
            ExplorerItem(ExplorerItem.Type.FOLDER, entity, source)
        } else null
        return explorerItem
    }

    @JvmStatic
    fun logDeviceInfo(fwVersion: String, deviceId: String, clientId: String) {
        logger.info("\n" +
                "################################\n" +
                "Device name: ${DeviceInfoHelper.getDeviceName()}\n" +
                "App version: 01.00.22.12(10022121)\n" +
                "OS version: ${Build.VERSION.RELEASE}\n" +
                "HB FW version: $fwVersion\n" +
                "DeviceId: $deviceId\n" +
                "ClientId: $clientId\n" +
                "################################\n")

        // Also attaches the firmware version to crash reports as a custom key.
        Crashlytics.setString("HB FW version", fwVersion)
    }

    @JvmStatic
    fun logSystemInfo(context: Context?) {
        // A null context logs nothing.
        context?.let {
            val formatter = StorageSizeFormatter()
            val activityManager = it.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryClassMb = activityManager.memoryClass
            val runtime = Runtime.getRuntime()
            val totalMemory = runtime.maxMemory()
            // Heap the process has already claimed minus the unused part of it; availableMemory is
            // then the heap ceiling minus that, for example max 256 MB, claimed 100 MB, free 40 MB
            // gives used 60 MB and available 196 MB.
            val usedMemory = runtime.totalMemory() - runtime.freeMemory()
            val availableMemory = totalMemory - usedMemory
            val memInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memInfo)

            logger.info("\n" +
                    "################ System info ################\n" +
                    "Memory class: ${memoryClassMb}MB\n" +
                    "Low memory: ${memInfo.lowMemory}\n" +
                    "Threshold: ${formatter.formatSize(memInfo.threshold)}\n" +
                    "Total memory: ${formatter.formatSize(memInfo.totalMem)}\n" +
                    "Available memory: ${formatter.formatSize(memInfo.availMem)}\n" +
                    "Total memory (runtime): ${formatter.formatSize(totalMemory)}\n" +
                    "Available memory (runtime): ${formatter.formatSize(availableMemory)}\n" +
                    "#############################################\n")
        }
    }

    @JvmStatic
    fun saveHummingbirdLog(responseBody: ResponseBody): File? {
        val logsDir = getRootLogsDirectory()
        // Returns null both when the logs root is unknown and when writing fails; an IOException
        // is logged, not rethrown.
        if (logsDir != null) {
            try {
                // The archive is always saved as hummingbird.tar.gz in the logs root.
                val fileName = String.format("%s.tar.gz", "hummingbird")
                return FileUtils.writeStreamToFile(logsDir, fileName, responseBody.byteStream())
            } catch (e: IOException) {
                logger.warn("Unable to save HB log file: ", e)
            }
        }
        return null
    }

    @JvmStatic
    @Throws(IOException::class)
    fun zipLogs(logsResponse: LogsResponse): LogsResponse {
        val hummingbirdLog = logsResponse.logFile
        // May be null if the phone logs could not be merged.
        val phoneLog = mergePhoneLog()
        val zipFileName = String.format("logs_%s.zip", "hummingbird_" + dateFormat.format(Date()))
        val zipFile = File(getRootLogsDirectory(), zipFileName)
        FileUtils.zipFiles(zipFile, hummingbirdLog, phoneLog)
        return LogsResponse(zipFile, logsResponse.serialNumber)
    }

    private fun mergePhoneLog(): File? {
        val logsDir = getLogDirectory(LoggerFactory.getILoggerFactory() as LoggerContext)
        if (logsDir != null) {
            try {
                // The name carries a "../" prefix and the lowercased device brand, for example
                // brand "Xyz" gives "../phone_xyz.log".
                val outputFileName = String.format("../phone_%s.log", Build.BRAND.toLowerCase())
                return FileUtils.concatenateFiles(outputFileName, logsDir)
            } catch (e: IOException) {
                logger.warn("Unable to merge log files: ", e)
            }
        }
        return null
    }

    /**
     * Returns the folder containing the current log file, or null when no file appender path
     * exists or FileUtils.getExistingFile yields no file for it.
     */
    private fun getLogDirectory(context: LoggerContext): File? {
        val logFilePath = getLogFilePath(context)
        val file = FileUtils.getExistingFile(logFilePath)
        if (file != null) {
            val logsDir = File(file.parent)
            return logsDir
        }
        return null
    }

    /**
     * Returns null when no logger has a file appender attached; otherwise the configured file path
     * of the chosen appender.
     */
    private fun getLogFilePath(context: LoggerContext): String? {
        var result: String? = null
        var fileAppender: FileAppender<*>? = null
        for (logger in context.loggerList) {
            // The last file appender found among all loggers wins
            val appenderIterator = logger.iteratorForAppenders()
            while (appenderIterator.hasNext()) {
                val appender = appenderIterator.next()
                if (appender is FileAppender<*>) {
                    fileAppender = appender
                }
            }
        }
        if (fileAppender != null) {
            result = fileAppender.file
        }
        return result
    }
}
