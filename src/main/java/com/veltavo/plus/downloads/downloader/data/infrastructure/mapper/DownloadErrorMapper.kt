package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper

import com.veltavo.player.downloadmanager.download.domain.models.errors.DownloadErrorState
import com.veltavo.player.downloadmanager.download.domain.models.errors.LicenseErrorState
import com.veltavo.plus.downloads.downloader.domain.models.errors.DownloadFailure

/**
 * Converts download and licence throwables into DownloadFailure, the app's failure type.
 */
internal class DownloadErrorMapper {

    /**
     * All three DRM licence errors map to LicenseAcquisitionFailure. Any throwable outside the
     * listed types, including non-download errors, becomes Unknown, so this mapping never
     * throws.
     */
    fun map(throwable: Throwable): DownloadFailure = when (throwable) {
        is LicenseErrorState.DrmLoadingErrorState,
        is LicenseErrorState.DrmDownloadErrorState,
        is LicenseErrorState.UnknownDrmErrorState ->
            DownloadFailure.LicenseAcquisitionFailure(
                throwable = throwable
            )
        is DownloadErrorState.NoInternalStorageSpaceLeft ->
            DownloadFailure.NoInternalStorageSpaceLeft(throwable)
        is DownloadErrorState.UnknownDownloadErrorState ->
            DownloadFailure.Unknown(throwable)
        else -> DownloadFailure.Unknown(throwable)
    }
}
