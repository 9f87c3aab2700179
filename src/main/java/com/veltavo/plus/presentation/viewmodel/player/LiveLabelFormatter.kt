/*
 * Turns a live event's start and end dates into player overlay text: the mapper classifies the
 * time span, and the matching localized string is filled in with the time it carries.
 */
package com.veltavo.plus.presentation.viewmodel.player

import android.content.Context

import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeStampLiveVideoLabelMapper

import java.util.Date

class LiveLabelFormatter(
    private val context: Context,
    private val timeStampLiveVideoLabelMapper: TimeStampLiveVideoLabelMapper
) {

    fun formatLiveLabel(start: Date?, end: Date?): String {
        val label = timeStampLiveVideoLabelMapper.createLabel(start, end)
        // Live and Today both use the watch_live_today string, Upcoming returns the mapper's
        // dateTime text as is, and any other TimeText gives an empty string.
        return when (label) {
            is TimeText.Live -> context.getString(R.string.watch_live_today, label.time)
            is TimeText.Today -> context.getString(R.string.watch_live_today, label.time)
            is TimeText.Tomorrow -> context.getString(R.string.watch_live_tomorrow, label.time)
            is TimeText.Upcoming -> label.dateTime
            is TimeText.Unspecified -> context.getString(R.string.player_event_overlay_watch_live_text)
            else -> ""
        }
    }
}
