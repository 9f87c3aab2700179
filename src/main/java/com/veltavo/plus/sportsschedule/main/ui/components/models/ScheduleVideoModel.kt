/*
 * Pairs a video with its optional package availability badge, which is None when there is no
 * badge.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.models

import arrow.core.Option
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge

data class ScheduleVideoModel(
    val video: Video,
    val packageAvailabilityBadge: Option<VideoCardBadge.Custom>
)
