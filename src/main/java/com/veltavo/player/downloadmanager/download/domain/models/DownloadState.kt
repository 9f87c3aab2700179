/*
 * Models each state a download may take, and because the class is sealed, a when over it can leave
 * out else.
 */
package com.veltavo.player.downloadmanager.download.domain.models

public sealed class DownloadState {
    public object Pending : DownloadState()
    public object Downloading : DownloadState()
    /**
     * Paused and Failed carry reasons, so they are data classes rather than singletons.
     */
    public data class Paused(val reason: DownloadPausedReason) : DownloadState()
    public object Downloaded : DownloadState()
    public object Removing : DownloadState()
    public data class Failed(val reason: String) : DownloadState()
    public object Expired : DownloadState()
    public object Unknown : DownloadState()
}
