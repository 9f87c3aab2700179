package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.DownloadState2 as ContentDownloadState
import com.veltavo.plus.downloads.downloader.data.models.DownloadMetaData
import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset
import com.veltavo.plus.downloads.downloader.domain.models.DownloadState2
import com.veltavo.plus.downloads.downloader.domain.models.DrmStatus
import com.veltavo.plus.downloads.downloader.domain.models.OfflineAsset
import com.veltavo.plus.kotlin.mapper.Mapper
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class DownloadingAssetMapper : Mapper<DownloadingAsset, OfflineAsset> {

    /**
     * Queued and Idle carry no byte counts. Paused and Failed also carry the reason from the
     * source state, and only Downloading and Paused carry progress.
     */
    internal fun mapDownloadType(param: DownloadMetaData): DownloadState2 {
        // The data states are named as DownloadStateMapper fills them: Idle holds a pending
        // download, Queued a running one, Pending a downloaded one, Completed an expired one and
        // Cancelled a removed one.
        return when (val downloadState = param.contentDownloadState) {
            ContentDownloadState.Completed ->
                DownloadState2.Expired(param.totalBytes, param.downloadedBytes)
            ContentDownloadState.Queued ->
                DownloadState2.Downloading(param.progress, param.totalBytes, param.downloadedBytes)
            ContentDownloadState.Pending ->
                DownloadState2.Downloaded(param.totalBytes, param.downloadedBytes)
            is ContentDownloadState.Paused ->
                DownloadState2.Paused(param.progress, param.totalBytes, param.downloadedBytes, downloadState.reason)
            ContentDownloadState.Idle ->
                DownloadState2.Queued
            ContentDownloadState.Cancelled ->
                DownloadState2.Idle
            is ContentDownloadState.Failed ->
                DownloadState2.Failed(param.totalBytes, param.downloadedBytes, downloadState.reason)
        }
    }

    /**
     * videoId is the video's id, not contentId.
     */
    override fun map(downloadingAsset: DownloadingAsset): OfflineAsset = OfflineAsset(
        contentId = downloadingAsset.contentId,
        videoId = downloadingAsset.contentMetaData.contentVideoMetaData.id,
        downloadId = downloadingAsset.downloadId,
        state = mapDownloadType(downloadingAsset.downloadMetaData),
        drmStatus = DrmStatus(
            expiringOn = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(downloadingAsset.downloadMetaData.licenseExpiryDateInUTC),
            ZoneId.systemDefault()
        ),
            licenseContentDurationSec = downloadingAsset.downloadMetaData.licenseContentDurationSec,
            licencePlaybackDurationSec = downloadingAsset.downloadMetaData.licencePlaybackDurationSec,
            licenceExpiryDateFinal = downloadingAsset.downloadMetaData.licenceExpiryDateFinal)
    )
}
