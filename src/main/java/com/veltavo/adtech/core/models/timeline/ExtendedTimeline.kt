package com.veltavo.adtech.core.models.timeline

import com.veltavo.adtech.core.models.ads.Chapter
import com.veltavo.adtech.core.models.ads.PauseAd

/**
 * Extends [Timeline2] with the chapters and the pause ad of the stream.
 */
interface ExtendedTimeline : Timeline2 {
    val chapters: List<Chapter>

    val pauseAd: PauseAd?
}
