/*
 * Runs one BrightLine module. On construction it subscribes to the coordinator's event stream and
 * turns BrightLine interactive errors into output events. It then republishes them through a
 * publish subject on the computation scheduler, passing on errors and completion, until release is
 * called.
 */
package com.veltavo.adtech.brightline.module

import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

internal class BrightLineModule(
    private val coordinatorApi: ModuleSource,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) : Module<BrightLineModuleOutputEvent> {
    private val outputSubject = PublishSubject.create<BrightLineModuleOutputEvent>()
    private val disposables = CompositeDisposable()

    /**
     * Being a publish subject, it gives each subscriber only the events emitted after it
     * subscribes, so earlier events are not replayed.
     */
    override val stream: PublishSubject<BrightLineModuleOutputEvent>
        get() = outputSubject

    init {
        disposables.add(coordinatorApi.eventStream
            .filterTriggeredEvents()
            .observeOn(schedulerProvider.computation())
            .subscribe({ stream.onNext(it) }, { stream.onError(it) }, { stream.onComplete() }))
    }

    /**
     * Completes the output first and then disposes the upstream subscription, so subscribers see
     * completion even though no further events arrive.
     */
    override fun release() {
        stream.onComplete()
        disposables.dispose()
    }

    internal class BrightLineModuleFactory : Module.ModuleFactory<BrightLineModuleOutputEvent> {
        override fun createModule(coordinatorApi: ModuleSource): Module<BrightLineModuleOutputEvent> {
            return BrightLineModule(coordinatorApi)
        }
    }
}
