package com.veltavo.adtech.branelio.module

import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import io.reactivex.subjects.c

/**
 * Re-emits interactive ad errors caused by BraneLio as this module's own events, delivered on
 * the observation scheduler.
 */
internal class BraneLioModule(
    private val coordinatorApi: ModuleSource,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.defaultProvider()
) : Module<BraneLioModuleOutputEvent> {
    private val outputSubject = c.e<BraneLioModuleOutputEvent>()

    override val stream: c<BraneLioModuleOutputEvent>
        get() = outputSubject

    /**
     * Filtering happens before observeOn, so only matching events are handed to the scheduler.
     */
    init {
        coordinatorApi.eventStream
            .filterTriggeredEvents()
            .observeOn(schedulerProvider.observationScheduler())
            .subscribe(stream)
    }

    override fun release() {
        stream.onComplete()
    }

    internal class BraneLioModuleFactory : Module.ModuleFactory {
        override fun createModule(coordinatorApi: ModuleSource): Module<Any> {
            @Suppress("UNCHECKED_CAST")
            return BraneLioModule(coordinatorApi) as Module<Any>
        }
    }
}
