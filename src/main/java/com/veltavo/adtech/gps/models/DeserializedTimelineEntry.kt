/*
 * Models one timeline entry: an event, the stream and content positions it belongs to, and a
 * trigger time. Each type carries both Jackson and kotlinx.serialization annotations with matching
 * JSON keys, so either library maps the same JSON. Event holds optional ad and break counters, and
 * Schema names the event family.
 */
package com.veltavo.adtech.gps.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeserializedTimelineEntry(
    @JsonProperty("event") val event: Event,
    @JsonProperty("time") val time: Time,
    @JsonProperty("triggerTime") val triggerTime: Double
) {
    /**
     * Only action is required; schema falls back to UNKNOWN and every counter or length defaults
     * to null when its key is absent.
     */
    @Serializable
    @Keep
    data class Event(
        @JsonProperty("schema") val schema: Schema = Schema.UNKNOWN,
        @JsonProperty("action") val action: String,
        @JsonProperty("type") val type: String? = null,
        @JsonProperty("adBreakIndex") val adBreakIndex: Int? = null,
        @JsonProperty("adsTotalInBreak") val adsTotalInBreak: Int? = null,
        @JsonProperty("adIndexInBreak") val adIndexInBreak: Int? = null,
        @JsonProperty("position") val position: Int? = null,
        @JsonProperty("duration") val duration: Double? = null
    )

    @Serializable
    @Keep
    enum class Schema {
        /**
         * UNKNOWN has no serial-name annotation, so it keeps its constant name and serves as
         * Event's default.
         */
        @JsonProperty("ad")
        @SerialName("ad")
        AD,

        @JsonProperty("adBreak")
        @SerialName("adBreak")
        AD_BREAK,

        @JsonProperty("beacon")
        @SerialName("beacon")
        BEACON,

        @JsonProperty("chapter")
        @SerialName("chapter")
        CHAPTER,

        @JsonProperty("playback")
        @SerialName("playback")
        PLAYBACK,

        UNKNOWN
    }

    /**
     * Unlike Event's fields, neither position has a default, so both must be given.
     */
    @Serializable
    @Keep
    data class Time(
        @JsonProperty("streamPosition") val streamPosition: Double,
        @JsonProperty("contentPosition") val contentPosition: Double
    )
}
