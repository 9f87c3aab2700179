/*
 * Formats time models into display strings during composition, using templates from
 * DownloadStrings. timeText formats durations, and timestampText covers each TimeText case,
 * reusing timeText for a Video's duration.
 */
package com.veltavo.plus.components.ui.text.time

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.components.presentation.models.text.time.TimeTextState
import com.veltavo.plus.components.ui.DownloadStrings

@Composable
fun timeText(state: TimeTextState): String {
    return when (state) {
        is TimeTextState.Minutes -> stringResource(DownloadStrings.minutesText, state.minutes)
        is TimeTextState.HoursMinutes -> stringResource(DownloadStrings.hoursMinutesText, state.hours, state.minutes)
    }
}

/**
 * Earlier, Live and Upcoming return their preformatted strings unchanged; only Today, Tomorrow,
 * Clip and Replay wrap their values in a resource template.
 */
@Composable
fun timestampText(timestamp: TimeText): String {
    return when (timestamp) {
        // Unspecified is matched by equality rather than by type, and it yields an empty string
        // without a resource lookup.
        TimeText.Unspecified -> ""
        is TimeText.Earlier -> timestamp.time
        is TimeText.Live -> timestamp.time
        is TimeText.Today -> stringResource(DownloadStrings.todayText, timestamp.time)
        is TimeText.Tomorrow -> stringResource(DownloadStrings.tomorrowText, timestamp.time)
        is TimeText.Upcoming -> timestamp.dateTime
        is TimeText.Clip -> stringResource(DownloadStrings.clipText, timestamp.minutes, timestamp.date)
        is TimeText.Replay -> stringResource(DownloadStrings.replayText, timestamp.hours, timestamp.minutes, timestamp.date)
        is TimeText.Video -> timeText(timestamp.duration)
    }
}
