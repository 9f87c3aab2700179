package com.veltavo.adtech.eventstream.adapter

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.eventstream.adapter.BeaconEventConfigAdapter.AdBreakInfo
import com.veltavo.adtech.eventstream.adapter.BeaconEventConfigAdapter.AdInfo
import com.veltavo.adtech.eventstream.adapter.BeaconEventConfigAdapter.BeaconWrapper
import com.veltavo.adtech.eventstream.adapter.BeaconEventConfigAdapter.ContentWrapper
import com.veltavo.adtech.eventstream.adapter.BeaconEventConfigAdapter.StreamInfo
import com.veltavo.adtech.eventstream.models.AdBeaconEvent
import com.veltavo.adtech.eventstream.models.AdBreakEvent
import com.veltavo.adtech.eventstream.models.AdEvent
import com.veltavo.adtech.eventstream.models.AdPlaybackEvent
import com.veltavo.adtech.eventstream.models.AdTrackingEvent
import com.veltavo.adtech.eventstream.models.BeaconDeliveryEvent
import com.veltavo.adtech.eventstream.models.ClientEvent
import com.veltavo.adtech.eventstream.models.SessionEvent
import com.veltavo.adtech.eventstream.models.StreamEvent
import com.veltavo.adtech.eventstream.module.EventDispatcher
import com.veltavo.android.events.callbacks.ErrorCallback
import com.veltavo.android.events.callbacks.PlayerCallback
import com.veltavo.android.events.payloads.AdBeaconPayload
import com.veltavo.android.events.payloads.AdBreakBeaconPayload
import com.veltavo.android.events.payloads.AdBreakPayload
import com.veltavo.android.events.payloads.AdPayload
import com.veltavo.android.events.payloads.ChapterPayload
import com.veltavo.android.events.payloads.ContentDetails
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.PlaybackPayload
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.VideoViewBeaconPayload
import com.veltavo.android.events.payloads.enums.BeaconType
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError
import timber.log.Timber

/**
 * Adapts internal event models into payload objects and hands them to the player or error
 * callback. Each callback may be null, in which case the payload is built and then dropped.
 */
