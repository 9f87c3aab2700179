/*
 * Converts each download event into a discovery payload for analytics. A single when picks the
 * action type from the event's subclass and fills in the fields that only that subclass carries. A
 * shared step then copies the common identity and screen fields onto whatever payload was built.
 * Events with no matching branch produce null, which callers treat as nothing to send.
 */
package com.veltavo.plus.events.data.mappers

import com.veltavo.android.events.payloads.DownloadPayload
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import com.veltavo.plus.events.api.models.DownloadState2
import com.veltavo.plus.events.data.models.DownloadEvent
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadEventMapper : Mapper<DownloadEvent, IDiscoveryPayload?> {

    override fun map(param: DownloadEvent): IDiscoveryPayload? {
        with(param) {
            // Every branch passes universalId to the constructor. Subclass-specific setters run
            // inside apply, so each branch still yields the payload itself.
            var event: DownloadPayload? = when (this) {
                is DownloadEvent.StartEvent -> {
                    DownloadPayload(DownloadPayload.ActionType.START, universalId)
                }
                is DownloadEvent.CompleteEvent -> {
                    DownloadPayload(DownloadPayload.ActionType.COMPLETE, universalId)
                }
                is DownloadEvent.InitiatedEvent -> {
                    DownloadPayload(DownloadPayload.ActionType.INITIATED, universalId)
                }
                is DownloadEvent.DeletedEvent -> {
                    DownloadPayload(DownloadPayload.ActionType.DELETED, universalId)
                }
                is DownloadEvent.ExpiredEvent -> {
                    DownloadPayload(DownloadPayload.ActionType.EXPIRED, universalId)
                }
                is DownloadEvent.ErrorEvent -> {
                    DownloadPayload(DownloadPayload.ActionType.ERROR, universalId)
                }
                is DownloadEvent.RenewedEvent -> {
                    DownloadPayload(DownloadPayload.ActionType.RENEWED, universalId)
                }
                is DownloadEvent.QuartileEvent -> {
                    DownloadPayload(DownloadPayload.ActionType.QUARTILE, universalId).apply {
                        // this@with reaches the event, because inside apply a plain this is the
                        // payload being built.
                        setQuartile(this@with.quartile)
                        setBandwidth(this@with.bandwidth)
                    }
                }
                is DownloadEvent.CancelledEvent -> {
                    DownloadPayload(DownloadPayload.ActionType.CANCELLED, universalId).apply {
                        // Only InProgress maps to INPROGRESS; InQueue and any other DownloadState2
                        // value fall through to INQUEUE.
                        val state = when (this@with.downloadState) {
                            is DownloadState2.InProgress -> DownloadPayload.DownloadState.INPROGRESS
                            else -> DownloadPayload.DownloadState.INQUEUE
                        }
                        setDownloadState(state)
                    }
                }
                is DownloadEvent.QueuedEvent -> {
                    DownloadPayload(DownloadPayload.ActionType.QUEUED, universalId).apply {
                        setNumInQueue(this@with.numInQueue)
                    }
                }
                is DownloadEvent.DeniedEvent -> {
                    DownloadPayload(DownloadPayload.ActionType.DENIED, universalId).apply {
                        setTotalDownloadsLimit(this@with.totalDownloadsLimit)
                        setDenialReason(this@with.denialReasons)
                    }
                }
                else -> null
            }
            // Runs only when a branch matched. For EmptyEvent, which no branch names, event stays
            // null and null is returned. For a RenewedEvent built with videoId v, the universal id
            // is v and the screen fields come from its constructor.
            event?.apply {
                setUniversalId(this@with.universalId)
                setScreenName(this@with.screenName)
                setScreenURI(this@with.screenURI)
                setDownloadId(this@with.downloadId)
                setTotalDownloadsCount(this@with.totalDownloadsCount)
            }

            return event
        }
    }
}
