/*
 * Builds the data ContentVideoSchedule from a domain OfflineVideoSchedule, field for field.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentVideoSchedule
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoSchedule
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Copies the schedule as is.
 */
internal class DownloadRequestMapper : Mapper<OfflineVideoSchedule, ContentVideoSchedule> {
    /**
     * No value is converted, so each of the four fields must keep the same type on both models.
     */
    override fun map(param: OfflineVideoSchedule): ContentVideoSchedule = ContentVideoSchedule(
        broadcastType = param.broadcastType,
        scheduleStart = param.scheduleStart,
        scheduleEnd = param.scheduleEnd,
        playableStartDate = param.playableStartDate,
    )
}
