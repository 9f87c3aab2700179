/*
 * Turns downloading assets and their progress into a list of DownloadedContent in two steps. First
 * DownloadingEpisodeGroupMapper groups the entries by parent ShowRef, then DownloadGroupMapper
 * turns each group into content.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset
import com.veltavo.plus.downloads.downloader.data.models.Progress
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.downloads.downloader.domain.models.DownloadedContent
import com.veltavo.plus.downloads.downloader.domain.models.ShowRef
import com.veltavo.plus.kotlin.mapper.Mapper

internal class OfflineShowsMapper(
    private val offlineShowMapper: DownloadingEpisodeGroupMapper,
    private val offlineContentMapper: DownloadGroupMapper
) : Mapper<Pair<List<DownloadingAsset>, Map<String, Progress>>, List<DownloadedContent>> {

    override fun map(
        param: Pair<List<DownloadingAsset>, Map<String, Progress>>
    ): List<DownloadedContent> {
        return mapShows(param)
    }

    /**
     * The progress map is keyed by String and is passed on to the grouping mapper unchanged, so
     * this class never looks anything up in it.
     */
    fun mapShows(
        param: Pair<List<DownloadingAsset>, Map<String, Progress>>
    ): List<DownloadedContent> {
        // Grouping by ShowRef puts all episodes with no show together under the NoShow key.
        val showMap: Map<ShowRef, List<DownloadEntry>> = offlineShowMapper.map(param)
        return offlineContentMapper.map(showMap)
    }
}
