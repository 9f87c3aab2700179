/*
 * Pairs a parent show reference, which may be NoShow, with its offline episodes or seasons.
 */
package com.veltavo.plus.downloads.downloader.domain.models

data class OfflineShowContent(
    val parent: ShowRef,
    val offlineEpisodeOrSeasons: OfflineContent
)
