/*
 * Turns the coordinator's event stream into pause-ad states that consumers read from the module's
 * subject. For each loaded context, a missing pause ad emits nothing, a pause ad with a null
 * creative emits one error state, and otherwise a detection state is merged with failure states
 * from mapFailures, beacons from mapBeacons and the states that sendBeacons produces from those
 * beacons. The upstream is shared so these derived streams reuse one subscription to eventStream.
 * The resulting subscription lives until release is called, and a nested factory creates one
 * module per source.
 */
package com.veltavo.adtech.pauseads.module

import com.veltavo.adtech.common.extensions.toObservable
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.models.ads.PauseAd
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.core.modules.events.LogEvent
import com.veltavo.adtech.core.modules.events.PauseAdEvent
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.core.modules.events.TimedEvent
import com.veltavo.adtech.core.modules.events.mapWithLoadedMetadata
import com.veltavo.adtech.pauseads.domain.Beacon
import com.veltavo.adtech.pauseads.domain.describe
import com.veltavo.adtech.pauseads.events.PauseAdsErrorEvent
import com.veltavo.adtech.pauseads.events.PauseAdsEvent
import com.veltavo.adtech.pauseads.events.PauseAdsTrackingEvent
import io.reactivex.Observable
import io.reactivex.subjects.Subject

/**
 * Module that tracks pause ads from the coordinator events and sends their beacons.
 *
 * @param coordinatorApi The module source where the events will be collected.
 * @param beaconRepository The instance used to send the beacons.
 * @property disposables disposed when the module is released.
 * @property states the [Subject] instance used to emit the [PauseAdState] values.
 */
