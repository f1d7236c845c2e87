package com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry

/*** DeviceInfoEvent
 *
 * This class is used by parsing logic to store DeviceInfoEvent from JSON
 */
class DeviceInfoEvent {
    var deviceFirmwareVersion:String=""
    var deviceLanguage:String=""
    var deviceBattery: Long=0
    var deviceBootDuration:Long=0
    var deviceFreeSpace:Long=0
    var deviceTotalSize:Long=0
    var deviceMemFree:Long=0
    var cpuUser:Long=0
    var cpuSystem:Long=0
    /**
     * Taken from the local clock in milliseconds when the object is created, not parsed from a
     * string like the other events.
     */
    val timestamp =System.currentTimeMillis()
    var installId:String=""
        set(value) {field=value}

}
