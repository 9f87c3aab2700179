/*
 * Turns the coordinator's event stream into ad UI signal events. Once mapWithLoadedMetadata lets
 * the stream through, the signals built from the event stream are merged with seek-aware signals.
 * The result, including errors and completion, is forwarded into a PublishSubject that consumers
 * subscribe to. The subscription starts at construction and lasts until release disposes it.
 */
package com.veltavo.adtech.core.modules.aduisignaling

import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.aduisignaling.observables.buildUiSignals
import com.veltavo.adtech.core.modules.aduisignaling.observables.seekAwareSignals
import com.veltavo.adtech.core.modules.events.mapWithLoadedMetadata
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class AdUiSignalingModule(coordinatorApi: ModuleSource) : Module<AdUiSignalingModuleOutputEvent> {

    /**
     * A PublishSubject does not replay, so subscribers only see events emitted after they
     * subscribe.
     */
    override val stream: PublishSubject<AdUiSignalingModuleOutputEvent> =
        PublishSubject.create<AdUiSignalingModuleOutputEvent>()
    private val disposables = CompositeDisposable()

    init {
        disposables.add(coordinatorApi.eventStream
            .mapWithLoadedMetadata {
                Observable.merge(
                    coordinatorApi.eventStream.buildUiSignals(),
                    seekAwareSignals(coordinatorApi.eventStream, coordinatorApi.events)
                )
            }
            .subscribe(stream::onNext, stream::onError, stream::onComplete))
    }

    class Factory : Module.ModuleFactory<AdUiSignalingModuleOutputEvent> {
        override fun createModule(coordinatorApi: ModuleSource) = AdUiSignalingModule(coordinatorApi)
    }

    /**
     * Disposes disposables, which holds the init subscription.
     */
    override fun release() {
        // After disposal the stream gets no further events, and it is not completed either.
        disposables.dispose()
    }
}
