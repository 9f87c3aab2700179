/*
 * Picks the BrightLine failures out of the coordinator's loaded data.
 */
package com.veltavo.adtech.brightline.module

import com.veltavo.adtech.brightline.module.BrightLineModuleOutputEvent.BrightLineTriggeredEvent
import com.veltavo.adtech.common.models.brightline.BrightLineException
import com.veltavo.adtech.core.modules.events.AdStreamEvent.AdInteractiveErrorEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import io.reactivex.Observable

/**
 * Keeps only interactive ad error events whose exception is a BrightLine exception and wraps each
 * one with that exception as its cause; all other loaded data and other exceptions are dropped.
 */
internal fun Observable<LoadedData>.filterTriggeredEvents(): Observable<BrightLineTriggeredEvent> =
    ofType(AdInteractiveErrorEvent::class.java)
        .filter { it.exception is BrightLineException }
        .map { BrightLineTriggeredEvent(it.exception as BrightLineException, it) }
