/*
 * Normalises a show's season list: episodes inside each season are put in episode number order,
 * and the seasons are put in season number order.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting

import com.veltavo.plus.downloads.downloader.domain.models.OfflineContent
import com.veltavo.plus.kotlin.mapper.Mapper

class SeasonsEpisodesSortingMapper :
    Mapper<
        List<OfflineContent.SeasonsContent.OfflineSeason>,
        List<OfflineContent.SeasonsContent.OfflineSeason>
        > {

    override fun map(seasons: List<OfflineContent.SeasonsContent.OfflineSeason>): List<OfflineContent.SeasonsContent.OfflineSeason> {
        // Both sorts are stable. For example, season 2 with episodes 3, 1 and season 1 with
        // episode 4 give season 1 [4], then season 2 [1, 3].
        val sortedSeasons = seasons.mapNotNull { offlineSeason ->
            val episodes = offlineSeason.episodes.sortedWith(compareBy { it.metadata.episodeNumber })
            // seasons without any downloaded episodes are dropped
            if (episodes.isNotEmpty()) offlineSeason.copy(episodes = episodes) else null
        }.sortedWith(compareBy { it.seasonNumber })
        return sortedSeasons
    }
}
