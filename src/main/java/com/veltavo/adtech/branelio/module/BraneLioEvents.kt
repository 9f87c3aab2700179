package com.veltavo.adtech.branelio.module

import com.veltavo.adtech.branelio.module.BraneLioModuleOutputEvent.BraneLioTriggeredEvent
import com.veltavo.adtech.common.models.branelio.BraneLioException
import com.veltavo.adtech.core.modules.events.AdStreamEvent.AdInteractiveErrorEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import io.reactivex.Observable

/**
 * Keeps only errors whose exception is a BraneLioException. That filter is what lets the cast in
 * map succeed.
 */
internal fun Observable<LoadedData>.filterTriggeredEvents(): Observable<BraneLioTriggeredEvent> =
    ofType(AdInteractiveErrorEvent::class.java)
        .filter { it.exception is BraneLioException }
        .map { BraneLioTriggeredEvent(it.exception as BraneLioException, it) }