internal class PlayerEventAdapter(
    private val playerCallback: PlayerCallback?,
    private val errorCallback: ErrorCallback?
) : EventDispatcher {

    /**
     * Payload constructors can throw BelowMinimumValueError; that error is caught, logged and
     * turned into null, so an out-of-range event is skipped instead of crashing dispatch. Other
     * exceptions propagate.
     */
    override fun dispatchAdEvent(data: AdEvent) {
        try {
            buildAdPayload(data)
        } catch (error: BelowMinimumValueError) {
            Timber.d("Error creating Events ${AdPayload::class.java.simpleName}: ${error.message})")
            null
        }?.let {
            Timber.d("Emit - $data")
            playerCallback?.FireAdEvent(it)
        }
    }

    /**
     * Same skip-on-BelowMinimumValueError rule as ad events, emitting a chapter payload.
     */
    override fun dispatchAdPlaybackEvent(data: AdPlaybackEvent) {
        try {
            buildChapterPayload(data)
        } catch (error: BelowMinimumValueError) {
            Timber.d("Error creating Events ${ChapterPayload::class.java.simpleName}: ${error.message})")
            null
        }?.let {
            Timber.d("Emit - $data")
            playerCallback?.FireChapterEvent(it)
        }
    }

    /**
     * Skips the event when the ad break payload rejects a value below its minimum.
     */
    override fun onAdBreakEvent(data: AdBreakEvent) {
        try {
            buildAdBreakPayload(data)
        } catch (error: BelowMinimumValueError) {
            Timber.d("Error creating Events ${AdBreakPayload::class.java.simpleName}: ${error.message})")
            null
        }?.let {
            Timber.d("Emit - $data")
            playerCallback?.FireAdBreakEvent(it)
        }
    }

    /**
     * Skips the event when the playback payload rejects a value below its minimum.
     */
    override fun onPlaybackEvent(data: StreamEvent) {
        try {
            buildPlaybackPayload(data)
        } catch (error: BelowMinimumValueError) {
            Timber.d("Error creating Events ${PlaybackPayload::class.java.simpleName}: ${error.message})")
            null
        }?.let {
            Timber.d("Emit - $data")
            playerCallback?.FirePlaybackEvent(it)
        }
    }

    /**
     * Beacon payloads are built without the BelowMinimumValueError guard, so any error thrown
     * while building reaches the caller.
     */
    override fun onAdBeaconEvent(data: AdTrackingEvent) {
        Timber.d("Emit - $data")
        playerCallback?.FireBeaconAdEvent(buildAdBeaconPayload(data))
    }

    override fun onVideoPlayerEvent(data: SessionEvent) {
        Timber.d("Emit - $data")
        playerCallback?.FireVideoPlayerEvent(buildVideoPlayerPayload(data))
    }

    override fun onAdBreakBeaconEvent(data: AdBeaconEvent) {
        Timber.d("Emit - $data")
        playerCallback?.FireBeaconAdBreakEvent(buildAdBreakBeaconPayload(data))
    }

    /**
     * Errors go to errorCallback, not playerCallback; an error payload that fails validation is
     * logged and dropped.
     */
    override fun onErrorEvent(data: ClientEvent) {
        try {
            buildErrorPayload(data)
        } catch (error: BelowMinimumValueError) {
            Timber.d("Error creating Events ${ErrorPayload::class.java.simpleName}: ${error.message})")
            null
        }?.let {
            Timber.d("Emit - $data")
            errorCallback?.FireErrorEvent(it)
        }
    }

    override fun onVideoViewBeaconEvent(data: BeaconDeliveryEvent) {
        Timber.d("Emit - $data")
        playerCallback?.FireBeaconVideoViewEvent(buildVideoViewBeaconPayload(data))
    }

    /**
     * Ad beacons carry both break info and ad info; both use the same mapped beacon type and the
     * event duration as break and ad duration.
     */
    private fun buildAdBeaconPayload(event: AdTrackingEvent) =
        AdBeaconPayload(
            toBeaconActionType(event.status),
            BeaconEventConfigAdapter(
                content = ContentWrapper(
                    content = event.content
                ),
                beacon = BeaconWrapper(
                    uRL = event.beacon.delivery.url
                ),
                adBreak = AdBreakInfo(
                    breakType = event.breakType,
                    rawBreakDuration = event.duration,
                    beaconType = toAdBeaconType(event.beaconType)
                ),
                streamInfo = StreamInfo(
                    id = event.streamProviderSessionId,
                    rawContentPosition = event.contentPosition,
                    rawStreamPosition = event.streamPosition,
                    rawStartReason = event.startReason,
                    content = event.content
                ),
                ad = AdInfo(
                    creativeId = event.creativeId,
                    campaignId = event.campaignId,
                    adId = event.adId,
                    thirdPartyCreativeId = event.thirdPartyCreativeId,
                    rawDuration = event.duration,
                    assetId = event.assetId,
                    breakType = event.breakType,
                    beaconType = toAdBeaconType(event.beaconType)
                )
            )
        ).apply {
            playbackId = event.playbackId
            // castType is always cleared for beacon payloads.
            castType = null
        }

    /**
     * Ad break beacons carry no ad info, so ad is null and the beacon type comes from the
     * break-level mapping.
     */
    private fun buildAdBreakBeaconPayload(event: AdBeaconEvent) =
        AdBreakBeaconPayload(
            toBeaconActionType(event.status),
            BeaconEventConfigAdapter(
                content = ContentWrapper(
                    content = event.content
                ),
                beacon = BeaconWrapper(
                    uRL = event.beacon.delivery.url
                ),
                adBreak = AdBreakInfo(
                    breakType = event.breakType,
                    rawBreakDuration = event.duration,
                    beaconType = toAdBreakBeaconType(event.beaconType)
                ),
                streamInfo = StreamInfo(
                    id = event.streamProviderSessionId,
                    rawContentPosition = event.contentPosition,
                    rawStreamPosition = event.streamPosition,
                    rawStartReason = event.startReason,
                    content = event.content
                ),
                ad = null
            )
        ).apply {
            playbackId = event.playbackId
            castType = null
        }

    /**
     * breakIndex is narrowed with toByte and position with toShort, so values beyond those ranges
     * wrap silently rather than failing; for example a breakIndex of 200 becomes -56.
     */
    private fun buildAdBreakPayload(event: AdBreakEvent) =
        AdBreakPayload(
            event.streamProviderSessionId,
            toAdBreakActionType(event.type2),
            event.contentPosition.exactSeconds,
            event.streamPosition.exactSeconds,
            event.breakIndex.toByte(),
            event.position.toShort(),
            event.breakType,
            toPlaybackType(event.startReason),
            event.content.videoId,
            toStreamType(event.content.streamType)
        ).apply {
            playbackId = event.playbackId
            // breakTitle is only set when breakId is present, leaving the payload default
            // otherwise.
            event.breakId?.let { breakTitle = it }
            // Whole seconds only; the fractional part of the break duration is dropped.
            breakDuration = event.duration.seconds.toInt()
        }

    /**
     * Missing assetId and adTitle become empty strings, because the constructor takes non-null
     * values.
     */
    private fun buildAdPayload(event: AdEvent) =
        AdPayload(
            event.streamProviderSessionId,
            toAdActionType(event.type),
            event.isMuted,
            event.streamTimer.toStreamTimerMillis(),
            event.contentPosition.exactSeconds,
            event.streamPosition.exactSeconds,
            event.assetId ?: "",
            event.adTitle ?: "",
            event.adPosition.toByte(),
            event.position.toByte(),
            event.breakType,
            toPlaybackType(event.startReason),
            event.content.videoId,
            toStreamType(event.content.streamType)
        ).apply {
            playbackId = event.playbackId
            duration = event.duration.seconds.toFloat()
            creativeName = event.creativeName
            // Optional identifiers are only assigned when present, leaving the payload defaults
            // otherwise.
            event.creativeId?.let { this.creativeId = it }
            event.thirdPartyCreativeId?.let { this.thirdPartyCreativeId = it }
            event.adId?.let { this.adId = it }
            event.campaignId?.let { this.campaignId = it }
        }

    private fun buildChapterPayload(event: AdPlaybackEvent) =
        ChapterPayload(
            event.streamProviderSessionId,
            toChapterActionType(event.type),
            event.streamTimer.toStreamTimerMillis(),
            event.contentPosition.exactSeconds,
            event.streamPosition.exactSeconds,
            event.chapterIndex.toShort(),
            event.chapterDuration.seconds.toInt(),
            toPlaybackType(event.startReason),
            event.content.videoId,
            toStreamType(event.content.streamType)
        ).apply {
            playbackId = event.playbackId
        }

    /**
     * Content details are attached after construction, so the stream timer and positions still go
     * through the same clamping and conversions as the other payloads.
     */
    private fun buildErrorPayload(event: ClientEvent) =
        ErrorPayload(
            toErrorActionType(event.visibility),
            event.type.value,
            event.subType.value
        ).apply {
            contentDetails =
                ContentDetails(
                    event.content.videoId,
                    toStreamType(event.content.streamType),
                    event.streamTimer.toStreamTimerMillis(),
                    event.contentPosition.exactSeconds,
                    event.streamPosition.exactSeconds,
                    event.streamProviderSessionId
                ).apply {
                    playbackID = event.playbackId
                }
            event.message?.let { message = it }
        }

    private fun buildPlaybackPayload(event: StreamEvent) =
        PlaybackPayload(
            event.content.videoId,
            event.streamProviderSessionId,
            toStreamType(event.content.streamType),
            toPlaybackType(event.startReason),
            toPlaybackActionType(event.eventType),
            event.isMuted,
            event.streamTimer.toStreamTimerMillis(),
            event.contentPosition.exactSeconds,
            event.streamPosition.exactSeconds
        ).apply {
            playbackId = event.playbackId
            event.videoId2?.let { collectionId = it }
            // The closed-caption enabled flag and the language are set separately; a language that
            // fails to parse leaves captionLanguage unset while closedCaption is still assigned.
            event.closedCaptionSettings?.let { closedCaption = it.enabled }
            event.closedCaptionSettings?.let { settings ->
                toLanguageTag(settings)?.let { captionLanguage = it }
            }
            event.sessionId?.let { audioLanguage = it }
            // A live event maps to FULL_SCREEN and a non-live event to DEFAULT; when isLive is
            // null, playerMode keeps its default.
            event.isLive?.let { isLive ->
                playerMode =
                    when (isLive) {
                        true -> PlaybackPayload.PlayerMode.FULL_SCREEN
                        false -> PlaybackPayload.PlayerMode.DEFAULT
                    }
            }
            // Heights below 240 yield null, so streamQuality keeps its default.
            event.playbackInfo.toStreamQuality()?.let { streamQuality = it }
            event.durationMillis?.let { videoStartTime = it.toLong() }
            // durationSeconds is narrowed to Short, so values over 32767 wrap.
            plannedAds = event.durationSeconds.toShort()
        }

    private fun buildVideoPlayerPayload(event: SessionEvent) =
        VideoPlayerPayload(
            toVideoPlayerActionType(event.eventType),
            event.videoId
        ).apply {
            playbackId = event.playbackId
            // playbackType is only set when a start reason exists.
            event.startReason?.let { playbackType = toPlaybackType(it) }
        }

    /**
     * Video view beacons have no ad break, so the break info holds an empty break type, no
     * duration and the fixed VIDEO_VIEW beacon type.
     */
    private fun buildVideoViewBeaconPayload(event: BeaconDeliveryEvent) =
        VideoViewBeaconPayload(
            toBeaconActionType(event.status),
            BeaconEventConfigAdapter(
                content = ContentWrapper(
                    content = event.content
                ),
                beacon = BeaconWrapper(
                    uRL = event.beacon.delivery.url
                ),
                adBreak = AdBreakInfo(
                    breakType = "",
                    rawBreakDuration = null,
                    beaconType = BeaconType.VIDEO_VIEW
                ),
                streamInfo = StreamInfo(
                    id = event.streamProviderSessionId,
                    rawContentPosition = event.contentPosition,
                    rawStreamPosition = event.streamPosition,
                    rawStartReason = event.startReason,
                    content = event.content
                ),
                ad = null
            )
        ).apply {
            playbackId = event.playbackId
            castType = null
        }

    // Negative stream timers are logged and clamped to zero.
    private fun Duration.toStreamTimerMillis() =
        this.apply {
            if (millis < 0) Timber.d("Stream timer below Zero $millis")
        }.coerceAtLeast(Duration(0L))
            .millis
}
