/*
 * Presents the content, beacon, ad break, stream and optional ad parts of a playback event through
 * the IBeaconEventConfig interfaces of the events payload library. The caller builds each nested
 * wrapper and hands it to the adapter, whose getters return it unchanged, except that a missing ad
 * becomes an empty AdInfo. The wrappers store plain values and convert them on each read:
 * durations become Float seconds, positions become Double seconds, and stream types and start
 * reasons pass through toStreamType and toPlaybackType.
 */
package com.veltavo.adtech.eventstream.adapter

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.eventstream.models.PlaybackEvent
import com.veltavo.android.events.payloads.Content
import com.veltavo.android.events.payloads.enums.BeaconType
import com.veltavo.android.events.payloads.enums.CastType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.android.events.payloads.interfaces.IAd
import com.veltavo.android.events.payloads.interfaces.IAdBreak
import com.veltavo.android.events.payloads.interfaces.IBeacon
import com.veltavo.android.events.payloads.interfaces.IBeaconEventConfig
import com.veltavo.android.events.payloads.interfaces.IContent
import com.veltavo.android.events.payloads.interfaces.IStream

/**
 * Adapter that exposes [PlaybackEvent] data as an [IBeaconEventConfig].
 */
class BeaconEventConfigAdapter(
    private val content: ContentWrapper,
    private val beacon: BeaconWrapper,
    private val adBreak: AdBreakInfo,
    private val stream: StreamInfo,
    private val ad: AdInfo?
) : IBeaconEventConfig {
    override fun getContent() = content
    override fun getBeacon() = beacon
    override fun getAdBreak() = adBreak
    override fun getStream() = stream

    /**
     * A null ad yields a new AdInfo with every field null, so callers never receive null here; a
     * fresh instance is built on each call.
     */
    override fun getAd(): IAd {
        return ad ?: AdInfo()
    }

    /**
     * streamType is not stored but recomputed through toStreamType on every read, so it always
     * follows the wrapped content.
     */
    data class ContentWrapper(val content: PlaybackEvent.PlaybackContent) : IContent {
        override val streamType: StreamType
            get() = toStreamType(content.streamType)

        override val videoId: String?
            get() = content.videoId

        override fun toString(): String {
            return "Content(content=$content)"
        }
    }


    data class BeaconWrapper(private val beaconUrl: String) : IBeacon {
        override fun getBeaconUrl() = beaconUrl
        override fun toString(): String {
            return "Beacon(beaconUrl=$beaconUrl)"
        }
    }


    data class AdBreakInfo(
        private val breakType: String,
        private val duration: Duration?,
        private val beaconType: BeaconType?
    ) : IAdBreak {
        override fun getBreakType() = breakType
        override fun getBeaconType() = beaconType
        /**
         * Null when no duration was given; otherwise the duration's seconds value as a Float, so a
         * duration whose seconds is 30 reports 30.0.
         */
        override fun getDuration(): Float? {
            return duration?.seconds?.toFloat()
        }

        override fun toString(): String {
            return "AdBreak(breakType=$breakType, duration=$duration, beaconType=$beaconType)"
        }
    }

    /**
     * Every field defaults to null so that AdInfo() can stand in for an absent ad in getAd.
     */
    data class AdInfo(
        private val creativeId: String? = null,
        private val campaignId: String? = null,
        private val adId: String? = null,
        private val thirdPartyCreativeId: String? = null,
        private val duration: Duration? = null,
        private val assetId: String? = null,
        private val adBreakType: String? = null,
        private val beaconType: BeaconType? = null
    ) : IAd {
        override fun getCreativeId() = creativeId
        override fun getCampaignId() = campaignId
        override fun getAdId() = adId
        override fun getThirdPartyCreativeId() = thirdPartyCreativeId
        override fun getAssetId() = assetId
        override fun getBeaconType() = beaconType
        override fun getDuration(): Float? {
            return duration?.seconds?.toFloat()
        }

        /**
         * The ad carries its own break type, separate from the one held by AdBreakInfo.
         */
        override fun getBreakType(): String? {
            return adBreakType
        }

        override fun toString(): String {
            return "Ad(creativeId=$creativeId, campaignId=$campaignId, adId=$adId, " +
                "thirdPartyCreativeId=$thirdPartyCreativeId, duration=$duration, assetId=$assetId, " +
                "adBreakType=$adBreakType, beaconType=$beaconType)"
        }
    }

    /**
     * Takes the same PlaybackContent type that ContentWrapper wraps, alongside the session id,
     * both positions and the start reason.
     */
    data class StreamInfo(
        private val streamProviderSessionId: String,
        private val contentPosition: StreamPosition,
        private val streamPosition: StreamPosition,
        private val playbackType: StartReason,
        private val content: PlaybackEvent.PlaybackContent
    ) : IStream {
        override fun getStreamProviderSessionId(): String {
            return streamProviderSessionId
        }

        /**
         * Returns CHROMECAST for every instance; no constructor value affects it.
         */
        override fun getCastType(): CastType {
            return CastType.CHROMECAST
        }

        /**
         * Builds a new Content from the wrapped videoId and converted stream type on each call, so
         * repeated calls give distinct objects holding the same values.
         */
        override fun getContent(): Content {
            return this.content.let {
                Content(
                    videoId = it.videoId,
                    streamType = toStreamType(it.streamType)
                )
            }
        }

        /**
         * Content and stream positions are kept as separate StreamPosition values and each is
         * converted with toSeconds when read, so the two results can differ.
         */
        override fun getContentPosition(): Double {
            return contentPosition.toSeconds()
        }

        override fun getPlaybackType(): PlaybackType {
            return toPlaybackType(this.playbackType)
        }

        override fun getStreamPosition(): Double {
            return streamPosition.toSeconds()
        }

        override fun toString(): String {
            return "Stream(streamProviderSessionId=$streamProviderSessionId, contentPosition=$contentPosition, " +
                "streamPosition=$streamPosition, playbackType=$playbackType, content=$content)"
        }
    }
}
