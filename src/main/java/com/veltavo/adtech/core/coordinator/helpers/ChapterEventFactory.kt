/*
 * Turns a chapter timeline entry into a chapter start or end event that carries the chapter, its
 * position and duration, plus the entry's trigger time.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.core.modules.events.ChapterEvent
import com.veltavo.adtech.core.modules.events.ChapterEventData
import com.veltavo.adtech.core.modules.events.CoordinatorEventData
import com.veltavo.adtech.core.modules.events.StreamEventData

internal fun toChapterEvent(
  coordinatorEventData: CoordinatorEventData,
  chapterEntry: TimelineEntry.ChapterEntry,
  streamState: PlayerSessionState,
): ChapterEvent {
  // Full-screen, captions, audio language and resolution are read from the session state when the
  // event is built, so they reflect the player at that moment.
  return ChapterEventData(
    coordinatorEventData,
    chapterEntry.chapter.duration,
    chapterEntry.position,
    chapterEntry.chapter,
    streamState.isFullScreen,
    streamState.closedCaptions,
    streamState.audioLanguage,
    streamState.videoResolution,
  ).let { chapterEventData ->
    StreamEventData(streamState, chapterEntry.triggerTime).let { streamEventData ->
      when (chapterEntry.action) {
        TimelineEntry.ChapterEntry.ChapterAction.START -> ChapterEvent.ChapterStarted(chapterEventData, streamEventData)
        TimelineEntry.ChapterEntry.ChapterAction.COMPLETE -> ChapterEvent.ChapterEnded(
          chapterEventData,
          streamEventData,
        )
      }
    }
  }
}
