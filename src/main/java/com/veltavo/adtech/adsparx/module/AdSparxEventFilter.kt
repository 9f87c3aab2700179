/*
 * Reduces a stream of AdSparx messages to distinct errors and to START events that move forward in
 * time, then merges both into one stream.
 */
package com.veltavo.adtech.adsparx.module

import com.veltavo.adtech.adsparx.domain.AdSparxMessage
import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime
import io.reactivex.Observable

/**
 * Seed for the scan below, with start zero, so only a START event beginning later than zero
 * replaces it; skip(1) drops the seed itself.
 */
internal val emptyEvent = AdSparxMessage.MessageData(
    breakId = "empty-event",
    eventStart = ProgramDateTime(0),
    breakEventType = AdSparxMessage.MessageData.BreakEventType.START,
    breakDuration = Duration(0),
    dataUrl = CreativeRef(""),
    adEvents = listOf()
)

/**
 * distinct remembers every error string for the life of the subscription, and distinctUntilChanged
 * hides the kept event that scan repeats when an older one arrives.
 */
internal fun Observable<AdSparxMessage>.mergeAdEvents(): Observable<AdSparxMessage> =
    Observable.merge(
        // Ignore duplicate error messages
        ofType(AdSparxMessage.Error::class.java)
            .distinct { it.messageDataString },

        // Keep only START messages that begin later than the most recent one seen
        ofType(AdSparxMessage.MessageData::class.java)
            .filter { it.breakEventType == AdSparxMessage.MessageData.BreakEventType.START }
            .scan(emptyEvent) { mostRecent, cur: AdSparxMessage.MessageData ->
                if (cur.eventStart > mostRecent.eventStart) cur else mostRecent
            }.skip(1)
            .distinctUntilChanged()
    )
