/*
 * Describes where playback currently sits: inside a given ad of an ad break, inside a chapter, or
 * at no known location through the Unlocated singleton.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.core.models.ads.Chapter
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd

sealed class PlaybackLocation {
    data class InAd(
        override val adIndex: Int,
        override val index: Int,
        override val ad: LinearAd,
        override val adBreak: AdBreak,
    ) : PlaybackLocation(), AdEvent {
        override fun toString(): String {
            // adIndex is the ad's position within its break and index is the break's position, as
            // the printed labels show.
            return "InAd(adIndexInBreak=$adIndex, adBreakIndex=$index, ad=$ad, adBreak=$adBreak)"
        }
    }
    data class InChapter(
        override val podIndex: Int,
        override val adRange: Chapter
    ) : PlaybackLocation(), AdCueEvent {
        override fun toString(): String {
            return "InChapter(chapterIndex=$podIndex, chapter=$adRange)"
        }
    }
    object Unlocated : PlaybackLocation()
}
