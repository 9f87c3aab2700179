/*
 * Groups in-progress downloads by show. Each DownloadingAsset is mapped, together with its
 * progress looked up by contentId, into a DownloadEntry. The entry is filed under an OfflineShow
 * built from the asset's show metadata, or under NoShow when the asset has none. Entries are first
 * collected per show id and then attached to the first OfflineShow seen with that id.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset
import com.veltavo.plus.downloads.downloader.data.models.Progress
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.downloads.downloader.domain.models.ShowRef
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadingEpisodeGroupMapper(
    private val contentShowMetadataMapper: ContentMetadataMapper,
    private val downloadingEpisodeMapper: DownloadItemMapper2
) : Mapper<Pair<List<DownloadingAsset>, Map<String, Progress>>, Map<ShowRef, List<DownloadEntry>>> {
    override fun map(param: Pair<List<DownloadingAsset>, Map<String, Progress>>): Map<ShowRef, List<DownloadEntry>> {
        val resultMap = mutableMapOf<ShowRef, List<DownloadEntry>>()
        val shows = mutableListOf<ShowRef.OfflineShow>()
        // seasons is keyed by show id rather than ShowRef, so assets of one show end up in a
        // single list even though each asset builds its own OfflineShow.
        val seasons = mutableMapOf<String, List<DownloadEntry>>()
        val episodes = mutableListOf<DownloadEntry>()
        param.first.forEach {
            val showRef = when (val showMeta = it.contentMetaData.contentShowMetaData) {
                null -> ShowRef.NoShow
                else -> ShowRef.OfflineShow(
                    show = contentShowMetadataMapper.map(
                        showMeta
                    )
                )

            }
            println(it)

            println(param.second[it.contentId])
            // An asset with no entry in the progress map is passed on with a null progress.
            val episode = downloadingEpisodeMapper.map(
                Pair(
                    it,
                    param.second[it.contentId]
                )
            )
            when (showRef) {
                is ShowRef.OfflineShow -> {
                    shows.add(showRef)
                    // Appending keeps asset order within a show: assets A1 then A2 of show s1 give
                    // seasons[s1] = [e1, e2].
                    seasons[showRef.show.id] = seasons[showRef.show.id]?.let {
                        it + episode
                    } ?: listOf(episode)
                }
                else -> {
                    episodes.add(episode)
                }
            }

        }
        seasons.forEach { season ->
            shows.firstOrNull { it.show.id == season.key }?.let {
                // If a key already holds entries, the new list is appended rather than replacing
                // them.
                resultMap[it] = resultMap[it]?.let {
                    it + season.value
                } ?: season.value
            }
        }

        // NoShow appears only when at least one asset had no show metadata.
        if (episodes.isNotEmpty()) {
            resultMap[ShowRef.NoShow] = episodes
        }
        return resultMap
    }
}
