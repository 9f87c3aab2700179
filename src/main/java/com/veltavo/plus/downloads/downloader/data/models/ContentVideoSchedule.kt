/*
 * Holds a broadcast type and nullable java.util.Date schedule bounds for one video.
 */
package com.veltavo.plus.downloads.downloader.data.models

import java.util.Date

data class ContentVideoSchedule(
    val broadcastType: String?,
    val scheduleStart: Date?,
    val scheduleEnd: Date?,
    val playableStartDate: Date?,
)
