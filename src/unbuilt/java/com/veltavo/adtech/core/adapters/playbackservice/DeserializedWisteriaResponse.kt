/*
 * Holds a decoded playback-service reply as immutable values: a forecast timeline whose entries
 * each pair an event with stream and content positions and a trigger time, plus vendor attributes
 * with a session id, optional URLs and ad breaks. The timeline and the vendor attributes have
 * defaults, so the outer class can be built without them.
 */
package com.veltavo.adtech.core.adapters.playbackservice

import androidx.annotation.Keep

import com.veltavo.adtech.core.adapters.vendormodels.DeserializedAdBreak

import f.g.a.a.w

@Keep
class DeserializedWisteriaResponse(
  @w("forecastTimeline") val forecastTimeline: List<TimelineEntry> = emptyList(),
  @w("vendorAttributes") val vendorAttributes: VendorAttributes = VendorAttributes(),
) {
  @Keep
  data class TimelineEntry(
    @w("event") val event: Event,
    @w("time") val time: Time,
    @w("triggerTime") val triggerTime: Double,
  ) {
    /**
     * Only schema and action are required; type, the break and ad indexes and counts, position and
     * duration stay null unless supplied.
     */
    @Keep
    data class Event(
      @w("schema") val schema: Schema,
      @w("action") val action: String,
      @w("type") val type: String? = null,
      @w("adBreakIndex") val adBreakIndex: Int? = null,
      @w("adsTotalInBreak") val adsTotalInBreak: Int? = null,
      @w("adIndexInBreak") val adIndexInBreak: Int? = null,
      @w("position") val position: Int? = null,
      @w("duration") val duration: Double? = null,
    )

    /**
     * Schema names which kind of item an event concerns, from a single ad through a chapter to the
     * playback itself.
     */
    @Keep
    enum class Schema {
      @w("ad") AD,
      @w("adBreak") AD_BREAK,
      @w("beacon") BEACON,
      @w("chapter") CHAPTER,
      @w("playback") PLAYBACK,
    }

    @Keep
    enum class Type {
      @w("slotImpression") SLOT_IMPRESSION,
      @w("impression") IMPRESSION,
      @w("firstquartile") FIRST_QUARTILE,
      @w("midpoint") MIDPOINT,
    }

    @Keep
    data class Time(
      @w("streamPosition") val streamPosition: Double,
      @w("contentPosition") val contentPosition: Double,
    )
  }

  /**
   * Every field has a default, so a VendorAttributes value can be built with no arguments, as the
   * outer class does.
   */
  @Keep
  data class VendorAttributes(
    @w("sessionId") val sessionId: String = "",
    @w("interstitialURL") val interstitialURL: String? = null,
    @w("videoView") val videoView: List<String>? = null,
    @w("pingUrl") val pingUrl: String? = null,
    @w("breaks") val breaks: List<DeserializedAdBreak> = emptyList(),
  )
}
