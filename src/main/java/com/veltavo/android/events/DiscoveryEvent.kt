/*
 * Holds one analytics event as a Serializable bean whose fields are filled through chained
 * setters, each of which returns the same instance. Identity and time fields get their values when
 * the object is built: a random uuid, a UTC timestamp string and the device's time zone offset.
 */
package com.veltavo.android.events

import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.interfaces.IConsent
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import com.veltavo.android.events.payloads.interfaces.IExperiment
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class DiscoveryEvent : Serializable {

    enum class Orientation {
        PORTRAIT,
        LANDSCAPE
    }

    // WARNING: don't delete unused fields! If you need to add non-serializable field,
    // add '@Transient'

    var action: String? = null
    var consents: MutableList<IConsent>? = null
    var experiment: MutableList<IExperiment>? = null
    var orientation: Orientation? = null
    var payload: IDiscoveryPayload? = null
    var sdkVer: String? = null
    var sequence: Long = 0
    var sessionId: String? = null
    var sessionTimer: Long = 0
    var timeOffset: Short
    /**
     * Defaults to the moment the object is built and is formatted in UTC so the literal Z suffix
     * holds; setTimestamp can replace it.
     */
    var timestamp: String = SimpleDateFormat(DATE_FORMAT, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.format(Date())
    var trackingCode: String? = null
    var type: EventType? = null
    /**
     * Random for each instance and only settable inside the class, so each event keeps its own id.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var uuid: String = UUID.randomUUID().toString()
        private set
    var version: String? = null

    fun setSDKVersion(sdkVer: String?) = apply {
        this.sdkVer = sdkVer
    }

    fun setConsents(consents: List<IConsent>?) = apply {
        // Copies the list so later changes to the caller's list do not show up here; null clears
        // the field.
        this.consents = consents?.toMutableList()
    }

    fun setExperiment(experiment: List<IExperiment>?) = apply {
        this.experiment = experiment?.toMutableList()
    }

    fun setOrientation(orientation: Orientation?) = apply {
        this.orientation = orientation
    }

    fun setPayload(payload: IDiscoveryPayload?) = apply {
        this.payload = payload
    }

    fun setSequence(sequence: Long) = apply {
        this.sequence = sequence
    }

    fun setSessionId(sessionId: String?) = apply {
        this.sessionId = sessionId
    }

    fun setSessionTimer(sessionTimer: Long) = apply {
        this.sessionTimer = sessionTimer
    }

    fun setTimestamp(timestamp: String) = apply {
        this.timestamp = timestamp
    }

    fun setTrackingCode(trackingCode: String?) = apply {
        this.trackingCode = trackingCode
    }

    fun setType(type: EventType?) = apply {
        this.type = type
    }

    fun setVersion(version: String?) = apply {
        this.version = version
    }

    init {

        // Offset in whole minutes taken from rawOffset, which leaves out daylight saving; for
        // example 19800000 ms gives 19800000/1000/60 = 330, and -18000000 gives -300.
        timeOffset = (Calendar.getInstance().getTimeZone().rawOffset / 1000 / 60).toShort()
    }

    companion object {

        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS'Z'"
    }
}
