/*
 * Publishes the latest timeline, merged from loaded playback metadata and TimelineEvent outputs
 * from modules, and replays it to each new subscriber.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.core.models.timeline.Timeline2 as TimelineInfo
import com.veltavo.adtech.core.modules.events.TimelineEvent

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class TimelineInfoSource(
  inputEvents: Observable<PlaybackEvent>,
  moduleOutputEvents: Observable<Any>,
) : TimelineSource {
  private val timelineSubject = BehaviorSubject.create<TimelineInfo>()
  override val timeline: Observable<TimelineInfo> = timelineSubject

  /**
   * Metadata events without info are dropped first, so the non-null assertion in the next step
   * cannot fail.
   */
  private val playbackTimelineInfo: Observable<TimelineInfo> = inputEvents
    .ofType(PlaybackEvent.MetadataLoaded::class.java)
    .filter { it.info != null }
    .map { it.info!! }

  init {
    // Starting with the empty timeline gives subscribers a value before any input arrives.
    Observable
      .merge(playbackTimelineInfo, moduleOutputEvents.ofType(TimelineEvent::class.java))
      .startWith(TimelineInfo.empty)
      .subscribe(timelineSubject)
  }
}
