/*
 * Converts player, chapter, ad break and ad events into PermutiveEvent outputs that carry a flat
 * property map. Each mapper fills a SerializablePermutiveSchema with the shared playback identity
 * fields plus its own extras. It then flattens the schema with kotlinx.serialization
 * Properties.encodeToMap and appends nested maps under "time" and, for single-ad events, "ad". The
 * private helpers supply those nested maps, the position that depends on stream type, and the
 * initiator name. Every function here is stateless, so calls can be made in any order.
 */
package com.veltavo.adtech.permutive.mapper

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdCueEvent
import com.veltavo.adtech.core.modules.events.AdEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.ChapterEvent
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.permutive.models.PermutiveEventName
import com.veltavo.adtech.permutive.models.PermutiveEventSource
import com.veltavo.adtech.permutive.models.SerializableAdSchema
import com.veltavo.adtech.permutive.models.SerializablePermutiveSchema
import com.veltavo.adtech.permutive.models.SerializableTimeSchema
import com.veltavo.adtech.permutive.module.PermutiveModuleOutputEvent
import kotlinx.serialization.properties.Properties
import kotlinx.serialization.properties.encodeToMap

/**
 * Fills only the identity fields that every mapper shares, so no duration, position or ad indices
 * are added; the event's timing still goes under "time".
 */
internal fun mapSimpleEvent(
    name: PermutiveEventName,
    event: PlayerEvent
): PermutiveModuleOutputEvent.PermutiveEvent =
    Properties
        .encodeToMap<SerializablePermutiveSchema>(
            SerializablePermutiveSchema(
                initiator = toSourceName(event.playbackType),
                playbackId = event.providerId,
                videoId = event.videoId,
                streamType = event.streamType.value,
                playbackStartedBy = event.playbackType.value,
                streamProviderSessionId = event.streamProviderSessionId,
            )
        )
        .let {
            // Map plus a pair yields a new map, so if encodeToMap ever emits a "time" key, this
            // nested timing map replaces it.
            PermutiveModuleOutputEvent.PermutiveEvent(
                name = name,
                properties = it + ("time" to event.source.toTimeSchema())
            )
        }

/**
 * Works like mapSimpleEvent but adds a duration and a position. The duration is taken from the
 * start of the chapter's adRange, in seconds. The position's source depends on the stream type,
 * through contentPositionSeconds.
 */
internal fun mapPlaybackEvent(
    name: PermutiveEventName,
    event: ChapterEvent
): PermutiveModuleOutputEvent.PermutiveEvent =
    Properties
        .encodeToMap<SerializablePermutiveSchema>(
            SerializablePermutiveSchema(
                initiator = toSourceName(event.playbackType),
                playbackId = event.providerId,
                videoId = event.videoId,
                streamType = event.streamType.value,
                playbackStartedBy = event.playbackType.value,
                streamProviderSessionId = event.streamProviderSessionId,
                duration = event.adRange.start.toSeconds().toFloat(),
                position =

                    event.source.contentPositionSeconds(event.streamType),
            )
        )
        .let {
            PermutiveModuleOutputEvent.PermutiveEvent(
                name = name,
                properties = it + ("time" to event.source.toTimeSchema())
            )
        }

/**
 * Playback identity comes from the player event. Duration, break index and index within the break
 * come from the separate adState, as does the "ad" map.
 */
internal fun mapAdStateEvent(
    name: PermutiveEventName,
    event: PlayerEvent,
    adState: AdEvent,
): PermutiveModuleOutputEvent.PermutiveEvent =
    Properties
        .encodeToMap<SerializablePermutiveSchema>(
            SerializablePermutiveSchema(
                initiator = toSourceName(event.playbackType),
                playbackId = event.providerId,
                videoId = event.videoId,
                streamType = event.streamType.value,
                playbackStartedBy = event.playbackType.value,
                streamProviderSessionId = event.streamProviderSessionId,
                duration = adState.ad.duration.seconds.toFloat(),
                breakIndex = adState.index,
                adIndexInBreak = adState.adIndex,
            )
        )
        .let {
            // Both nested maps are added after flattening, so ad metadata and timing stay grouped
            // under their own keys instead of mixing with the top-level schema keys.
            PermutiveModuleOutputEvent.PermutiveEvent(
                name = name,
                properties = it +
                        ("ad" to adState.ad.toAdSchema()) +
                        ("time" to event.source.toTimeSchema())
            )
        }

/**
 * Describes a whole break, adding its duration, index, id and type label. No "ad" map is attached
 * because no single ad is involved.
 */
