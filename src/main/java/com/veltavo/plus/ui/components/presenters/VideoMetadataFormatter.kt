/*
 * Builds the subtitle line for a list video by collecting its non-empty pieces and joining them
 * with a spaced bullet. The schedule range goes through the injected DateFormatter. The posted
 * date uses a dd/MM/yyyy pattern in the provider's current locale.
 */
package com.veltavo.plus.ui.components.presenters

import android.content.Context
import com.veltavo.plus.infrastructure.date.api.DateFormatter
import com.veltavo.plus.locale.infrastructure.providers.LocaleProvider
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.utils.formatAirDate
import com.veltavo.plus.ui.components.utils.isOnDemandType
import java.text.SimpleDateFormat
import java.util.Date

class VideoMetadataFormatter(
    private val localeProvider: LocaleProvider,
    private val dateFormatter: DateFormatter
) {

    /**
     * The pieces keep a fixed order: air date, then the schedule range only for items that are not
     * on-demand, then the posted date. A live item with both schedule bounds yields "air date  •
     * start - end  •  dd/MM/yyyy".
     */
    fun buildSubtitle(context: Context, videoModel: ListVideoModel): String {

        val detailText = videoModel.formatAirDate(context)
        val scheduleText = formatDateRange(
            videoModel.scheduleStart,
            videoModel.scheduleEnd
        )
        val postedDate = formatDateString(videoModel.scheduleStart)
        val metadataLabels = videoModel.medalTypeLabel

        val metadataList = mutableListOf<CharSequence>()

        if (detailText.isNotEmpty()) {
            metadataList.add(detailText)
        }
        if (!videoModel.isOnDemandType() && scheduleText.isNotEmpty()) {
            metadataList.add(scheduleText)
        }
        if (postedDate.isNotEmpty()) {
            metadataList.add(postedDate)
        }

        if (!metadataLabels.isNullOrEmpty()) {
            metadataList.add("")
        }

        return metadataList.joinToString("  •  ")
    }

    fun formatDateString(date: Date?): String {
        // A new SimpleDateFormat is built on each call, so a locale change takes effect on the
        // next call; a null date gives an empty string.
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy", localeProvider.locale)
        return date?.let(dateFormatter::format).orEmpty()
    }

    fun formatDateRange(startDate: Date?, endDate: Date?): String {
        // A range needs both ends, so a partial range is never shown.
        if (startDate == null || endDate == null) {
            return ""
        }
        return "${formatDate(startDate)} - ${formatDate(endDate)}"
    }

    fun formatDate(date: Date?): String = dateFormatter.formatTime(date)
}
