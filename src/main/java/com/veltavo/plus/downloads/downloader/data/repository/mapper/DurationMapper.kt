/*
 * Turns a stored VideoTimeStamp into a domain Duration.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.VideoTimeStamp
import com.veltavo.plus.downloads.downloader.domain.models.Duration
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * For example, hours 1 and minutes 30 give HoursMinutes(1, 30), while a null hours value with
 * minutes 30 gives Minutes(30).
 */
class DurationMapper : Mapper<VideoTimeStamp, Duration> {

    // Without an hour value only the minutes are kept.
    override fun map(param: VideoTimeStamp): Duration = param.hours?.toLong()?.let { hours ->
        Duration.HoursMinutes(hours, param.minutes)
    } ?: Duration.Minutes(param.minutes)
}
