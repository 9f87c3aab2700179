package com.veltavo.adtech.branelio.module

import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Re-emits interactive ad errors caused by BraneLio as this module's own events, delivered on
 * the observation scheduler.
 */
internal class BraneLioModule(
    private val coordinatorApi: ModuleSource,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) : Module<BraneLioModuleOutputEvent> {
    private val outputSubject = PublishSubject.create<BraneLioModuleOutputEvent>()
    private val disposables = CompositeDisposable()

    override val stream: PublishSubject<BraneLioModuleOutputEvent>
        get() = outputSubject

    /**
     * Filtering happens before observeOn, so only matching events are handed to the scheduler.
     */
    init {
        disposables.add(coordinatorApi.eventStream
            .filterTriggeredEvents()
            .observeOn(schedulerProvider.computation())
            .subscribe({ stream.onNext(it) }, { stream.onError(it) }, { stream.onComplete() }))
    }

    override fun release() {
        stream.onComplete()
        disposables.dispose()
    }

    internal class BraneLioModuleFactory : Module.ModuleFactory<BraneLioModuleOutputEvent> {
        override fun createModule(coordinatorApi: ModuleSource): Module<BraneLioModuleOutputEvent> {
            return BraneLioModule(coordinatorApi)
        }
    }
}
