/*
 * Builds the stored ContentVideoMetaData for one downloaded video from its domain metadata and a
 * map of image lists keyed by kind. Most fields are copied directly. The schedule, ratings, badges
 * and timestamp go through the injected mappers, and images are picked from the map by key. The
 * download time is read from the now clock.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentVideoMetaData
import com.veltavo.plus.downloads.downloader.data.repository.models.RatingsParam
import com.veltavo.plus.downloads.downloader.data.repository.models.VideoMetaDataParam
import com.veltavo.plus.kotlin.mapper.Mapper
import java.time.Instant

/**
 * now defaults to the system clock and is called once per map, and its Instant is stored as epoch
 * milliseconds in downloadedDateEpoch. Passing a fixed function makes the output repeatable.
 */
internal class DownloadVideoMapper(
    val contentVideoScheduleMapper: DownloadRequestMapper,
    val contentRatingsMapper: ContentImageMapper,
    val badgeMapper: DownloadItemMapper,
    val timeStampMapper: ContentDurationToDataMapper,
    val now: () -> Instant = { Instant.now() }
) : Mapper<VideoMetaDataParam, ContentVideoMetaData> {

    override fun map(param: VideoMetaDataParam): ContentVideoMetaData {
        val meta = param.offlineVideoMetadata
        // EPISODE_THUMBNAIL and BRANDING keep only their first image, and a missing key leaves the
        // field null. ICONS keeps its whole list, or an empty list when the key is absent. The
        // full RATINGS list goes to ContentImageMapper, which pairs its images with pictorial
        // ratings by position.
        return ContentVideoMetaData(
            id = meta.id,
            alternateId = meta.alternateId,
            name = meta.name,
            secondaryTitle = meta.secondaryTitle,
            description = meta.description,
            longDescription = meta.longDescription,
            image = param.imageMap["EPISODE_THUMBNAIL"]?.firstOrNull(),
            videoType = meta.videoType,
            seasonNumber = meta.seasonNumber,
            episodeNumber = meta.episodeNumber,
            videoDuration = meta.videoDuration,
            contentVideoSchedule = contentVideoScheduleMapper.map(meta.offlineVideoSchedule),
            genre = meta.genre,
            ratingItems = contentRatingsMapper.map(
                RatingsParam(
                    images = param.imageMap["RATINGS"],
                    ratings = meta.ratingItems
                )
            ),
            contentBadges = meta.badges.mapNotNull {
                // A blank badge maps to null and is left out of the stored list.
                badgeMapper.map(
                    it
                )
            },
            brandingImage = param.imageMap["BRANDING"]?.firstOrNull(),
            iconImages = param.imageMap["ICONS"] ?: emptyList(),
            timestamp = timeStampMapper.map(meta.timestamp),
            downloadedDateEpoch = now().toEpochMilli()
        )
    }
}
