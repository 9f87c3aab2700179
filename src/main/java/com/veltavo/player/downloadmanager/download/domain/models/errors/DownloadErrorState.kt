/*
 * Download failures as a closed set of exception types, so a when over them can be exhaustive.
 */
package com.veltavo.player.downloadmanager.download.domain.models.errors

internal sealed class DownloadErrorState : Exception() {
    data class NoInternalStorageSpaceLeft(val exception: Exception) : DownloadErrorState()
    data class UnknownDownloadErrorState(
        val exception: Exception
    ) : DownloadErrorState()
    /**
     * A singleton, since this case carries no cause.
     */
    object DownloadAssetNotFound : DownloadErrorState()

    companion object{
        /**
         * Message text for the unknown case; the sealed types set no message themselves.
         */
        const val UNKNOWN_DOWNLOAD_ERROR = "Unknown Download Failure"
    }
}
