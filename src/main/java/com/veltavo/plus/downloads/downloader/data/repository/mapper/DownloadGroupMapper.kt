/*
 * Turns downloads grouped by show into DownloadedContent items, one per map entry in the map's
 * iteration order. The exception is entries without a show, which each become their own
 * single-episode item. Shows are split into seasons only when every episode has a season number.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.domain.models.DownloadedContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.downloads.downloader.domain.models.OfflineContent
import com.veltavo.plus.downloads.downloader.domain.models.ShowRef
import com.veltavo.plus.kotlin.mapper.Mapper

class DownloadGroupMapper(
  private val downloadingSeasonMapper: EpisodeSeasonMapper
) :
  Mapper<Map<ShowRef, List<DownloadEntry>>, List<DownloadedContent>> {

  override fun map(param: Map<ShowRef, List<DownloadEntry>>): List<DownloadedContent> {
    return param.entries.fold(mutableListOf<DownloadedContent>()) { content, (key, value) ->
      if (key == ShowRef.NoShow) {
        content += value.map { DownloadedContent(key, OfflineContent.EpisodeContent(it)) }
      } else {
        // This check is needed because EpisodeSeasonMapper skips entries without a season number.
        // A single unnumbered episode would otherwise be dropped, so the whole show falls back to
        // one flat episode list.
        when (value.any { it.metadata.seasonNumber == null }) {
          true -> content += DownloadedContent(key, OfflineContent.EpisodesContent(value))
          false -> {
            val seasons = downloadingSeasonMapper.map(value)
            content += DownloadedContent(
              key,
              OfflineContent.SeasonsContent(seasons)
            )
          }
        }
      }
      content
    }
  }

}
