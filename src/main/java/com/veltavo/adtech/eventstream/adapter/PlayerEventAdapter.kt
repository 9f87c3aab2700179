/*
 * Receives event-stream events through the EventDispatcher interface, builds the matching player
 * payload for each one, and hands it to the player or error callback. Each dispatch method follows
 * the same path: build the payload from the event with the enum mappers, log the event, then fire
 * the callback if one was supplied. Five of them wrap the build in a try that turns a
 * BelowMinimumValueError into a logged, dropped event. The other four build without a catch, so
 * any error from building reaches their caller. The adapter holds no state beyond the two
 * callbacks, so its calls need no particular order.
 */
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
 * Either callback may be null. The payload is still built first, and then the ?. call skips
 * delivery, so unguarded build errors surface even when no listener is attached.
 */
internal class PlayerEventAdapter(
    private val playerCallback: PlayerCallback?,
    private val errorCallback: ErrorCallback?
) : EventDispatcher {

    override fun dispatchAdEvent(data: AdEvent) {
        // try is used as an expression here. A successful build yields the payload and the catch
        // yields null, so the trailing ?.let fires the callback only for a non-null payload. The
        // Emit log is therefore written only for events whose payload was built.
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

    override fun dispatchAdBreakEvent(data: AdBreakEvent) {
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

    override fun dispatchStreamEvent(data: StreamEvent) {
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

    override fun dispatchAdTrackingEvent(data: AdTrackingEvent) {
        // There is no try around this build, so an exception from building the beacon payload
        // propagates to the caller. The Emit log is also written before the build, unlike in the
        // guarded methods.
        Timber.d("Emit - $data")
        playerCallback?.FireBeaconAdEvent(buildAdBeaconPayload(data))
    }

    override fun dispatchSessionEvent(data: SessionEvent) {
        // Session payloads are built unguarded as well, and are logged before building.
        Timber.d("Emit - $data")
        playerCallback?.FireVideoPlayerEvent(buildVideoPlayerPayload(data))
    }

    override fun dispatchAdBeaconEvent(data: AdBeaconEvent) {
        Timber.d("Emit - $data")
        playerCallback?.FireBeaconAdBreakEvent(buildAdBreakBeaconPayload(data))
    }

    override fun dispatchClientEvent(data: ClientEvent) {
        try {
            buildErrorPayload(data)
        } catch (error: BelowMinimumValueError) {
            Timber.d("Error creating Events ${ErrorPayload::class.java.simpleName}: ${error.message})")
            null
        }?.let {
            Timber.d("Emit - $data")
            // Client events are the only ones routed to errorCallback; every other dispatch goes
            // to playerCallback.
            errorCallback?.FireErrorEvent(it)
        }
    }

    override fun dispatchBeaconDeliveryEvent(data: BeaconDeliveryEvent) {
        Timber.d("Emit - $data")
        // Video view beacons reuse the beacon config shape with no ad section; see
        // buildVideoViewBeaconPayload.
        playerCallback?.FireBeaconVideoViewEvent(buildVideoViewBeaconPayload(data))
    }

    /**
     * Builds the per-ad beacon payload. The event content is placed in both ContentWrapper and
     * StreamInfo, and the converted beacon type is placed in both AdBreakInfo and AdInfo, so both
     * copies must be kept in step when fields change.
     */
    private fun buildAdBeaconPayload(event: AdTrackingEvent) =
        AdBeaconPayload(
            toBeaconActionType(event.status),
            BeaconEventConfigAdapter(
                content = ContentWrapper(
                    content = event.content
                ),
                beacon = BeaconWrapper(
                    beaconUrl = event.beacon.url.value
                ),
                adBreak = AdBreakInfo(
                    breakType = event.breakType,
                    duration = event.duration,
                    beaconType = toAdBeaconType(event.beaconType)
                ),
                stream = StreamInfo(
                    streamProviderSessionId = event.streamProviderSessionId,
                    contentPosition = event.contentPosition,
                    streamPosition = event.streamPosition,
                    playbackType = event.startReason,
                    content = event.content
                ),
                ad = AdInfo(
                    creativeId = event.creativeId,
                    campaignId = event.campaignId,
                    adId = event.adId,
                    thirdPartyCreativeId = event.thirdPartyCreativeId,
                    duration = event.duration,
                    assetId = event.assetId,
                    adBreakType = event.breakType,
                    beaconType = toAdBeaconType(event.beaconType)
                )
            )
        ).apply {
            // Playback id and cast type are set after construction. Each beacon builder in this
            // class clears cast type to null.
            setPlaybackId(event.id)
            setCastType(null)
        }

    /**
     * Has the same shape as the ad beacon payload, but covers a whole break. ad is null and the
     * beacon type comes from toAdBreakBeaconType.
     */
    private fun buildAdBreakBeaconPayload(event: AdBeaconEvent) =
        AdBreakBeaconPayload(
            toBeaconActionType(event.status),
            BeaconEventConfigAdapter(
                content = ContentWrapper(
                    content = event.content
                ),
                beacon = BeaconWrapper(
                    beaconUrl = event.beacon.url.value
                ),
                adBreak = AdBreakInfo(
                    breakType = event.breakType,
                    duration = event.duration,
                    beaconType = toAdBreakBeaconType(event.beaconType)
                ),
                stream = StreamInfo(
                    streamProviderSessionId = event.streamProviderSessionId,
                    contentPosition = event.contentPosition,
                    streamPosition = event.streamPosition,
                    playbackType = event.startReason,
                    content = event.content
                ),
                ad = null
            )
        ).apply {
            setPlaybackId(event.id)
            setCastType(null)
        }

    /**
     * Builds the ad break payload from positional constructor arguments, so their order must match
     * the AdBreakPayload constructor. Content and stream positions go through toSeconds, while
     * break index and position are narrowed.
     */
    private fun buildAdBreakPayload(event: AdBreakEvent) =
        AdBreakPayload(
            event.streamProviderSessionId,
            toAdBreakActionType(event.type2),
            event.contentPosition.toSeconds(),
            event.streamPosition.toSeconds(),
            event.breakIndex.toByte(),
            event.position.toShort(),
            event.breakType,
            toPlaybackType(event.startReason),
            event.content.videoId,
            toStreamType(event.content.streamType)
        ).apply {
            setPlaybackId(event.id)
            // The break title is taken from the break id and is set only when the id is present.
            event.breakId?.let { setBreakTitle(it) }
            setBreakDuration(event.duration.seconds.toInt())
        }

    /**
     * eventDuration goes through the clamped stream timer, so a negative timer is sent as zero and
     * does not fail the build. A null asset id or placement is passed on as an empty string.
     */
    private fun buildAdPayload(event: AdEvent) =
        AdPayload(
            event.streamProviderSessionId,
            toAdActionType(event.eventType),
            event.isSkippable,
            event.eventDuration.toStreamTimerMillis(),
            event.contentPosition.toSeconds(),
            event.streamPosition.toSeconds(),
            event.assetId ?: "",
            event.placement ?: "",
            event.sequence.toByte(),
            event.position.toByte(),
            event.breakType,
            toPlaybackType(event.startReason),
            event.content.videoId,
            toStreamType(event.content.streamType)
        ).apply {
            setPlaybackId(event.id)
            setDuration(event.duration.seconds.toFloat())
            setCreativeName(event.requestId)
            // Optional ids are copied only when non-null; otherwise their payload fields are left
            // unset.
            event.creativeId?.let { setCreativeId(it) }
            event.thirdPartyCreativeId?.let { setThirdPartyCreativeId(it) }
            event.adId?.let { setAdId(it) }
            event.campaignId?.let { setCampaignId(it) }
        }

    /**
     * Chapter payloads describe ad playback actions. Duration is passed as whole seconds via
     * toInt, and position is narrowed to Short.
     */
    private fun buildChapterPayload(event: AdPlaybackEvent) =
        ChapterPayload(
            event.streamProviderSessionId,
            toChapterActionType(event.action),
            event.eventDuration.toStreamTimerMillis(),
            event.contentPosition.toSeconds(),
            event.streamPosition.toSeconds(),
            event.position.toShort(),
            event.duration.seconds.toInt(),
            toPlaybackType(event.startReason),
            event.content.videoId,
            toStreamType(event.content.streamType)
        ).apply {
            setPlaybackId(event.id)
        }

    /**
     * The error payload takes visibility, type and category. The content timing goes into a nested
     * ContentDetails rather than into constructor arguments.
     */
    private fun buildErrorPayload(event: ClientEvent) =
        ErrorPayload(
            toErrorActionType(event.visibility),
            event.type.value,
            event.category.value
        ).apply {
            setContentDetails(
                ContentDetails(
                    event.content.videoId,
                    toStreamType(event.content.streamType),
                    event.eventDuration.toStreamTimerMillis(),
                    event.contentPosition.toSeconds(),
                    event.streamPosition.toSeconds(),
                    event.streamProviderSessionId
                ).apply {
                    // On ContentDetails the setter is setPlaybackID, spelled differently from the
                    // setPlaybackId used on the payloads.
                    setPlaybackID(event.id)
                }
            )
            // The message is set only when the event has a name.
            event.name?.let { setMessage(it) }
        }

    /**
     * Builds the playback payload. Required fields go to the constructor, and each optional event
     * field is applied through its setter only when present.
     */
    private fun buildPlaybackPayload(event: StreamEvent) =
        PlaybackPayload(
            event.content.videoId,
            event.streamProviderSessionId,
            toStreamType(event.content.streamType),
            toPlaybackType(event.startReason),
            toPlaybackActionType(event.eventType),
            event.isMuted,
            event.eventDuration.toStreamTimerMillis(),
            event.contentPosition.toSeconds(),
            event.streamPosition.toSeconds()
        ).apply {
            setPlaybackId(event.id)
            event.videoId2?.let { setCollectionId(it) }
            // The closed caption flag is set whenever settings exist, but the caption language is
            // set only when toLanguageTag parses it. An unparseable tag therefore still reports
            // captions as on or off.
            event.closedCaptionSettings?.let { setClosedCaption(it.enabled) }
            event.closedCaptionSettings?.let { settings ->
                toLanguageTag(settings)?.let { setCaptionLanguage(it) }
            }
            event.sessionId?.let { setAudioLanguage(it) }
            event.isLive?.let { isLive ->
                setPlayerMode(
                    when (isLive) {
                        true -> PlaybackPayload.PlayerMode.FULL_SCREEN
                        false -> PlaybackPayload.PlayerMode.DEFAULT
                    })
            }
            // No stream quality is set when playbackInfo is null or its height is under 240.
            event.playbackInfo.toStreamQuality()?.let { setStreamQuality(it) }
            event.durationMillis?.let { setVideoStartTime(it.toLong()) }
            setPlannedAds(event.durationSeconds.toShort())
        }

    /**
     * The playback type is set only when the session event carries a start reason.
     */
    private fun buildVideoPlayerPayload(event: SessionEvent) =
        VideoPlayerPayload(
            toVideoPlayerActionType(event.eventType),
            event.videoId
        ).apply {
            setPlaybackId(event.id)
            event.startReason?.let { setPlaybackType(toPlaybackType(it)) }
        }

    /**
     * For a video view beacon, AdBreakInfo carries only the VIDEO_VIEW beacon type with a null
     * duration, and ad is null.
     */
    private fun buildVideoViewBeaconPayload(event: BeaconDeliveryEvent) =
        VideoViewBeaconPayload(
            toBeaconActionType(event.status),
            BeaconEventConfigAdapter(
                content = ContentWrapper(
                    content = event.content
                ),
                beacon = BeaconWrapper(
                    beaconUrl = event.beacon.url.value
                ),
                adBreak = AdBreakInfo(
                    breakType = "",
                    duration = null,
                    beaconType = BeaconType.VIDEO_VIEW
                ),
                stream = StreamInfo(
                    streamProviderSessionId = event.streamProviderSessionId,
                    contentPosition = event.contentPosition,
                    streamPosition = event.streamPosition,
                    playbackType = event.startReason,
                    content = event.content
                ),
                ad = null
            )
        ).apply {
            setPlaybackId(event.id)
            setCastType(null)
        }

    // Negative stream timers are logged and clamped to zero.
    private fun Duration.toStreamTimerMillis() =
        this.apply {
            // apply runs the log as a side effect and returns the same Duration. coerceAtLeast
            // then raises anything below Duration(0L) to zero, so -250 ms is logged and returns 0,
            // while 1500 ms returns 1500 unchanged.
            if (milliseconds < 0) Timber.d("Stream timer below Zero $milliseconds")
        }.coerceAtLeast(Duration(0L))
            .milliseconds
}
