/*
 * Represents a stretch of the stream that is either a chapter or an ad break, each exposing the
 * position where it starts. Each variant also implements its event interface by handing back its
 * own index and wrapped model.
 */
package com.veltavo.adtech.eventstream.module.observables

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.Chapter
import com.veltavo.adtech.core.modules.events.AdBreakEvent2
import com.veltavo.adtech.core.modules.events.AdCueEvent

sealed class PlaybackSegment {
    abstract val startPosition: StreamPosition

    data class ChapterSegment(val chapterIndex: Int, val chapter: Chapter) :
        PlaybackSegment(), AdCueEvent {
        override val podIndex get() = chapterIndex
        override val adRange get() = chapter
        override val startPosition: StreamPosition = chapter.startPosition

        /**
         * Equality uses only the index and start position, so segments wrapping different chapters
         * with the same index and start compare equal.
         */
        override fun equals(other: Any?) = other is ChapterSegment && chapterIndex == other.chapterIndex &&
            startPosition == other.startPosition

        /**
         * Adds the index to the start position's hash, which matches equals because both use the
         * same two fields.
         */
        override fun hashCode(): Int {
            return chapterIndex + startPosition.hashCode()
        }
    }

    data class AdBreakSegment(val adBreakIndex: Int, private val adBreak: AdBreak) : PlaybackSegment(),
        AdBreakEvent2 {
        override fun getIndex() = adBreakIndex
        override fun getAdBreak() = adBreak
        override val startPosition: StreamPosition = adBreak.timeOffset

        override fun equals(other: Any?) = other is AdBreakSegment && adBreakIndex == other.adBreakIndex &&
            startPosition == other.startPosition

        override fun hashCode(): Int {
            return adBreakIndex + startPosition.hashCode()
        }
    }
}
