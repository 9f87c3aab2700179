/*
 * Groups episodes into seasons keyed by season number, ordered by the first appearance of each
 * season, with episodes kept in input order.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.downloads.downloader.domain.models.OfflineContent.SeasonsContent.OfflineSeason
import com.veltavo.plus.kotlin.mapper.Mapper

class EpisodeSeasonMapper : Mapper<List<DownloadEntry>, List<OfflineSeason>> {

  override fun map(episodes: List<DownloadEntry>): List<OfflineSeason> {
    val seasons = mutableMapOf<Int, List<DownloadEntry>>() // season number to its episodes
    for (episode in episodes) {
      // Episodes with no season number are dropped silently, which is why callers check for them
      // first.
      val seasonNumber = episode.metadata.seasonNumber ?: continue
      seasons[seasonNumber] = seasons[seasonNumber]?.plus(episode) ?: mutableListOf(episode)
    }
    return seasons.map { OfflineSeason(it.key, it.value) }
  }
}
