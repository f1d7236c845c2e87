/*
 * Holds a long-poll reply: a client identifier and the list of event kinds it reports. Callers
 * query the list through the contains helpers, each delegating to one private lookup, and equality
 * compares both fields.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.long_poll

class EventInformation {
    var clientId: String? = null
        private set
    private var events: List<Event>? = null

    fun containsDevices(): Boolean = containsEvent(Event.DEVICES)

    fun containsIngest(): Boolean = containsEvent(Event.INGEST)

    fun containsDeviceInfo(): Boolean = containsEvent(Event.DEVICE_INFO)

    fun containsDebugTemperatureHigh(): Boolean = containsEvent(Event.TEMPERATURE_HIGH)

    fun containsDebugTemperatureCritical(): Boolean = containsEvent(Event.TEMPERATURE_CRITICAL)

    private fun containsEvent(event: Event): Boolean {
        // A null list counts as containing nothing, so every helper returns false instead of
        // throwing.
        return events?.contains(event) ?: false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventInformation) return false
        if (clientId != other.clientId) return false
        if (events != other.events) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with the factor 31 so objects equal under equals get equal hashes;
        // a null field contributes 0.
        var result = clientId?.hashCode() ?: 0
        result = 31 * result + (events?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "EventInformation(clientId=$clientId, events=$events)"
}
