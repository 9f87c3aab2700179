/*
 * Turns a video card's schedule, viewing history and stored percentage into a ProgressState for
 * its progress indicator. mapVideoProgress is the entry point: live cards with both schedule dates
 * are measured against the injected clock through toProgressState and calculateFraction, while
 * other cards fall back to completion or the stored percentage.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard

import com.veltavo.plus.components.presentation.models.progress.ProgressState
import com.veltavo.plus.infrastructure.date.api.Clock
import com.veltavo.plus.presentation.video.models.ListVideoProgressCardModel
import java.util.Date

class ProgressMapper(
    private val dateProvider: Clock
) {

    fun toProgressState(startDate: Date, endDate: Date, now: Date): ProgressState {
        return when {
            // && binds tighter than ||, so now equal to startDate counts as live without any check
            // on endDate, and at that instant the fraction is 0.
            now == startDate || now.after(startDate) && now.before(endDate) ->
                ProgressState.Live(calculateFraction(startDate, endDate, now))
            else -> ProgressState.Empty
        }
    }

    fun calculateFraction(
        scheduleStart: Date,
        scheduleEnd: Date,
        timePassed: Date
    ): Float {
        val startTime = scheduleStart.time
        val endTime = scheduleEnd.time
        val nowTime = timePassed.time

        // Start 1000, end 3000 and now 1500 gives 500 / 2000 = 0.25, while an inverted range or a
        // time at either bound gives 0.
        return if (startTime >= endTime || nowTime >= endTime || nowTime <= startTime) {
            START_OF_VIDEO_FRACTION

        } else (nowTime - startTime) / (endTime - startTime).toFloat()
    }

    fun mapVideoProgress(data: ListVideoProgressCardModel): ProgressState {
        val start = data.scheduleStart
        val end = data.scheduleEnd

        // A live card missing either date falls through to the completion and percentage checks
        // below.
        return if (data.isLive && start != null && end != null) {
            this.toProgressState(start, end, dateProvider.now())
        } else when {
            data.viewingHistory?.isCompleted == true -> {
                ProgressState.Resume(END_OF_VIDEO_FRACTION)
            }
            data.progress != null && data.progress != START_OF_VIDEO_PROGRESS -> {
                // A stored 40 becomes 0.4, and a stored 0 is treated as not started and yields
                // Empty.
                ProgressState.Resume(percentToFraction(data.progress!!))
            }
            else -> ProgressState.Empty
        }
    }

    fun percentToFraction(percent: Int): Float = percent / 100f

    companion object {
        private const val START_OF_VIDEO_PROGRESS = 0
        private const val START_OF_VIDEO_FRACTION = 0f
        private const val END_OF_VIDEO_FRACTION = 1f
    }
}
