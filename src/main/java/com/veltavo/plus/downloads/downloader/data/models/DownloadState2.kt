/*
 * A sealed set of download states with five stateless singletons. Failed and Paused are the only
 * states that carry a reason string, and they compare by value.
 */
package com.veltavo.plus.downloads.downloader.data.models

public sealed class DownloadState2 {

    public object Idle : DownloadState2()

    public object Queued : DownloadState2()

    public object Pending : DownloadState2()

    public object Completed : DownloadState2()

    public object Cancelled : DownloadState2()

    public data class Failed(val reason: String) : DownloadState2()

    public data class Paused(val reason: String) : DownloadState2()
}
