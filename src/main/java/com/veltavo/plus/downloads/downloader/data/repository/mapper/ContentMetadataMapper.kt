/*
 * Converts stored show metadata into the domain OfflineShowMetadata. Most fields are copied as
 * they are, while the image, primary channel and genre list each pass through their own injected
 * mapper.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentShowMetaData
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.kotlin.mapper.Mapper

internal class ContentMetadataMapper(
    private val contentChannelMapper: DownloadedShowMapper,
    private val contentGenreMapper: GenreListMapper,
    private val imageMapper: StringToImageMapper,
) : Mapper<ContentShowMetaData, OfflineShowMetadata> {
    /**
     * Only imageUrl, primaryChannel and genres are converted, and the stored image becomes
     * imageUrl through StringToImageMapper. A new field on either model has to be added here by
     * hand.
     */
    override fun map(param: ContentShowMetaData): OfflineShowMetadata = OfflineShowMetadata(
        id = param.id,
        alternateId = param.alternateId,
        analyticsId = param.analyticsId,
        universalId = param.universalId,
        name = param.name,
        description = param.description,
        longDescription = param.longDescription,
        seasonNumbers = param.seasonNumbers,
        episodeCount = param.episodeCount,
        videoCount = param.videoCount,
        imageUrl = imageMapper.map(param.image),
        primaryChannel = contentChannelMapper.map(param.primaryChannel),
        genres = contentGenreMapper.map(param.genres),
        pageRoute = param.pageRoute
    )
}
