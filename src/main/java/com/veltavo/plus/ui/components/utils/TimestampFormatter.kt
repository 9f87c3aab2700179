/*
 * Builds the short time label for an item: live videos get their schedule text from a TimeText,
 * and other videos get a rounded duration followed by a formatted schedule start date. Formatting
 * is delegated to the injected DateFormatter and ResourceProvider.
 */
package com.veltavo.plus.ui.components.utils

import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.extensions.formatVideoRoundOffDuration
import com.veltavo.plus.infrastructure.date.api.DateFormatter

class TimestampFormatter(private val dateFormatter: DateFormatter, private val resourceProvider: ResourceProvider) {

    /**
     * Today and Tomorrow put the time into localized templates, Live and Upcoming pass their
     * strings through, and null or any other subtype gives an empty string.
     */
    fun formatTimeText(timeText: TimeText?) = when (timeText) {
        is TimeText.Live -> timeText.time
        is TimeText.Today -> resourceProvider.getFormattedString(R.string.watch_live_today, timeText.time)
        is TimeText.Tomorrow -> resourceProvider.getFormattedString(R.string.watch_live_tomorrow, timeText.time)
        is TimeText.Upcoming -> timeText.dateTime
        else -> ""
    }

    fun formatAirTime(timeStamp: TimeText, item: CollectionItem): String =
        if ((item.video?.videoType ?: "") == VideoType.LIVE.name) {
            formatTimeText(timeStamp)
        } else {
            val date = item.video?.scheduleStart?.let { scheduleStart ->
                dateFormatter.formatDate(scheduleStart)
            } ?: ""
            "${item.video?.formatVideoRoundOffDuration(resourceProvider) ?: ""} $date".trim()
        }
}
