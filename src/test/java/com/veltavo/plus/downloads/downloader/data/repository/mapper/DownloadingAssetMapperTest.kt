/*
 * Tests how a downloading asset is turned into the model a card shows. Each case builds the same
 * asset, varying only the player's download state, which goes through DownloadStateMapper first.
 * The test checks the shown state for that case and two fields that are copied unchanged.
 * Progress, total bytes and downloaded bytes are fixed at 40, 1000 and 400, so the expected states
 * show which of them each state keeps.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.player.downloadmanager.download.domain.models.DownloadPausedReason
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadStateMapper
import com.veltavo.plus.downloads.downloader.data.models.ContentMetaData
import com.veltavo.plus.downloads.downloader.data.models.ContentVideoMetaData
import com.veltavo.plus.downloads.downloader.data.models.ContentVideoSchedule
import com.veltavo.plus.downloads.downloader.data.models.DownloadMetaData
import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset
import com.veltavo.plus.downloads.downloader.domain.models.DownloadState2
import org.junit.Assert.assertEquals
import org.junit.Test

class DownloadingAssetMapperTest {

    /**
     * The player's state is stored as DownloadStateMapper maps it, so each case tests both mappers
     * in sequence.
     */
    private fun asset(state: DownloadState) = DownloadingAsset(
        contentId = "content-1",
        ownerId = "user-1",
        downloadId = "download-1",
        downloadMetaData = DownloadMetaData(
            progress = 40,
            licenseExpiryDateInUTC = 0L,
            licenseContentDurationSec = 172800L,
            licencePlaybackDurationSec = 7200L,
            licenceExpiryDateFinal = false,
            contentDownloadState = DownloadStateMapper().map(state),
            totalBytes = 1000L,
            downloadedBytes = 400L,
            manifestUrl = "https://example.invalid/manifest.mpd",
        ),
        contentMetaData = ContentMetaData(
            profileId = "profile-1",
            contentVideoMetaData = ContentVideoMetaData(
                "video-1", null, "Episode 1", null, null, null, null, null, 1, 1, 1800,
                ContentVideoSchedule(null, null, null, null), "Drama", emptyList(), emptyList(), null,
                emptyList(), null, 0L,
            ),
            contentShowMetaData = null,
        ),
    )

    @Test
    fun `the player's download state reaches the card as the state it shows`() {
        val mapper = DownloadingAssetMapper()
        // Downloading and Paused keep progress 40 as well as the byte counts. Downloaded, Expired
        // and Failed keep only total and downloaded bytes. Pending becomes Queued and Removing
        // becomes Idle, both without data. Paused passes on its reason's text and Failed its
        // message.
        val cases = mapOf(
            DownloadState.Downloading to DownloadState2.Downloading(40, 1000L, 400L),
            DownloadState.Downloaded to DownloadState2.Downloaded(1000L, 400L),
            DownloadState.Expired to DownloadState2.Expired(1000L, 400L),
            DownloadState.Pending to DownloadState2.Queued,
            DownloadState.Removing to DownloadState2.Idle,
            DownloadState.Paused(DownloadPausedReason("network")) to DownloadState2.Paused(40, 1000L, 400L, "network"),
            DownloadState.Failed("timed out") to DownloadState2.Failed(1000L, 400L, "timed out"),
        )
        // Destructures each map entry into the player's state and the state it should show.
        cases.forEach { (playerState, shown) ->
            val offlineAsset = mapper.map(asset(playerState))
            // The message names the player's state, so a failure shows which case broke.
            assertEquals(playerState.toString(), shown, offlineAsset.state)
            assertEquals("video-1", offlineAsset.videoId)
            // The playback licence duration, 7200 s, is copied unchanged into the DRM status.
            assertEquals(7200L, offlineAsset.drmStatus.licencePlaybackDurationSec)
        }
    }
}
