/*
 * Models the device description the system API returns, including battery, firmware, hardware
 * identifiers, temperature state, file access roots and status flags. Gson's SerializedName
 * annotations map the lowercase JSON temperature values to enum constants. Two lookups read the
 * lists. One picks the WebDAV root path from fileAccessRootPath, and the other checks status for
 * an incorrect date flag.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.system

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.util.Locale

open class DeviceInfo(
  var deviceName: String,
  var productName: String,
  var productId: String,
  var vendorName: String,
  var firmwareVersion: String,
  var batteryLevel: Int,
  var charging: Boolean,
  var deviceBootDuration: Int,
  var externalPower: Boolean,
  var mcuFirmwareVersion: String,
  var mcuAgentVersion: String,
  var mcuPlatform: String,
  var architecture: String,
  var installId: String,
  var biosVersion: String,
  var metaPackage: String,
  var updateId: String,
  var serialNumber: String,
  var hardwareId: String,
  var hardwareRevision: String,
  var ccg4ApplicationVersion: String,
  var ccg4ApplicationName: String,
  var ccg4BaseVersion: String,
  var fuelGaugeFwVersion: String,
  var fuelGaugeFwBuild: String,
  var goldenFileVersion: String,
  var locale: String,
  var marketingName: String,
  var temperatureStatus: TemperatureStatus,
  var fileAccessRootPath: List<FileAccessRootPath>,
  var status: List<String>
) {
  /**
   * Blank defaults give an instance when no values are supplied, with batteryLevel -1, NORMAL
   * temperature and empty lists.
   */
  constructor() : this("", "", "", "", "", -1, false, 0, false, "", "", "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", TemperatureStatus.NORMAL, emptyList(), emptyList())

  enum class TemperatureStatus {
    @SerializedName("normal") NORMAL,
    @SerializedName("warning") WARNING,
    @SerializedName("critical") CRITICAL;

    // Lowercasing the name yields the same text as the serialized names, so NORMAL prints as
    // normal.
    override fun toString(): String {
      return name.lowercase(Locale.ROOT)
    }
  }

  /**
   * Returns the rootPath of the first entry whose protocol is webdav. That path may itself be
   * null, and with no match the result is an empty string.
   */
  fun getWebDavRootPath(): String? {
    for (path in fileAccessRootPath) {
      // TextUtils.equals tolerates a null protocol and treats it as a non-match.
      if (TextUtils.equals(FILE_PROTOCOL_WEBDAV, path.fileAccessProtocol)) {
        return path.rootPath
      }
    }
    return ""
  }

  /**
   * True if any status entry equals incorrectDate; an empty list gives false.
   */
  val isIncorrectDate: Boolean
    get() {
      for (s in status) {
        if (TextUtils.equals(INCORRECT_DATE, s)) {
          return true
        }
      }
      return false
    }

  companion object {
    private const val FILE_PROTOCOL_WEBDAV: String = "webdav"
    private const val INCORRECT_DATE: String = "incorrectDate"
  }
}
