/*
 * Maps a playhead event from the player to the PlayerEvent reported to the modules. Every result
 * shares one stream data, stamped with the session's current stream position rather than any
 * position in the event. Every result also shares the same playback data read from the session.
 * The kind of playhead event picks the PlayerEvent subtype, and some branches add the session's
 * playback state or fields taken from the event. A seek request is the one case with extra work:
 * it resolves the destination into a program date-time, the time elapsed in an ad break and a
 * timeline location.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.common.PdtAnchor
import com.veltavo.adtech.common.resolvePdt
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.core.coordinator.events.TimedPosition
import com.veltavo.adtech.core.models.getAdBreakTimeElapsed
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.modules.events.CoordinatorEventData
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.PlaybackEventData
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.StreamEventData

/**
 * Never returns null: a playhead event that matches no branch falls through to
 * UnknownPlayheadEvent.
 */
fun createPlayheadEvent(
    playheadEvent: TimedPosition,
    streamState: PlayerSessionState,
    timelineInfo: Timeline2,
    coordinatorEventData: CoordinatorEventData,
): LoadedData {
    val streamEventData =
        StreamEventData(
            source = streamState,
            startPosition = streamState.streamPosition,
        )

    // The content playback state is taken from streamState at the moment the event is built.
    val playbackEventData =
        PlaybackEventData(
            coordinatorEventData = coordinatorEventData,
            isFullScreen = streamState.isFullScreen,
            closedCaptions = streamState.closedCaptions,
            audioLanguage = streamState.audioLanguage,
            videoResolution =
            streamState.videoResolution,
        )

    // Branches are tried top to bottom with is checks, so the first matching type decides the
    // result.
    return when (playheadEvent) {
        is PlaybackEvent.Seeking -> {
            // Seek start and stop attach the session's playback state as it is when the event is
            // built, not any state carried by the event.
            PlayerEvent.SeekStartEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                playbackState = streamState.playbackState,
            )
        }
        is PlaybackEvent.Seeked -> {
            PlayerEvent.SeekStopEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                playbackState = streamState.playbackState,
            )
        }
        is PlaybackEvent.Play -> {
            PlayerEvent.AdPauseEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                playbackState = streamState.playbackState,
            )
        }
        is PlaybackEvent.Pause -> {
            PlayerEvent.AdPauseStartEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                playbackState = streamState.playbackState,
            )
        }
        is PlaybackEvent.Buffering -> {
            // The buffer start and stop events likewise take playback state from the session only.
            PlayerEvent.AdBufferStartEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                playbackState = streamState.playbackState,
            )
        }
        is PlaybackEvent.Buffered -> {
            PlayerEvent.AdBufferStopEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                playbackState = streamState.playbackState,
            )
        }
        is PlaybackEvent.SeekRequested -> {
            // The destination is the requested target position; the session's position still marks
            // where the seek began.
            val destination =
                playheadEvent.destination

            // resolvePdt uses the anchor pair of the session's current timestamp and stream
            // position, so the date-time is only as accurate as that pair. The time in an ad break
            // is taken from the ad breaks of the timeline passed in. The location resolves to an
            // ad, a chapter or Unlocated through resolveTimelineEvent.
            PlayerEvent.AdPositionChangeEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                destination = destination,
                calculatedDestinationPdt = destination.resolvePdt(
                    PdtAnchor(
                        pdt = streamEventData.source.timestamp,
                        streamPosition = streamEventData.source.streamPosition,
                    ),
                ),
                calculatedTimeInAdBreak =
                destination.getAdBreakTimeElapsed(timelineInfo.adBreaks),
                destinationPosition =
                resolveTimelineEvent(destination, timelineInfo),
                initiator = playheadEvent.initiator,
            )
        }
        is PlaybackEvent.Exit -> {
            // Exit attaches the session's playback state like the other lifecycle events.
            PlayerEvent.AdStopEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                playbackState = streamState.playbackState,
            )
        }
        is PlaybackEvent.VolumeChanged -> {
            // The volume comes from the event's level, not from the session, and no playback state
            // is attached.
            PlayerEvent.VolumeChangedEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                volume = playheadEvent.level,
            )
        }
        is PlaybackEvent.FullScreenChanged -> {
            // Full-screen, caption and audio-language changes carry no payload of their own. The
            // new values reach receivers through the playback data, which reads them from the
            // session.
            PlayerEvent.FullScreenChangedEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
            )
        }
        is PlaybackEvent.ClosedCaptionsChanged -> {
            PlayerEvent.ClosedCaptionsChangedEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
            )
        }
        is PlaybackEvent.AudioLanguageChanged -> {
            PlayerEvent.AudioLanguageChangedEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
            )
        }
        is PlaybackEvent.StreamQualityChanged -> {
            // Bit rate and resolution come from the event itself, while the playback data
            // separately carries the session's videoResolution.
            PlayerEvent.StreamQualityChangedEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                bitRate = playheadEvent.bitRate,
                resolution = playheadEvent.resolution,
            )
        }
        is PlaybackEvent.AdObstructingChanged -> {
            // The obstruction list is passed straight from the event.
            PlayerEvent.AdObstructingChangedEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                obstructions = playheadEvent.obstructions,
            )
        }
        is PlaybackEvent.PlayerErrored -> {
            // The error and its position come from the event, while the stream data still records
            // the session's current position.
            PlayerEvent.PlayerErroredEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                throwable = playheadEvent.playerError,
                position = playheadEvent.position,
            )
        }
        is PlaybackEvent.Progress -> {
            // Progress attaches the session's playback state, like the seek, pause, buffer and
            // stop events do.
            PlayerEvent.Progress(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                playbackState = streamState.playbackState,
            )
        }
        is PlaybackEvent.StreamComplete -> {
            // Stream completion carries only the shared stream and playback data.
            PlayerEvent.StreamCompleteEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
            )
        }
        else -> {
            // Catches any TimedPosition that is none of the PlaybackEvent kinds above, so this
            // mapping always returns a value.
            PlayerEvent.UnknownPlayheadEvent(
                eventData = playbackEventData,
                streamEventData = streamEventData,
                playbackState = streamState.playbackState,
            )
        }
    }
}
