/*
 * Turns an existing DeviceInfo into a DebugDeviceInfo, a DeviceInfo subclass that adds no fields
 * or methods of its own. The constructor takes every field as a plain parameter and hands each
 * one, in the same order, to the DeviceInfo constructor. wrap reads each property of a given
 * DeviceInfo and sends it back through that constructor, so the result holds the same values under
 * the subtype.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.FileAccessRootPath

/**
 * These parameters are not val, so DebugDeviceInfo stores nothing itself and the values live only
 * in the DeviceInfo parent. They are passed to it by position, so their order must match
 * DeviceInfo's constructor; swapping two String parameters would still compile but would put
 * values in the wrong fields.
 */
class DebugDeviceInfo(
    deviceName: String,
    productName: String,
    productId: String,
    vendorName: String,
    firmwareVersion: String,
    batteryLevel: Int,
    charging: Boolean,
    deviceBootDuration: Int,
    externalPower: Boolean,
    mcuFirmwareVersion: String,
    mcuAgentVersion: String,
    mcuPlatform: String,
    architecture: String,
    installId: String,
    biosVersion: String,
    metaPackage: String,
    updateId: String,
    serialNumber: String,
    hardwareId: String,
    hardwareRevision: String,
    ccg4ApplicationVersion: String,
    ccg4ApplicationName: String,
    ccg4BaseVersion: String,
    fuelGaugeFwVersion: String,
    fuelGaugeFwBuild: String,
    goldenFileVersion: String,
    locale: String,
    marketingName: String,
    temperatureStatus: DeviceInfo.TemperatureStatus,
    fileAccessRootPath: List<FileAccessRootPath>,
    status: List<String>
) : DeviceInfo(
    deviceName, productName,
    productId, vendorName, firmwareVersion, batteryLevel, charging,
    deviceBootDuration, externalPower, mcuFirmwareVersion, mcuAgentVersion, mcuPlatform,
    architecture, installId, biosVersion, metaPackage, updateId, serialNumber, hardwareId, hardwareRevision,
    ccg4ApplicationVersion, ccg4ApplicationName, ccg4BaseVersion, fuelGaugeFwVersion, fuelGaugeFwBuild, goldenFileVersion,
    locale, marketingName, temperatureStatus, fileAccessRootPath, status
) {

    companion object {
        /**
         * Always builds a new object, even when the argument is already a DebugDeviceInfo.
         */
        fun wrap(deviceInfo: DeviceInfo): DebugDeviceInfo {
            // Arguments are positional and follow the constructor order above. A new DeviceInfo
            // field must be added to the constructor, the super call and this list.
            return DebugDeviceInfo(
                deviceInfo.deviceName, deviceInfo.productName,
                deviceInfo.productId, deviceInfo.vendorName,
                deviceInfo.firmwareVersion,
                deviceInfo.batteryLevel, deviceInfo.charging,
                deviceInfo.deviceBootDuration, deviceInfo.externalPower,
                deviceInfo.mcuFirmwareVersion, deviceInfo.mcuAgentVersion, deviceInfo.mcuPlatform,
                deviceInfo.architecture, deviceInfo.installId, deviceInfo.biosVersion,
                deviceInfo.metaPackage, deviceInfo.updateId, deviceInfo.serialNumber, deviceInfo.hardwareId,
                deviceInfo.hardwareRevision, deviceInfo.ccg4ApplicationVersion, deviceInfo.ccg4ApplicationName,
                deviceInfo.ccg4BaseVersion, deviceInfo.fuelGaugeFwVersion, deviceInfo.fuelGaugeFwBuild,
                deviceInfo.goldenFileVersion, deviceInfo.locale, deviceInfo.marketingName,
                deviceInfo.temperatureStatus, deviceInfo.fileAccessRootPath, deviceInfo.status
            )
        }
    }
}
