/*
 * Defines three ad pod lifecycle events. Each one forwards ad break fields to its AdBreakEventData
 * and timing to its StreamEventData through interface delegation, and formats itself with
 * formatAdBreakEvent.
 */
package com.veltavo.adtech.core.modules.events

sealed class AdBreakEvent : LoadedData(), PlaybackEvent.AdBreakDurationEvent, TimedEvent {

    data class AdPodStarted(
        private val data: AdBreakEventData,
        val streamEventData: StreamEventData
    ) : AdBreakEvent(), PlaybackEvent.AdBreakDurationEvent by data, TimedEvent by streamEventData {
        /**
         * A fixed identifier for this event type; the private data still takes part in the
         * generated equals and hashCode.
         */
        override val name = "ads-pod-started"
        override fun toString(): String = formatAdBreakEvent(this)
    }

    data class AdPodEnded(
        private val data: AdBreakEventData,
        val streamEventData: StreamEventData
    ) : AdBreakEvent(), PlaybackEvent.AdBreakDurationEvent by data, TimedEvent by streamEventData {
        override val name = "ads-pod-ended"
        override fun toString(): String = formatAdBreakEvent(this)
    }

    data class AdBreakWillStart(
        private val data: AdBreakEventData,
        val streamEventData: StreamEventData
    ) : AdBreakEvent(), PlaybackEvent.AdBreakDurationEvent by data, TimedEvent by streamEventData {
        override val name = "ad-break-will-start"
        override fun toString(): String = formatAdBreakEvent(this)
    }
}
