package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.core.models.ads.AdSourceProvider
import com.veltavo.adtech.core.modules.events.AdBreakState
import com.veltavo.adtech.core.modules.events.AdCueEvent
import com.veltavo.adtech.core.modules.events.AdEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.ChapterEvent
import com.veltavo.adtech.core.modules.events.ContentPlaybackEvent
import com.veltavo.adtech.core.modules.events.PlaybackEvent
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.eventstream.models.AdBreakEvent.AdBreakEventType
import com.veltavo.adtech.eventstream.models.AdPlaybackEvent.AdEventType
import com.veltavo.adtech.eventstream.models.ContentChapterEvent.AdPlaybackAction
import com.veltavo.adtech.eventstream.models.StreamEvent
import com.veltavo.adtech.eventstream.module.EventsModule.EventsModuleOutputEvent as EventsModuleEvent

/**
 * Builds EventsModuleEvent records from core playback, ad and chapter events. deviceCategory is
 * computed once, at construction, from the playback response; it is 0 when there is no response.
 */
internal class EventBuilder(private val platform: AdPlatform, playbackResponse: PlaybackResponse?) {
    private val deviceCategory = playbackResponse?.countAds() ?: 0

    fun buildContentEvent(
        action: StreamEvent.StreamEventType,
        event: ContentPlaybackEvent,
        streamTime: PlaybackTiming,
        ssaiIncluded: Boolean
    ): EventsModuleEvent.PlaybackEvent {
        // isMuted is forced to true on TV platforms whatever the player's mute state. The caption
        // language is read through extractIfEnabled. lastEventType and userProfileId are always
        // left null by this builder.
        return EventsModuleEvent.PlaybackEvent(
            streamContext = StreamContext(event, streamTime),
            eventType = action,
            lastEventType = null,
            isMuted = isTvPlatform(platform) || event.isMuted, // Always true on TV platforms
            isLive = event.isLive,
            closedCaptionSettings = StreamEvent.ClosedCaptionSettings(
                enabled = event.closedCaptions.enabled,
                language = event.closedCaptions.extractIfEnabled()
            ),
            playbackInfo = event.playbackInfo,
            ssaiIncluded = ssaiIncluded,
            deviceCategory = deviceCategory,
            userProfileId = null
        )
    }

    fun buildAdEvent(
        action: AdEventType,
        event: PlaybackEvent,
        streamTime: PlaybackTiming,
        adState: AdEvent,
        ssai: Boolean
    ): EventsModuleEvent.AdEvent {
        val streamContext = StreamContext(event, streamTime)
        return EventsModuleEvent.AdEvent(
            streamContext = streamContext,
            adEvent = action,
            ssaiIncluded = ssai,
            creativeFormat = adState.ad.creative,
            creativeName = adState.ad.metadata?.creativeName,
            adCreativeId = adState.ad.metadata?.creativeId,
            adId = adState.ad.creativeId,
            adId2 = adState.ad.adId,
            callbackId = adState.ad.metadata?.adId2,
            campaignId = adState.ad.metadata?.campaignId,
            adDuration = adState.ad.duration,
            adBreakPosition = adState.adIndex,
            adPodPosition = adState.index,
            adType = adState.adBreak.position
        )
    }

    /**
     * Position and duration are read from the chapter event itself. By contrast, buildChapterEvent
     * reads them from a cue state.
     */
    fun buildContentChapterEvent(
        action: AdPlaybackAction,
        event: ChapterEvent
    ): EventsModuleEvent.ChapterEvent {
        return EventsModuleEvent.ChapterEvent(
            streamContext = StreamContext(event, event.streamTime),
            chapterAction = action,
            chapterPosition = event.chapterIndex,
            chapterDuration = event.duration
        )
    }

    fun buildChapterEvent(
        action: AdPlaybackAction,
        event: PlayerEvent,
        streamTime: PlaybackTiming,
        chapterState: AdCueEvent,
    ): EventsModuleEvent.ChapterEvent {
        return EventsModuleEvent.ChapterEvent(
            streamContext = StreamContext(event, streamTime),
            chapterAction = action,
            chapterPosition = chapterState.podIndex,
            chapterDuration = chapterState.adRange.duration
        )
    }

    /**
     * Same as buildAdEvent, except that ssai defaults to false.
     */
    fun buildAdEventForStream(
        action: AdEventType,
        event: PlaybackEvent,
        streamTime: PlaybackTiming,
        adState: AdEvent,
        ssai: Boolean = false
    ): EventsModuleEvent.AdEvent {
        return buildAdEvent(action, event, streamTime, adState, ssai)
    }

    /**
     * Wraps the stream event in a snapshot so it can serve as the AdEvent state. ssai is always
     * false on this path.
     */
    fun buildAdEventFromEvent(action: AdEventType, event: AdStreamEvent): EventsModuleEvent.AdEvent {
        return buildAdEvent(action, event, event.streamTime, AdStateSnapshot(event), false)
    }

    /**
     * Break-level START event. The ad count is the number of linear ads in the break.
     */
    fun buildAdStartEvent(event: PlayerEvent, adState: AdEvent): EventsModuleEvent.AdBreakEvent {
        return EventsModuleEvent.AdBreakEvent(
            streamContext = StreamContext(event, event.streamTime),
            adEventType = AdBreakEventType.START,
            numberOfAds = adState.adBreak.linearAds.size,
            adNames = joinAdNames(adState.adBreak.linearAds),
            adBreakIndex = adState.index,
            adType = adState.adBreak.position,
            adBreakDuration = adState.adBreak.duration
        )
    }

    /**
     * Here the ad count and duration come from the event's own fields rather than from the break's
     * linear ads.
     */
    fun buildAdBreakEvent(
        action: AdBreakEventType,
        event: com.veltavo.adtech.core.modules.events.AdBreakEvent
    ): EventsModuleEvent.AdBreakEvent {
        return EventsModuleEvent.AdBreakEvent(
            streamContext = StreamContext(event, event.streamTime),
            adEventType = action,
            numberOfAds = event.adCount,
            adNames = joinAdNames(event.adBreak.linearAds),
            adBreakIndex = event.index,
            adType = event.adBreak.position,
            adBreakDuration = event.duration
        )
    }

    fun buildAdBreakStateEvent(
        action: AdBreakEventType,
        event: PlayerEvent,
        adBreakState: AdBreakState
    ): EventsModuleEvent.AdBreakEvent {
        return EventsModuleEvent.AdBreakEvent(
            streamContext = StreamContext(event, event.streamTime),
            adEventType = action,
            numberOfAds = adBreakState.adBreak.linearAds.size,
            adNames = joinAdNames(adBreakState.adBreak.linearAds),
            adBreakIndex = adBreakState.index,
            adType = adBreakState.adBreak.position,
            adBreakDuration = adBreakState.adBreak.duration
        )
    }

    /**
     * Joins the creative names with ", ". An ad without metadata appears as "null", e.g. ads named
     * A and one with no metadata give "A, null". An empty list gives an empty string.
     */
    fun joinAdNames(list: List<AdSourceProvider>): String {
        return list.map { it.metadata?.creativeName }.joinToString()
    }

    /**
     * Copies the ad fields of the stream event when the snapshot is constructed.
     */
    private class AdStateSnapshot(event: AdStreamEvent) : AdEvent {
        override val adBreak = event.adBreak
        override val ad = event.ad
        override val adIndex = event.adIndex
        override val index = event.index
    }
}
