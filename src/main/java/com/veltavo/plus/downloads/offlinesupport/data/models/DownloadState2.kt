/*
 * Four singleton download states; being sealed, a when over them needs no else branch.
 */
package com.veltavo.plus.downloads.offlinesupport.data.models

sealed class DownloadState2 {
    object QueuedState : DownloadState2()
    object DownloadingState : DownloadState2()
    object CompletedState : DownloadState2()
    object FailedState : DownloadState2()
}
