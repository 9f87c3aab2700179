/*
 * Combines player seek-stop events with plugin seek position events through withLatestSecond, then
 * turns each matching result into an event carrying its trigger time cap.
 */
package com.veltavo.adtech.adskip

import com.veltavo.adtech.common.extensions.withLatestSecond
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.StreamPositionEvent
import io.reactivex.Observable

fun seekOnChapterEndStates(
    pluginSeekEvents: Observable<StreamPositionEvent>,
    playerSeekedEvents: Observable<PlayerEvent.SeekStopEvent>
): Observable<AdSkipEvent.TriggerTimeCapAfterSeeked> {
    // ofType passes only results that are AdSkipConfigProvider instances and drops all others
    // without an error.
    return playerSeekedEvents.withLatestSecond(pluginSeekEvents)
        .ofType(AdSkipConfigProvider::class.java)
        .map { AdSkipEvent.TriggerTimeCapAfterSeeked(it.triggerTimeCap) }
}
