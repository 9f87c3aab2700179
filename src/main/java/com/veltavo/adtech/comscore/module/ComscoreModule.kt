/*
 * Turns the coordinator's event feed into Comscore commands for one playback and publishes them on
 * stream. The init block subscribes at construction. For each init and metadata pair it first
 * checks the session filter. It then asks SessionFactory for content metadata and an ad metadata
 * mapper, and wraps buildOutputStream's per-media events between session start and end commands.
 * release stops that subscription and finishes the stream.
 */
package com.veltavo.adtech.comscore.module

import com.veltavo.adtech.comscore.bootstrap.ComscoreSessionFilter
import com.veltavo.adtech.comscore.domain.models.ComscoreAdAttributes
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.events.mapWithInitAndMetadata
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * The ComscoreModule acts as a single node in a dataflow chain to provide Comscore Analytics
 *
 * The [ComscoreModule] implements the [Module.stream] property that provides the event feed
 * to all subscribers.
 */

internal class ComscoreModule(
    config: ComscoreInfo,
    comscoreMetadata: ComscoreAdAttributes,
    coordinatorApi: ModuleSource,
    private val comscoreAdapter: Releasable,
    userTrackingUseCase: ComscoreSessionFilter
) : Module<Any> {

    /**
     * Same object as stream, and every event from the init subscription is pushed here. As a
     * PublishSubject it hands each event only to the subscribers attached at that moment.
     */
    private val outputEvents = PublishSubject.create<ComscoreOutputEvent>()

    override val stream: PublishSubject<ComscoreOutputEvent> = outputEvents
    private val disposables = CompositeDisposable()

    init {
        // The events, error and completion of whatever Observable the lambda returns are forwarded
        // to stream. The Disposable is kept so release can stop it.
        disposables.add(coordinatorApi.eventStream.mapWithInitAndMetadata { loadedInitStreamData, loadedMetadata ->
            val sessionMetadata = loadedInitStreamData.sessionMetadata
            // short circuit the rest of the code if filter not satisfied
            if (!userTrackingUseCase.isSessionValid(
                    sessionMetadata,
                    config.isEnabled,
                    config.platform
                )
            ) {
                // An invalid session yields exactly one ReleaseStreamingAnalytics and no session
                // commands.
                return@mapWithInitAndMetadata Observable.just<ComscoreOutputEvent>(
                    ComscoreOutputEvent.ReleaseStreamingAnalytics
                )
            }

            SessionFactory.createSessionPair(
                siteId = config.brand,
                comscoreMetadata = comscoreMetadata,
                sessionMetadata = sessionMetadata,
                loadedMetadata = loadedMetadata
            )
                ?.let { pair ->
                    val (contentMetadata, adMetadataFactory) = pair
                    // startWith prepends, so the last call lands first: output begins
                    // StartAnalytics, CreatePlaybackSession, then the per-media events.
                    // EndPlaybackSession follows only once buildOutputStream completes, and a null
                    // pair from SessionFactory emits nothing.
                    buildOutputStream(
                        coordinatorApi.eventStream,
                        adMetadataFactory,
                        loadedMetadata.streamType
                    )
                        .startWith(
                            ComscoreOutputEvent.CreatePlaybackSession(
                                contentMetadata = contentMetadata
                            )
                        )
                        .startWith(ComscoreOutputEvent.StartAnalytics)
                        .concatWith(Observable.just(ComscoreOutputEvent.EndPlaybackSession))
                }
                ?: Observable.empty<ComscoreOutputEvent>()
        }.subscribe({ stream.onNext(it) }, { stream.onError(it) }, { stream.onComplete() }))
    }

    /**
     * Completes stream before disposing, so current subscribers still receive onComplete.
     */
    override fun release() {
        comscoreAdapter.release()
        stream.onComplete()
        disposables.dispose()
    }
}
