/*
 * Turns an offline player progress record into a Progress, copying its ids and position and
 * stamping it with the moment of mapping.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.Progress
import com.veltavo.plus.downloads.downloader.data.repository.models.OfflinePlayerProgress
import com.veltavo.plus.kotlin.mapper.Mapper
import java.time.LocalDateTime
import java.time.ZoneId

class DownloadTimestampMapper : Mapper<OfflinePlayerProgress, Progress> {
  override fun map(param: OfflinePlayerProgress): Progress {
    // The timestamp is the current local time converted through the system zone into epoch
    // milliseconds, not a time carried by the input.
    val dateTime = LocalDateTime.now()
    val zoneId = ZoneId.systemDefault()
    return Progress(
      param.userId,
      param.profileId,
      param.assetId,
      param.progress,
      dateTime.atZone(zoneId).toInstant().toEpochMilli()
    )
  }
}
