/*
 * Turns a playback timeline entry into a player event built from the session's display and audio
 * settings and the entry's trigger time.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.core.modules.events.CoordinatorEventData
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.PlaybackEventData
import com.veltavo.adtech.core.modules.events.StreamEventData

internal fun toPlaybackEvent(
  coordinatorEventData: CoordinatorEventData,
  playbackEntry: TimelineEntry.PlaybackEntry,
  streamState: PlayerSessionState,
): PlayerEvent? {
  val streamEventData = StreamEventData(streamState, playbackEntry.triggerTime)
  // Both data objects are built before the action is checked, even when the result turns out to be
  // null.
  val playbackEventData = PlaybackEventData(
    coordinatorEventData,
    streamState.isFullScreen,
    streamState.closedCaptions,
    streamState.audioLanguage,
    streamState.videoResolution,
  )
  return when (playbackEntry.action) {
    TimelineEntry.PlaybackEntry.PlaybackAction.STREAM_INITIATE -> PlayerEvent.StreamInitiateEvent(playbackEventData, streamEventData)
    TimelineEntry.PlaybackEntry.PlaybackAction.START -> PlayerEvent.ContentStartedEvent(playbackEventData, streamEventData)
    TimelineEntry.PlaybackEntry.PlaybackAction.COMPLETE -> PlayerEvent.ContentCompleteEvent(playbackEventData, streamEventData)
    // A stream-complete entry produces no player event, so callers must handle the null result.
    TimelineEntry.PlaybackEntry.PlaybackAction.STREAM_COMPLETE -> null
  }
}
