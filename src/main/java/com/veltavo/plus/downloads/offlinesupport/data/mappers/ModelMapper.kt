/*
 * Converts a download state into the domain offline state, sending each of the four download state
 * kinds to either Online or Offline.
 */
package com.veltavo.plus.downloads.offlinesupport.data.mappers

import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState2 as DownloadState
import com.veltavo.plus.offlinesupport.domain.models.OfflineState

internal class ModelMapper : OfflineContentMapper {

    override fun map(param: DownloadState): OfflineState {
        // With no else branch, adding a new DownloadState subtype stops compilation here until it
        // gets a mapping.
        return when (param) {
            // Only DownloadingState (no connection, downloads kept and still allowed) starts offline.
            is DownloadState.CompletedState -> OfflineState.Online
            is DownloadState.DownloadingState -> OfflineState.Offline
            is DownloadState.FailedState -> OfflineState.Online
            is DownloadState.QueuedState -> OfflineState.Online
        }
    }
}
