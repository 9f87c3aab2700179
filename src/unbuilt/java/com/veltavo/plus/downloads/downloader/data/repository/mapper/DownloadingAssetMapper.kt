package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentDownloadState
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
     * Pending and Idle carry no byte counts. Paused and Failed also carry the reason from the
     * source state, and only Downloading and Paused carry progress.
     */
    internal fun mapDownloadType(param: DownloadMetaData): DownloadState2 {
        return when (val downloadState = param.contentDownloadState) {
            ContentDownloadState.Completed ->
                DownloadState2.Completed(param.totalBytes, param.downloadedBytes)
            ContentDownloadState.Downloading ->
                DownloadState2.Downloading(param.progress, param.totalBytes, param.downloadedBytes)
            ContentDownloadState.Queued ->
                DownloadState2.Queued(param.totalBytes, param.downloadedBytes)
            is ContentDownloadState.Paused ->
                DownloadState2.Paused(param.progress, param.totalBytes, param.downloadedBytes, downloadState.reason)
            ContentDownloadState.Pending ->
                DownloadState2.Pending
            ContentDownloadState.Idle ->
                DownloadState2.Idle
            is ContentDownloadState.Failed ->
                DownloadState2.Failed(param.totalBytes, param.downloadedBytes, downloadState.reason)
        }
    }

    /**
     * videoId is taken from the video's pageRoute, not from contentId.
     */
    override fun map(downloadingAsset: DownloadingAsset): OfflineAsset = OfflineAsset(
        contentId = downloadingAsset.contentId,
        videoId = downloadingAsset.contentMetaData.contentVideoMetaData.pageRoute,
        downloadId = downloadingAsset.downloadId,
        state = mapDownloadType(downloadingAsset.downloadMetaData),
        drmStatus = DrmStatus(
            licenseExpiry = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(downloadingAsset.downloadMetaData.licenseExpiryDate),
            ZoneId.systemDefault()
        ),
            licenseDuration = downloadingAsset.downloadMetaData.licenseContentDurationSec,
            remainingLicense = downloadingAsset.downloadMetaData.licencePlaybackDurationSec,
            isPlaying = downloadingAsset.downloadMetaData.isLicenceExpiryDateFinal)
    )
}
