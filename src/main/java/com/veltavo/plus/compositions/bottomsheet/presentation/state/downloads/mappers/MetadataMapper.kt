/*
 * Turns a download entry into the bottom sheet's display metadata. Optional season and episode
 * numbers become typed wrappers or explicit no-season and no-episode markers. The DRM license and
 * playback durations, given in seconds, become whole days and hours after being rounded to the
 * nearest hundred seconds.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.mappers

import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetMetadata
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.kotlin.mapper.Mapper
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

internal class MetadataMapper : Mapper<DownloadEntry, DownloadBottomSheetMetadata> {

    override fun map(param: DownloadEntry): DownloadBottomSheetMetadata {
        val metadata = param.metadata
        val season = metadata.seasonNumber?.let {
            DownloadBottomSheetMetadata.Season.SeasonNumber(it.toInt())
        } ?: DownloadBottomSheetMetadata.Season.NoSeason

        val episode = metadata.episodeNumber?.let {
            DownloadBottomSheetMetadata.Episode.EpisodeNumber(it.toInt())
        } ?: DownloadBottomSheetMetadata.Episode.NoEpisode

        // This is true only when both numbers are present; if either is missing it stays false.
        val hasSeasonEpisodeSeparator = season != DownloadBottomSheetMetadata.Season.NoSeason &&
            episode != DownloadBottomSheetMetadata.Episode.NoEpisode
        val drmInfo = param.offlineAsset.drmStatus

        return DownloadBottomSheetMetadata(
            contentId = param.offlineAsset.contentId,
            season = season,
            episode = episode,
            hasSeasonEpisodeSeparator = hasSeasonEpisodeSeparator,
            title = metadata.name,
            channelLogo = null,
            contentDrmDaysDuration = drmInfo.licenseContentDurationSec.toDays(),
            playbackDrmHoursDuration = drmInfo.licencePlaybackDurationSec.toHours()
        )
    }

    /**
     * Rounds the seconds to the nearest hundred, then converts them to whole days.
     */
    private fun Long.toDays() = TimeUnit.SECONDS.toDays(roundToNearestHundred()).toInt()

    /**
     * Rounds the same way as toDays, then truncates to whole hours: 3,549 s becomes 3,500 s and
     * then 0 hours.
     */
    private fun Long.toHours() = TimeUnit.SECONDS.toHours(roundToNearestHundred()).toInt()

    /**
     * Half-way values round up: 86,350 s gives 863.5, which rounds to 864 and yields 86,400 s,
     * exactly one day.
     */
    private fun Long.roundToNearestHundred(): Long {
        return ((this.toDouble() / 100.0).roundToLong()) * 100
    }
}
