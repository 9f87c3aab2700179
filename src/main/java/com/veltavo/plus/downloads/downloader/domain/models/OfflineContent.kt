/*
 * Sealed shape of offline episodes: a single entry, a flat list of entries, or a list of seasons.
 */
package com.veltavo.plus.downloads.downloader.domain.models

sealed class OfflineContent {
    data class EpisodeContent(val offlineEpisode: DownloadEntry) : OfflineContent()
    data class EpisodesContent(val offlineEpisodes: List<DownloadEntry>) : OfflineContent()
    data class SeasonsContent(val seasons: List<OfflineSeason>) : OfflineContent() {
        /**
         * Each season pairs its number with the download entries for that season.
         */
        data class OfflineSeason(val seasonNumber: Int, val episodes: List<DownloadEntry>)
    }
}