internal fun mapAdBreakEvent(
    name: PermutiveEventName,
    event: AdBreakEvent,
): PermutiveModuleOutputEvent.PermutiveEvent =
    Properties
        .encodeToMap<SerializablePermutiveSchema>(
            SerializablePermutiveSchema(
                initiator = toSourceName(event.playbackType),
                playbackId = event.providerId,
                videoId = event.videoId,
                streamType = event.streamType.value,
                playbackStartedBy = event.playbackType.value,
                streamProviderSessionId = event.streamProviderSessionId,
                duration = event.adBreak.duration.seconds.toFloat(),
                breakIndex = event.adBreakIndex,
                breakId = event.adBreak.breakId,
                type = event.adBreak.type.label
            )
        )
        .let {
            PermutiveModuleOutputEvent.PermutiveEvent(
                name = name,
                properties = it + ("time" to event.source.toTimeSchema())
            )
        }

/**
 * Gives the same output shape as mapAdStateEvent, but the ad, its break index and its position in
 * the break all come from the one AdStreamEvent.
 */
internal fun mapAdEvent(
    name: PermutiveEventName,
    event: AdStreamEvent,
): PermutiveModuleOutputEvent.PermutiveEvent =
    Properties
        .encodeToMap<SerializablePermutiveSchema>(
            SerializablePermutiveSchema(
                initiator = toSourceName(event.playbackType),
                playbackId = event.providerId,
                videoId = event.videoId,
                streamType = event.streamType.value,
                playbackStartedBy = event.playbackType.value,
                streamProviderSessionId = event.streamProviderSessionId,
                duration = event.ad.duration.seconds.toFloat(),
                breakIndex = event.index,
                adIndexInBreak = event.adIndex,
            )
        )
        .let {
            PermutiveModuleOutputEvent.PermutiveEvent(
                name = name,
                properties = it +
                        ("ad" to event.ad.toAdSchema()) +
                        ("time" to event.source.toTimeSchema())
            )
        }

/**
 * Mirrors mapPlaybackEvent for a PlayerEvent paired with a separate AdCueEvent. The duration comes
 * from the cue's adRange start, and the position from the player's timing.
 */
internal fun mapChapterEvent(
    name: PermutiveEventName,
    event: PlayerEvent,
    chapterState: AdCueEvent,
): PermutiveModuleOutputEvent.PermutiveEvent =
    Properties
        .encodeToMap<SerializablePermutiveSchema>(
            SerializablePermutiveSchema(
                initiator = toSourceName(event.playbackType),
                playbackId = event.providerId,
                videoId = event.videoId,
                streamType = event.streamType.value,
                playbackStartedBy = event.playbackType.value,
                streamProviderSessionId = event.streamProviderSessionId,
                duration = chapterState.adRange.start.toSeconds().toFloat(),
                position = event.source.contentPositionSeconds(event.streamType),
            )
        )
        .let {
            PermutiveModuleOutputEvent.PermutiveEvent(
                name = name,
                properties = it + ("time" to event.source.toTimeSchema())
            )
        }

/**
 * VOD reports the content position; every other stream type uses the event timestamp wrapped as a
 * StreamPosition, so there the value follows the timestamp rather than the place reached within
 * the content.
 */
private fun PlaybackTiming.contentPositionSeconds(streamType: StreamType): Float =
    when (streamType) {
        StreamType.VOD -> this.contentPosition.toSeconds()
        else -> StreamPosition(this.timestamp.millis).toSeconds()
    }.toFloat()

/**
 * Arguments are positional, so their order must match the SerializableTimeSchema constructor:
 * content position, stream position, latency, then duration, each converted to seconds as a Float.
 */
private fun PlaybackTiming.toTimeSchema(): Map<String, Any> =
    Properties.encodeToMap<SerializableTimeSchema>(
        SerializableTimeSchema(
            this.contentPosition.toSeconds().toFloat(),
            this.streamPosition.toSeconds().toFloat(),
            this.latency.seconds.toFloat(),
            this.duration.seconds.toFloat(),
        )
    )

/**
 * When metadata is null, adId, adSystem, campaignId, creativeId and advertiserId are all passed as
 * null; type uses the enum constant's name, so renaming a constant changes the emitted value.
 */
private fun LinearAd.toAdSchema(): Map<String, Any> =
    Properties.encodeToMap<SerializableAdSchema>(
        SerializableAdSchema(
            adId = this.metadata?.adId,
            adSystem = this.metadata?.adSystem,
            apiFramework = this.apiFramework,
            campaignId = this.metadata?.campaignId,
            creativeId = this.metadata?.creativeId,
            advertiserId = this.metadata?.advertiserId,
            title = this.title,
            type = this.type.name
        )
    )

/**
 * Only USER_INITIATED maps to the USER source; every other start reason, including any constant
 * added to StartReason later, falls to MODULE through the else branch.
 */
private fun toSourceName(startReason: StartReason): String =
    when (startReason) {
        StartReason.USER_INITIATED -> PermutiveEventSource.USER.value
        else -> PermutiveEventSource.MODULE.value
    }
