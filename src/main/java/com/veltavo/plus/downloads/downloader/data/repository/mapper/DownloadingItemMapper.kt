/*
 * Wraps a single downloading asset as a DownloadedContent entry for one episode. It attaches its
 * parent show when the asset has show metadata, and passes the asset and its progress to
 * DownloadItemMapper2 to build the episode.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset
import com.veltavo.plus.downloads.downloader.data.models.Progress
import com.veltavo.plus.downloads.downloader.domain.models.DownloadedContent
import com.veltavo.plus.downloads.downloader.domain.models.OfflineContent
import com.veltavo.plus.downloads.downloader.domain.models.ShowRef
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadingItemMapper(
    private val contentShowMetadataMapper: ContentMetadataMapper,
    private val downloadingEpisodeMapper: DownloadItemMapper2
) : Mapper<Pair<DownloadingAsset, Progress>, DownloadedContent> {

    override fun map(param: Pair<DownloadingAsset, Progress>): DownloadedContent {
        return mapEpisode(param)
    }

    /**
     * Progress is nullable here, unlike in map, so callers that have no progress for the asset can
     * still get an entry.
     */
    fun mapEpisode(param: Pair<DownloadingAsset, Progress?>): DownloadedContent {
        val pair = param.first
        // An asset saved without show metadata gets ShowRef.NoShow as its parent instead of null.
        val showRef = pair.contentMetaData.contentShowMetaData?.let { contentShowMetaData ->
            ShowRef.OfflineShow(contentShowMetadataMapper.map(contentShowMetaData))
        } ?: ShowRef.NoShow

        // The result is always episode content. This path never produces a season grouping.
        val content = OfflineContent.EpisodeContent(
            offlineEpisode = downloadingEpisodeMapper.map(Pair(pair, param.second))
        )
        return DownloadedContent(
            parent = showRef,
            offlineEpisodeOrSeasons = content
        )
    }
}
