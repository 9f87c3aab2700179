/*
 * Turns a domain Timestamp into the stored ContentTimeStamp, which has three nullable slots: clip,
 * replay and video. The Timestamp subtype picks which single slot gets filled, and the other two
 * stay null.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ClipTimeStamp
import com.veltavo.plus.downloads.downloader.data.models.ContentTimeStamp
import com.veltavo.plus.downloads.downloader.data.models.ReplayTimeStamp
import com.veltavo.plus.downloads.downloader.domain.models.Timestamp
import com.veltavo.plus.kotlin.mapper.Mapper

class ContentDurationToDataMapper(
    private val contentDurationMapper: DownloadStateMapper
) : Mapper<Timestamp, ContentTimeStamp> {

    /**
     * Clip and Replay copy their fields straight into their slots, while Video sends its duration
     * through the injected DownloadStateMapper. Empty leaves all three slots null, which is what
     * ContentDurationToDomainMapper turns back into Timestamp.Empty.
     */
    override fun map(param: Timestamp): ContentTimeStamp = when (param) {
        is Timestamp.Clip ->
            ContentTimeStamp(
                clip = ClipTimeStamp(param.minutes, param.date),
                replay = null,
                video = null
            )
        is Timestamp.Replay ->
            ContentTimeStamp(
                clip = null,
                replay = ReplayTimeStamp(param.hours, param.minutes, param.date),
                video = null
            )
        is Timestamp.Video ->
            ContentTimeStamp(
                clip = null,
                replay = null,
                video = contentDurationMapper.map(param.duration)
            )
        is Timestamp.Empty ->
            ContentTimeStamp(
                clip = null,
                replay = null,
                video = null
            )
    }
}
