/*
 * Sealed Throwable hierarchy of download errors, matchable exhaustively in a when; each case wraps
 * the original cause.
 */
package com.veltavo.plus.downloads.downloader.domain.models.errors

sealed class DownloadFailure : Throwable() {
    data class Unknown(val throwable: Throwable) : DownloadFailure()
    data class NoInternalStorageSpaceLeft(val throwable: Throwable) : DownloadFailure()
    data class LicenseAcquisitionFailure(val throwable: Throwable) : DownloadFailure()
}
