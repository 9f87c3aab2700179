/*
 * Sealed download events; Quartile carries a content's download progress, quartile and average
 * bandwidth, and uuid stays module-internal.
 */
package com.veltavo.player.downloadmanager.eventbus.domain.models

public sealed class DownloadEvent {
    internal abstract val uuid: String

    public data class Quartile internal constructor(
        public val contentId: String,
        override val uuid: String,
        public val progress: Int,
        public val quartile: Int,
        public val averageBandwidthMbps: Int
    ) : DownloadEvent()
}
