package com.veltavo.plus.downloads.offlinesupport.data.mappers

import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState2 as DownloadState
import com.veltavo.plus.offlinesupport.domain.models.OfflineState

internal class ModelMapper : OfflineContentMapper {

    override fun map(param: DownloadState): OfflineState {
        // The when has no else branch, so adding a DownloadState subtype breaks compilation until
        // it gets an OfflineState here.
        return when (param) {
            is DownloadState.CompletedState -> OfflineState.Completed
            is DownloadState.DownloadingState -> OfflineState.Downloading
            is DownloadState.FailedState -> OfflineState.Failed
            is DownloadState.QueuedState -> OfflineState.Queued
        }
    }
}
