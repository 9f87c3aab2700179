/*
 * Works out a video's progress percent. Live or in-schedule videos measure current time against
 * their schedule window, while other videos use watched position over duration. Both paths end in
 * getPercentage.
 */
@file:Suppress("MagicNumber")

package com.veltavo.plus.presentation.utils

import com.veltavo.luna.core.models.data.Video
import java.util.Calendar

/**
 * Returns the elapsed percentage of the video's schedule.
 */
fun Video.getElapsedPercent(): Int {
    val currentTimeInMillis = Calendar.getInstance().timeInMillis
    val startTimeInMillis = (scheduleStart?.time ?: 0L)
    val elapsedTime = (currentTimeInMillis - startTimeInMillis)
    // A missing start counts as 0 and a missing end as 1; when start equals end, getPercentage's
    // zero guard returns 0.
    val totalTime = (scheduleEnd?.time ?: 1L) - (scheduleStart?.time ?: 0L)
    return getPercentage(elapsedTime, totalTime)
}

fun Video.getProgressPercent(): Int {
    return if (isLiveOrUpcoming()) {
        getElapsedPercent()
    } else {
        // With no viewing history the position is 0, so the result is 0%.
        val progress = viewingHistory?.position ?: 0
        val duration = videoDuration ?: 1
        getPercentageInt(progress, duration)
    }
}

fun Video.isLiveOrUpcoming(): Boolean = isLive || isWithinSchedule
