/*
 * Turns a downloader event bus event into the app's DownloadEvent, combining it with the caller's
 * video id, screen name, screen URI and total download count.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper

import com.veltavo.plus.events.data.models.DownloadEvent
import com.veltavo.plus.kotlin.mapper.Mapper

internal class EventMapper : Mapper<EventMapper.Param, DownloadEvent> {
    /**
     * Groups the inputs of one mapping, because the Mapper interface takes a single parameter.
     */
    data class Param(
        val event: com.veltavo.player.downloadmanager.eventbus.domain.models.DownloadEvent,
        val videoId: String,
        val screenName: String,
        val screenURI: String,
        val totalDownloadsCount: Int,
    )

    override fun map(param: Param) = with(param) {
        /**
         * The event is captured in a local val so the Quartile branch can use its quartile, uuid
         * and bandwidth fields.
         */
        when (val event = event) {
            is com.veltavo.player.downloadmanager.eventbus.domain.models.DownloadEvent.Quartile -> {
                // For example, a Quartile event with uuid "a" becomes a QuartileEvent with
                // downloadId "a". Its averageBandwidthMbps is stored as bandwidth.
                DownloadEvent.QuartileEvent(
                    videoId = param.videoId,
                    screenName = param.screenName,
                    screenURI = param.screenURI,
                    downloadId = event.uuid,
                    totalDownloadsCount = param.totalDownloadsCount,
                    quartile = event.quartile,
                    bandwidth = event.averageBandwidthMbps
                )
            }
            else -> {
                // Every event type other than Quartile yields EmptyEvent, so each input still
                // produces a value.
                DownloadEvent.EmptyEvent
            }
        }
    }
}
