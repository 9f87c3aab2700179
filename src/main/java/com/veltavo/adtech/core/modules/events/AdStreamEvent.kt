/*
 * Defines the closed set of ad playback events: interactive error, start, first quartile,
 * midpoint, third quartile, end and click. Each is built internally from an AdEventData and a
 * StreamEventData. Every subclass answers the ad, break and session properties by reading them
 * from AdEventData, and takes its start position and timing source from StreamEventData. Equality
 * and hash codes are written by hand from those two holders, plus the exception for the error
 * event. Text output goes through formatAdEvent.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd

/**
 * Being sealed, a when over AdStreamEvent can be exhaustive over its seven subclasses, and the
 * LoadedData supertype lets these events travel in the same Observable<LoadedData> streams the
 * filter extensions work on.
 */
sealed class AdStreamEvent :
    LoadedData(),
    PlaybackEvent.AdInfoEvent,
    TimedEvent {

    /**
     * The internal constructor means only this module creates these events; code outside it can
     * only read them.
     */
    class AdInteractiveErrorEvent internal constructor(
        private val data: AdEventData,
        private val streamEventData: StreamEventData,
        val exception: Exception
    ) : AdStreamEvent() {

        /**
         * Each subclass in this file has a fixed name string, and all seven strings differ, so
         * name alone tells the event kinds apart.
         */
        override val name = "ads-interactive-error"

        override fun toString(): String {
            // A null exception message prints as the text null, because string templates render
            // null that way.
            return "${formatAdEvent(this)} | Error: ${exception.message}"
        }

        /**
         * The position comes from StreamEventData rather than AdEventData, so the same ad data can
         * be paired with different stream positions.
         */
        override val startPosition: StreamPosition
            get() = streamEventData.startPosition
        /**
         * This is the break index, which AdEventData maps from its adBreakIndex value.
         */
        override val index: Int
            get() = data.index
        override val providerId: String
            get() = data.providerId
        override val streamProviderSessionId: String
            get() = data.streamProviderSessionId
        override val streamType: StreamType
            get() = data.streamType
        override val videoId: String
            get() = data.videoId
        override val source: PlaybackTiming
            get() = streamEventData.source

        /**
         * Since the class is final, the is check admits only other error events, so another event
         * kind never compares equal, even with identical holders.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdInteractiveErrorEvent) return false

            if (data != other.data) return false
            if (streamEventData != other.streamEventData) return false
            // Exception inherits identity equality from Throwable, so two error events match here
            // only when they hold the same exception instance.
            if (exception != other.exception) return false

            return true
        }

        /**
         * Combines the same three values that equals compares, so equal events hash alike; for
         * example, hashes 1, 2 and 3 give (31*1+2)*31+3 = 1026.
         */
        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + streamEventData.hashCode()
            result = 31 * result + exception.hashCode()
            return result
        }

        override val adBreak: AdBreak
            get() = data.adBreak
        override val ad: LinearAd
            get() = data.ad
        override val adIndex: Int
            get() = data.adIndex
        /**
         * This StartReason is read through two levels of delegation, first AdEventData and then
         * the coordinator data.
         */
        override val playbackType: StartReason
            get() = data.playbackType
    }

    /**
     * Same shape as the error event, minus the exception, so equality rests on the two holders
     * alone.
     */
    class AdStartedEvent internal constructor(
        private val data: AdEventData,
        private val streamEventData: StreamEventData
    ) : AdStreamEvent() {

        /**
         * Name for the start of an individual ad within a break.
         */
        override val name = "ads-ad-started"

        override fun toString(): String {
            return formatAdEvent(this)
        }

        override val startPosition: StreamPosition
            get() = streamEventData.startPosition
        override val index: Int
            get() = data.index
        override val providerId: String
            get() = data.providerId
        override val streamProviderSessionId: String
            get() = data.streamProviderSessionId
        override val streamType: StreamType
            get() = data.streamType
        override val videoId: String
            get() = data.videoId
        override val source: PlaybackTiming
            get() = streamEventData.source

        /**
         * An AdStartedEvent and an AdEndedEvent built from identical holders still compare
         * unequal, because each equals accepts only its own class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdStartedEvent) return false

            if (data != other.data) return false
            if (streamEventData != other.streamEventData) return false

            return true
        }

        /**
         * The class is not part of the hash, so different event kinds with the same holders
         * collide in hash but stay unequal, which hash-based collections handle correctly.
         */
        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + streamEventData.hashCode()
            return result
        }

        override val adBreak: AdBreak
            get() = data.adBreak
        override val ad: LinearAd
            get() = data.ad
        override val adIndex: Int
            get() = data.adIndex
        override val playbackType: StartReason
            get() = data.playbackType
    }

    /**
     * Progress event for the middle of the ad; its equality and forwarding match AdStartedEvent
     * exactly.
     */
    class AdMidpointEvent internal constructor(
        private val data: AdEventData,
        private val streamEventData: StreamEventData
    ) : AdStreamEvent() {

        /**
         * Name for the midpoint progress event.
         */
        override val name = "ads-midpoint"

        override fun toString(): String {
            return formatAdEvent(this)
        }

        override val startPosition: StreamPosition
            get() = streamEventData.startPosition
        override val index: Int
            get() = data.index
        override val providerId: String
            get() = data.providerId
        override val streamProviderSessionId: String
            get() = data.streamProviderSessionId
        override val streamType: StreamType
            get() = data.streamType
        override val videoId: String
            get() = data.videoId
        override val source: PlaybackTiming
            get() = streamEventData.source

        /**
         * The same holder comparison as the other event kinds, restricted to midpoint events.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdMidpointEvent) return false

            if (data != other.data) return false
            if (streamEventData != other.streamEventData) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + streamEventData.hashCode()
            return result
        }

        override val adBreak: AdBreak
            get() = data.adBreak
        override val ad: LinearAd
            get() = data.ad
        override val adIndex: Int
            get() = data.adIndex
        override val playbackType: StartReason
            get() = data.playbackType
    }

    /**
     * Progress event for the first quarter of the ad, structured exactly like the midpoint event.
     */
    class AdFirstQuartileEvent internal constructor(
        private val data: AdEventData,
        private val streamEventData: StreamEventData
    ) : AdStreamEvent() {

        /**
         * Name for the first-quartile progress event.
         */
        override val name = "ads-firstquartile"

        override fun toString(): String {
            return formatAdEvent(this)
        }

        override val startPosition: StreamPosition
            get() = streamEventData.startPosition
        override val index: Int
            get() = data.index
        override val providerId: String
            get() = data.providerId
        override val streamProviderSessionId: String
            get() = data.streamProviderSessionId
        override val streamType: StreamType
            get() = data.streamType
        override val videoId: String
            get() = data.videoId
        override val source: PlaybackTiming
            get() = streamEventData.source

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdFirstQuartileEvent) return false

            if (data != other.data) return false
            if (streamEventData != other.streamEventData) return false

            return true
        }

        /**
         * Hash built from the two holders, consistent with equals.
         */
        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + streamEventData.hashCode()
            return result
        }

        override val adBreak: AdBreak
            get() = data.adBreak
        override val ad: LinearAd
            get() = data.ad
        override val adIndex: Int
            get() = data.adIndex
        override val playbackType: StartReason
            get() = data.playbackType
    }

    /**
     * Progress event for the third quarter of the ad, structured exactly like the other quartile
     * events.
     */
    class AdThirdQuartileEvent internal constructor(
        private val data: AdEventData,
        private val streamEventData: StreamEventData
    ) : AdStreamEvent() {

        /**
         * Name for the third-quartile progress event.
         */
        override val name = "ads-thirdquartile"

        override fun toString(): String {
            return formatAdEvent(this)
        }

        override val startPosition: StreamPosition
            get() = streamEventData.startPosition
        override val index: Int
            get() = data.index
        override val providerId: String
            get() = data.providerId
        override val streamProviderSessionId: String
            get() = data.streamProviderSessionId
        override val streamType: StreamType
            get() = data.streamType
        override val videoId: String
            get() = data.videoId
        override val source: PlaybackTiming
            get() = streamEventData.source

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdThirdQuartileEvent) return false

            if (data != other.data) return false
            if (streamEventData != other.streamEventData) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + streamEventData.hashCode()
            return result
        }

        override val adBreak: AdBreak
            get() = data.adBreak
        override val ad: LinearAd
            get() = data.ad
        override val adIndex: Int
            get() = data.adIndex
        override val playbackType: StartReason
            get() = data.playbackType
    }

    /**
     * Marks the end of one ad; its fields and equality match AdStartedEvent, so only the class and
     * name tell them apart.
     */
    class AdEndedEvent internal constructor(
        private val data: AdEventData,
        private val streamEventData: StreamEventData
    ) : AdStreamEvent() {

        /**
         * Name for the end of an individual ad.
         */
        override val name = "ads-ad-ended"

        override fun toString(): String {
            return formatAdEvent(this)
        }

        override val startPosition: StreamPosition
            get() = streamEventData.startPosition
        override val index: Int
            get() = data.index
        override val providerId: String
            get() = data.providerId
        override val streamProviderSessionId: String
            get() = data.streamProviderSessionId
        override val streamType: StreamType
            get() = data.streamType
        override val videoId: String
            get() = data.videoId
        override val source: PlaybackTiming
            get() = streamEventData.source

        /**
         * Equal only to another end event built from equal holders.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdEndedEvent) return false

            if (data != other.data) return false
            if (streamEventData != other.streamEventData) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + streamEventData.hashCode()
            return result
        }

        override val adBreak: AdBreak
            get() = data.adBreak
        override val ad: LinearAd
            get() = data.ad
        override val adIndex: Int
            get() = data.adIndex
        override val playbackType: StartReason
            get() = data.playbackType
    }

    /**
     * Records a click on the ad, carrying the same ad and stream data as the progress events.
     */
    class AdClickEvent internal constructor(
        private val data: AdEventData,
        private val streamEventData: StreamEventData
    ) : AdStreamEvent() {

        /**
         * Name for the click event.
         */
        override val name = "ads-click"

        /**
         * Uses the shared formatting with no extra detail, unlike the error event.
         */
        override fun toString(): String {
            return formatAdEvent(this)
        }

        override val startPosition: StreamPosition
            get() = streamEventData.startPosition
        override val index: Int
            get() = data.index
        override val providerId: String
            get() = data.providerId
        override val streamProviderSessionId: String
            get() = data.streamProviderSessionId
        override val streamType: StreamType
            get() = data.streamType
        override val videoId: String
            get() = data.videoId
        override val source: PlaybackTiming
            get() = streamEventData.source

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdClickEvent) return false

            if (data != other.data) return false
            if (streamEventData != other.streamEventData) return false

            return true
        }

        /**
         * Hash built from the two holders, consistent with equals.
         */
        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + streamEventData.hashCode()
            return result
        }

        override val adBreak: AdBreak
            get() = data.adBreak
        override val ad: LinearAd
            get() = data.ad
        override val adIndex: Int
            get() = data.adIndex
        /**
         * The last forwarded property; any new member of PlaybackEvent.AdInfoEvent must be
         * forwarded in each of the seven subclasses.
         */
        override val playbackType: StartReason
            get() = data.playbackType
    }
}
