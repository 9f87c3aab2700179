/*
 * Passes the coordinator's ad and player events to an Open Measurement session adapter. On
 * construction it ends any session the adapter holds, then subscribes to the coordinator's event
 * stream through mapWithInitAndMetadata. The lambda checks the session metadata against the
 * settings' enabled flag and provider and returns either the coordinator's full event stream or an
 * empty one. Events reach handleEvent on the computation scheduler, which picks one adapter call
 * per event type. release disposes that subscription and then releases the adapter.
 */
package com.veltavo.adtech.openmeasurement.module

import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.SessionAdEligibility
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.ModuleEvent
import com.veltavo.adtech.core.modules.events.PlaybackLocation
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.mapWithInitAndMetadata
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.net.MalformedURLException

class OpenMeasurementModule(
    private val adapter: OmidSession,
    private val coordinator: ModuleSource,
    private val config: OmidSettings,
    private val userTracking: SessionAdEligibility,
    private val schedulers: SchedulerProvider = SchedulerProvider.DEFAULT
) : Module<Any> {

    private val initSubject = PublishSubject.create<Any>()

    override val stream: Observable<Any> = initSubject

    class Factory(
        private val adapter: OmidSession,
        private val config: OmidSettings,
        private val userTracking: SessionAdEligibility
    ) : Module.ModuleFactory<Any> {
        /**
         * Each call builds a new module around the same adapter, settings and eligibility checker,
         * so every module created runs endSession on that shared adapter in its constructor.
         */
        override fun createModule(coordinator: ModuleSource): Module<Any> {
            return OpenMeasurementModule(adapter, coordinator, config, userTracking)
        }
    }

    /**
     * Assigned once in init and disposed only by release.
     */
    private val subscription: Disposable

    private fun logError(e: Throwable) {
        Timber.e("Error: ${e.message}")
    }

    init {
        // Ends any session left on the adapter before subscribing, so this module starts from a
        // closed session.
        adapter.endSession()

        subscription = coordinator.eventStream
            .mapWithInitAndMetadata { loadedInitStreamData, _ ->
                if (userTracking.isEligible(loadedInitStreamData.sessionMetadata, config.isEnabled, config.provider)) {
                    coordinator.eventStream
                } else {
                    // When the user is not eligible, the empty observable emits nothing, so
                    // handleEvent is never called for this module.
                    Observable.empty()
                }
            }
            .observeOn(schedulers.computation())
            .subscribe(::handleEvent, ::logError)
    }

    @Throws(MalformedURLException::class)
    private fun handleEvent(event: LoadedData) {
        // Branches are checked top to bottom, so an in-ad ModuleEvent goes only to the nested
        // block even if it also matches a later type. An event that matches no branch is ignored.
        when {
            // While an ad is playing only the player's own events are forwarded
            event is ModuleEvent && event.playbackState is PlaybackLocation.InAd -> when (event) {
                is PlayerEvent.AdPauseStartEvent -> adapter.pause()
                is PlayerEvent.AdPauseEvent -> adapter.signalSkip()
                is PlayerEvent.AdBufferStartEvent -> adapter.signalComplete()
                is PlayerEvent.AdBufferStopEvent -> adapter.signalMidpoint()
                is PlayerEvent.AdStopEvent -> adapter.signalThirdQuartile()
                else -> Unit
            }
            // The ad's verifications may be null, and orEmpty passes an empty list instead.
            event is AdStreamEvent.AdStartedEvent -> adapter.initialize(event.ad.duration, event.adBreak.type, event.ad.verifications.orEmpty())

            event is AdStreamEvent.AdFirstQuartileEvent -> adapter.signalFirstQuartile()

            event is AdStreamEvent.AdMidpointEvent -> adapter.signalStart()

            event is AdStreamEvent.AdThirdQuartileEvent -> adapter.startSession()

            event is AdStreamEvent.AdEndedEvent -> adapter.signalClick()

            event is AdStreamEvent.AdClickEvent -> adapter.signalImpression()

            event is PlayerEvent.VolumeChangedEvent -> adapter.signalLoaded()

            event is PlayerEvent.FullScreenChangedEvent -> adapter.setMuted(event.eventData.isFullScreen)

            event is PlayerEvent.AdObstructingChangedEvent -> adapter.setFriendlyObstructions(event.obstructions)
        }
    }

    /**
     * Disposes the subscription before releasing the adapter, so no further events are delivered
     * to a released adapter.
     */
    override fun release() {
        subscription.dispose()
        adapter.release()
    }
}
