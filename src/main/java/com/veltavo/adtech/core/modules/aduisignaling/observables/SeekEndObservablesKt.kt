/*
 * Maps live stream events from the module output to signals. An enabled event gives Error at once;
 * otherwise Idle is emitted on the next seek end.
 */
package com.veltavo.adtech.core.modules.aduisignaling.observables

import com.veltavo.adtech.common.extensions.toObservable
import com.veltavo.adtech.core.modules.aduisignaling.AdUiSignalingModuleOutputEvent
import com.veltavo.adtech.core.modules.events.LiveStreamEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.PlayerEvent
import io.reactivex.Observable

internal fun seekAwareSignals(
    coordinatorEvents: Observable<LoadedData>,
    moduleOutputEvents: Observable<Any>
): Observable<AdUiSignalingModuleOutputEvent> {
    // The first waiting subscriber connects this shared stream, so seek stops before that are
    // never seen, and one seek stop completes every pending wait.
    val sharedSeekEndEvents =
        coordinatorEvents.ofType(PlayerEvent.SeekStopEvent::class.java).publish().autoConnect()
    return moduleOutputEvents.ofType(LiveStreamEvent::class.java)
        .flatMap<AdUiSignalingModuleOutputEvent> { event ->
            when {
                event.isEnabled -> AdUiSignalingModuleOutputEvent.Error.toObservable()
                else -> sharedSeekEndEvents.take(1).map { AdUiSignalingModuleOutputEvent.Idle }
            }
        }
}
