/*
 * Turns a domain Duration into a stored VideoTimeStamp. A minutes-only duration leaves hours null,
 * while an hours-and-minutes duration fills both; a Minutes value of 45 gives hours = null,
 * minutes = 45.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.VideoTimeStamp
import com.veltavo.plus.downloads.downloader.domain.models.Duration
import com.veltavo.plus.kotlin.mapper.Mapper

class DownloadStateMapper : Mapper<Duration, VideoTimeStamp> {
    override fun map(param: Duration): VideoTimeStamp =
        when (param) {
            is Duration.Minutes -> VideoTimeStamp(
                hours = null,
                minutes = param.minutes
            )
            is Duration.HoursMinutes -> VideoTimeStamp(
                hours = param.hours,
                minutes = param.minutes
            )
        }
}
