/*
 * Rebuilds a domain Timestamp from a stored ContentTimeStamp, reversing
 * ContentDurationToDataMapper and using DurationMapper for the video slot.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentTimeStamp
import com.veltavo.plus.downloads.downloader.domain.models.Timestamp
import com.veltavo.plus.kotlin.mapper.Mapper

class ContentDurationToDomainMapper(
    private val durationMapper: DurationMapper
) : Mapper<ContentTimeStamp?, Timestamp> {

    /**
     * The slots are checked in order clip, replay, video, and the first non-null one wins. A null
     * input, or one with all slots null, gives Timestamp.Empty.
     */
    override fun map(param: ContentTimeStamp?): Timestamp = param?.let { contentTimeStamp ->
        contentTimeStamp.clip?.let {
            Timestamp.Clip(it.minutes, it.date)
        } ?: contentTimeStamp.replay?.let {
            Timestamp.Replay(it.hours, it.minutes, it.date)
        } ?: contentTimeStamp.video?.let {
            Timestamp.Video(durationMapper.map(it))
        } ?: Timestamp.Empty
    } ?: Timestamp.Empty
}
