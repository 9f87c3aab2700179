package com.veltavo.adtech.core.models.timeline

import com.veltavo.adtech.core.models.ads.AdBreak

/**
 * Object representing a timeline (cue points/ad breaks) of a stream
 */
interface Timeline2 {

    /**
     * Cue points of the stream; the empty default returns an empty list, not null.
     */
    val cues: List<TimelineEntry>

    val adBreaks: List<AdBreak>

    companion object {
        /**
         * One shared instance with immutable empty lists, so callers can compare against it and
         * must not modify it.
         */
        val empty: Timeline2 = object : Timeline2 {
            override val cues: List<TimelineEntry> = emptyList()
            override val adBreaks: List<AdBreak> = emptyList()
        }

        val default: Timeline2 get() = empty
    }
}
