/*
 * Holds a video's broadcast type and schedule dates, each possibly null.
 */
package com.veltavo.plus.downloads.downloader.domain.models

import java.util.Date

data class OfflineVideoSchedule(
    val broadcastType: String?,
    val scheduleStart: Date?,
    val scheduleEnd: Date?,
    val playableStartDate: Date?
)
