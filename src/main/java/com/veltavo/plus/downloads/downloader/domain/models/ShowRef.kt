/*
 * Show reference that either wraps offline show metadata or is NoShow when there is no show.
 */
package com.veltavo.plus.downloads.downloader.domain.models

sealed class ShowRef {
    data class OfflineShow(val show: OfflineShowMetadata) : ShowRef()
    object NoShow : ShowRef()
}
