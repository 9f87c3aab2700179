/*
 * Assembles the events module's playback, ad, ad break and chapter outputs from core player
 * events. Each builder wraps the incoming event and a timing source in a StreamContext, then
 * copies fields from the ad, break or cue state passed alongside it. Some builders take timing as
 * an explicit PlaybackTiming, while others use the event's own source.
 */
package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.core.models.ads.AdSourceProvider
import com.veltavo.adtech.core.modules.events.AdBreakEvent2 as AdBreakState
import com.veltavo.adtech.core.modules.events.AdCueEvent
import com.veltavo.adtech.core.modules.events.AdEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.ChapterEvent
import com.veltavo.adtech.core.modules.events.ContentPlaybackEvent
import com.veltavo.adtech.core.modules.events.PlaybackEvent
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.eventstream.models.AdBreakEvent.AdBreakEventType
import com.veltavo.adtech.eventstream.models.AdEvent.AdEventType
import com.veltavo.adtech.eventstream.models.AdPlaybackEvent.AdPlaybackAction
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.eventstream.models.StreamEvent
import com.veltavo.adtech.eventstream.module.EventsModule.EventsModuleOutputEvent as EventsModuleEvent

internal class EventBuilder(private val platform: AdPlatform, playbackResponse: PlaybackResponse?) {
    /**
     * This is read once at construction: the response's ad count, or 0 when no response was given.
     * Every content event built by this instance reports this same number.
     */
    private val deviceCategory = playbackResponse?.countAds() ?: 0

    fun buildContentEvent(
        action: StreamEvent.StreamEventType,
        event: ContentPlaybackEvent,
        streamTime: PlaybackTiming,
        ssaiIncluded: Boolean
    ): EventsModuleEvent.PlaybackEvent {
        // Caption language comes from extractIfEnabled on the caption settings, and contentId and
        // audioLanguage are always left null.
        return EventsModuleEvent.PlaybackEvent(
            StreamContext(event, streamTime),
            action,
            contentId = null,
            paused = platform.isTvPlatform() || event.isFullScreen, // Always true on TV platforms
            fullScreen = event.streamType != StreamType2.VOD,
            closedCaptions = StreamEvent.ClosedCaptionSettings(
                enabled = event.closedCaptions.enabled,
                language = event.closedCaptions.extractIfEnabled()
            ),
            dims = event.videoResolution,
            autoPlay = ssaiIncluded,
            droppedFrames = deviceCategory,
            audioLanguage = null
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
        // Creative and creative id come from the ad itself, while name, campaign and a second ad
        // id come from its optional metadata, which gives null for each when metadata is absent.
        return EventsModuleEvent.AdEvent(
            streamContext,
            action,
            ssai,
            adState.ad.creative,
            adState.ad.metadata?.creativeName,
            adState.ad.metadata?.creativeId,
            adState.ad.creativeId,
            adState.ad.adId,
            adState.ad.metadata?.adId,
            adState.ad.metadata?.campaignId,
            adState.ad.duration,
            adState.adIndex,
            adState.index,
            adState.adBreak.position
        )
    }

    fun buildContentChapterEvent(
        action: AdPlaybackAction,
        event: ChapterEvent
    ): EventsModuleEvent.ChapterEvent {
        // Timing is taken from the chapter event's own source, and pod index and duration come
        // straight from the event.
        return EventsModuleEvent.ChapterEvent(
            StreamContext(event, event.source),
            action,
            event.podIndex,
            event.duration
        )
    }

    fun buildChapterEvent(
        action: AdPlaybackAction,
        event: PlayerEvent,
        streamTime: PlaybackTiming,
        chapterState: AdCueEvent,
    ): EventsModuleEvent.ChapterEvent {
        // Unlike buildContentChapterEvent, timing is passed in here, and pod index and duration
        // come from the cue state and its ad range.
        return EventsModuleEvent.ChapterEvent(
            StreamContext(event, streamTime),
            action,
            chapterState.podIndex,
            chapterState.adRange.duration
        )
    }

    fun buildAdEventForStream(
        action: AdEventType,
        event: PlaybackEvent,
        streamTime: PlaybackTiming,
        adState: AdEvent,
        ssai: Boolean = false
    ): EventsModuleEvent.AdEvent {
        // This delegates to buildAdEvent unchanged, except that ssai defaults to false.
        return buildAdEvent(action, event, streamTime, adState, ssai)
    }

    fun buildAdEventFromEvent(action: AdEventType, event: AdStreamEvent): EventsModuleEvent.AdEvent {
        // The stream event serves as session, as timing through its source, and, wrapped in
        // AdStateSnapshot, as the ad state, with ssai fixed to false.
        return buildAdEvent(action, event, event.source, AdStateSnapshot(event), false)
    }

    fun buildAdStartEvent(event: PlayerEvent, adState: AdEvent): EventsModuleEvent.AdBreakEvent {
        // This always builds a START break event, and the ad count is the number of linear ads in
        // the break.
        return EventsModuleEvent.AdBreakEvent(
            StreamContext(event, event.source),
            AdBreakEventType.START,
            adState.adBreak.linearAds.size,
            joinAdNames(adState.adBreak.linearAds),
            adState.index,
            adState.adBreak.position,
            adState.adBreak.duration
        )
    }

    fun buildAdBreakEvent(
        action: AdBreakEventType,
        event: com.veltavo.adtech.core.modules.events.AdBreakEvent
    ): EventsModuleEvent.AdBreakEvent {
        // Here the ad count and duration are read from the event's adsTotalInBreak and duration,
        // not derived from the break's linear ads list.
        return EventsModuleEvent.AdBreakEvent(
            StreamContext(event, event.source),
            action,
            event.adsTotalInBreak,
            joinAdNames(event.adBreak.linearAds),
            event.adBreakIndex,
            event.adBreak.position,
            event.duration
        )
    }

    fun buildAdBreakStateEvent(
        action: AdBreakEventType,
        event: PlayerEvent,
        adBreakState: AdBreakState
    ): EventsModuleEvent.AdBreakEvent {
        // This has the same shape as buildAdStartEvent, but the action is supplied and the state
        // arrives as an AdBreakState.
        return EventsModuleEvent.AdBreakEvent(
            StreamContext(event, event.source),
            action,
            adBreakState.adBreak.linearAds.size,
            joinAdNames(adBreakState.adBreak.linearAds),
            adBreakState.index,
            adBreakState.adBreak.position,
            adBreakState.adBreak.duration
        )
    }

    fun joinAdNames(list: List<AdSourceProvider>): String {
        // Joins creative names with Kotlin's default ", " separator. An empty list gives an empty
        // string and a missing name appears as "null", so names A and none give "A, null".
        return list.map { it.metadata?.creativeName }.joinToString()
    }

    /**
     * Copies the four AdEvent fields from the stream event once, at construction, so buildAdEvent
     * can read it like any other ad state.
     */
    private class AdStateSnapshot(event: AdStreamEvent) : AdEvent {
        override val adBreak = event.adBreak
        override val ad = event.ad
        override val adIndex = event.adIndex
        override val index = event.index
    }
}
