/*
 * Download phases reported on cancel: in progress or waiting in queue.
 */
package com.veltavo.plus.events.api.models

sealed class DownloadState2 {
    object InProgress : DownloadState2()
    object InQueue : DownloadState2()
}
