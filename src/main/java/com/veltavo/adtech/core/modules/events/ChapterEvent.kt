/*
 * Describes the start and end of a chapter in content playback as two event types that share one
 * sealed base. Each event wraps a ChapterEventData and a StreamEventData and answers every
 * interface property by reading through to them: source and startPosition come from the stream
 * data, everything else from the chapter data. Nothing is copied, so those two holders are the
 * only state, and an event is usable as soon as it is built.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ClosedCaptionSettings
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.models.ads.Chapter

/**
 * Sealed, so ChapterStarted and ChapterEnded are the only direct subclasses, and a when over
 * ChapterEvent can be exhaustive without an else branch.
 */
sealed class ChapterEvent : LoadedData(), PlaybackEvent.DurationEvent, TimedEvent, ContentPlaybackEvent {

  /**
   * Equality and hashCode cover only data and streamEventData, since name is declared in the body;
   * a ChapterStarted never equals a ChapterEnded built from the same values, because the generated
   * equals also checks the class.
   */
  data class ChapterStarted(
    val data: ChapterEventData,
    val streamEventData: StreamEventData
  ) : ChapterEvent() {
    override val name: String = "chapter-started"

    /**
     * Replaces the generated data-class string, so both chapter events print through the same
     * shared formatter.
     */
    override fun toString(): String = formatChapterEvent(this)

    override val source: PlaybackTiming
      get() = streamEventData.source

    override val startPosition: StreamPosition
      get() = streamEventData.startPosition

    override val providerId: String
      get() = data.providerId

    override val duration: Duration
      get() = data.duration

    override val audioLanguage: String
      get() = data.audioLanguage

    override val isFullScreen: Boolean
      get() = data.isFullScreen

    override val closedCaptions: ClosedCaptionSettings
      get() = data.closedCaptions

    override val videoResolution: Dims
      get() = data.videoResolution

    override val podIndex: Int
      get() = data.podIndex

    override val adRange: Chapter
      get() = data.adRange

    override val streamProviderSessionId: String
      get() = data.streamProviderSessionId

    override val streamType: StreamType2
      get() = data.streamType

    override val videoId: String
      get() = data.videoId

    override val playbackType: StartReason
      get() = data.playbackType
  }

  /**
   * Mirrors ChapterStarted member for member, with only name differing, so the two stay in step
   * only if every forwarding getter is edited in both.
   */
  data class ChapterEnded(
    val data: ChapterEventData,
    val streamEventData: StreamEventData
  ) : ChapterEvent() {
    override val name: String = "chapter-ended"

    override fun toString(): String = formatChapterEvent(this)

    override val source: PlaybackTiming
      get() = streamEventData.source

    override val startPosition: StreamPosition
      get() = streamEventData.startPosition

    override val providerId: String
      get() = data.providerId

    override val duration: Duration
      get() = data.duration

    override val audioLanguage: String
      get() = data.audioLanguage

    override val isFullScreen: Boolean
      get() = data.isFullScreen

    override val closedCaptions: ClosedCaptionSettings
      get() = data.closedCaptions

    override val videoResolution: Dims
      get() = data.videoResolution

    override val podIndex: Int
      get() = data.podIndex

    override val adRange: Chapter
      get() = data.adRange

    override val streamProviderSessionId: String
      get() = data.streamProviderSessionId

    override val streamType: StreamType2
      get() = data.streamType

    override val videoId: String
      get() = data.videoId

    override val playbackType: StartReason
      get() = data.playbackType
  }
}
