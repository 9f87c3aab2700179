/*
 * Copies the four schedule fields of a stored ContentVideoSchedule one by one into a domain
 * OfflineVideoSchedule, with no conversion, defaults or checks.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentVideoSchedule
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoSchedule
import com.veltavo.plus.kotlin.mapper.Mapper

class DownloadMetadataMapper : Mapper<ContentVideoSchedule, OfflineVideoSchedule> {
    override fun map(param: ContentVideoSchedule): OfflineVideoSchedule =
        OfflineVideoSchedule(
            broadcastType = param.broadcastType,
            scheduleStart = param.scheduleStart,
            scheduleEnd = param.scheduleEnd,
            playableStartDate = param.playableStartDate
        )
}
