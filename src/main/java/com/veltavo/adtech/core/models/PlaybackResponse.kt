package com.veltavo.adtech.core.models

import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.common.UrlTemplate
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.Chapter
import com.veltavo.adtech.core.models.ads.PauseAd
import com.veltavo.adtech.core.models.timeline.ExtendedTimeline
import com.veltavo.adtech.core.models.timeline.TimelineEntry

/**
 * Stream timeline together with the session and tracking details.
 */
data class PlaybackResponse(
    override val cues: List<TimelineEntry>,
    val sessionId: String,
    val interstitialURL: CreativeRef?,
    val videoView: List<String>?,
    val pingUrlTemplate: UrlTemplate?,
    override val adBreaks: List<AdBreak>,
    override val chapters: List<Chapter>,
    override val pauseAd: PauseAd?
) : ExtendedTimeline
