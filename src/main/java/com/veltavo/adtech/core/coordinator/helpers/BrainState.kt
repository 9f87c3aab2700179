/*
 * Groups playhead, session, timeline and search progress into one immutable snapshot.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.coordinator.events.TimedPosition
import com.veltavo.adtech.core.models.timeline.TimelineEntry

/**
 * PlayerSessionState members are delegated to streamState, so a copy with a new streamState also
 * changes what those members return.
 */
internal data class BrainState(
  val playheadEvent: TimedPosition,
  val streamState: PlayerSessionState,
  val timelineState: TimelineState,
  val isPlaying: Boolean,
  val isSeeking: Boolean,
  val timelineHorizon: StreamPosition,
  val isValidWindow: Boolean,
  val timelineEntries: List<TimelineEntry>,
  val streamEndTimelineEntries: List<TimelineEntry>,
  val timelineSearchFromIndex: Int,
) : PlayerSessionState by streamState
