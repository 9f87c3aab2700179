/*
 * Tracking events for quartile progress, click tracking and click-through, plus impression and
 * completion types separate from those in BeaconEvent. Each case is a data class holding only its
 * creative reference, so two events of the same type with equal references compare equal.
 */
package com.veltavo.adtech.ssaibeaconing.domain

import com.veltavo.adtech.common.CreativeRef

sealed class TrackingEvent : BaseBeaconEvent() {
    data class FirstQuartile(override val url: CreativeRef) : TrackingEvent()
    data class Midpoint(override val url: CreativeRef) : TrackingEvent()
    data class ThirdQuartile(override val url: CreativeRef) : TrackingEvent()
    data class ClickTracking(override val url: CreativeRef) : TrackingEvent()
    data class ClickThrough(override val url: CreativeRef) : TrackingEvent()
    data class Impression(override val url: CreativeRef) : TrackingEvent()
    data class Complete(override val url: CreativeRef) : TrackingEvent()
}
