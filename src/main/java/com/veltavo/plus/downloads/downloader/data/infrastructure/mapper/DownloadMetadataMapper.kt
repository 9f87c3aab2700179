/*
 * Flattens the downloader's DownloadMetadata into the app's DownloadMetaData. Progress, byte
 * counts and the manifest URL are copied across. The nested drmLicense fields are lifted to the
 * top level, and the download state is translated by DownloadStateMapper.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper

import com.veltavo.player.downloadmanager.download.domain.models.DownloadMetadata
import com.veltavo.plus.downloads.downloader.data.models.DownloadMetaData
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadMetadataMapper(
    private val downloadStateMapper: DownloadStateMapper
) : Mapper<DownloadMetadata, DownloadMetaData> {

    /**
     * Arguments are positional, so their order must match DownloadMetaData's constructor. Swapping
     * two values of the same type, such as totalBytes and downloadedBytes, would still compile.
     */
    override fun map(downloadMetadata: DownloadMetadata) = DownloadMetaData(
        downloadMetadata.progress,
        downloadMetadata.drmLicense.licenseExpiryDateInUTC,
        downloadMetadata.drmLicense.licenseContentDurationSec,
        downloadMetadata.drmLicense.licencePlaybackDurationSec,
        downloadMetadata.drmLicense.licenceExpiryDateFinal,
        downloadStateMapper.map(downloadMetadata.downloadState),
        downloadMetadata.totalBytes,
        downloadMetadata.downloadedBytes,
        downloadMetadata.manifestUrl
    )
}