class PauseAdModule(coordinatorApi: ModuleSource, beaconRepository: PauseAdsEligibilityChecker) :
    Module<PauseAdModule.PauseAdState> {

    /**
     * Holds the one subscription made in init, so disposing it in release stops forwarding into
     * states.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so a subscriber only sees states emitted after it
     * subscribes.
     */
    private val states = io.reactivex.subjects.PublishSubject.create<PauseAdState>()

    init {
        // share() lets the inner streams built below subscribe to this one upstream instead of
        // each subscribing to eventStream separately.
        val sharedCoordinatorEvents: Observable<LoadedData> = coordinatorApi.eventStream.share()

        sharedCoordinatorEvents.mapWithLoadedMetadata { loadedContext ->
            val pauseAdsData = loadedContext.contentInfo?.pauseAd
            // The order matters: the null check on pauseAdsData must come first so that reading
            // creative is safe; for example, a contentInfo with no pauseAd falls into the first
            // branch and adds nothing to the output.
            when {
                pauseAdsData == null -> Observable.empty()
                // A null creative leaves nothing to track, so this branch emits only the error
                // state and never builds beacons.
                pauseAdsData.creative == null -> nullCreativeEventFor(pauseAdsData, loadedContext).toObservable()
                else -> {
                    // Shared because beaconsRx is both merged into the output and handed to
                    // sendBeacons; without share(), mapBeacons would run its upstream work once
                    // for each subscriber.
                    val beaconsRx = sharedCoordinatorEvents.mapBeacons().share()
                    val beaconsStates = beaconsRx.sendBeacons(beaconRepository)
                    // merge forwards items from all four sources as they arrive, so states from
                    // the different sources can interleave.
                    Observable.merge(
                        PauseAdState.PauseAdDetected(pauseAdsData).toObservable(),
                        sharedCoordinatorEvents.mapFailures(pauseAdsData),
                        beaconsRx,
                        beaconsStates
                    )
                }
            }
        }.subscribe({ stream.onNext(it) }, { stream.onError(it) }, { stream.onComplete() })
            .let { disposables.add(it) }
    }

    /**
     * Wraps the loaded metadata as the session, leaving timing at its default of
     * PlaybackTiming.empty.
     */
    private fun nullCreativeEventFor(pauseAd: PauseAd, loadedMetadata: LoadedMetadata): PauseAdState =
        PauseAdState.ErrorPauseAdCreativeIsNull(pauseAd, loadedMetadata)

    /**
     * Exposed as a Subject rather than an Observable, so holders can also push into it, and init
     * itself emits into it through this getter.
     */
    override val stream: Subject<PauseAdState> get() = states

    /**
     * Disposing stops forwarding but does not call onComplete on the subject.
     */
    override fun release() {
        disposables.dispose()
    }

    /**
     * Every state a module emits is one of these cases, and the error cases also act as
     * PauseAdsErrorEvent.
     */
    sealed class PauseAdState : ModelMarker {
        data class PauseAdDetected(val pauseAd: PauseAd) : PauseAdState()
        data class BeaconFailed(val beacon: Beacon) : PauseAdState()

        /**
         * Timing comes from the delegated pauseAdEvent rather than from the moment this state is
         * created.
         */
        data class BeaconSent(override val pauseAdEvent: PauseAdEvent, override val beacon: Beacon) :
            PauseAdState(),
            PauseAdsTrackingEvent,
            TimedEvent by pauseAdEvent

        data class BeaconAcknowledged(override val pauseAdEvent: PauseAdEvent, override val beacon: Beacon) :
            PauseAdState(),
            PauseAdsEvent,
            TimedEvent by pauseAdEvent

        /**
         * The session comes from trigger and the playback timing from trigger.source.
         */
        data class ErrorUnableToDisplay(val pauseAd: PauseAd, val trigger: PauseAdEvent.PauseAdError) :
            PauseAdState(),
            PauseAdsErrorEvent,
            StreamSession by trigger,
            PlaybackTiming by trigger.source {
            override val message = "Unable to Display Creative: ${pauseAd.describe()}"
            override val name: String = "unable to display nonlinear"
        }

        data class ErrorUnableToFetch(val pauseAd: PauseAd, val trigger: PauseAdEvent.PauseAdError) :
            PauseAdState(),
            PauseAdsErrorEvent,
            StreamSession by trigger,
            PlaybackTiming by trigger.source {
            override val message = "Unable to Fetch Creative: ${pauseAd.describe()}"
            override val name: String = "unable to fetch nonlinear"
            /**
             * Only the fetch error carries this type; it is a plain property, not an override.
             */
            val type = LogEvent.LogType.API_REQUEST
        }

        data class ErrorUnableToFindSupported(val pauseAd: PauseAd, val trigger: PauseAdEvent.PauseAdError) :
            PauseAdState(),
            PauseAdsErrorEvent,
            StreamSession by trigger,
            PlaybackTiming by trigger.source {
            override val message = "Unable to Find Supported Creative: ${pauseAd.describe()}"
            override val name: String = "unable to find supported nonlinear"
        }

        data class ErrorGeneral(val pauseAd: PauseAd, val trigger: PauseAdEvent.PauseAdError) : PauseAdState(),
            PauseAdsErrorEvent,
            StreamSession by trigger,
            PlaybackTiming by trigger.source {
            override val message = "General error occurred: ${pauseAd.describe()}"
            override val name: String = "general nonlinear"
        }

        /**
         * Built from loaded metadata alone, with no triggering playback event, so timing defaults
         * to PlaybackTiming.empty.
         */
        data class ErrorPauseAdCreativeIsNull(
            val pauseAd: PauseAd,
            val coordinatorContext: StreamSession,
            val streamTime: PlaybackTiming = PlaybackTiming.empty
        ) : PauseAdState(),
            PauseAdsErrorEvent,
            StreamSession by coordinatorContext,
            PlaybackTiming by streamTime {
            /**
             * Uses the same message and name as ErrorGeneral, so the two read alike in logs.
             */
            override val message = "General error occurred: ${pauseAd.describe()}"
            override val name: String = "general nonlinear"
        }
    }

    /**
     * Keeps one repository and gives it to each module it creates; each module has its own subject
     * and its own subscriptions.
     */
    class PauseAdModuleFactory(private val repository: PauseAdsEligibilityChecker) : Module.ModuleFactory<PauseAdState> {
        override fun createModule(coordinatorApi: ModuleSource): Module<PauseAdState> {
            return PauseAdModule(coordinatorApi, repository)
        }
    }
}
