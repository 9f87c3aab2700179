/*
 * Turns a domain download record plus screen and video context into a data-layer download event,
 * choosing the event kind from the record's subtype. The caller packs everything into Param. map
 * copies the video id, screen name, URI and total count into every non-empty result and takes the
 * download id from the record itself.
 */
package com.veltavo.plus.events.mappers

import com.veltavo.plus.events.data.models.DownloadEvent
import com.veltavo.plus.events.domain.models.DownloadRecord

internal class EventMapper {

    data class Param(
        val domainEvent: DownloadRecord,
        val screenName: String,
        val screenURI: String,
        val videoId: String,
        val totalDownloadsCount: Int
    )

    /**
     * A stateful record becomes a cancelled event that also carries its download state, a simple
     * record becomes a renewed event and a basic record a deleted one. Any other subtype yields
     * EmptyEvent.
     */
    fun map(param: Param): DownloadEvent = when (param.domainEvent) {
        is DownloadRecord.StatefulDownloadRecord -> {
            DownloadEvent.CancelledEvent(
                videoId = param.videoId,
                screenName = param.screenName,
                screenURI = param.screenURI,
                downloadState = param.domainEvent.downloadState,
                downloadId = param.domainEvent.downloadId,
                totalDownloadsCount = param.totalDownloadsCount
            )
        }
        is DownloadRecord.SimpleDownloadRecord -> {
            DownloadEvent.RenewedEvent(
                videoId = param.videoId,
                screenName = param.screenName,
                screenURI = param.screenURI,
                downloadId = param.domainEvent.downloadId,
                totalDownloadsCount = param.totalDownloadsCount
            )
        }
        is DownloadRecord.BasicDownloadRecord -> {
            DownloadEvent.DeletedEvent(
                videoId = param.videoId,
                screenName = param.screenName,
                screenURI = param.screenURI,
                downloadId = param.domainEvent.downloadId,
                totalDownloadsCount = param.totalDownloadsCount
            )
        }
        else -> {
            DownloadEvent.EmptyEvent
        }
    }
}
