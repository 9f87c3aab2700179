/*
 * Defines the four kinds of timeline entry (playback, ad break, ad and chapter) as a sealed
 * hierarchy, so a when over TimelineEntry can cover every case. Each kind is a data class with its
 * own action enum, whose label holds a string name, plus the three positions every entry must
 * expose. The builders fill the ad break, ad and chapter kinds, and their triggerTime may sit a
 * millisecond or two off streamPosition.
 */
package com.veltavo.adtech.core.models.timeline

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.Chapter
import com.veltavo.adtech.core.models.ads.LinearAd

sealed class TimelineEntry {

    /**
     * Where the entry sits in the stream; the builders take it from break, ad and chapter offsets.
     */
    abstract val streamPosition: StreamPosition
    /**
     * The builders fill this from getAdBreakTimeElapsed, so it can differ from streamPosition.
     */
    abstract val contentPosition: StreamPosition
    /**
     * Position at which the entry should fire; the builders set it equal to streamPosition or
     * shift it by one or two milliseconds near edges.
     */
    abstract val triggerTime: StreamPosition

    data class PlaybackEntry(
        val action: PlaybackAction,
        override val streamPosition: StreamPosition,
        override val contentPosition: StreamPosition,
        override val triggerTime: StreamPosition
    ) : TimelineEntry() {
        init {
            val type = EntryType.PLAYBACK
        }

        enum class PlaybackAction(val label: String) {
            STREAM_INITIATE("streamInitiate"),
            START("start"),
            COMPLETE("complete"),
            STREAM_COMPLETE("streamComplete");
        }
    }

    /**
     * adsTotalInBreak is the break's linear ad count at the time the entry was built.
     */
    data class AdBreakEntry(
        val action: AdBreakAction,
        val adBreakIndex: Int,
        val adsTotalInBreak: Int,
        val adBreak: AdBreak,
        override val streamPosition: StreamPosition,
        override val contentPosition: StreamPosition,
        override val triggerTime: StreamPosition
    ) : TimelineEntry() {
        init {
            val type = EntryType.AD_BREAK
        }

        /**
         * Spells out every constructor property in declaration order.
         */
        override fun toString(): String {
            return "AdBreakEntry(action=$action, adBreakIndex=$adBreakIndex, adsTotalInBreak=$adsTotalInBreak, adBreak=$adBreak, streamPosition=$streamPosition, contentPosition=$contentPosition, triggerTime=$triggerTime)"
        }

        enum class AdBreakAction(val label: String) {
            START("start"),
            COMPLETE("complete");
        }
    }

    /**
     * adIndexInBreak is the zero-based position of ad within adBreak.linearAds.
     */
    data class AdEntry(
        val action: AdAction,
        val adBreakIndex: Int,
        val adIndexInBreak: Int,
        val ad: LinearAd,
        val adBreak: AdBreak,
        override val streamPosition: StreamPosition,
        override val contentPosition: StreamPosition,
        override val triggerTime: StreamPosition
    ) : TimelineEntry() {
        init {
            val type = EntryType.AD
        }

        override fun toString(): String {
            return "AdEntry(action=$action, adBreakIndex=$adBreakIndex, adIndexInBreak=$adIndexInBreak, ad=$ad, adBreak=$adBreak, streamPosition=$streamPosition, contentPosition=$contentPosition, triggerTime=$triggerTime)"
        }
        /**
         * Declared in playback order; buildAdEntries emits them in this order for each ad.
         */
        enum class AdAction(val label: String) {
            START("start"),
            FIRST_QUARTILE("firstquartile"),
            MIDPOINT("midpoint"),
            THIRD_QUARTILE("thirdquartile"),
            COMPLETE("complete");
        }
    }

    /**
     * position is the chapter's running index, counted only over chapters actually emitted, not a
     * stream position.
     */
    data class ChapterEntry(
        val action: ChapterAction,
        val position: Int,
        val chapter: Chapter,
        override val streamPosition: StreamPosition,
        override val contentPosition: StreamPosition,
        override val triggerTime: StreamPosition
    ) : TimelineEntry() {
        init {
            val type = EntryType.CHAPTER
        }

        override fun toString(): String {
            return "ChapterEntry(action=$action, position=$position, chapter=$chapter, streamPosition=$streamPosition, contentPosition=$contentPosition, triggerTime=$triggerTime)"
        }
        enum class ChapterAction(val label: String) {
            START("start"),
            COMPLETE("complete");
        }
    }

    enum class EntryType(label: String) {
        AD("ad"),
        AD_BREAK("adBreak"),
        CHAPTER("chapter"),
        PLAYBACK("playback");
    }
}
