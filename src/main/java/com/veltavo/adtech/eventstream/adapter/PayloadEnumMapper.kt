/*
 * Translates event-stream model enums and values into the payload types that the player callbacks
 * take. Most functions are a one-to-one when over the source type with no else branch, so adding a
 * constant to a source type fails compilation until it is mapped here. Two functions do more:
 * toStreamQuality sorts a frame height into a quality tier, and toLanguageTag parses a caption
 * language and turns a parse failure into null. PlayerEventAdapter calls these while it builds
 * each payload.
 */
package com.veltavo.adtech.eventstream.adapter

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.eventstream.models.AdBeaconEvent
import com.veltavo.adtech.eventstream.models.AdBreakEvent
import com.veltavo.adtech.eventstream.models.AdEvent
import com.veltavo.adtech.eventstream.models.AdPlaybackEvent
import com.veltavo.adtech.eventstream.models.AdTrackingEvent
import com.veltavo.adtech.eventstream.models.ClientEvent
import com.veltavo.adtech.eventstream.models.DeliveryEvent
import com.veltavo.adtech.eventstream.models.PlaybackEvent
import com.veltavo.adtech.eventstream.models.SessionEvent
import com.veltavo.adtech.eventstream.models.StreamEvent
import com.veltavo.android.events.payloads.AdBreakPayload
import com.veltavo.android.events.payloads.AdPayload
import com.veltavo.android.events.payloads.ChapterPayload
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.PlaybackPayload
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.base.BeaconPayloadBase
import com.veltavo.android.events.payloads.enums.BeaconType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import timber.log.Timber

/**
 * Maps a frame height to the highest tier whose threshold it reaches. Each threshold is a lower
 * bound, so a branch covers heights from its own value up to just below the next one. A null
 * receiver gives null through ?.run.
 */
internal fun Dims?.toStreamQuality(): PlaybackPayload.StreamQuality? =
    this?.run {
        // Heights below 240 match no tier and give null, so buildPlaybackPayload leaves stream
        // quality unset instead of reporting a tier.
        if (height >= 240) {
            // Branches are checked in order and the first true one wins. Height 719 gives 480P,
            // 720 gives 720P, 1079 still gives 720P, and any height of 2160 or more gives 2160P.
            when {
                height < 360 -> PlaybackPayload.StreamQuality.STREAM_QUALITY_240P
                height < 480 -> PlaybackPayload.StreamQuality.STREAM_QUALITY_360P
                height < 720 -> PlaybackPayload.StreamQuality.STREAM_QUALITY_480P
                height < 1080 -> PlaybackPayload.StreamQuality.STREAM_QUALITY_720P
                height < 1440 -> PlaybackPayload.StreamQuality.STREAM_QUALITY_1080P
                height < 2160 -> PlaybackPayload.StreamQuality.STREAM_QUALITY_1440P
                else -> PlaybackPayload.StreamQuality.STREAM_QUALITY_2160P
            }
        } else {
            null
        }
    }

/**
 * Ad break start and complete map to the action types of the same names, for the ad break payload.
 */
internal fun toAdBreakActionType(type: AdBreakEvent.AdBreakEventType) =
    when (type) {
        AdBreakEvent.AdBreakEventType.START -> AdBreakPayload.ActionType.START
        AdBreakEvent.AdBreakEventType.COMPLETE -> AdBreakPayload.ActionType.COMPLETE
    }

/**
 * Each ad lifecycle type has a same-named ad payload action. The when has no else branch, so both
 * sides must keep matching sets of constants.
 */
