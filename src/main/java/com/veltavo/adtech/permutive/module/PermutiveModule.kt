/*
 * Turns coordinator events into Permutive output events and pushes them into the data provider's
 * subject. At construction the module subscribes twice to the coordinator event stream. The first
 * subscription sets the user ID when init data loads. The second builds a per-session stream of
 * playback, chapter and heartbeat events, led by the session duration. The same eligibility check
 * gates both subscriptions, and release disposes both of them.
 */
package com.veltavo.adtech.permutive.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.SessionAdEligibility
import com.veltavo.adtech.core.modules.events.LoadedInitStreamData
import com.veltavo.adtech.core.modules.events.mapWithInitAndMetadata
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject
import com.veltavo.adtech.permutive.module.PermutiveModuleOutputEvent as ModuleOutputEvent

class PermutiveModule constructor(
    private val config: PermutiveConfigProvider,
    private val adapter: PermutiveDataProvider,
    private val userTrackingUseCase: SessionAdEligibility,
    private val coordinatorApi: ModuleSource,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) : Module<Any> {

    /**
     * The module's output is the adapter's own subject, so everything emitted on stream reaches
     * the data provider directly.
     */
    private val states: Subject<ModuleOutputEvent> = adapter.moduleOutputEvents
    private val disposables = CompositeDisposable()

    override val stream: Subject<ModuleOutputEvent>
        get() = states

    init {
        // Handles each LoadedInitStreamData, and subscribeOn moves the subscription onto the io
        // scheduler.
        coordinatorApi.eventStream
            .ofType(LoadedInitStreamData::class.java)
            .subscribeOn(schedulerProvider.io())
            .subscribe(::onInitStreamLoaded)
            .addTo(disposables)

        // For each init and metadata pair, the eligibility check chooses between the tracked event
        // stream and nothing. Items, errors and completion of the result are all forwarded to the
        // subject on the io scheduler.
        coordinatorApi.eventStream.mapWithInitAndMetadata { init, meta ->
            if (userTrackingUseCase.isEligible(
                    init.sessionMetadata,
                    config.isEnabled,
                    config.consent
                )
            ) {
                // Playback, chapter and heartbeat events are interleaved as they arrive, with
                // heartbeats at a Duration of 5_000. startWith emits the session duration before
                // any of them.
                Observable.merge(
                    mapPlaybackEvents(coordinatorApi.eventStream),
                    mapChapterEvents(coordinatorApi.eventStream),
                    withProgressHeartbeats(coordinatorApi.eventStream, Duration(5_000L))
                ).startWith(ModuleOutputEvent.SessionDurationEvent(meta.videoMetadata.duration))
            } else {
                // An ineligible session contributes no events, not even its duration.
                Observable.empty()
            }
        }.observeOn(schedulerProvider.io())
            .subscribe({ stream.onNext(it) }, { stream.onError(it) }, { stream.onComplete() })
            .addTo(disposables)
    }

    /**
     * Sets the user ID only when the session is eligible and its metadata has a user with a
     * non-null userId. Otherwise it does nothing.
     */
    private fun onInitStreamLoaded(initData: LoadedInitStreamData) {
        if (userTrackingUseCase.isEligible(
                initData.sessionMetadata,
                config.isEnabled,
                config.consent
            )
        ) {
            initData.sessionMetadata.user
                ?.userId
                ?.let { adapter.setUserId(it) }
        }
    }

    /**
     * Releases the adapter first, then disposes both subscriptions made in init.
     */
    override fun release() {
        adapter.release()
        disposables.dispose()
    }

    /**
     * Builds one module per coordinator, giving every module the same config, adapter and
     * eligibility check, plus the default scheduler provider.
     */
    class PermutiveModuleFactory(
        private val config: PermutiveConfigProvider,
        private val adapter: PermutiveDataProvider,
        private val userTrackingUseCase: SessionAdEligibility
    ) : Module.ModuleFactory<Any> {
        override fun createModule(coordinatorApi: ModuleSource) =
            PermutiveModule(
                config = config,
                adapter = adapter,
                userTrackingUseCase = userTrackingUseCase,
                coordinatorApi = coordinatorApi
            )

    }

}
