/*
 * Watches the coordinator's event stream and decides once, from the session metadata that arrives
 * with the stream's initial data, whether the site is eligible for PAL. If it is eligible, the
 * derived output events are fed into a PublishSubject. If it is not, nothing is emitted. That
 * subject is exposed as the module's stream and is also subscribed internally, so each event is
 * passed to one callback on the lifecycle listener. The release method ends the subject and then
 * drops every subscription held in the shared disposables.
 */
package com.veltavo.adtech.googlepal.module

import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.SiteAdEligibility
import com.veltavo.adtech.core.modules.events.mapWithInitAndMetadata
import com.veltavo.adtech.googlepal.adapter.PalLifecycleListener
import io.reactivex.Observable

/**
 * The module starts its subscriptions as soon as it is constructed. It stays active until release
 * is called.
 */
class GooglePalModule(
    val coordinatorApi: ModuleSource,
    val palModuleConfig: PalConfig,
    private val palPlaybackAdapter: PalLifecycleListener,
    userTrackingUseCase: SiteAdEligibility
) : Module<Any> {

    /**
     * These three singleton events are the only values the module emits, and dispatchToAdapter
     * branches on exactly these three.
     */
    sealed class ModuleOutputEvent : ModelMarker {
        object RequestedEvent : ModuleOutputEvent()
        object FinishedEvent : ModuleOutputEvent()
        object ReadyEvent : ModuleOutputEvent()
    }

    /**
     * The factory holds the shared dependencies and builds a new module, with its own
     * subscriptions, for each coordinator it is given.
     */
    class GooglePalModuleFactory(
        private val palPlaybackAdapter: PalLifecycleListener,
        private val userTrackingUseCase: SiteAdEligibility,
        private val palModuleConfig: PalConfig
    ) : Module.ModuleFactory<Any> {

        override fun createModule(coordinatorApi: ModuleSource): Module<Any> = GooglePalModule(
            coordinatorApi,
            palModuleConfig,
            palPlaybackAdapter,
            userTrackingUseCase
        )
    }

    /**
     * A PublishSubject does not replay, so a subscriber only receives events emitted after it
     * subscribes.
     */
    private val moduleEvents = io.reactivex.subjects.PublishSubject.create<ModuleOutputEvent>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * The forwarding subscription is attached after the upstream one. Events pushed synchronously
     * while the upstream is being subscribed would not reach the listener.
     */
    init {
        // The eligibility call passes secondaryModel as the site id and primaryModel as the
        // platform.
        coordinatorApi.eventStream.mapWithInitAndMetadata { stream, _ ->
            if (userTrackingUseCase.isEligible(
                    siteId = palModuleConfig.secondaryModel,
                    session = stream.sessionMetadata,
                    platform = palModuleConfig.primaryModel
                )) {
                mergeOutputEvents(coordinatorApi.eventStream)
            } else {
                // When the site is ineligible, the stream emits nothing for the session and the
                // listener is never called.
                Observable.empty()
            }

        }.subscribe(moduleEvents::onNext, moduleEvents::onError, moduleEvents::onComplete)
            .addTo(disposables)

        moduleEvents
            .subscribe(::onModuleEvent)
            .addTo(disposables)
    }

    private fun onModuleEvent(moduleEvent: ModuleOutputEvent) {
        dispatchToAdapter(palPlaybackAdapter, moduleEvent)
    }

    /**
     * External subscribers share the same subject as the internal forwarder, so they see the same
     * event sequence.
     */
    override val stream: io.reactivex.subjects.PublishSubject<ModuleOutputEvent> = moduleEvents

    private fun dispatchToAdapter(palPlaybackAdapter: PalLifecycleListener, moduleEvent: ModuleOutputEvent) {
        when(moduleEvent) {
            is ModuleOutputEvent.ReadyEvent -> palPlaybackAdapter.onError()
            is ModuleOutputEvent.FinishedEvent -> palPlaybackAdapter.onStop()
            is ModuleOutputEvent.RequestedEvent -> palPlaybackAdapter.onStart()
        }
    }

    /**
     * The subject is completed before disposal so that subscribers receive onComplete. Disposing
     * first would cut them off silently.
     */
    override fun release() {
        moduleEvents.onComplete()
        disposables.dispose()
    }
}