internal fun toAdActionType(type: AdEvent.AdEventType) =
    when (type) {
        AdEvent.AdEventType.START -> AdPayload.ActionType.START
        AdEvent.AdEventType.PROGRESS -> AdPayload.ActionType.PROGRESS
        AdEvent.AdEventType.PAUSE_START -> AdPayload.ActionType.PAUSE_START
        AdEvent.AdEventType.PAUSE_STOP -> AdPayload.ActionType.PAUSE_STOP
        AdEvent.AdEventType.SEEK_START -> AdPayload.ActionType.SEEK_START
        AdEvent.AdEventType.SEEK_STOP -> AdPayload.ActionType.SEEK_STOP
        AdEvent.AdEventType.BUFFER_START -> AdPayload.ActionType.BUFFER_START
        AdEvent.AdEventType.BUFFER_STOP -> AdPayload.ActionType.BUFFER_STOP
        AdEvent.AdEventType.RESUME -> AdPayload.ActionType.RESUME
        AdEvent.AdEventType.COMPLETE -> AdPayload.ActionType.COMPLETE
        AdEvent.AdEventType.STOP -> AdPayload.ActionType.STOP
    }

/**
 * Ad playback actions feed the chapter payload, not the ad payload. SKIP appears only in this
 * mapping among the ad-related action maps.
 */
internal fun toChapterActionType(type: AdPlaybackEvent.AdPlaybackAction) =
    when (type) {
        AdPlaybackEvent.AdPlaybackAction.START -> ChapterPayload.ActionType.START
        AdPlaybackEvent.AdPlaybackAction.COMPLETE -> ChapterPayload.ActionType.COMPLETE
        AdPlaybackEvent.AdPlaybackAction.SKIP -> ChapterPayload.ActionType.SKIP
    }

/**
 * Client event visibility becomes the error action type and picks between a user-facing and an
 * internal error.
 */
internal fun toErrorActionType(type: ClientEvent.ClientVisibility) =
    when (type) {
        ClientEvent.ClientVisibility.USER_FACING -> ErrorPayload.ActionType.USER_FACING
        ClientEvent.ClientVisibility.INTERNAL -> ErrorPayload.ActionType.INTERNAL
    }

/**
 * Unlike toAdActionType, this map also carries STREAM_START and STREAM_COMPLETE, which have no ad
 * counterpart.
 */
internal fun toPlaybackActionType(type: StreamEvent.StreamEventType) =
    when (type) {
        StreamEvent.StreamEventType.STREAM_START -> PlaybackPayload.ActionType.STREAM_START
        StreamEvent.StreamEventType.START -> PlaybackPayload.ActionType.START
        StreamEvent.StreamEventType.PROGRESS -> PlaybackPayload.ActionType.PROGRESS
        StreamEvent.StreamEventType.PAUSE_START -> PlaybackPayload.ActionType.PAUSE_START
        StreamEvent.StreamEventType.PAUSE_STOP -> PlaybackPayload.ActionType.PAUSE_STOP
        StreamEvent.StreamEventType.SEEK_START -> PlaybackPayload.ActionType.SEEK_START
        StreamEvent.StreamEventType.SEEK_STOP -> PlaybackPayload.ActionType.SEEK_STOP
        StreamEvent.StreamEventType.BUFFER_START -> PlaybackPayload.ActionType.BUFFER_START
        StreamEvent.StreamEventType.BUFFER_STOP -> PlaybackPayload.ActionType.BUFFER_STOP
        StreamEvent.StreamEventType.RESUME -> PlaybackPayload.ActionType.RESUME
        StreamEvent.StreamEventType.COMPLETE -> PlaybackPayload.ActionType.COMPLETE
        StreamEvent.StreamEventType.STOP -> PlaybackPayload.ActionType.STOP
        StreamEvent.StreamEventType.STREAM_COMPLETE -> PlaybackPayload.ActionType.STREAM_COMPLETE
    }

/**
 * Each session event type maps to the video player payload action of the same name.
 */
internal fun toVideoPlayerActionType(type: SessionEvent.SessionEventType) =
    when (type) {
        SessionEvent.SessionEventType.PLAYBACK_REQUEST -> VideoPlayerPayload.ActionType.PLAYBACK_REQUEST
        SessionEvent.SessionEventType.STREAM_INITIATE -> VideoPlayerPayload.ActionType.STREAM_INITIATE
        SessionEvent.SessionEventType.EXIT_BEFORE_START -> VideoPlayerPayload.ActionType.EXIT_BEFORE_START
    }

