/*
 * Collects, across every profile, the downloaded episodes that can be resumed. It keeps them in
 * profile, content, season and episode order. Entries repeated across profiles are kept, not
 * merged.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.downloads.downloader.domain.models.DownloadState2
import com.veltavo.plus.downloads.downloader.domain.models.DownloadedContent
import com.veltavo.plus.downloads.downloader.domain.models.OfflineContent
import com.veltavo.plus.downloads.downloader.domain.models.PauseReason
import com.veltavo.plus.downloads.downloader.domain.models.ProfileDownloads
import com.veltavo.plus.kotlin.mapper.Mapper

class DownloadFilterMapper :
  Mapper<List<ProfileDownloads>, List<DownloadEntry>> {
  override fun map(
    param: List<ProfileDownloads>
  ): List<DownloadEntry> {

    val failedDownloads = mutableListOf<DownloadEntry>()
    val contents = mutableListOf<DownloadedContent>()
    param.forEach {
      contents.addAll(it.content)
    }
    // Each content shape is flattened differently: seasons are expanded to their episodes, episode
    // lists are filtered directly, and a single episode is added only if its own state qualifies.
    contents.forEach { downloadedContent ->
      val offlineContent = downloadedContent.offlineEpisodeOrSeasons

      if (offlineContent is OfflineContent.SeasonsContent) {
        val episodes = mutableListOf<DownloadEntry>()
        offlineContent.seasons.forEach { offlineSeason ->
          episodes.addAll(offlineSeason.episodes)
        }
        failedDownloads.addAll(episodes.filter { isResumable(it.offlineAsset.state) })
      } else if (offlineContent is OfflineContent.EpisodesContent) {
        failedDownloads.addAll(offlineContent.offlineEpisodes.filter {
          isResumable(it.offlineAsset.state)
        })
      } else if (offlineContent is OfflineContent.EpisodeContent
        && isResumable(offlineContent.offlineEpisode.offlineAsset.state)
      ) {
        failedDownloads.add(offlineContent.offlineEpisode)
      }
    }
    return failedDownloads
  }

  /**
   * The && binds tighter than ||, so this reads Failed or (Paused and not user-paused). Any
   * failure qualifies, and so does a pause with any other reason. A pause whose reason equals the
   * user-pause message does not.
   */
  fun isResumable(downloadState: DownloadState2): Boolean {
    return downloadState is DownloadState2.Failed ||
      downloadState is DownloadState2.Paused &&
      downloadState.reason != PauseReason.USER_PAUSE.message

  }

}
