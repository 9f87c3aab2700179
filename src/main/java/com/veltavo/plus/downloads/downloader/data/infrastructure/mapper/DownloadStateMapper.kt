/*
 * Translates the downloader's DownloadState into the app's DownloadState2. Failed keeps its
 * reason. Paused is unwrapped to its pausedReason, and every other state maps to a fixed
 * DownloadState2 value.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper

import com.veltavo.player.downloadmanager.download.domain.models.DownloadState
import com.veltavo.plus.downloads.downloader.data.models.DownloadState2
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadStateMapper : Mapper<DownloadState, DownloadState2> {

    /**
     * The when has no else branch, so adding a DownloadState subtype fails compilation until a
     * branch is added here.
     */
    override fun map(downloadState: DownloadState): DownloadState2 = when (downloadState) {
        is DownloadState.Failed -> DownloadState2.Failed(downloadState.reason)
        is DownloadState.Paused ->
            DownloadState2.Paused(downloadState.reason.pausedReason)
        // Both Removing and Unknown become Cancelled, so the original state cannot be recovered
        // from the result.
        DownloadState.Removing,
        DownloadState.Unknown ->
            DownloadState2.Cancelled
        DownloadState.Expired ->
            DownloadState2.Completed
        DownloadState.Downloaded ->
            DownloadState2.Pending
        DownloadState.Downloading ->
            DownloadState2.Queued
        DownloadState.Pending ->
            DownloadState2.Idle
    }
}
