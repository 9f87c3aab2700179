/*
 * Builds a domain DownloadEntry from a downloading asset paired with optional playback progress.
 * The asset's video metadata is copied into OfflineVideoMetadata, and images, schedule, ratings,
 * badges and timestamp go through the injected mappers. The asset itself is mapped separately by
 * DownloadingAssetMapper, and the two results are combined.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset
import com.veltavo.plus.downloads.downloader.data.models.Progress
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.kotlin.mapper.Mapper
import kotlin.Pair

/**
 * First is the stored asset with its metadata, second is its saved playback progress, which is
 * null when nothing has been watched.
 */
typealias OfflineAsset = Pair<DownloadingAsset, Progress?>

class DownloadItemMapper2(
  private val downloadingAssetMapper: DownloadingAssetMapper,
  private val offlineVideoScheduleMapper: DownloadMetadataMapper,
  private val offlineRatingsMapper: ImageListMapper,
  private val contentBadgeMapper: DownloadItemToDomainMapper,
  private val contentTimeStampMapper: ContentDurationToDomainMapper,
  private val imageMapper: StringToImageMapper
) : Mapper<OfflineAsset, DownloadEntry> {
  override fun map(param: OfflineAsset): DownloadEntry {
    val contentMetaData = param.first.contentMetaData

    with(contentMetaData.contentVideoMetaData) {
      // Without progress, both progress fields become 0, and the percentage is also 0 when
      // videoDuration is null. Otherwise the percentage is progress times 100 divided by duration,
      // so progress 30 with duration 120 gives 3000 / 120 = 25.
      val offlineVideoMetadata = OfflineVideoMetadata(
        id = id,
        alternateId = alternateId,
        name = name,
        secondaryTitle = secondaryTitle,
        description = description,
        longDescription = longDescription,
        imageUrl = imageMapper.map(image),
        videoType = videoType,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        videoDuration = videoDuration,
        offlineVideoSchedule = offlineVideoScheduleMapper.map(contentVideoSchedule),
        genre = genre,
        ratingItems = offlineRatingsMapper.map(ratingItems),
        badges = contentBadges.map { contentBadgeMapper.map(it) },
        branding = imageMapper.map(brandingImage),
        icons = iconImages.map { imageMapper.map(it) },
        timestamp = contentTimeStampMapper.map(timestamp),
        downloadedDateEpoch = param.first.contentMetaData.contentVideoMetaData.downloadedDateEpoch,
        progressInMilliseconds = param.second?.progress ?: 0,
        progressPercentage = videoDuration?.let {
          param.second?.let { p ->
            p.progress.times(100).div(it)
          }?.toInt()
        } ?: 0
      )
      return DownloadEntry(downloadingAssetMapper.map(param.first), offlineVideoMetadata)
    }
  }

  private companion object
}