/**
 * Delivery status is shared by all three beacon payload builders, so a change here affects ad, ad
 * break and video view beacons alike.
 */
internal fun toBeaconActionType(type: DeliveryEvent.DeliveryStatus) =
    when (type) {
        DeliveryEvent.DeliveryStatus.SENT -> BeaconPayloadBase.ActionType.SENT
        DeliveryEvent.DeliveryStatus.ACKNOWLEDGED -> BeaconPayloadBase.ActionType.ACKNOWLEDGED
    }

/**
 * Ad break beacon types map onto the AD_BREAK_ constants of the shared BeaconType. This keeps them
 * apart from per-ad beacons, which use the same IMPRESSION and COMPLETE source names.
 */
internal fun toAdBreakBeaconType(type: AdBeaconEvent.BeaconType2) =
    when (type) {
        AdBeaconEvent.BeaconType2.IMPRESSION -> BeaconType.AD_BREAK_IMPRESSION
        AdBeaconEvent.BeaconType2.COMPLETE -> BeaconType.AD_BREAK_COMPLETE
    }

/**
 * Per-ad tracking milestones map onto the AD_ constants of the same BeaconType. The result goes
 * into both the adBreak and the ad section of the beacon config.
 */
internal fun toAdBeaconType(type: AdTrackingEvent.TrackingType) =
    when (type) {
        AdTrackingEvent.TrackingType.IMPRESSION -> BeaconType.AD_IMPRESSION
        AdTrackingEvent.TrackingType.FIRST_QUARTILE -> BeaconType.AD_FIRST_QUARTILE
        AdTrackingEvent.TrackingType.MIDPOINT -> BeaconType.AD_MIDPOINT
        AdTrackingEvent.TrackingType.THIRD_QUARTILE -> BeaconType.AD_THIRD_QUARTILE
        AdTrackingEvent.TrackingType.COMPELTE -> BeaconType.AD_COMPLETE
        AdTrackingEvent.TrackingType.CLICK_THROUGH -> BeaconType.AD_CLICK_THROUGH
        AdTrackingEvent.TrackingType.CLICK_TRACKING -> BeaconType.AD_CLICK_TRACKING
    }

/**
 * Start reason becomes the payload playback type. Most builders call this directly, but the
 * session payload calls it only when a start reason is present.
 */
internal fun toPlaybackType(type: StartReason) =
    when (type) {
        StartReason.AUTO -> PlaybackType.AUTO
        StartReason.CONTINUOUS -> PlaybackType.CONTINUOUS
        StartReason.USER_INITIATED -> PlaybackType.USER_INITIATED
        StartReason.END_CARD -> PlaybackType.END_CARD
    }

/**
 * Translates the content stream type for every payload that carries content details.
 */
internal fun toStreamType(type: PlaybackEvent.StreamType2) =
    when (type) {
        PlaybackEvent.StreamType2.VOD -> StreamType.VOD
        PlaybackEvent.StreamType2.CHANNEL -> StreamType.CHANNEL
        PlaybackEvent.StreamType2.LIVE -> StreamType.LIVE
    }

/**
 * Parses the caption language with the Nimbus LangTag parser. A malformed tag is logged at debug
 * level and returned as null, so the caller sets no caption language and the rest of the payload
 * is still built.
 */
internal fun toLanguageTag(settings: StreamEvent.ClosedCaptionSettings): com.nimbusds.langtag.LangTag? =
    try {
        com.nimbusds.langtag.LangTag.parse(settings.language)
    } catch (e: com.nimbusds.langtag.LangTagException) {
        Timber.d("Error parsing closed caption language tag: $e")
        null
    }
