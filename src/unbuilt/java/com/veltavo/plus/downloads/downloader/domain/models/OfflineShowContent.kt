package com.veltavo.plus.downloads.downloader.domain.models

/**
 * The parent is typed as OfflineShow, so a NoShow parent cannot appear here.
 */
internal data class OfflineShowContent(
    val parent: ShowRef.OfflineShow,
    val offlineEpisodeOrSeasons: OfflineContent
)
