/*
 * Turns a loaded-data stream into Innovid events: it keeps only ad-interactive errors, keeps those
 * whose exception is an InnovidException, and wraps each one together with its cast cause.
 */
package com.veltavo.adtech.innovid.module

import com.veltavo.adtech.common.models.innovid.InnovidException
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import io.reactivex.Observable

public fun Observable<LoadedData>.toInnovidEvents(): Observable<InnovidEvent.TriggerEvent> {
    return this.ofType(AdStreamEvent.AdInteractiveErrorEvent::class.java)
        .filter { isInnovidEvent(it) }
        .map { toInnovidEvent(it) }
}

private fun isInnovidEvent(event: AdStreamEvent.AdInteractiveErrorEvent): Boolean {
    return event.exception is InnovidException
}

private fun toInnovidEvent(
    trigger: AdStreamEvent.AdInteractiveErrorEvent
): InnovidEvent.TriggerEvent {
    // The cast relies on isInnovidEvent having passed first; with any other exception type it
    // would throw ClassCastException.
    return InnovidEvent.TriggerEvent(
        cause = trigger.exception as InnovidException,
        trigger = trigger
    )
}
