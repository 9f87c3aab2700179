/*
 * Builds the beaconing module's output stream from the coordinator's event stream. For each value
 * that mapWithLoadedMetadata supplies, it maps coordinator events to beacon events. When beaconing
 * is enabled for that stream type, it also feeds those events to the repository and merges the
 * results into one stream. When a dispatcher is given, a second subscription reads that output
 * together with the latest session and stream metadata, and forwards beacon events to the
 * dispatcher. release disposes both subscriptions and then completes the stream.
 */
package com.veltavo.adtech.ssaibeaconing.module

import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.events.LoadedInitStreamData
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.core.modules.events.mapWithLoadedMetadata
import com.veltavo.adtech.ssaibeaconing.module.observables.beaconResults
import com.veltavo.adtech.ssaibeaconing.module.observables.mapAdBeaconEvents
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class SsaiBeaconingModule2 internal constructor(private val liveDisabled: Boolean,
                                                private val vodDisabled: Boolean,
                                                private val ssaiClientSideBeaconRepository: SsaiClientSideBeaconRepository,
                                                private val beaconDispatcher: SsaiBeaconingModule?,
                                                coordinatorApi: ModuleSource
) : Module<SsaiBeaconModuleEvent> {

    private val moduleEvents = PublishSubject.create<SsaiBeaconModuleEvent>()
    /**
     * Same subject as moduleEvents, so completing stream in release also completes the source of
     * the dispatcher subscription.
     */
    override val stream: PublishSubject<SsaiBeaconModuleEvent> = moduleEvents

    private val disposables = CompositeDisposable()

    /**
     * Only VOD checks vodDisabled; every other stream type falls under liveDisabled. For example,
     * VOD with vodDisabled true gives false even when liveDisabled is false.
     */
    fun isBeaconingEnabled(streamType: StreamType2) = when (streamType) {
        StreamType2.VOD -> !vodDisabled
        else -> !liveDisabled
    }

    init {
        coordinatorApi.eventStream.mapWithLoadedMetadata {
            val isEnabled = isBeaconingEnabled(it.streamType)
            // share() is needed because both the merge and beaconResults subscribe to this;
            // without it each subscriber would run its own mapAdBeaconEvents chain. The isEnabled
            // flag is also handed to mapAdBeaconEvents.
            val sharedBeaconsSentRx = coordinatorApi.eventStream.mapAdBeaconEvents(isEnabled).share()

            // When disabled, nothing goes to the repository, and only the mapped beacon events
            // reach the module stream.
            val beaconResultsRx = when {
                isEnabled -> sharedBeaconsSentRx.beaconResults(ssaiClientSideBeaconRepository)
                else -> Observable.empty()
            }
            // Beacon events and repository results are interleaved in the order they arrive.
            Observable.merge(sharedBeaconsSentRx, beaconResultsRx)
        }
                .subscribe({ moduleEvents.onNext(it) }, { moduleEvents.onError(it) }, { moduleEvents.onComplete() })
                .addTo(disposables)
        // The dispatcher subscription exists only when a dispatcher is given, and it consumes this
        // module's own output.
        beaconDispatcher?.let { dispatcher ->
            val sessionStream = coordinatorApi.eventStream.ofType(LoadedInitStreamData::class.java).map { it.sessionMetadata }
            val streamContextStream = coordinatorApi.eventStream.ofType(LoadedMetadata::class.java)

            // withLatestFrom drops any module event that arrives before both a
            // LoadedInitStreamData and a LoadedMetadata have been seen.
            moduleEvents
                    .withLatestFrom(sessionStream, streamContextStream) { beaconEvent, session, streamContext -> Triple(beaconEvent, session, streamContext) }
                    .subscribe { (beaconEvent, session, streamContext) ->
                        when (beaconEvent) {
                            is BeaconSent -> {
                                // BeaconSent events with isDispatched false are ignored here.
                                if (beaconEvent.isDispatched) {
                                    dispatcher.onSessionEnd(beaconEvent.vodState, session, streamContext)
                                }
                            }
                            is BeaconOutcome -> {
                                // Every BeaconOutcome, BeaconRejected included, reaches
                                // onSessionStart; BeaconFailedToDispatch falls through to the else
                                // branch.
                                dispatcher.onSessionStart(beaconEvent.beacon, beaconEvent.beaconResult, session, streamContext)
                            }
                            else -> Unit
                        }
                    }.addTo(disposables)
        }
    }

    override fun release() {
        // Disposing first stops both subscriptions, so no event is forwarded after the completion
        // below.
        disposables.dispose()
        stream.onComplete()
    }

    /**
     * Holds the configuration and builds a new module, with these same settings, for each
     * ModuleSource passed to createModule.
     */
    class SsaiBeaconingModuleFactory internal constructor(private val liveDisabled: Boolean,
                                                          private val vodDisabled: Boolean,
                                                          private val ssaiClientSideBeaconRepository: SsaiClientSideBeaconRepository,
                                                          private val beaconDispatcher: SsaiBeaconingModule?)
        : Module.ModuleFactory<SsaiBeaconModuleEvent> {
        override fun createModule(coordinatorApi: ModuleSource): Module<SsaiBeaconModuleEvent> {
            return SsaiBeaconingModule2(liveDisabled, vodDisabled, ssaiClientSideBeaconRepository, beaconDispatcher, coordinatorApi)
        }
    }
}
